/*
 * Gives typed access to the radio group, its three radio buttons and the RecyclerView of
 * activity_line. bind first requires the root's layout tag. The constructor then takes each view
 * from the slot that sViewsWithIds assigns in the mapBindings array, links the binding to the root
 * and marks it dirty. invalidateAll, hasPendingBindings and executeBindings share one dirty flag
 * under the instance lock, and a rebind only clears it.
 */
package com.velvaria.app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.velvaria.app.R;

/**
 * Binding for activity_line. The layout declares no variables, so this class only resolves views and
 * tracks a dirty flag.
 */
public class ActivityLineBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers for the five ids; group is 1 and rb_transit is 5, and the constructor reads
        // the same indexes. Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.group, 1);
        sViewsWithIds.put(R.id.list, 2);
        sViewsWithIds.put(R.id.rb_customer_rule, 3);
        sViewsWithIds.put(R.id.rb_direct, 4);
        sViewsWithIds.put(R.id.rb_transit, 5);
    }
    @NonNull
    public final android.widget.RadioGroup group;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RadioButton rbCustomerRule;
    @NonNull
    public final android.widget.RadioButton rbDirect;
    @NonNull
    public final android.widget.RadioButton rbTransit;

    /**
     * -1 sets every bit, so work is pending from the start until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityLineBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 6 means five ids plus the root. For example, rb_customer_rule maps to 3, so
        // bindings[3] is cast to RadioButton, and another view type at that id throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // The radio buttons are held as separate fields as well as through the group that contains
        // them.
        this.group = (android.widget.RadioGroup) bindings[1];
        this.list = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout-root tag that bind checked.
        this.mboundView0.setTag(null);
        this.rbCustomerRule = (android.widget.RadioButton) bindings[3];
        this.rbDirect = (android.widget.RadioButton) bindings[4];
        this.rbTransit = (android.widget.RadioButton) bindings[5];
        // Stores this binding on the root for later lookup from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only this lock guards the flag, which is shared with executeBindings on the main thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means an invalidation has not yet been followed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always returns true, and the value is not kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observed fields declared, no field change can arrive.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clears the flag atomically under the lock; no view is touched.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityLineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under root and attaches only when asked.
        return androidx.databinding.DataBindingUtil.<ActivityLineBinding>inflate(inflater, com.velvaria.app.R.layout.activity_line, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLineBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent or attaching, then goes through bind.
        return bind(inflater.inflate(com.velvaria.app.R.layout.activity_line, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLineBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLineBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // This exact tag identifies the root of activity_line; any other view throws.
        if (!"layout/activity_line_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLineBinding(bindingComponent, view);
    }
}
