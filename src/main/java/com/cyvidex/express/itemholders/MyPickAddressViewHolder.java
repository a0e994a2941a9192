/*
 * Shows one saved pickup contact: the nick name followed by a suffix chosen from the sex field,
 * and the phone. Depending on the delete flag, the row shows either a delete button or an edit
 * area. Clicks on either of those two controls go to the shared listener with the row position.
 */
package com.cyvidex.express.itemholders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.Listener.RecyclerItemClickListener;

import com.cyvidex.express.tongchenghui.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPickAddressViewHolder extends ViewHolderBase {
	@BindView(R.id.tv_pick_name)
	TextView tvPickName;
	@BindView(R.id.tv_pick_phone)
	TextView tvPickPhone;
	@BindView(R.id.tv_pick_address)
	TextView tvPickAddress;
	@BindView(R.id.tv_delete)
	TextView tvDelete;
	@BindView(R.id.rl_edit)
	RelativeLayout rlEdit;

	/**
	 * This constructor does not call ButterKnife.bind, so the view fields stay null.
	 */
	public MyPickAddressViewHolder(View itemView) {
		super(itemView);
	}

	public MyPickAddressViewHolder(View itemView, RecyclerItemClickListener listener) {
		super(itemView, listener);
		ButterKnife.bind(this, itemView);
	}

	@Override
	public void setViews(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			// sex is required; "0" and "1" become fixed suffixes, and any other value is appended
			// unchanged.
			String sex=jsonObject.getString("sex");
			if(sex.equals("0")){
				sex="先生";
			}else  if(sex.equals("1")){
				sex="女士";
			}
			// delete 1 shows the edit area and hides delete, and any other value does the reverse.
			// Without the key, both keep their previous visibility, which may come from a recycled
			// row.
			if(jsonObject.has("delete")){
				if(jsonObject.getInt("delete")==1){
					tvDelete.setVisibility(View.GONE);
					rlEdit.setVisibility(View.VISIBLE);
				}else {
					tvDelete.setVisibility(View.VISIBLE);
					rlEdit.setVisibility(View.GONE);
				}
			}
			tvPickName.setText(jsonObject.getString("nick_name") +sex);
			tvPickPhone.setText(jsonObject.getString("tel"));
		}
	}

	@OnClick({R.id.rl_edit, R.id.tv_delete})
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
