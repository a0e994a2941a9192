/*
 * Category list adapter that also tracks one selected row. setActive clears the "active" flag on
 * the previously chosen item, then puts the newly chosen item in place, and refreshes both rows.
 */
package com.cyvidex.express.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyvidex.express.itemholders.CategoryViewHolder;
import com.cyvidex.express.itemholders.ViewHolderBase;
import com.cyvidex.express.tongchenghui.R;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryAdapter extends Base<CategoryViewHolder> {


    public CategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        super.onBindViewHolder(holder, position);
        if (position > -1 && position < getItemCount()) {
            try {
                ((CategoryViewHolder)holder).setPosition(position);
                holder.setViews(items.get(position));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Index of the last selected category. It starts at 0, so the first setActive call clears row
     * 0 unless row 0 is the item being chosen.
     */
    public int position = 0;

    //设置类别的选中和非选中
    public void setActive(JSONObject item, int position){
        //设置上一个选中的类别设置成非选中
        JSONObject item1 = getItem(this.position);

        try {
            // Skipped when the same object is chosen again, so reselecting a row does not switch
            // it off. Example: position is 0 and row 3 is selected, so row 0 gets active=false and
            // is refreshed, then row 3 is replaced and position becomes 3.
            if (item1 != null && item1 != item) {
                item1.put("active",false);
                setItem(item1,this.position);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //设置当前被选中类别
        setItem(item,position);
        this.position =position;
    }
}
