/*
 * Exposes the head image, description, time and money views as public fields, bound only by the
 * listener constructor. setViews is empty, and clicks on the bill-info area are forwarded to the
 * shared listener.
 */
package com.cyvidex.express.itemholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.Listener.RecyclerItemClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyvidex.express.tongchenghui.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWalletInfoViewHolder extends ViewHolderBase {
	@BindView(R.id.civ_head)
	public SimpleDraweeView civHead;
	@BindView(R.id.tv_desc)
	public TextView tvDesc;
	@BindView(R.id.tv_time)
	public TextView tvTime;
	@BindView(R.id.tv_money)
	public TextView tvMoney;

	/**
	 * Does not bind views, so the public fields stay null with this constructor.
	 */
	public MyWalletInfoViewHolder(View itemView) {
		super(itemView);
	}

	public MyWalletInfoViewHolder(View itemView, RecyclerItemClickListener listener) {
		super(itemView, listener);
		ButterKnife.bind(this, itemView);
	}

	/**
	 * Ignores its argument, so any object, null included, leaves the views unchanged.
	 */
	@Override
	public void setViews(JSONObject jsonObject) throws JSONException {
	}

	/**
	 * The click on rela_bill_info is forwarded with this holder's position.
	 */
	@OnClick(R.id.rela_bill_info)
	public void onClick(View view) {
		if (listener != null) {
			try {
				listener.mListener.onItemClick(view, position);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
