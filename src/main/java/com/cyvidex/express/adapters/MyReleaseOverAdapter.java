/*
 * Shows JSON records in ReleaseOverViewHolder rows inflated from item_release_over and passes the
 * shared click listener to each holder. Binding is skipped for any position outside 0 to
 * getItemCount()-1. Otherwise the position is set on the holder before the holder fills itself
 * from the matching JSON object.
 */
package com.cyvidex.express.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cc.eltanix.Listener.RecyclerItemClickListener;

import com.cyvidex.express.itemholders.ReleaseOverViewHolder;
import com.cyvidex.express.itemholders.ViewHolderBase;
import com.cyvidex.express.tongchenghui.R;

import org.json.JSONException;

public class MyReleaseOverAdapter extends Base<ReleaseOverViewHolder> {

    RecyclerItemClickListener listener;

    public MyReleaseOverAdapter(Context context, RecyclerItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReleaseOverViewHolder(LayoutInflater.from(context).inflate(R.layout.item_release_over, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        // A position outside the list leaves the recycled holder untouched instead of letting
        // items.get throw.
        if(position>-1&&position<getItemCount()) {
            try {
                ((ReleaseOverViewHolder) holder).setPosition(position);
                holder.setViews(items.get(position));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


}
