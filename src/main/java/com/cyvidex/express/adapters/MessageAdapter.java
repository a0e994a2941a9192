/*
 * Message-center adapter that inflates item_message_center rows and passes each holder the click
 * listener, which is null with the single-argument constructor. It binds an in-range row by
 * setting the holder's index first and then its views.
 */
package com.cyvidex.express.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cc.eltanix.Listener.RecyclerItemClickListener;

import com.cyvidex.express.itemholders.MessageTypeViewHolder;
import com.cyvidex.express.itemholders.ViewHolderBase;
import com.cyvidex.express.tongchenghui.R;

import org.json.JSONException;

/**
 *    消息中心
 */
public class MessageAdapter extends Base<MessageTypeViewHolder> {
    RecyclerItemClickListener recyclerItemClickListener;

    public MessageAdapter(Context context) {
        super(context);
    }
    public MessageAdapter(Context context,RecyclerItemClickListener listener) {
        super(context);
        recyclerItemClickListener = listener;

    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageTypeViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message_center, parent, false),recyclerItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {

        // Replaces Base binding entirely. An out-of-range position leaves the holder untouched.
        if (position > -1 && position < getItemCount()) {
            try {
                ((MessageTypeViewHolder)holder).setPosition(position);
                holder.setViews(items.get(position));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
