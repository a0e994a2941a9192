/*
 * Lists JSON records as ReleaseViewHolder rows built from item_release, handing each holder the
 * Context as well as the click listener. Each bind stores the position on the holder, then lets
 * the holder populate itself from the items entry at that index.
 */
package com.cyvidex.express.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cc.eltanix.Listener.RecyclerItemClickListener;

import com.cyvidex.express.itemholders.ReleaseViewHolder;
import com.cyvidex.express.itemholders.ViewHolderBase;
import com.cyvidex.express.tongchenghui.R;

import org.json.JSONException;

public class MyRelreaseAdapter extends Base<ReleaseViewHolder>{


    RecyclerItemClickListener listener;

    public MyRelreaseAdapter(Context context, RecyclerItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReleaseViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_release, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        // A position past the end is skipped entirely, e.g. 5 when getItemCount() is 5. A
        // JSONException is printed and otherwise ignored.
        if(position>-1&&position<getItemCount()) {
            try {
                ((ReleaseViewHolder) holder).setPosition(position);
                holder.setViews(items.get(position));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
