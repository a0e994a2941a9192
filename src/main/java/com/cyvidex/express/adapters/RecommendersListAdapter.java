/*
 * Shows the people a user recommended, one item_recommender row per RecommenderModule, filling the
 * name, phone and earnings text views. Rows are recycled: a convertView passed in is refilled
 * rather than inflated again.
 */
package com.cyvidex.express.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvidex.express.module.RecommenderModule;
import com.cyvidex.express.tongchenghui.R;

import java.util.List;

/**
 * 我推荐的人: 每行姓名、电话、获得收益三列 (第一行是表头, 由调用方放进列表)
 */
public class RecommendersListAdapter extends BaseAdapter {
    private Context context;
    private List<RecommenderModule> list;

    public RecommendersListAdapter(Context context, List<RecommenderModule> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public RecommenderModule getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated against the parent without attaching it, so its layout params
            // come from the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recommender, parent, false);
        }
        // Each call sets all three texts, so a recycled row never keeps the values of the item it
        // showed before.
        RecommenderModule module = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_recommender_name)).setText(module.getName());
        ((TextView) convertView.findViewById(R.id.tv_recommender_tel)).setText(module.getTel());
        ((TextView) convertView.findViewById(R.id.tv_recommender_get_in)).setText(module.getGetIn());
        return convertView;
    }
}
