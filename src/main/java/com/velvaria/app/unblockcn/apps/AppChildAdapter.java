package com.velvaria.app.unblockcn.apps;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velvaria.app.R;
import com.velvaria.app.databinding.ItemAppsChildBinding;

import java.util.List;

/**
 * Grid of the apps of one category: icon and name.
 */
public class AppChildAdapter extends BaseAdapter {
    private Context context;
    private List<AppsData.Apps> datas;

    public AppChildAdapter(Context context, List<AppsData.Apps> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_apps_child, null);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        holder.binding.tvName.setText(datas.get(position).getName());
        holder.binding.img.setBackgroundResource(datas.get(position).getIcon());

        return convertView;
    }

    private class ChildHolder {
        private ItemAppsChildBinding binding;

        public ChildHolder(View view) {
            binding = DataBindingUtil.bind(view);
        }
    }
}
