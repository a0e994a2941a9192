/*
 * Displays JSON search results as SearchAddressViewHolder rows from item_search_address. One
 * constructor takes a click listener. The other takes an initial item list, which it passes to
 * Base, and no listener, so its holders get a null listener.
 */
package com.cyvidex.express.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cc.eltanix.Listener.RecyclerItemClickListener;

import com.cyvidex.express.itemholders.SearchAddressViewHolder;
import com.cyvidex.express.itemholders.ViewHolderBase;
import com.cyvidex.express.tongchenghui.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchAddressAdapter extends Base<SearchAddressViewHolder> {

    RecyclerItemClickListener recyclerItemClickListener;

    public SearchAddressAdapter(Context context, RecyclerItemClickListener recyclerItemClickListener) {
        super(context);
        this.recyclerItemClickListener = recyclerItemClickListener;
    }

    /**
     * Leaves recyclerItemClickListener null, so holders created by this instance receive no
     * listener.
     */
    public SearchAddressAdapter(Context context, List<JSONObject> items) {
        super(context, items);
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchAddressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_address, parent, false),
                recyclerItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        // Guards items.get against positions outside the list. The holder receives its position
        // before its views are filled.
        if (position > -1 && position < getItemCount()) {
            SearchAddressViewHolder searchAddressViewHolder = (SearchAddressViewHolder) holder;
            try {

                searchAddressViewHolder.setPosition(position);
                holder.setViews(items.get(position));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
