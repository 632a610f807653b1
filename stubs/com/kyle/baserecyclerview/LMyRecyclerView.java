// Stand-in for the in-house com.kyle.baserecyclerview.LMyRecyclerView: a RecyclerView for layouts
// that lists its rows one under another unless the layout gives another layout manager.
package com.kyle.baserecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LMyRecyclerView extends RecyclerView {
    public LMyRecyclerView(Context context) {
        this(context, null);
    }

    public LMyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
    }
}
