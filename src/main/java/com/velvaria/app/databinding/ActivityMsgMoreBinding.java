/*
 * Binds activity_msg_more, whose root view is itself the GetMoreListView exposed as list. The
 * static factories inflate or verify the view and hand it to the constructor. The constructor
 * reads the single slot, clears the root's layout tag and attaches itself to the root. With no
 * variables or observed fields, the dirty flag is the only state: invalidateAll sets it and
 * schedules a rebind, and executeBindings clears it.
 */
package com.velvaria.app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;


/**
 * Binding for activity_msg_more, the older announcements screen's list. The layout declares no
 * variables, so this class only resolves views and tracks a dirty flag.
 */
public class ActivityMsgMoreBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map is needed because the only bound view is the root, which mapBindings finds
        // through its layout tag.
        sViewsWithIds = null;
    }
    @NonNull
    public final com.velvaria.app.unblockcn.view.GetMoreListView list;

    private long mDirtyFlags = -1L;

    public ActivityMsgMoreBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The list is the layout's root, slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.list = (com.velvaria.app.unblockcn.view.GetMoreListView) bindings[0];
        // Clears the layout tag on the list, which is also the root, so bind rejects this view
        // afterwards.
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is guarded by this object's monitor because invalidateAll may be called off the
        // UI thread while executeBindings runs on it.
        synchronized(this) {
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
        // Returns true for any id without storing anything, since the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (the constructor passed 0 local fields), so no change notification
        // can require a rebind.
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
    public static ActivityMsgMoreBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMsgMoreBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<ActivityMsgMoreBinding>inflate(inflater, com.velvaria.app.R.layout.activity_msg_more, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMsgMoreBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMsgMoreBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflating with a null parent means the root's layout_ attributes are not turned into
        // LayoutParams until the caller attaches the view.
        return bind(inflater.inflate(com.velvaria.app.R.layout.activity_msg_more, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMsgMoreBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMsgMoreBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_msg_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMsgMoreBinding(bindingComponent, view);
    }
}
