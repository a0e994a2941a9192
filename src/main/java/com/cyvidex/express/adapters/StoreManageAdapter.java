/*
 * Binds store records from JSON into StoreManageViewHolder rows, then adjusts each row according
 * to listStatus, a tag given at construction. The holder fills itself first. The adapter then
 * writes a 1-based row number and shows or hides the audit icon, the grab area and the countdown
 * depending on the tag.
 */
package com.cyvidex.express.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.eltanix.Listener.RecyclerItemClickListener;

import com.cyvidex.express.controllers.fragments.PrivateSeaFragment;
import com.cyvidex.express.itemholders.StoreManageViewHolder;
import com.cyvidex.express.itemholders.ViewHolderBase;
import com.cyvidex.express.tongchenghui.R;

import org.json.JSONException;

public class StoreManageAdapter extends Base<StoreManageViewHolder> {

    String listStatus;
    RecyclerItemClickListener listener;

    public StoreManageAdapter(Context context, String listStatus, RecyclerItemClickListener listener) {
        super(context);
        this.listStatus = listStatus;
        this.listener = listener;
    }
    /**
     * With this constructor listStatus stays null, so none of the status branches match.
     */
    public StoreManageAdapter(Context context, RecyclerItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreManageViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_store_manage, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        if (position > -1 && position < getItemCount()) {
            try {
                holder.setViews(items.get(position));
                if (holder instanceof StoreManageViewHolder) {
                    StoreManageViewHolder storeManageViewHolder = (StoreManageViewHolder) holder;
                    // Row numbers are 1-based: position 0 shows "1、".
                    storeManageViewHolder.tvNum.setText((position + 1) + "、");
                    if ("1".equals(listStatus)) {
                        storeManageViewHolder.ivAudit.setVisibility(View.VISIBLE);
                    }
                    if ("publicSea".equals(listStatus)) {
                        storeManageViewHolder.llGrab.setVisibility(View.VISIBLE);
                        storeManageViewHolder.tvCountDown.setVisibility(View.GONE);
                    }
                    // The tag is compared with PrivateSeaFragment.status plus "2", read at bind
                    // time; a status of "3" matches "32". This check runs after the "1" check, so
                    // it can hide the audit icon again.
                    if ((PrivateSeaFragment.status + "2").equals(listStatus))
                        storeManageViewHolder.ivAudit.setVisibility(View.GONE);
                }
                // Here the position is set only after setViews has filled the views.
                holder.setPosition(position);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


}
