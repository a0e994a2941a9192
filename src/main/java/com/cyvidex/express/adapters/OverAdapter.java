/*
 * Uses the same item_my_task layout as OnwayAdapter but wraps it in OverViewHolder, giving each
 * holder the click listener. Each bind records the position on the holder, then passes the JSON
 * object at that index to setViews.
 */
package com.cyvidex.express.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cc.eltanix.Listener.RecyclerItemClickListener;

import com.cyvidex.express.itemholders.OverViewHolder;
import com.cyvidex.express.itemholders.ViewHolderBase;
import com.cyvidex.express.tongchenghui.R;

import org.json.JSONException;

public class OverAdapter extends Base<OverViewHolder> {

    RecyclerItemClickListener listener;

    public OverAdapter(Context context, RecyclerItemClickListener listener) {
        super(context);
        this.listener = listener;
    }


    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OverViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_task, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        // Binding only happens for 0 <= position < getItemCount(). JSON errors are printed, and
        // the row is left as filled so far.
        if(position>-1&&position<getItemCount()) {
            try {
                ((OverViewHolder) holder).setPosition(position);
                holder.setViews(items.get(position));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
