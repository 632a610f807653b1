// Stand-in for the in-house adapter library com.kyle.baserecyclerview, which no registry serves: a
// BaseRecyclerViewAdapterHelper adapter whose rows are data-binding layouts, each bound by convert().
package com.kyle.baserecyclerview;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import java.util.Collection;

public abstract class BaseAdapter<T, B extends ViewDataBinding>
        extends BaseQuickAdapter<T, BaseDataBindingHolder<B>> {

    /** layoutResId: the row layout, which must have a binding class. */
    public BaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected abstract void convert(B binding, int position, T item);

    /** Shows these items, for callers whose list is read-only; the adapter keeps its own copy. */
    public void setNewData(Collection<? extends T> data) {
        setList(data);
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<B> holder, T item) {
        B binding = holder.getDataBinding();
        convert(binding, holder.getLayoutPosition(), item);
        binding.executePendingBindings();
    }
}
