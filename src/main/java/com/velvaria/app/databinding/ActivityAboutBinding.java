/*
 * Wraps the activity_about view tree and gives typed access to its nine identified views. A view
 * gets here through bind, which checks the root's layout tag before the constructor runs. The
 * constructor takes each view from the array that mapBindings fills, tags the root with this
 * binding and marks it dirty. The only state is mDirtyFlags, which invalidateAll,
 * hasPendingBindings and executeBindings share under the instance lock; a rebind only clears it.
 */
package com.velvaria.app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.velvaria.app.R;

/**
 * Binding for activity_about. The layout declares no variables, so this class only resolves views and
 * tracks a dirty flag.
 */
public class ActivityAboutBinding extends androidx.databinding.ViewDataBinding  {

    /**
     * Null because the layout has no included layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root,
        // so these ids take slots 1 to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_check, 1);
        sViewsWithIds.put(R.id.rl_help, 2);
        sViewsWithIds.put(R.id.rl_service, 3);
        sViewsWithIds.put(R.id.rl_share, 4);
        sViewsWithIds.put(R.id.text_view, 5);
        sViewsWithIds.put(R.id.tv_agreement, 6);
        sViewsWithIds.put(R.id.tv_main, 7);
        sViewsWithIds.put(R.id.tv_privacy, 8);
        sViewsWithIds.put(R.id.tv_version, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout rlCheck;
    @NonNull
    public final android.widget.RelativeLayout rlHelp;
    @NonNull
    public final android.widget.RelativeLayout rlService;
    @NonNull
    public final android.widget.RelativeLayout rlShare;
    @NonNull
    public final android.widget.TextView textView;
    @NonNull
    public final android.widget.TextView tvAgreement;
    @NonNull
    public final android.widget.TextView tvMain;
    @NonNull
    public final android.widget.TextView tvPrivacy;
    @NonNull
    public final android.widget.TextView tvVersion;

    /**
     * Starts at -1 so every bit is set and the binding reports pending work even before the
     * constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityAboutBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 10 is the nine mapped ids plus the root in slot 0. For example, rl_check maps
        // to 1, so that view lands in bindings[1] and is cast to RelativeLayout; a layout with
        // another view type there fails here with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, so the root's tag no longer holds it.
        this.mboundView0.setTag(null);
        this.rlCheck = (android.widget.RelativeLayout) bindings[1];
        this.rlHelp = (android.widget.RelativeLayout) bindings[2];
        this.rlService = (android.widget.RelativeLayout) bindings[3];
        this.rlShare = (android.widget.RelativeLayout) bindings[4];
        this.textView = (android.widget.TextView) bindings[5];
        this.tvAgreement = (android.widget.TextView) bindings[6];
        this.tvMain = (android.widget.TextView) bindings[7];
        this.tvPrivacy = (android.widget.TextView) bindings[8];
        this.tvVersion = (android.widget.TextView) bindings[9];
        // Stores this binding on the root so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is only read or written under this lock, so a call from another thread and the
        // rebind on the main thread agree on its value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is reported as set, and the value is not stored anywhere.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 observed fields with the superclass, so there is no change
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flag in one locked step, so hasPendingBindings returns false
        // afterwards; no view is written to.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root when attachToRoot is true, and
        // returns the binding for the new tree.
        return androidx.databinding.DataBindingUtil.<ActivityAboutBinding>inflate(inflater, com.velvaria.app.R.layout.activity_about, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so no parent layout parameters apply, and
        // then passes through bind and its tag check.
        return bind(inflater.inflate(com.velvaria.app.R.layout.activity_about, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAboutBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAboutBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Only the root of activity_about carries this exact tag, so passing any other view
        // throws.
        if (!"layout/activity_about_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAboutBinding(bindingComponent, view);
    }
}
