/*
 * Lists orders to grab. Each row is a GetOrderItemHolder inflated from item_get_order and handed
 * the click listener, the order type and the ids of the row view and grab button. Subclasses reuse
 * the same layout and binding with their own type and ids.
 */
package com.cyvidex.express.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cc.eltanix.Listener.RecyclerItemClickListener;

import com.cyvidex.express.itemholders.GetOrderItemHolder;
import com.cyvidex.express.itemholders.ViewHolderBase;
import com.cyvidex.express.tongchenghui.R;

import org.json.JSONException;

/**
 * 抢单列表: 同城配送 (类型 8). 整行 linear_order_item 看详情, btn_grab 抢单.
 */
public class OrderAdapter extends Base<GetOrderItemHolder> {
    RecyclerItemClickListener listener;
    private String modelType;
    private int itemId;
    private int grabId;

    public OrderAdapter(Context context, RecyclerItemClickListener listener) {
        this(context, listener, "8", R.id.linear_order_item, R.id.btn_grab);
    }

    /**
     * modelType, itemId and grabId are only stored here and passed on to each holder as it is
     * created.
     */
    protected OrderAdapter(Context context, RecyclerItemClickListener listener, String modelType, int itemId, int grabId) {
        super(context);
        this.listener = listener;
        this.modelType = modelType;
        this.itemId = itemId;
        this.grabId = grabId;
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GetOrderItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_get_order, parent, false),
                listener, modelType, itemId, grabId);
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        // The range check skips positions outside the item list. A JSONException from setViews is
        // printed and not passed on, so one unreadable row does not stop binding.
        if (position > -1 && position < getItemCount()) {
            try {
                holder.setPosition(position);
                holder.setViews(items.get(position));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
