/*
 * Renders one in-progress order row whose layout depends on model_type. The values "8", "9" and
 * "10" each show a different set of icons and text fields and fill contact and location text from
 * different keys. Each of these branches then calls changeBtn, which sets the operate button's
 * label and the operate area's visibility from order_status. Rows with any other model_type get
 * only the avatar, state, type and time. modelType is kept on the holder between calls.
 */
package com.cyvidex.express.itemholders;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.Listener.RecyclerItemClickListener;
import cc.eltanix.utils.LogUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyvidex.express.tongchenghui.R;

import org.json.JSONException;
import org.json.JSONObject;

public class OnwayViewHolder extends ViewHolderBase {
	@BindView(R.id.linear_operate)
	LinearLayout linearOperate;
	@BindView(R.id.sdv_head)
	SimpleDraweeView sdvHead;
	@BindView(R.id.tv_order_state)
	TextView tvOrderState;
	@BindView(R.id.tv_grab_time)
	TextView tvGrabTime;
	@BindView(R.id.tv_first_type)
	TextView tvFirstType;
	@BindView(R.id.tv_contact)
	TextView tvContact;
	@BindView(R.id.tv_order_num)
	TextView tvOrderNum;
	@BindView(R.id.tv_store_name)
	TextView tvStoreName;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_loca_desc)
	TextView tvLocaDesc;
	@BindView(R.id.tv_all_loca)
	TextView tvAllLoca;
	@BindView(R.id.tv_operate)
	TextView tvOperate;
	@BindView(R.id.iv_send_out_get)
	ImageView ivSendOutGet;
	@BindView(R.id.iv_send)
	ImageView ivSend;
	@BindView(R.id.iv_confirm)
	ImageView ivConfirm;
	@BindView(R.id.iv_school_loca)
	ImageView ivSchoolLoca;
	@BindView(R.id.iv_school_desc)
	ImageView ivSchoolDesc;
	@BindView(R.id.iv_contact)
	ImageView ivContact;
	/**
	 * Persists across setViews calls: when a new row has no model_type key, the previous row's
	 * value is used again, which matters because holders are recycled.
	 */
	private String modelType;
	/**
	 * Holds dis_type from the last model_type 9 row that had one.
	 */
	private String disType;

	public OnwayViewHolder(View itemView, RecyclerItemClickListener listener) {
		super(itemView, listener);
		ButterKnife.bind(this, itemView);
	}

	@Override
	public void setViews(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			if (jsonObject.has("model_type")) {
				modelType = jsonObject.getString("model_type");
			}
			// avatar_url, model_name, be_time and order_status are required; getString throws
			// JSONException if any of them is absent, before any layout branch runs.
			String headUrl = jsonObject.getString("avatar_url");
			Uri uri = Uri.parse(headUrl);
			sdvHead.setImageURI(uri);
			if (jsonObject.has("status_tab")) {
				String status_tab = jsonObject.getString("status_tab");
				tvOrderState.setText(status_tab);
			}
			tvFirstType.setText(jsonObject.getString("model_name"));
			tvGrabTime.setText(jsonObject.getString("be_time"));
			String order_status = jsonObject.getString("order_status");
			// model_type 8 shows a title and the send icons, with send_location in the
			// full-location field and get_location in the description field; title, send_location
			// and get_location are required in this branch.
			if ((modelType != null) && modelType.equals("8")) {
				ivConfirm.setVisibility(View.VISIBLE);
				tvOrderNum.setVisibility(View.GONE);
				tvStoreName.setVisibility(View.GONE);
				tvTitle.setVisibility(View.VISIBLE);
				ivSend.setVisibility(View.VISIBLE);
				ivSendOutGet.setVisibility(View.VISIBLE);
				ivSchoolDesc.setVisibility(View.GONE);
				ivSchoolLoca.setVisibility(View.GONE);
				String title = jsonObject.getString("title");
				tvTitle.setText(title);
				tvAllLoca.setText(jsonObject.getString("send_location"));
				tvLocaDesc.setText(jsonObject.getString("get_location"));
				// The contact depends on order_status: 1 uses fh_user, 2 to 4 use sh_user, and 5,
				// 10 and 11 use user_name. Any other status, or a missing key, keeps the previous
				// text.
				if (order_status.equals("1")) {
					if (jsonObject.has("fh_user")) {
						tvContact.setText(jsonObject.getString("fh_user"));
					}
				} else if (order_status.equals("2")) {
					if (jsonObject.has("sh_user")) {
						tvContact.setText(jsonObject.getString("sh_user"));
					}
				} else if (order_status.equals("3")) {
					if (jsonObject.has("sh_user")) {
						tvContact.setText(jsonObject.getString("sh_user"));
					}
				} else if (order_status.equals("4")) {
					if (jsonObject.has("sh_user")) {
						tvContact.setText(jsonObject.getString("sh_user"));
					}
				} else if (order_status.equals("5")) {
					if (jsonObject.has("user_name")) {
						tvContact.setText(jsonObject.getString("user_name"));
					}
				} else if (order_status.equals("10")) {
					if (jsonObject.has("user_name")) {
						tvContact.setText(jsonObject.getString("user_name"));
					}
				} else if (order_status.equals("11")) {
					if (jsonObject.has("user_name")) {
						tvContact.setText(jsonObject.getString("user_name"));
					}
				}
				changeBtn(modelType, order_status);
			}
			// The three model_type checks are separate ifs, but their values exclude each other,
			// so at most one branch runs per call.
			if ((modelType != null) && modelType.equals("9")) {
				ivConfirm.setVisibility(View.GONE);
				tvOrderNum.setVisibility(View.GONE);
				if (jsonObject.has("dis_type")) {
					disType = jsonObject.getString("dis_type");
				}
				ivSend.setVisibility(View.GONE);
				ivSendOutGet.setVisibility(View.GONE);
				ivSchoolDesc.setVisibility(View.VISIBLE);
				ivSchoolLoca.setVisibility(View.VISIBLE);
				tvStoreName.setVisibility(View.GONE);
				tvTitle.setVisibility(View.VISIBLE);
				// For model_type 9, user_name fills both the title and the contact, and the
				// operate label is fixed here because changeBtn does not set it for this type.
				if (jsonObject.has("user_name")) {
					String user_name = jsonObject.getString("user_name");
					tvTitle.setText(user_name);
				}
				if (jsonObject.has("description")) {
					String description = jsonObject.getString("description");
					tvLocaDesc.setText(description);
				}
				if (jsonObject.has("get_location")) {
					String get_location = jsonObject.getString("get_location");
					tvAllLoca.setText(get_location);
				}
				if (jsonObject.has("user_name")) {
					tvContact.setText(jsonObject.getString("user_name"));
				}

				tvOperate.setText("联系雇主");
				changeBtn(modelType, order_status);
			}
			// model_type 10 shows an order number and the store name instead of the title; an
			// identifier of "25" is shown as "#25".
			if ((modelType != null) && modelType.equals("10")) {
				ivConfirm.setVisibility(View.GONE);
				tvOrderNum.setVisibility(View.VISIBLE);
				ivSend.setVisibility(View.VISIBLE);
				ivSendOutGet.setVisibility(View.VISIBLE);
				ivSchoolDesc.setVisibility(View.GONE);
				ivSchoolLoca.setVisibility(View.GONE);
				tvStoreName.setVisibility(View.VISIBLE);
				tvTitle.setVisibility(View.GONE);
				if (jsonObject.has("identifier")) {
					String identifier = jsonObject.getString("identifier");
					tvOrderNum.setText("#" + identifier);
				}
				if (jsonObject.has("user_name")) {
					tvStoreName.setText(jsonObject.getString("user_name"));
				}
				if (jsonObject.has("get_location")) {
					tvLocaDesc.setText(jsonObject.getString("get_location"));
				}
				if (jsonObject.has("send_location")) {
					tvAllLoca.setText(jsonObject.getString("send_location"));
				}
				// 1 uses user_name, 2 to 4 use sh_user, and 10 and 11 use user_name; unlike
				// model_type 8 there is no case for 5, so any status not listed keeps the previous
				// contact text.
				if (order_status.equals("1")) {
					if (jsonObject.has("user_name")) {
						tvContact.setText(jsonObject.getString("user_name"));
					}
				} else if (order_status.equals("2")) {
					if (jsonObject.has("sh_user")) {
						tvContact.setText(jsonObject.getString("sh_user"));
					}
				} else if (order_status.equals("3")) {
					if (jsonObject.has("sh_user")) {
						tvContact.setText(jsonObject.getString("sh_user"));
					}
				} else if (order_status.equals("4")) {
					if (jsonObject.has("sh_user")) {
						tvContact.setText(jsonObject.getString("sh_user"));
					}
				} else if (order_status.equals("10")) {
					if (jsonObject.has("user_name")) {
						tvContact.setText(jsonObject.getString("user_name"));
					}
				} else if (order_status.equals("11")) {
					if (jsonObject.has("user_name")) {
						tvContact.setText(jsonObject.getString("user_name"));
					}
				}
				changeBtn(modelType, order_status);
			}
		}
	}

	/**
	 * Sets the operate label and the visibility of the button and its area from the model type and
	 * status. Status values not listed leave these views untouched, so a recycled row can keep the
	 * previous row's state. With a non-null status, a null model_type matches no branch and
	 * changes nothing.
	 */
	public void changeBtn(String model_type, String status) {
		LogUtils.e("changeBtn");
		if ((model_type != null) && model_type.equals("8")) {
			if (status.equals("1")) {
				tvOperate.setVisibility(View.VISIBLE);
				tvOperate.setText("联系发货人");
				linearOperate.setVisibility(View.VISIBLE);
			} else if (status.equals("2")) {
				tvOperate.setVisibility(View.VISIBLE);
				tvOperate.setText("联系收货人");
				linearOperate.setVisibility(View.VISIBLE);
			} else if (status.equals("3")) {
				tvOperate.setVisibility(View.VISIBLE);
				tvOperate.setText("联系收货人");
				linearOperate.setVisibility(View.GONE);
			} else if (status.equals("4")) {
				// Status 4 hides both the button and its area; status 5 hides only the area and
				// leaves the button's own visibility as it was.
				tvOperate.setVisibility(View.GONE);
				tvOperate.setText("联系收货人");
				linearOperate.setVisibility(View.GONE);
			} else if (status.equals("5")) {
				linearOperate.setVisibility(View.GONE);
				tvOperate.setText("联系派单人");
			} else if (status.equals("10")) {
				linearOperate.setVisibility(View.VISIBLE);
				tvOperate.setVisibility(View.VISIBLE);
				tvOperate.setText("联系派单人");
			} else if (status.equals("11")) {
				linearOperate.setVisibility(View.VISIBLE);
				tvOperate.setVisibility(View.VISIBLE);
				tvOperate.setText("联系派单人");
			}
		}
		// For model_type 9 only the area's visibility changes, except status 7, which also
		// replaces the state text that setViews took from status_tab.
		if ((model_type != null) && model_type.equals("9")) {
			if (status.equals("6")) {
				linearOperate.setVisibility(View.VISIBLE);
			}
			if (status.equals("7")) {
				tvOrderState.setText("已签到");
				linearOperate.setVisibility(View.VISIBLE);
			}
			if (status.equals("8")) {
				linearOperate.setVisibility(View.VISIBLE);
			}
			if (status.equals("9")) {
				linearOperate.setVisibility(View.VISIBLE);
			}
			if (status.equals("10")) {
				linearOperate.setVisibility(View.VISIBLE);
			}
			if (status.equals("11")) {
				linearOperate.setVisibility(View.VISIBLE);
			}
			if (status.equals("3")) {
				linearOperate.setVisibility(View.GONE);
			}
			if (status.equals("4")) {
				linearOperate.setVisibility(View.GONE);
			}
			if (status.equals("5")) {
				linearOperate.setVisibility(View.GONE);
			}
			if (status.equals("12")) {
				linearOperate.setVisibility(View.GONE);
			}
			if (status.equals("13")) {
				linearOperate.setVisibility(View.VISIBLE);
			}
		}
		// For model_type 10 only the label changes, so visibility stays as the layout or an
		// earlier row left it.
		if ((model_type != null) && model_type.equals("10")) {
			if (status.equals("1")) {
				tvOperate.setText("联系店家");
			}
			if (status.equals("2")) {
				tvOperate.setText("联系收货人");
			}
			if (status.equals("3")) {
				tvOperate.setText("联系收货人");
			}
			if (status.equals("4")) {
				tvOperate.setText("联系收货人");
			}
			if (status.equals("10")) {
				tvOperate.setText("联系商家");
			}
			if (status.equals("11")) {
				tvOperate.setText("联系商家");
			}
		}
	}

	/**
	 * The row and four views go to one listener with the same position. The clicked view is passed
	 * so the receiver can tell them apart.
	 */
	@OnClick({R.id.linear_all, R.id.iv_contact, R.id.tv_operate, R.id.iv_send_out_get, R.id.tv_all_loca})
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
