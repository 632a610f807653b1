/*
 * Shows one category's apps in a grid: onCreateView reads the list stored under data in the
 * fragment's arguments and hands it to a MyGridAdapter. setData swaps in a new list later, but it
 * needs that adapter, so it works only after onCreateView has run.
 */
package com.velvaria.app.unblockcn.application;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.velvaria.app.R;
import com.velvaria.app.unblockcn.net.resp.AppResp;

import java.util.List;

public class ApplicationFragment extends Fragment {
    private GridView gridView;
    private MyGridAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_app,null);
        gridView = v.findViewById(R.id.grid);
        adapter = new MyGridAdapter(getActivity());
        List<AppResp.Entity> l = (List<AppResp.Entity>) getArguments().getSerializable("data");
        adapter.setData(l);
        gridView.setAdapter(adapter);

        return v;
    }

    public void setData(List<AppResp.Entity>l){
        adapter.setData(l);
    }
}
