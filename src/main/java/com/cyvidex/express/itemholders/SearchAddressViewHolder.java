/*
 * Shows one search result's name and address from a JSON item, and reports clicks to the shared
 * listener together with the index stored through setPosition.
 */
package com.cyvidex.express.itemholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.Listener.RecyclerItemClickListener;

import com.cyvidex.express.tongchenghui.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchAddressViewHolder extends ViewHolderBase {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    public SearchAddressViewHolder(View root, RecyclerItemClickListener listener) {
        super(root, listener);
        ButterKnife.bind(this, root);
    }

    @Override
    public void setViews(JSONObject item) throws JSONException {
        // getString throws JSONException when name or address is missing, and the exception
        // propagates to the adapter; a null item leaves the previous texts in place.
        if (item != null) {
            tvName.setText(item.getString("name"));
            tvAddress.setText(item.getString("address"));
        }
    }

    /**
     * With no ids given, ButterKnife binds this handler to the root view passed to bind, so the
     * whole row is the click target.
     */
    @OnClick
    public void onClick(View view) {
        if (listener != null) {
            try {
                listener.mListener.onItemClick(view,position);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
