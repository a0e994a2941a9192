/*
 * Fills one row of an order list from a JSON item and forwards clicks on the row to a shared
 * listener. setViews first sets the avatar, module name, time and message. It then branches on
 * model_type "8", "9" or "10". Each branch decides which title, address, store and icon views are
 * shown, and which item keys fill them. Each branch then calls changeButton, which uses msg_status
 * to set the contact and operate views. The fields modelType, qsName, disType and status carry
 * state between the two methods and across rebinds, so changeButton always works from whatever
 * setViews stored last.
 */
package com.cyvidex.express.itemholders;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.Listener.RecyclerItemClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyvidex.express.tongchenghui.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseViewHolder extends ViewHolderBase {
    /**
     * Fresco view; setViews loads it from the avatar_url string after Uri.parse, and leaves the
     * old image when the key is absent.
     */
    @BindView(R.id.sdv_head)
    SimpleDraweeView sdvHead;
    @BindView(R.id.tv_first_type)
    TextView tvFirstType;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.iv_send_out_get)
    ImageView ivSendOutGet;
    @BindView(R.id.iv_contact)
    ImageView ivContact;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_operate)
    TextView tvOperate;
    @BindView(R.id.linear_operate)
    LinearLayout linearOperate;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_loca_desc)
    TextView tvLocaDesc;
    @BindView(R.id.tv_all_loca)
    TextView tvAllLoca;
    @BindView(R.id.iv_school_loca)
    ImageView ivSchoolLoca;
    @BindView(R.id.iv_school_desc)
    ImageView ivSchoolDesc;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    /**
     * These fields outlive a rebind. Except for disType, which every type 9 item sets, each is
     * overwritten only when the item carries its key, so a missing key keeps the value from the
     * last item bound to this holder.
     */
    private String modelType;
    /**
     * Shown in tvContact by the changeButton states that show the contact view; it is read at the
     * time changeButton runs, so it must be assigned before that call.
     */
    private String qsName;
    /**
     * Read only by type 9 states 8 to 12, where "28" selects the variant that keeps the contact
     * views hidden.
     */
    private String disType;
    /**
     * The msg_status value that setViews passes to changeButton as its state argument.
     */
    private String status;
    Context context;

    public ReleaseViewHolder(Context context, View root, RecyclerItemClickListener listener) {
        super(root, listener);
        ButterKnife.bind(this, root);
        this.context = context;
    }

    @Override
    public void setViews(JSONObject item) throws JSONException {
        if (item != null) {
            // Because modelType is only replaced when the key exists, an item without model_type
            // is laid out, and its buttons chosen, by the type of the previous item bound to this
            // holder.
            if (item.has("model_type")) {
                modelType = item.getString("model_type");
            }
            //头像
            if (item.has("avatar_url")) {
                String headUrl = item.getString("avatar_url");
                Uri uri = Uri.parse(headUrl);
                sdvHead.setImageURI(uri);
            }
            //模块名称
            if (item.has("model_name")) {
                tvFirstType.setText(item.getString("model_name"));
            }
            //发布时间
            if (item.has("fb_time")) {
                tvCreateTime.setText(item.getString("fb_time"));
            }
            //订单状态信息
            if (item.has("msg")) {
                tvOrderState.setText(item.getString("msg"));
            }
            // The three type checks are separate ifs, but their values exclude one another, so at
            // most one branch runs. Type 8 shows the title and send icons and hides the location
            // icons. In this branch tvAllLoca takes the send address and tvLocaDesc takes the
            // receive address.
            if (modelType != null && modelType.equals("8")) {
                ivConfirm.setVisibility(View.VISIBLE);
                tvOrderNum.setVisibility(View.GONE);
                tvStoreName.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
                ivSend.setVisibility(View.VISIBLE);
                ivSendOutGet.setVisibility(View.VISIBLE);
                ivSchoolDesc.setVisibility(View.GONE);
                ivSchoolLoca.setVisibility(View.GONE);
                //标题
                if (item.has("title")) {
                    String userInfo = item.getString("title");
                    tvTitle.setText(userInfo);
                }
                //发件地址
                if (item.has("send_location")) {
                    tvAllLoca.setText(item.getString("send_location"));
                }
                //收件地址
                if (item.has("get_location")) {
                    tvLocaDesc.setText(item.getString("get_location"));
                }
                //订单状态标识
                if (item.has("msg_status")) {
                    // status and qsName are updated before changeButton so it sees this item's
                    // values when the keys are present.
                    status = item.getString("msg_status");
                }
                if (item.has("qs_name")) {
                    qsName = item.getString("qs_name");
                }
                //按状态设置操作按钮
                changeButton(modelType, status);
            }

            // Type 9 hides the send icons and shows the location icons. Here tvTitle shows
            // user_name rather than title, tvLocaDesc shows description, and tvAllLoca shows the
            // receive address. That order differs from types 8 and 10.
            if (modelType != null && modelType.equals("9")) {
                ivConfirm.setVisibility(View.GONE);
                tvOrderNum.setVisibility(View.GONE);
                if (item.has("dis_type")) {
                    disType = item.getString("dis_type");
                } else {
                    disType = "";
                }
                ivSend.setVisibility(View.GONE);
                ivSendOutGet.setVisibility(View.GONE);
                ivSchoolDesc.setVisibility(View.VISIBLE);
                ivSchoolLoca.setVisibility(View.VISIBLE);
                tvStoreName.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
                //用户名
                if (item.has("user_name")) {
                    String userName = item.getString("user_name");
                    tvTitle.setText(userName);
                }
                //描述
                if (item.has("description")) {
                    String desc = item.getString("description");
                    tvLocaDesc.setText(desc);
                }
                //收件地址
                if (item.has("get_location")) {
                    String getLocation = item.getString("get_location");
                    tvAllLoca.setText(getLocation);
                }
                //订单状态标识
                if (item.has("msg_status")) {
                    status = item.getString("msg_status");
                }
                if (item.has("qs_name")) {
                    qsName = item.getString("qs_name");
                }
                //按状态设置操作按钮
                changeButton(modelType, status);
            }

            // Type 10 shows the order number and store name and hides the title. The address
            // placement matches type 8: send address in tvAllLoca, receive address in tvLocaDesc.
            if (modelType != null && modelType.equals("10")) {
                ivConfirm.setVisibility(View.GONE);
                tvOrderNum.setVisibility(View.VISIBLE);

                ivSend.setVisibility(View.VISIBLE);
                ivSendOutGet.setVisibility(View.VISIBLE);
                ivSchoolDesc.setVisibility(View.GONE);
                ivSchoolLoca.setVisibility(View.GONE);
                tvStoreName.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.GONE);
                //订单状态标识
                if (item.has("msg_status")) {
                    status = item.getString("msg_status");
                }
                if (item.has("identifier")) {
                    String identifier = item.getString("identifier");
                    // The identifier gets a leading hash, for example "1024" is shown as "#1024".
                    tvOrderNum.setText("#" + identifier);
                }
                //店铺
                if (item.has("user_name")) {
                    String storeName = item.getString("user_name");
                    // org.json getString returns the text "null" for a JSON null value, so that
                    // case is mapped to an empty store name.
                    tvStoreName.setText(storeName.equals("null") ? "" : storeName);
                }
                //收件地址
                if (item.has("get_location")) {
                    tvLocaDesc.setText(item.getString("get_location"));
                }
                //发件地址
                if (item.has("send_location")) {
                    tvAllLoca.setText(item.getString("send_location"));
                }
                if (item.has("qs_name")) {
                    qsName = item.getString("qs_name");
                }
                //按状态设置操作按钮
                changeButton(modelType, status);
            }
        }
    }

    /**
     * Hides all three contact and operate views first, so each state starts from hidden and only
     * the states that need them turn them back on. A state not listed for the type leaves them
     * hidden, with whatever text they last had. Since modelType here is always 8, 9 or 10, exactly
     * one outer block applies.
     */
    private void changeButton(String modelType, String state) {

        tvContact.setVisibility(View.GONE);
        ivContact.setVisibility(View.GONE);
        tvOperate.setVisibility(View.GONE);

        // Type 8: states 1 and 2 change only the texts while the views stay hidden. States 3, 4,
        // 11 and 12 show all three views, with qsName as the contact. States 5, 6 and 7 keep them
        // hidden.
        if (modelType.equals("8")) {
            if (state.equals("1")) {
                // When setText is called twice on tvOperate, only the second text remains.
                tvOperate.setText("付款");
                tvOperate.setText("联系接单人");
                tvContact.setText("未付款");
            }
            if (state.equals("2")) {
                tvOperate.setText("联系接单人");
                tvOperate.setText("取消");
                tvContact.setText("未有人接单");
            }
            if (state.equals("3")) {
                tvContact.setVisibility(View.VISIBLE);
                ivContact.setVisibility(View.VISIBLE);
                tvOperate.setVisibility(View.VISIBLE);
                tvOperate.setText("联系接单人");
                tvContact.setText(qsName);
            }
            if (state.equals("4")) {
                tvContact.setVisibility(View.VISIBLE);
                ivContact.setVisibility(View.VISIBLE);
                tvOperate.setVisibility(View.VISIBLE);
                tvOperate.setText("联系接单人");
                tvContact.setText(qsName);
            }
            if (state.equals("5")) {
                tvContact.setVisibility(View.GONE);
                ivContact.setVisibility(View.GONE);
                tvOperate.setVisibility(View.GONE);
                tvOperate.setText("联系接单人");
                tvContact.setText(qsName);
            }
            if (state.equals("6")) {
                tvContact.setVisibility(View.GONE);
                ivContact.setVisibility(View.GONE);
                tvOperate.setVisibility(View.GONE);
                tvOperate.setText("联系接单人");
                tvContact.setText(qsName);
            }
            if (state.equals("7")) {
                tvContact.setVisibility(View.GONE);
                ivContact.setVisibility(View.GONE);
                tvOperate.setVisibility(View.GONE);
                tvOperate.setText("联系接单人");
                tvContact.setText("已退款");
            }
            if (state.equals("11")) {
                tvContact.setVisibility(View.VISIBLE);
                ivContact.setVisibility(View.VISIBLE);
                tvOperate.setVisibility(View.VISIBLE);
                tvOperate.setText("联系接单人");
                tvContact.setText(qsName);
            }
            if (state.equals("12")) {
                tvContact.setVisibility(View.VISIBLE);
                ivContact.setVisibility(View.VISIBLE);
                tvOperate.setVisibility(View.VISIBLE);
                tvOperate.setText("联系接单人");
                tvContact.setText(qsName);
            }
        }

        // Type 9: states 1, 2, 5, 6 and 7 change only the texts and leave the views hidden. For
        // states 8 to 12 the result depends on disType. For example, state "8" with disType "28"
        // shows only tvOperate with the staff-management text. Any other disType shows the contact
        // name, its icon and the contact text.
        if (modelType.equals("9")) {
            if (state.equals("1")) {
                tvOperate.setText("人员管理");
                tvContact.setText("未付款");
            }
            if (state.equals("2")) {
                tvOperate.setText("人员管理");
                tvContact.setText("未有人抢单");
            }
            // From here through state 12, disType must be non-null. It is set by every type 9
            // item, and is empty when dis_type is absent.
            if (state.equals("8")) {
                tvOperate.setVisibility(View.VISIBLE);
                if (disType.equals("28")) {
                    tvOperate.setText("人员管理");
                } else {
                    tvContact.setVisibility(View.VISIBLE);
                    ivContact.setVisibility(View.VISIBLE);
                    tvContact.setText(qsName);
                    tvOperate.setText("联系接单人");
                }
            }
            // In states 9 to 12, disType "28" leaves every view hidden, and the setVisibility GONE
            // call only repeats the reset at the top.
            if (state.equals("9")) {
                if (disType.equals("28")) {
                    tvOperate.setVisibility(View.GONE);
                    tvOperate.setText("人员管理");
                } else {
                    tvOperate.setVisibility(View.VISIBLE);
                    tvContact.setVisibility(View.VISIBLE);
                    ivContact.setVisibility(View.VISIBLE);
                    tvContact.setText(qsName);
                    tvOperate.setText("联系接单人");
                }
            }
            if (state.equals("10")) {
                if (disType.equals("28")) {
                    tvOperate.setVisibility(View.GONE);
                    tvOperate.setText("人员管理");
                } else {
                    tvContact.setVisibility(View.VISIBLE);
                    ivContact.setVisibility(View.VISIBLE);
                    tvContact.setText(qsName);
                    tvOperate.setVisibility(View.VISIBLE);
                    tvOperate.setText("联系接单人");
                }
            }
            // The texts set before the disType check remain only on the "28" path, where the views
            // are hidden. Any other disType overwrites them with qsName and the contact text.
            if (state.equals("11")) {
                tvOperate.setText("人员管理");
                tvContact.setText("正在申请退款");
                if (disType.equals("28")) {
                    tvOperate.setVisibility(View.GONE);
                    tvOperate.setText("人员管理");
                } else {
                    tvContact.setVisibility(View.VISIBLE);
                    ivContact.setVisibility(View.VISIBLE);
                    tvContact.setText(qsName);
                    tvOperate.setVisibility(View.VISIBLE);
                    tvOperate.setText("联系接单人");
                }
            }
            if (state.equals("12")) {
                tvOperate.setText("人员管理");
                tvContact.setText("申诉中");
                if (disType.equals("28")) {
                    tvOperate.setVisibility(View.GONE);
                    tvOperate.setText("人员管理");
                } else {
                    tvContact.setVisibility(View.VISIBLE);
                    ivContact.setVisibility(View.VISIBLE);
                    tvContact.setText(qsName);
                    tvOperate.setVisibility(View.VISIBLE);
                    tvOperate.setText("联系接单人");
                }
            }
            if (state.equals("5")) {
                tvOperate.setText("人员管理");
                tvContact.setText("已完成");
            }
            if (state.equals("6")) {
                tvOperate.setText("人员管理");
                tvContact.setText("已评价");
            }
            if (state.equals("7")) {
                tvOperate.setText("人员管理");
                tvContact.setText("已退款");
            }
        }

        // Type 10: states 3, 4, 11 and 12 show all three views. States 5 and 6 show the contact
        // name and icon but leave tvOperate hidden. State 7 hides everything. States 1 and 2
        // change only the hidden texts.
        if (modelType.equals("10")) {
            if (state.equals("1")) {
                tvOperate.setText("联系接单人");
                tvContact.setText("待付款");
            }
            if (state.equals("2")) {
                tvOperate.setText("联系接单人");
                tvContact.setText("未有人接单");
            }
            if (state.equals("3")) {
                tvContact.setVisibility(View.VISIBLE);
                ivContact.setVisibility(View.VISIBLE);
                tvOperate.setVisibility(View.VISIBLE);
                tvOperate.setText("联系接单人");
                tvContact.setText(qsName);
            }
            if (state.equals("4")) {
                tvContact.setVisibility(View.VISIBLE);
                ivContact.setVisibility(View.VISIBLE);
                tvOperate.setVisibility(View.VISIBLE);
                tvOperate.setText("联系接单人");
                tvContact.setText(qsName);
            }
            if (state.equals("5")) {
                tvContact.setVisibility(View.VISIBLE);
                ivContact.setVisibility(View.VISIBLE);
                tvOperate.setText("联系接单人");
                tvContact.setText(qsName);
            }
            if (state.equals("6")) {
                tvContact.setVisibility(View.VISIBLE);
                ivContact.setVisibility(View.VISIBLE);
                tvOperate.setText("联系接单人");
                tvContact.setText(qsName);
            }
            if (state.equals("7")) {
                tvContact.setVisibility(View.GONE);
                ivContact.setVisibility(View.GONE);
                tvOperate.setVisibility(View.GONE);
                tvOperate.setText("联系接单人");
                tvContact.setText(qsName);
            }
            if (state.equals("11")) {
                tvContact.setVisibility(View.VISIBLE);
                ivContact.setVisibility(View.VISIBLE);
                tvOperate.setVisibility(View.VISIBLE);
                tvOperate.setText("联系接单人");
                tvContact.setText(qsName);
            }
            if (state.equals("12")) {
                tvContact.setVisibility(View.VISIBLE);
                ivContact.setVisibility(View.VISIBLE);
                tvOperate.setVisibility(View.VISIBLE);
                tvOperate.setText("联系接单人");
                tvContact.setText(qsName);
            }
        }
    }

    /**
     * The row and four views go to one listener, which tells them apart by the view passed in. The
     * index is the one stored by setPosition. Clicks are ignored when there is no listener.
     * onItemClick declares JSONException, which is only logged.
     */
    @OnClick({R.id.linear_all, R.id.tv_operate, R.id.iv_contact, R.id.iv_send, R.id.tv_contact})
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
