/*
 * Adapter for earnings rows. It only inflates item_earning; Base binds each JSON item to the
 * holder.
 */
package com.cyvidex.express.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyvidex.express.itemholders.EarningViewHolder;
import com.cyvidex.express.itemholders.ViewHolderBase;
import com.cyvidex.express.tongchenghui.R;

import java.util.List;

import org.json.JSONObject;

public class EarningAdapter  extends Base<EarningViewHolder>{

    public EarningAdapter(Context context) {
        super(context);
    }

    /**
     * Uses the given list directly as the rows.
     */
    public EarningAdapter(Context context, List<JSONObject> items) {
        super(context, items);

    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EarningViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_earning, parent, false));
    }
}
