// Stand-in for the in-house adapter library com.kyle.baserecyclerview, which no registry serves: a
// RecyclerView adapter whose rows are data-binding layouts, each bound by convert().
package com.kyle.baserecyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T, B extends ViewDataBinding>
        extends BaseQuickAdapter<T, BaseAdapter.BindingHolder<B>> {

    public static class BindingHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
        final B binding;

        BindingHolder(B binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private final int layoutResId;
    private List<T> data = new ArrayList<>();
    private Context context;

    /** layoutResId: the row layout, which must have a binding class. */
    public BaseAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(B binding, int position, T item);

    /** Shows these items; the adapter keeps its own list of them. */
    public void setNewData(List<T> data) {
        if (data != this.data) {
            this.data.clear();
            if (data != null) this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** Shows this list itself, which the adapter then reads and changes. */
    public void setNewInstance(List<T> list) {
        this.data = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    /** The context of the RecyclerView that shows this adapter; null before it is attached. */
    public Context getContext() {
        return context;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @NonNull
    @Override
    public BindingHolder<B> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        B binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutResId, parent, false);
        BindingHolder<B> holder = new BindingHolder<>(binding);
        bindViewClickListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder<B> holder, int position) {
        convert(holder.binding, position, data.get(position));
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
