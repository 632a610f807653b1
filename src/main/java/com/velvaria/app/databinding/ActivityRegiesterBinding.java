/*
 * Exposes the views of activity_regiester: three EditTexts (etUser, etPass, etPassRepeat), the
 * CheckBox cbPrivacy and the TextView tvPrivacy. The constructor is reached from inflate or bind.
 * It uses mapBindings to collect the five id-mapped views plus the root into a six-slot array and
 * stores them in final fields. Reading or checking their contents happens outside this class; the
 * binding itself keeps only a dirty flag that its first rebind clears.
 */
package com.velvaria.app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.velvaria.app.R;

/**
 * Binding for activity_regiester. The layout declares no variables, so this class only resolves views and
 * tracks a dirty flag.
 */
public class ActivityRegiesterBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids are numbered here from 1, so cb_privacy gets 1 and tv_privacy gets 5; the
        // constructor's casts must use the same numbers.
        sViewsWithIds.put(R.id.cb_privacy, 1);
        sViewsWithIds.put(R.id.et_pass, 2);
        sViewsWithIds.put(R.id.et_pass_repeat, 3);
        sViewsWithIds.put(R.id.et_user, 4);
        sViewsWithIds.put(R.id.tv_privacy, 5);
    }
    @NonNull
    public final android.widget.CheckBox cbPrivacy;
    @NonNull
    public final android.widget.EditText etPass;
    @NonNull
    public final android.widget.EditText etPassRepeat;
    @NonNull
    public final android.widget.EditText etUser;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvPrivacy;

    /**
     * -1L (all bits set) means not yet bound; the flag must stay non-zero until executeBindings
     * runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityRegiesterBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 for the root and 1 to 5 for the ids above. For example, etPassRepeat reads
        // slot 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cbPrivacy = (android.widget.CheckBox) bindings[1];
        this.etPass = (android.widget.EditText) bindings[2];
        this.etPassRepeat = (android.widget.EditText) bindings[3];
        this.etUser = (android.widget.EditText) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping, freeing the tag for other uses.
        this.mboundView0.setTag(null);
        this.tvPrivacy = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever used, as the layout has nothing else to track.
                mDirtyFlags = 0x1L;
        }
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
        boolean variableSet = true;
            // Accepts any variable id and drops the value, because the layout declares no
            // variables to hold it.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityRegiesterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegiesterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Routes through DataBindingUtil, which handles attachToRoot=true, where LayoutInflater
        // returns the parent instead of this layout's root.
        return androidx.databinding.DataBindingUtil.<ActivityRegiesterBinding>inflate(inflater, com.velvaria.app.R.layout.activity_regiester, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRegiesterBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegiesterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The inflater-only path creates the tree with no parent and binds it directly through
        // bind, so the tag check still applies.
        return bind(inflater.inflate(com.velvaria.app.R.layout.activity_regiester, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRegiesterBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegiesterBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_regiester_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegiesterBinding(bindingComponent, view);
    }
}
