/*
 * Shows a list of photo addresses as a grid of fixed-height cells, with one image per position
 * loaded through Glide. The adapter keeps the caller's list reference and reads its current size
 * and entries on each call, rather than a snapshot.
 */
package com.cyvidex.express.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cyvidex.express.utils.DensityUtils;

import java.util.List;

/**
 * 只读的照片网格, 每格一张图片 (网络地址或 file:// 本地路径)
 */
public class GridAdapter extends BaseAdapter {
    protected Context context;
    protected List<String> photos;

    public GridAdapter(Context context, List<String> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        // A position past the end gives null instead of throwing, so the extra add cell of
        // MyPhotosGridAdapter reads as null.
        return position < photos.size() ? photos.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(context);
        // Each cell is 80 dp high and fills the column width, and CENTER_CROP fills it without
        // distortion.
        imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 80)));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(photos.get(position)).into(imageView);
        return imageView;
    }
}
