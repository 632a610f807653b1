/*
 * Binds the layout_line layout: the constructor takes the root, an inner layout, swipe, list and
 * ll_refresh out of the inflated tree and stores them in final fields. The layout declares no
 * variables, so a rebind only clears the dirty flags and sets nothing on the views. Every static
 * inflate overload and bind ends in the constructor, either through DataBindingUtil or after a
 * check of the root's tag. Callers then use the public view fields directly.
 */
package com.velvaria.app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.velvaria.app.R;

public class LayoutLineBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. The root and the inner layout, at slots 0
        // and 1, are not listed here; mapBindings finds them by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe, 2);
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.ll_refresh, 4);
    }
    @NonNull
    public final android.widget.ListView list;
    @NonNull
    public final android.widget.LinearLayout llRefresh;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    public final com.velvaria.app.unblockcn.view.LoadRelativeLayut rlLoad;
    @NonNull
    public final android.widget.LinearLayout swipe;

    /**
     * Any nonzero value means a rebind is pending. Starting with all bits set marks everything
     * dirty until the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public LayoutLineBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Uses five slots: 0 is the root, 1 the inner layout, 2 swipe, 3 list and 4 ll_refresh. The
        // count must cover the highest index in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.list = (android.widget.ListView) bindings[3];
        this.llRefresh = (android.widget.LinearLayout) bindings[4];
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clears the marker tags that mapBindings read, now that these views are held in fields.
        this.mboundView1.setTag(null);
        this.rlLoad = (com.velvaria.app.unblockcn.view.LoadRelativeLayut) bindings[0];
        this.rlLoad.setTag(null);
        this.swipe = (android.widget.LinearLayout) bindings[2];
        // Stores this binding on the root so it can be looked up from the view later, then marks
        // it dirty to schedule the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, as the layout has no variables or observed fields to track
                // apart.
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
            // The flags are read and cleared under the lock, so an invalidateAll that runs after
            // this sets the bit again and requests a new pass. With no expressions there is
            // nothing further to apply.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static LayoutLineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutLineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<LayoutLineBinding>inflate(inflater, com.velvaria.app.R.layout.layout_line, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutLineBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutLineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then runs the same tag check as bind.
        return bind(inflater.inflate(com.velvaria.app.R.layout.layout_line, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutLineBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutLineBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. Any other view is rejected before its
        // children are cast into the fields.
        if (!"layout/layout_line_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutLineBinding(bindingComponent, view);
    }
}
