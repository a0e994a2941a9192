/*
 * Adapter for the messages inside one message category. It inflates item_message_type rows and
 * hands each holder the click listener, which is null when the single-argument constructor is
 * used.
 */
package com.cyvidex.express.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cc.eltanix.Listener.RecyclerItemClickListener;

import com.cyvidex.express.itemholders.MessageViewHolder;
import com.cyvidex.express.itemholders.ViewHolderBase;
import com.cyvidex.express.tongchenghui.R;

import org.json.JSONException;

/**
 * 在详细的消息分类
 * */
public class MessageInTypeAdapter extends Base<MessageViewHolder> {
    RecyclerItemClickListener recyclerItemClickListener;

    public MessageInTypeAdapter(Context context) {
        super(context);
    }
    public MessageInTypeAdapter(Context context,RecyclerItemClickListener listener) {
        super(context);
        recyclerItemClickListener = listener;

    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message_type, parent, false),recyclerItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {

        // Overrides Base binding without calling super. In-range rows receive their index and then
        // their JSON item; other positions are skipped.
        if (position > -1 && position < getItemCount()) {
            try {
                ((MessageViewHolder)holder).setPosition(position);
                holder.setViews(items.get(position));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
