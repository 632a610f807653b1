/*
 * Holds typed references to the five labels and the ViewPager of activity_application. Building
 * starts from bind or inflate, which require the root's layout tag. The constructor then reads
 * each view from the array that mapBindings fills, in the slots set in sViewsWithIds, stores the
 * binding on the root and marks it dirty. The dirty flag is the only shared state: invalidateAll
 * sets it, hasPendingBindings reads it and executeBindings clears it, each under the instance
 * lock.
 */
package com.velvaria.app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.velvaria.app.R;

/**
 * Binding for activity_application. The layout declares no variables, so this class only resolves views and
 * tracks a dirty flag.
 */
public class ActivityApplicationBinding extends androidx.databinding.ViewDataBinding  {

    /**
     * No included layouts, so this stays null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers here must match the indexes the constructor reads: tv_live is 1 through
        // viewpager at 6, and 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_live, 1);
        sViewsWithIds.put(R.id.tv_music, 2);
        sViewsWithIds.put(R.id.tv_tool, 3);
        sViewsWithIds.put(R.id.tv_tv, 4);
        sViewsWithIds.put(R.id.tv_video, 5);
        sViewsWithIds.put(R.id.viewpager, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvLive;
    @NonNull
    public final android.widget.TextView tvMusic;
    @NonNull
    public final android.widget.TextView tvTool;
    @NonNull
    public final android.widget.TextView tvTv;
    @NonNull
    public final android.widget.TextView tvVideo;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewpager;

    /**
     * -1 has every bit set, so a pending bind is reported until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityApplicationBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 7 is six ids plus the root. For example, viewpager maps to 6, so bindings[6] is
        // cast to ViewPager, and a different view type in the layout throws ClassCastException
        // here.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the layout tag from the root now that bind has checked it.
        this.mboundView0.setTag(null);
        this.tvLive = (android.widget.TextView) bindings[1];
        this.tvMusic = (android.widget.TextView) bindings[2];
        this.tvTool = (android.widget.TextView) bindings[3];
        this.tvTv = (android.widget.TextView) bindings[4];
        this.tvVideo = (android.widget.TextView) bindings[5];
        this.viewpager = (androidx.viewpager.widget.ViewPager) bindings[6];
        // Ties this binding to the root so it can be retrieved from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Kept under the lock so threads that call invalidateAll and the main-thread rebind do not
        // race on the flag.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Queues a rebind; executeBindings runs later, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any bit still set means executeBindings has not yet run since the last
                // invalidation.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without keeping the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A field count of 0 was passed to the superclass, so no observed field can change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flag is cleared in the same locked step as it is read, and no view is updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityApplicationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityApplicationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under root, attaching only when asked, and returns the binding.
        return androidx.databinding.DataBindingUtil.<ActivityApplicationBinding>inflate(inflater, com.velvaria.app.R.layout.activity_application, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityApplicationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityApplicationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflating with a null parent means the root's layout parameters are not resolved against
        // a parent; bind then checks the tag.
        return bind(inflater.inflate(com.velvaria.app.R.layout.activity_application, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityApplicationBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityApplicationBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // A view without exactly this tag is not the root of activity_application, and bind
        // throws.
        if (!"layout/activity_application_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityApplicationBinding(bindingComponent, view);
    }
}
