/*
 * Numbered list adapter in which each item_my_number row shows its 1-based place along with the
 * JSON item's views. Each holder also receives the context, an optional type string and the click
 * listener.
 */
package com.cyvidex.express.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cc.eltanix.Listener.RecyclerItemClickListener;

import com.cyvidex.express.itemholders.MyNumberViewHolder;
import com.cyvidex.express.itemholders.ViewHolderBase;
import com.cyvidex.express.tongchenghui.R;

import org.json.JSONException;

public class MyNumberAdapter  extends Base<MyNumberViewHolder> {
    RecyclerItemClickListener listener;
    String type;
    public MyNumberAdapter(Context context,RecyclerItemClickListener listener) {
        super(context);
        this.listener = listener;
    }
    public MyNumberAdapter(Context context,String type,RecyclerItemClickListener listener) {
        super(context);
        this.listener = listener;
        this.type =type;
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        // type is null when this adapter was built with the two-argument constructor.
        return new MyNumberViewHolder(context,LayoutInflater.from(context).inflate(R.layout.item_my_number, parent, false),type,listener);
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {

        if (position > -1 && position < getItemCount()) {
            try {
                if(holder instanceof MyNumberViewHolder){
                    MyNumberViewHolder viewHolder = (MyNumberViewHolder) holder;
                    // The rank text comes from the index: position 0 shows "1." and position 9
                    // shows "10.".
                    viewHolder.tvNum.setText((position+1)+".");
                }
                holder.setPosition(position);
                holder.setViews(items.get(position));

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

}
