/*
 * Gives typed access to the dialog_main views: three TextViews and four Buttons under a
 * LinearLayout root. The factories inflate or validate the tree, and the constructor then lets
 * mapBindings fill an eight-slot array from the id map. Each slot is cast into its field, the root
 * tag is cleared, the binding is stored on the root and a rebind is requested. Texts and click
 * handlers are not set here, since the binding has no variables and its executeBindings only
 * clears mDirtyFlags.
 */
package com.velvaria.app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.velvaria.app.R;

/**
 * Binding for dialog_main. The layout declares no variables, so this class only resolves views and
 * tracks a dirty flag.
 */
public class DialogMainBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the put order: tv_type is 1, tv_title is 2, tv_content is 3, and btn1 to
        // btn4 take 4 to 7.
        sViewsWithIds.put(R.id.tv_type, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.btn1, 4);
        sViewsWithIds.put(R.id.btn2, 5);
        sViewsWithIds.put(R.id.btn3, 6);
        sViewsWithIds.put(R.id.btn4, 7);
    }
    @NonNull
    public final android.widget.Button btn1;
    @NonNull
    public final android.widget.Button btn2;
    @NonNull
    public final android.widget.Button btn3;
    @NonNull
    public final android.widget.Button btn4;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvType;

    /**
     * All bits stay set until the constructor's invalidateAll replaces the value with 0x1.
     */
    private long mDirtyFlags = -1L;

    public DialogMainBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots are the root plus seven ids. The fields are assigned in name order, but each
        // one reads the slot given by the map, for example btn1 from 4 and tvType from 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btn1 = (android.widget.Button) bindings[4];
        this.btn2 = (android.widget.Button) bindings[5];
        this.btn3 = (android.widget.Button) bindings[6];
        this.btn4 = (android.widget.Button) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is dropped once mapping no longer needs it.
        this.mboundView0.setTag(null);
        this.tvContent = (android.widget.TextView) bindings[3];
        this.tvTitle = (android.widget.TextView) bindings[2];
        this.tvType = (android.widget.TextView) bindings[1];
        setRootTag(root);
        // Leaves a rebind pending; until it runs, hasPendingBindings returns true.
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
            // Returns true for any id, though nothing is stored.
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
            // The copy and the reset happen under one lock, so a concurrent invalidateAll is not
            // lost between the read and the write.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static DialogMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil handles attachToRoot=true, in which case LayoutInflater returns the
        // parent rather than dialog_main's root.
        return androidx.databinding.DataBindingUtil.<DialogMainBinding>inflate(inflater, com.velvaria.app.R.layout.dialog_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogMainBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.velvaria.app.R.layout.dialog_main, null, false), bindingComponent);
    }
    @NonNull
    public static DialogMainBinding bind(@NonNull android.view.View view) {
        // Same as the two-argument bind with DataBindingUtil's default component, which may be
        // null.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogMainBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/dialog_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogMainBinding(bindingComponent, view);
    }
}
