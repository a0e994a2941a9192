/*
 * Adapter for the people-management list. Each holder receives the activity and the row click
 * listener; both are null when the single-argument constructor is used.
 */
package com.cyvidex.express.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cc.eltanix.Listener.RecyclerItemClickListener;

import com.cyvidex.express.itemholders.ManagePeopleViewHolder;
import com.cyvidex.express.itemholders.ViewHolderBase;
import com.cyvidex.express.tongchenghui.R;

import org.json.JSONException;

public class ManagePeopleAdapter extends Base<ManagePeopleViewHolder> {
    RecyclerItemClickListener listener;
    Activity activity;
    public ManagePeopleAdapter(Context context) {
        super(context);
    }
    public ManagePeopleAdapter(Activity activity,Context context,RecyclerItemClickListener listener) {
        super(context);
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ManagePeopleViewHolder(activity,LayoutInflater.from(context).inflate(R.layout.item_manage_people, parent, false),listener);
    }

    /**
     * Does not call super. It skips out-of-range positions and sets the row index on the holder
     * before setViews fills it.
     */
    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {

        if (position > -1 && position < getItemCount()) {
            try {
                ((ManagePeopleViewHolder)holder).setPosition(position);
                holder.setViews(items.get(position));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
