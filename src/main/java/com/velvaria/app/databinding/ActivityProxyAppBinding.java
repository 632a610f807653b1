/*
 * Gives typed access to the activity_proxy_app tree: the RecyclerView listInstallApps and three
 * RadioButtons under a LinearLayout root. Whichever factory is used, the tree ends up in the
 * constructor. There mapBindings places each id-mapped view in its slot, the slots are cast into
 * final fields, and a first rebind is scheduled. Nothing is bound from data, so that rebind only
 * clears mDirtyFlags, and filling the list or reacting to the buttons lies outside this class.
 */
package com.velvaria.app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.velvaria.app.R;

/**
 * Binding for activity_proxy_app. The layout declares no variables, so this class only resolves views and
 * tracks a dirty flag.
 */
public class ActivityProxyAppBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 4 follow the put order here, not the order of the fields; slot 0 is the root
        // LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.list_install_apps, 1);
        sViewsWithIds.put(R.id.rb_customize, 2);
        sViewsWithIds.put(R.id.rb_detour, 3);
        sViewsWithIds.put(R.id.rb_whole, 4);
    }
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listInstallApps;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RadioButton rbCustomize;
    @NonNull
    public final android.widget.RadioButton rbDetour;
    @NonNull
    public final android.widget.RadioButton rbWhole;

    private long mDirtyFlags = -1L;

    public ActivityProxyAppBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 5 is one slot for the root plus the four mapped ids. For example, rbDetour reads
        // slot 3 because R.id.rb_detour was put with 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.listInstallApps = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rbCustomize = (android.widget.RadioButton) bindings[2];
        this.rbDetour = (android.widget.RadioButton) bindings[3];
        this.rbWhole = (android.widget.RadioButton) bindings[4];
        // Records this binding on the root view, so DataBindingUtil.getBinding on the same view
        // returns this object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the initial -1L, counts as pending.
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
            // The copy and the reset happen in one locked step. An invalidateAll racing with this
            // call is either seen here or leaves the flag set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityProxyAppBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which is null unless
        // DataBindingUtil.setDefaultComponent was called.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProxyAppBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<ActivityProxyAppBinding>inflate(inflater, com.velvaria.app.R.layout.activity_proxy_app, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityProxyAppBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProxyAppBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.velvaria.app.R.layout.activity_proxy_app, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityProxyAppBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProxyAppBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_proxy_app_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProxyAppBinding(bindingComponent, view);
    }
}
