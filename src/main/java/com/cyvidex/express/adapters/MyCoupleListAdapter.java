/*
 * ListView adapter for the user's couple entries. Each row shows two head images, the entry number
 * and an overdue marker taken from a MyCoupleOrderModule. Tapping the content area opens
 * CoupleDetailActivity with that entry's dis id. Row views are reused through a ViewHolder stored
 * in the view's tag.
 */
package com.cyvidex.express.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyvidex.express.controllers.activitys.CoupleDetailActivity;
import com.cyvidex.express.module.MyCoupleOrderModule;
import com.cyvidex.express.tongchenghui.R;

import java.util.List;

public class MyCoupleListAdapter extends BaseAdapter {

    private Context context;
    private List<MyCoupleOrderModule> coupleOrderModules;
    private LayoutInflater inflater;
    public MyCoupleListAdapter(Context context, List<MyCoupleOrderModule> coupleOrderModules){
        this.context = context;
        this.coupleOrderModules = coupleOrderModules;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return coupleOrderModules.size();
    }

    @Override
    public Object getItem(int position) {
        return coupleOrderModules.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up once per new row and cached in the tag, so a reused convertView
        // skips both inflation and findViewById.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_couple,null);
            holder.ivHead1 = (SimpleDraweeView) convertView.findViewById(R.id.iv_head1);
            holder.ivHead2 = (SimpleDraweeView) convertView.findViewById(R.id.iv_head2);
            holder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
            holder.ivOverdue = (ImageView) convertView.findViewById(R.id.iv_overdue);
            holder.relaContent = (RelativeLayout) convertView.findViewById(R.id.rela_content);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        final MyCoupleOrderModule module = coupleOrderModules.get(position);
        String ivHead1Url = module.getPdHeadUrl();
        String ivHead2Url = module.getQdHeadUrl();
        String num = module.getNum();
        String isOverDue = module.getIsOverDue();

        // Example: "0" shows the overdue mark, while "1" or "2" hides it. Any other value keeps
        // what the reused view showed before, and a null value throws.
        if (isOverDue.equals("0")) {
            holder.ivOverdue.setVisibility(View.VISIBLE);
        }else if (isOverDue.equals("1")) {
            holder.ivOverdue.setVisibility(View.GONE);
        }else if (isOverDue.equals("2")) {
            holder.ivOverdue.setVisibility(View.GONE);
        }
        holder.ivHead1.setImageURI(ivHead1Url);
        holder.ivHead2.setImageURI(ivHead2Url);
        holder.tvNum.setText("您的编号: #"+num);
        //跳转到求偶详情里面
        holder.relaContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CoupleDetailActivity.class);
                // Needed because context may not be an Activity, and starting an activity from a
                // non-Activity context requires the new-task flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The listener captures this row's module, so a reused view opens the entry it is
                // currently bound to.
                intent.putExtra("disId",module.getDisId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    public class ViewHolder{
        SimpleDraweeView ivHead1,ivHead2;
        TextView tvNum;
        ImageView ivOverdue;//判断是否过期了
        RelativeLayout relaContent;//点击跳转详情
    }
}
