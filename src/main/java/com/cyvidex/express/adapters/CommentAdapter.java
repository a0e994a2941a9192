/*
 * Adapter for the user's comment list. It inflates item_my_comment rows and gives each holder the
 * click listener it was built with, which is null when the single-argument constructor is used.
 */
package com.cyvidex.express.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cc.eltanix.Listener.RecyclerItemClickListener;

import com.cyvidex.express.itemholders.MyCommentViewHolder;
import com.cyvidex.express.itemholders.ViewHolderBase;
import com.cyvidex.express.tongchenghui.R;

import org.json.JSONException;

public class CommentAdapter extends Base<MyCommentViewHolder> {
    RecyclerItemClickListener listener;
    public CommentAdapter(Context context) {
        super(context);
    }
    public CommentAdapter(Context context,RecyclerItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyCommentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_comment, parent, false),listener);
    }

    /**
     * Does not call super, so each in-range row is bound once, and the holder gets its index
     * before setViews fills it.
     */
    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {

        if (position > -1 && position < getItemCount()) {
            try {
                ((MyCommentViewHolder)holder).setPosition(position);
                holder.setViews(items.get(position));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
