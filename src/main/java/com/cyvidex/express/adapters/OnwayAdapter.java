/*
 * Renders JSON task records in OnwayViewHolder rows built from item_my_task, sharing one click
 * listener among all holders. The inflater comes from the parent's context rather than the
 * adapter's. Binding stores the position on the holder before the holder reads its JSON object.
 */
package com.cyvidex.express.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cc.eltanix.Listener.RecyclerItemClickListener;

import com.cyvidex.express.itemholders.OnwayViewHolder;
import com.cyvidex.express.itemholders.ViewHolderBase;
import com.cyvidex.express.tongchenghui.R;

import org.json.JSONException;

public class OnwayAdapter extends Base<OnwayViewHolder> {

    RecyclerItemClickListener listener;

    public OnwayAdapter(Context context, RecyclerItemClickListener listener) {
        super(context);
        this.listener = listener;
    }


    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OnwayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_task, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        // Out-of-range positions are ignored. A JSONException during binding is printed and then
        // swallowed.
        if(position>-1&&position<getItemCount()) {
            try {
                ((OnwayViewHolder) holder).setPosition(position);
                holder.setViews(items.get(position));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
