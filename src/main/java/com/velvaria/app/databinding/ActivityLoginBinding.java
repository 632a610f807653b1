/*
 * Holds typed references to the fifteen identified views of activity_login: the input fields, the
 * check boxes, the eye toggle, the copy and social rows, and the text links. bind admits only the
 * layout's tagged root. The constructor then reads every view from the array that mapBindings
 * fills, keyed by sViewsWithIds, tags the root with this binding and calls invalidateAll. The
 * single dirty flag is the only state. invalidateAll sets it, hasPendingBindings tests it and
 * executeBindings clears it, all under the instance lock.
 */
package com.velvaria.app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.velvaria.app.R;

/**
 * Binding for activity_login. The layout declares no variables, so this class only resolves views and
 * tracks a dirty flag.
 */
public class ActivityLoginBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are bound.
        sIncludes = null;
        // Each id gets a fixed slot from 1 to 15, with cb_privacy first and tv_youke last, and
        // slot 0 is the root. The constructor reads these same indexes, so a change here must be
        // matched there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cb_privacy, 1);
        sViewsWithIds.put(R.id.check, 2);
        sViewsWithIds.put(R.id.et_pass, 3);
        sViewsWithIds.put(R.id.et_user, 4);
        sViewsWithIds.put(R.id.img_eye, 5);
        sViewsWithIds.put(R.id.rl_copy, 6);
        sViewsWithIds.put(R.id.rl_eye, 7);
        sViewsWithIds.put(R.id.rl_QQ, 8);
        sViewsWithIds.put(R.id.rl_wechat, 9);
        sViewsWithIds.put(R.id.rl_weibo, 10);
        sViewsWithIds.put(R.id.tv_copy_account, 11);
        sViewsWithIds.put(R.id.tv_copy_password, 12);
        sViewsWithIds.put(R.id.tv_forget, 13);
        sViewsWithIds.put(R.id.tv_privacy, 14);
        sViewsWithIds.put(R.id.tv_youke, 15);
    }
    @NonNull
    public final android.widget.CheckBox cbPrivacy;
    @NonNull
    public final android.widget.CheckBox check;
    @NonNull
    public final android.widget.EditText etPass;
    @NonNull
    public final android.widget.EditText etUser;
    @NonNull
    public final android.widget.ImageView imgEye;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout rlCopy;
    @NonNull
    public final android.widget.RelativeLayout rlEye;
    @NonNull
    public final android.widget.RelativeLayout rlQQ;
    @NonNull
    public final android.widget.RelativeLayout rlWechat;
    @NonNull
    public final android.widget.RelativeLayout rlWeibo;
    @NonNull
    public final android.widget.TextView tvCopyAccount;
    @NonNull
    public final android.widget.TextView tvCopyPassword;
    @NonNull
    public final android.widget.TextView tvForget;
    @NonNull
    public final android.widget.TextView tvPrivacy;
    @NonNull
    public final android.widget.TextView tvYouke;

    /**
     * Every bit is set at first, so the binding reads as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 16 is fifteen ids plus the root. For example, tv_youke maps to 15, so
        // bindings[15] becomes tvYouke, and rl_QQ maps to 8, so bindings[8] is cast to
        // RelativeLayout. A view of another type at such an id throws ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        // Field order here does not follow slot order; each cast relies only on the index given in
        // sViewsWithIds.
        this.cbPrivacy = (android.widget.CheckBox) bindings[1];
        this.check = (android.widget.CheckBox) bindings[2];
        this.etPass = (android.widget.EditText) bindings[3];
        this.etUser = (android.widget.EditText) bindings[4];
        this.imgEye = (android.widget.ImageView) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root's layout tag now that bind has matched it.
        this.mboundView0.setTag(null);
        this.rlCopy = (android.widget.RelativeLayout) bindings[6];
        this.rlEye = (android.widget.RelativeLayout) bindings[7];
        this.rlQQ = (android.widget.RelativeLayout) bindings[8];
        this.rlWechat = (android.widget.RelativeLayout) bindings[9];
        this.rlWeibo = (android.widget.RelativeLayout) bindings[10];
        this.tvCopyAccount = (android.widget.TextView) bindings[11];
        this.tvCopyPassword = (android.widget.TextView) bindings[12];
        this.tvForget = (android.widget.TextView) bindings[13];
        this.tvPrivacy = (android.widget.TextView) bindings[14];
        this.tvYouke = (android.widget.TextView) bindings[15];
        // Links this binding to the root so it can be fetched from the view later.
        setRootTag(root);
        // Sets the flag to 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Under the lock so invalidations from any thread and the clearing in executeBindings stay
        // consistent.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit means an invalidation is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and value; the value is not stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, because the superclass was told there are 0, so this never asks
        // for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets the flag together under the lock; there are no expressions to apply
            // to the views.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, which attaches the tree to root only when attachToRoot is
        // true and returns this binding type.
        return androidx.databinding.DataBindingUtil.<ActivityLoginBinding>inflate(inflater, com.velvaria.app.R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no parent layout parameters, then goes through
        // bind and its tag check.
        return bind(inflater.inflate(com.velvaria.app.R.layout.activity_login, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Only the root of activity_login carries this exact tag; bind throws on any other view.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
