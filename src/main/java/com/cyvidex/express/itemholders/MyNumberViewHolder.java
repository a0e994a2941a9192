/*
 * Fills one list row from a JSON object that describes a number. The row shows the number as a
 * three-digit part and two four-digit groups, a bracketed type label, and a button whose label and
 * visibility follow a status code. If type was given at construction, the label uses only the name
 * field; otherwise it also gets a prefix chosen by num_type. Clicks on the row or the button go to
 * the shared item-click listener with the holder's position.
 */
package com.cyvidex.express.itemholders;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.Listener.RecyclerItemClickListener;

import com.cyvidex.express.tongchenghui.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MyNumberViewHolder extends ViewHolderBase {
	@BindView(R.id.tv_number_pre)
	TextView tvNumberPre;
	@BindView(R.id.tv_number_other)
	TextView tvNumberOther;
	@BindView(R.id.tv_number_type)
	public TextView tvNumberType;
	@BindView(R.id.tv_take)
	TextView tvTake;
	@BindView(R.id.ll_my_number)
	LinearLayout linearLayout;
	@BindView(R.id.tv_num)
	public TextView tvNum;
	Context context;
	/**
	 * Only its nullness matters: when it is non-null, setViews skips num_type and shows just the
	 * bracketed name.
	 */
	String type;

	public MyNumberViewHolder(Context context, View itemView, String type, RecyclerItemClickListener listener) {
		super(itemView, listener);
		ButterKnife.bind(this, itemView);
		this.context = context;
		this.type = type;

	}

	@Override
	public void setViews(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			if(jsonObject.has("number")){
				// Assumes number has at least 11 characters, since substring throws
				// StringIndexOutOfBoundsException for shorter values; for "12345678901" the views
				// show "123" and "4567 8901".
				tvNumberPre.setText(jsonObject.getString("number").substring(0,3));
				tvNumberOther.setText(jsonObject.getString("number").substring(3,7)+" "+jsonObject.getString("number").substring(7,11));
			}
			if(type!=null){
				tvNumberType.setText("(" + jsonObject.getString("name") + ")");
			}else {
				String number_type = "";
				// num_type is required here because getInt throws JSONException when the key is
				// absent; values other than 1, 2 or 3 add no prefix.
				switch (jsonObject.getInt("num_type")) {
					case 1:
						number_type = "(移动/";
						break;
					case 2:
						number_type = "(联通/";
						break;
					case 3:
						number_type = "(电信/";
						break;
				}
				number_type = number_type + jsonObject.getString("name") + ")";
				tvNumberType.setText(number_type);
			}
			if(jsonObject.has("status")){
				// Status 3 hides the button. Statuses 1 and 2 make it visible again, and other
				// values leave it as it was.
				switch (jsonObject.getInt("status")){
					case 1:
						tvTake.setText("领取");
						tvTake.setVisibility(View.VISIBLE);
						break;
					case 2:
						tvTake.setText("激活");
						tvTake.setVisibility(View.VISIBLE);
						break;
					case 3:
						tvTake.setVisibility(View.GONE);
						break;
				}
			}
		}
	}

	@OnClick({R.id.ll_my_number, R.id.tv_take})
	public void onClick(View v) {
		if (listener != null) {
			try {
				listener.mListener.onItemClick(v, position);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
