package com.wp.commonlib.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.wp.commonlib.R;

/**
 * Binding for item_choose_api. The layout declares no variables, so this class only resolves views
 * and tracks a dirty flag.
 */
public class ItemChooseApiBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_delay_http, 2);
        sViewsWithIds.put(R.id.tv_delay_http_request, 3);
        sViewsWithIds.put(R.id.tv_delay_https, 4);
        sViewsWithIds.put(R.id.tv_delay_https_request, 5);
    }
    @NonNull
    public final com.flyco.roundview.RoundLinearLayout llRoot;
    @NonNull
    public final android.widget.TextView tvDelayHttp;
    @NonNull
    public final android.widget.TextView tvDelayHttpRequest;
    @NonNull
    public final android.widget.TextView tvDelayHttps;
    @NonNull
    public final android.widget.TextView tvDelayHttpsRequest;
    @NonNull
    public final android.widget.TextView tvName;

    private long mDirtyFlags = -1L;

    public ItemChooseApiBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.llRoot = (com.flyco.roundview.RoundLinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvDelayHttp = (android.widget.TextView) bindings[2];
        this.tvDelayHttpRequest = (android.widget.TextView) bindings[3];
        this.tvDelayHttps = (android.widget.TextView) bindings[4];
        this.tvDelayHttpsRequest = (android.widget.TextView) bindings[5];
        this.tvName = (android.widget.TextView) bindings[1];
        setRootTag(root);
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
    public static ItemChooseApiBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemChooseApiBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<ItemChooseApiBinding>inflate(inflater, R.layout.item_choose_api, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemChooseApiBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemChooseApiBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_choose_api, null, false), bindingComponent);
    }
    @NonNull
    public static ItemChooseApiBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemChooseApiBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_choose_api_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemChooseApiBinding(bindingComponent, view);
    }
}
