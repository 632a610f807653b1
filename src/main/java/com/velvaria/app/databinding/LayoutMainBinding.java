/*
 * Connects layout_main, a ScrollView root holding 41 identified views, to public fields. The
 * static block assigns each id a slot from 1 to 41, with slot 0 kept for the root. The constructor
 * has mapBindings walk the tree once into a 42-entry array and casts each entry into its typed
 * field. No layout variables or observed fields exist, so the dirty flag set in invalidateAll and
 * cleared in executeBindings is the only changing state. All static inflate and bind overloads end
 * in the constructor, the bind path after a tag check.
 */
package com.velvaria.app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.velvaria.app.R;

/**
 * Binding for layout_main. The layout declares no variables, so this class only resolves views and
 * tracks a dirty flag.
 */
public class LayoutMainBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so every slot comes from a view inside this layout's own tree.
        sIncludes = null;
        // The slot numbers here must stay consistent with the array size and the indexes used in
        // the constructor. For example, R.id.tv_state is given 38, and the constructor reads
        // bindings[38] into tvState. Adding a view means a new number here, a larger count in
        // mapBindings and a new cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.circle, 1);
        sViewsWithIds.put(R.id.fl_fab, 2);
        sViewsWithIds.put(R.id.img_1, 3);
        sViewsWithIds.put(R.id.img_2, 4);
        sViewsWithIds.put(R.id.img_3, 5);
        sViewsWithIds.put(R.id.img_4, 6);
        sViewsWithIds.put(R.id.img_ok, 7);
        sViewsWithIds.put(R.id.ll_1, 8);
        sViewsWithIds.put(R.id.ll_2, 9);
        sViewsWithIds.put(R.id.ll_3, 10);
        sViewsWithIds.put(R.id.ll_4, 11);
        sViewsWithIds.put(R.id.ll_5, 12);
        sViewsWithIds.put(R.id.ll_6, 13);
        sViewsWithIds.put(R.id.ll_7, 14);
        sViewsWithIds.put(R.id.ll_connect, 15);
        sViewsWithIds.put(R.id.ll_line, 16);
        sViewsWithIds.put(R.id.ll_line_name, 17);
        sViewsWithIds.put(R.id.ll_recharge, 18);
        sViewsWithIds.put(R.id.ll_show, 19);
        sViewsWithIds.put(R.id.ll_vip, 20);
        sViewsWithIds.put(R.id.rl_fab, 21);
        sViewsWithIds.put(R.id.tv_1, 22);
        sViewsWithIds.put(R.id.tv_2, 23);
        sViewsWithIds.put(R.id.tv_3, 24);
        sViewsWithIds.put(R.id.tv_4, 25);
        sViewsWithIds.put(R.id.tv_about, 26);
        sViewsWithIds.put(R.id.tv_account_manager, 27);
        sViewsWithIds.put(R.id.tv_account_name, 28);
        sViewsWithIds.put(R.id.tv_close, 29);
        sViewsWithIds.put(R.id.tv_close_eyes, 30);
        sViewsWithIds.put(R.id.tv_cooperate, 31);
        sViewsWithIds.put(R.id.tv_get_vip, 32);
        sViewsWithIds.put(R.id.tv_line_name, 33);
        sViewsWithIds.put(R.id.tv_message, 34);
        sViewsWithIds.put(R.id.tv_purchase, 35);
        sViewsWithIds.put(R.id.tv_rx, 36);
        sViewsWithIds.put(R.id.tv_rx_total, 37);
        sViewsWithIds.put(R.id.tv_state, 38);
        sViewsWithIds.put(R.id.tv_to_vpn_setting, 39);
        sViewsWithIds.put(R.id.tv_tx, 40);
        sViewsWithIds.put(R.id.tv_tx_total, 41);
    }
    /**
     * Typed as the app's own CircleView, so the view with id circle in the layout must be that
     * class or a subclass, or the constructor's cast throws.
     */
    @NonNull
    public final com.velvaria.app.unblockcn.view.CircleView circle;
    @NonNull
    public final android.widget.FrameLayout flFab;
    @NonNull
    public final android.widget.ImageView img1;
    @NonNull
    public final android.widget.ImageView img2;
    @NonNull
    public final android.widget.ImageView img3;
    @NonNull
    public final android.widget.ImageView img4;
    @NonNull
    public final android.widget.ImageView imgOk;
    @NonNull
    public final android.widget.LinearLayout ll1;
    @NonNull
    public final android.widget.LinearLayout ll2;
    @NonNull
    public final android.widget.LinearLayout ll3;
    @NonNull
    public final android.widget.LinearLayout ll4;
    @NonNull
    public final android.widget.LinearLayout ll5;
    @NonNull
    public final android.widget.LinearLayout ll6;
    @NonNull
    public final android.widget.LinearLayout ll7;
    @NonNull
    public final android.widget.LinearLayout llConnect;
    @NonNull
    public final android.widget.LinearLayout llLine;
    @NonNull
    public final android.widget.LinearLayout llLineName;
    @NonNull
    public final android.widget.LinearLayout llRecharge;
    @NonNull
    public final android.widget.LinearLayout llShow;
    @NonNull
    public final android.widget.LinearLayout llVip;
    /**
     * The root ScrollView in slot 0 is private; callers reach it through getRoot().
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    public final android.widget.RelativeLayout rlFab;
    @NonNull
    public final android.widget.TextView tv1;
    @NonNull
    public final android.widget.TextView tv2;
    @NonNull
    public final android.widget.TextView tv3;
    @NonNull
    public final android.widget.TextView tv4;
    @NonNull
    public final android.widget.TextView tvAbout;
    @NonNull
    public final android.widget.TextView tvAccountManager;
    @NonNull
    public final android.widget.TextView tvAccountName;
    @NonNull
    public final android.widget.TextView tvClose;
    @NonNull
    public final android.widget.TextView tvCloseEyes;
    @NonNull
    public final android.widget.TextView tvCooperate;
    @NonNull
    public final android.widget.TextView tvGetVip;
    @NonNull
    public final android.widget.TextView tvLineName;
    @NonNull
    public final android.widget.TextView tvMessage;
    @NonNull
    public final android.widget.TextView tvPurchase;
    @NonNull
    public final android.widget.TextView tvRx;
    @NonNull
    public final android.widget.TextView tvRxTotal;
    @NonNull
    public final android.widget.TextView tvState;
    @NonNull
    public final android.widget.TextView tvToVpnSetting;
    @NonNull
    public final android.widget.TextView tvTx;
    @NonNull
    public final android.widget.TextView tvTxTotal;

    /**
     * Starts with every bit set, and invalidateAll in the constructor narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public LayoutMainBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields are registered, so onFieldChange never triggers a
        // rebind.
        super(bindingComponent, root, 0);
        // 42 slots: 41 mapped ids plus the root at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds);
        // Each cast below relies on the layout's view class at that slot; a mismatch throws
        // ClassCastException during construction, before any field can be used.
        this.circle = (com.velvaria.app.unblockcn.view.CircleView) bindings[1];
        this.flFab = (android.widget.FrameLayout) bindings[2];
        this.img1 = (android.widget.ImageView) bindings[3];
        this.img2 = (android.widget.ImageView) bindings[4];
        this.img3 = (android.widget.ImageView) bindings[5];
        this.img4 = (android.widget.ImageView) bindings[6];
        this.imgOk = (android.widget.ImageView) bindings[7];
        this.ll1 = (android.widget.LinearLayout) bindings[8];
        this.ll2 = (android.widget.LinearLayout) bindings[9];
        this.ll3 = (android.widget.LinearLayout) bindings[10];
        this.ll4 = (android.widget.LinearLayout) bindings[11];
        this.ll5 = (android.widget.LinearLayout) bindings[12];
        this.ll6 = (android.widget.LinearLayout) bindings[13];
        this.ll7 = (android.widget.LinearLayout) bindings[14];
        this.llConnect = (android.widget.LinearLayout) bindings[15];
        this.llLine = (android.widget.LinearLayout) bindings[16];
        this.llLineName = (android.widget.LinearLayout) bindings[17];
        this.llRecharge = (android.widget.LinearLayout) bindings[18];
        this.llShow = (android.widget.LinearLayout) bindings[19];
        this.llVip = (android.widget.LinearLayout) bindings[20];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's layout tag after capture, so a later bind on this same view fails the
        // tag check.
        this.mboundView0.setTag(null);
        this.rlFab = (android.widget.RelativeLayout) bindings[21];
        this.tv1 = (android.widget.TextView) bindings[22];
        this.tv2 = (android.widget.TextView) bindings[23];
        this.tv3 = (android.widget.TextView) bindings[24];
        this.tv4 = (android.widget.TextView) bindings[25];
        this.tvAbout = (android.widget.TextView) bindings[26];
        this.tvAccountManager = (android.widget.TextView) bindings[27];
        this.tvAccountName = (android.widget.TextView) bindings[28];
        this.tvClose = (android.widget.TextView) bindings[29];
        this.tvCloseEyes = (android.widget.TextView) bindings[30];
        this.tvCooperate = (android.widget.TextView) bindings[31];
        this.tvGetVip = (android.widget.TextView) bindings[32];
        this.tvLineName = (android.widget.TextView) bindings[33];
        this.tvMessage = (android.widget.TextView) bindings[34];
        this.tvPurchase = (android.widget.TextView) bindings[35];
        this.tvRx = (android.widget.TextView) bindings[36];
        this.tvRxTotal = (android.widget.TextView) bindings[37];
        this.tvState = (android.widget.TextView) bindings[38];
        this.tvToVpnSetting = (android.widget.TextView) bindings[39];
        this.tvTx = (android.widget.TextView) bindings[40];
        this.tvTxTotal = (android.widget.TextView) bindings[41];
        // Attaches this binding to the root so it can be looked up from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules one executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag means a pass is still pending; right after construction this is 0x1, so
        // the method returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id and stores nothing, since no variable fields exist.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing observed, there is no field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock keeps this swap from interleaving with
            // invalidateAll; no view update follows.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static LayoutMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given parent, attaches only if asked, and returns the
        // binding for the inflated root.
        return androidx.databinding.DataBindingUtil.<LayoutMainBinding>inflate(inflater, com.velvaria.app.R.layout.layout_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutMainBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflated with a null parent and no attach, so the ScrollView root gets no layout params
        // from a container before bind validates it.
        return bind(inflater.inflate(com.velvaria.app.R.layout.layout_main, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutMainBinding bind(@NonNull android.view.View view) {
        // Uses the default component, which DataBindingUtil may return as null; the two-argument
        // bind accepts null.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutMainBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Only the exact string passes. For example, a view inflated from item_msg carries a
        // different tag and throws RuntimeException showing that tag.
        if (!"layout/layout_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutMainBinding(bindingComponent, view);
    }
}
