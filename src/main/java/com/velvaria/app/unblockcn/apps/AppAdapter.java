/*
 * Fills a list with app categories row by row. Each row shows a category's name and icon and fills
 * its own grid with a child adapter over that category's apps. Rows are recycled through a holder
 * kept in the view's tag.
 */
package com.velvaria.app.unblockcn.apps;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velvaria.app.R;
import com.velvaria.app.databinding.ItemAppsBinding;

import java.util.List;

public class AppAdapter extends BaseAdapter{
    private Context context;
    /**
     * Each adapter gets its own fresh list from getDatas, holding the three categories.
     */
    private List<AppsData.Apps> datas = AppsData.getDatas();

    public AppAdapter(Context context) {
        this.context = context;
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
        ParentHolder holder;
        // A null convertView means there is no row to recycle. Inflate one, bind it once, and
        // store the holder in the tag so reused rows skip the binding step.
        if(convertView == null){
            convertView = View.inflate(context, R.layout.item_apps,null);
            holder = new ParentHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ParentHolder) convertView.getTag();
        }

        holder.binding.title.setText(datas.get(position).getName());
        holder.binding.img.setBackgroundResource(datas.get(position).getIcon());
        // A new child adapter is made on every bind, so a recycled row's grid always shows the
        // apps of the category now at this position.
        AppChildAdapter adapter = new AppChildAdapter(context,datas.get(position).getApps());
        holder.binding.grid.setAdapter(adapter);

        return convertView;
    }

    private class ParentHolder{
        private ItemAppsBinding binding;

        public ParentHolder(View view) {
            binding = DataBindingUtil.bind(view);
        }
    }
}
