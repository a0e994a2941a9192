/*
 * Supplies grid cells for a list of PartTimeType entries. Each cell shows a type name, two images
 * loaded by Universal Image Loader and an activity badge. setSelection marks one position at a
 * time as selected. getView then swaps the normal image for the checked image and recolours the
 * text for that cell only. setSelection does not notify the grid, so the caller must refresh it
 * before the change appears.
 */
package com.cyvidex.express.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.cyvidex.express.module.PartTimeType;
import com.cyvidex.express.tongchenghui.R;

import java.util.List;

public class PartTimeGridAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    Context context;
    Activity activity;

    /**
     * -1 means no cell is selected, since grid positions start at 0.
     */
    private int clickTemp = -1;

    //标识选择的Item
    public void setSelection(int position) {
        clickTemp = position;
    }

    List<PartTimeType> partTimeTypeList;

    ImageLoader imageLoader;


    /**
     * Initialises the global ImageLoader singleton with a default configuration built from the
     * given context. Every image this adapter shows is loaded through that shared loader.
     */
    public PartTimeGridAdapter(Context context, Activity activity, List<PartTimeType> partTimeTypeList) {
        this.activity = activity;
        this.context = context;
        this.partTimeTypeList = partTimeTypeList;
        //初始化imageloader
        imageLoader = ImageLoader.getInstance();
        //全局初始化此配置
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        layoutInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return partTimeTypeList.size();
    }

    @Override
    public PartTimeType getItem(int position) {
        return partTimeTypeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new cell inflates the layout and caches its four views in a ViewHolder tag. A recycled
        // cell reuses that tag, so every view is reset below for the new position.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_parttime_type, null);
            holder.iv = (ImageView) convertView.findViewById(R.id.iv_type);
            holder.tv = (TextView) convertView.findViewById(R.id.tv_type);
            holder.ivChecked = (ImageView) convertView.findViewById(R.id.iv_type_checked);
            holder.ivIsAct = (ImageView) convertView.findViewById(R.id.iv_act);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PartTimeType partTimeType = partTimeTypeList.get(position);

        imageLoader.displayImage(partTimeType.getImgUrl(), holder.iv);
        holder.tv.setText(partTimeType.getType());
        imageLoader.displayImage(partTimeType.getCheckedImgUrl(), holder.ivChecked);

        // getIsAct() is compared as a string: only "1" shows the badge, and any other value hides
        // it.
        if (partTimeType.getIsAct().equals("1")) {
            holder.ivIsAct.setVisibility(View.VISIBLE);
        } else {
            holder.ivIsAct.setVisibility(View.GONE);
        }

        // Both branches set the two images' visibility and the text colour, so a recycled cell
        // never keeps the previous position's look. For example, after setSelection(2) only cell 2
        // shows ivChecked.
        if (clickTemp == position) {
            holder.tv.setTextColor(context.getResources().getColor(R.color.darkSkyBlue));
            holder.ivChecked.setVisibility(View.VISIBLE);
            holder.iv.setVisibility(View.GONE);
        } else {
            holder.tv.setTextColor(context.getResources().getColor(R.color.item_wallet_time));
            holder.ivChecked.setVisibility(View.GONE);
            holder.iv.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public class ViewHolder {
        ImageView iv, ivIsAct, ivChecked;
        TextView tv;
    }

}
