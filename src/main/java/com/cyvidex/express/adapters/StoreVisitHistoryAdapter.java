/*
 * Lists a store's visit records, with holders inflated from item_store_visit_history. Only holder
 * creation is set here, so storing and binding the items are left to Base.
 */
package com.cyvidex.express.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyvidex.express.itemholders.StoreVisitHistoryViewHolder;
import com.cyvidex.express.itemholders.ViewHolderBase;
import com.cyvidex.express.tongchenghui.R;

/**
 * 门店详情里的拜访记录列表
 */
public class StoreVisitHistoryAdapter extends Base<StoreVisitHistoryViewHolder> {

    public StoreVisitHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreVisitHistoryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_store_visit_history, parent, false));
    }
}
