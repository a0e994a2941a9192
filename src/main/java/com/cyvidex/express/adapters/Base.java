/*
 * Base RecyclerView adapter that holds its rows as a list of JSONObject items and binds each row
 * by passing its item to the holder's setViews. Subclasses provide onCreateViewHolder to inflate
 * their own row layout. Each list mutator here changes the backing list and then fires the
 * matching RecyclerView notification, so the rows on screen follow the data. getItem and remove
 * ignore positions outside the list, but setItem does not check its index.
 */
package com.cyvidex.express.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cyvidex.express.itemholders.ViewHolderBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Base<M> extends RecyclerView.Adapter<ViewHolderBase> {
    public  List<JSONObject> items;
    public final Context context;
    public Base(Context context) {
        items = new ArrayList<>();
        this.context = context;
    }

    /**
     * Uses the caller's list itself as the backing store, so later setItems, appendItem and remove
     * calls change that same list.
     */
    public Base(Context context, List<JSONObject> items) {
        this.items = items;
        this.context = context;
    }

    // 列表元素数据刷新
    public Base<M> setItems(List<JSONObject> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
        return this;
    }

    //设置列表中的某一条数据
    public void setItem(JSONObject item,int position){
        // Replaces by removing and then inserting at the same index, so position must be between 0
        // and size-1 or the list throws.
        this.items.remove(position);
        this.items.add(position,item);
        notifyItemChanged(position);
    }

    // 列表续上数据
    public Base<M> appendItem(List<JSONObject> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
        return this;
    }

    public List<JSONObject> getItems(){
        return items;
    }

    public JSONObject getItem(int position) {
        if (position > -1 && position < items.size())
            return items.get(position);
        else
            return null;
    }

    public void clearData(){
        this.items.clear();
        notifyDataSetChanged();
    }

    // 列表删除某项数据
    public void remove(int position) {
        final int all = getItemCount();
        if (position > -1 && position < all) {
            items.remove(position);
            notifyItemRemoved(position);
            // Rebinds the rows from the removed index onward, so holders that record their
            // position receive their new index.
            notifyItemRangeChanged(position, getItemCount());
        }
    }

    @Override
    abstract public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(final ViewHolderBase holder, final int position) {
        if (position > -1 && position < getItemCount()) {
            try {
                holder.setViews(items.get(position));
            } catch (JSONException e) {
                // A malformed item is only printed; the exception never reaches RecyclerView.
                e.printStackTrace();
            }

        }
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }
}
