/*
 * Grab list for type 10 orders, built like OrderAdapter but passing the send-out row and
 * grab-button ids to each holder.
 */
package com.cyvidex.express.adapters;

import android.content.Context;

import cc.eltanix.Listener.RecyclerItemClickListener;

import com.cyvidex.express.tongchenghui.R;

/**
 * 抢单列表: 商户配送 (类型 10). 整行 linear_send_out_all 看详情, iv_send_out_grab 抢单.
 */
public class SendOutOrderAdapter extends OrderAdapter {

    public SendOutOrderAdapter(Context context, RecyclerItemClickListener listener) {
        super(context, listener, "10", R.id.linear_send_out_all, R.id.iv_send_out_grab);
    }
}
