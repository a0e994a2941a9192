/*
 * Grab list for type 9 orders, using OrderAdapter's layout and binding with the whole-row and
 * grab-button ids of this list's row.
 */
package com.cyvidex.express.adapters;

import android.app.Activity;
import android.content.Context;

import cc.eltanix.Listener.RecyclerItemClickListener;

import com.cyvidex.express.tongchenghui.R;

/**
 * 抢单列表: 校园兼职 (类型 9). 整行 rela_school_order_item 看详情, iv_grab 抢单.
 */
public class SchoolOrderAdapter extends OrderAdapter {

    public SchoolOrderAdapter(Activity activity, Context context, RecyclerItemClickListener listener) {
        super(context, listener, "9", R.id.rela_school_order_item, R.id.iv_grab);
    }
}
