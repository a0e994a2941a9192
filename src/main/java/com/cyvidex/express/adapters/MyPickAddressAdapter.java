/*
 * Fills each row with a MyPickAddressViewHolder inflated from item_my_address and gives every
 * holder the same click listener. Binding first stores the row position on the holder, then lets
 * the holder fill its own views from the JSON object at that index in the inherited items list.
 */
package com.cyvidex.express.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cc.eltanix.Listener.RecyclerItemClickListener;

import com.cyvidex.express.itemholders.MyPickAddressViewHolder;
import com.cyvidex.express.itemholders.ViewHolderBase;
import com.cyvidex.express.tongchenghui.R;

import org.json.JSONException;

public class MyPickAddressAdapter extends Base<MyPickAddressViewHolder> {

    RecyclerItemClickListener listener;

    public MyPickAddressAdapter(Context context, RecyclerItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyPickAddressViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_address, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, final int position) {
        // A JSONException from setViews is only printed, so the row keeps whatever the holder had
        // set before the failure.
        try {

            ((MyPickAddressViewHolder) holder).setPosition(position);
            holder.setViews(items.get(position));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
