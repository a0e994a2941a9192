/*
 * Extends the read-only photo grid with one trailing add cell. The count is the photo count plus
 * one, photo positions draw as in GridAdapter, and the last position draws a gray plus sign.
 */
package com.cyvidex.express.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.cyvidex.express.utils.DensityUtils;

import java.util.List;

/**
 * 可编辑的照片网格: 照片之后多一格 "+", 调用方把最后一格当作添加照片
 */
public class MyPhotosGridAdapter extends GridAdapter {

    public MyPhotosGridAdapter(Context context, List<String> photos) {
        super(context, photos);
    }

    @Override
    public int getCount() {
        // With no photos the count is 1, so the add cell still shows.
        return photos.size() + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < photos.size()) {
            return super.getView(position, convertView, parent);
        }
        // It has the same 80 dp height as the photo cells, so the grid rows line up.
        TextView add = new TextView(context);
        add.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 80)));
        add.setGravity(Gravity.CENTER);
        add.setText("+");
        add.setTextSize(36);
        add.setTextColor(Color.GRAY);
        add.setBackgroundColor(Color.parseColor("#eeeeee"));
        return add;
    }
}
