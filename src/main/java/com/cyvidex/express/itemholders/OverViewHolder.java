/*
 * Binds one order row of a list from a JSON object and picks its layout from the row's model type
 * and order status. setViews first fills the shared header: avatar, type name, time and status
 * tab. It then runs the branch for model_type "8", "9" or "10", which shows or hides the icons,
 * order number, store name and title, fills the locations and the contact, and ends by calling
 * changeBtn to set the operate label and row. If the holder is bound again, any view that a branch
 * does not touch keeps what the previous bind set. Taps on the row, the operate label and the
 * contact icon go to the shared item listener with this holder's position.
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

public class OverViewHolder extends ViewHolderBase {

    @BindView(R.id.sdv_head)
    SimpleDraweeView sdvHead;
    @BindView(R.id.tv_first_type)
    TextView tvFirstType;
    @BindView(R.id.tv_grab_time)
    TextView tvGrabTime;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Content depends on the model: models 8 and 10 put send_location here and get_location in
     * tvLocaDesc, while model 9 puts get_location here and description in tvLocaDesc.
     */
    @BindView(R.id.tv_all_loca)
    TextView tvAllLoca;
    @BindView(R.id.tv_loca_desc)
    TextView tvLocaDesc;
    @BindView(R.id.iv_send)
    ImageView ivSend;// 从xx发货
    @BindView(R.id.iv_send_out_get)
    ImageView ivSendOutGet;// 给xx收货
    @BindView(R.id.iv_contact)
    ImageView ivContact;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_operate)
    TextView tvOperate;// 联系xx
    /**
     * Row holding the operate controls. changeBtn changes its visibility for models 8 and 9 only.
     */
    @BindView(R.id.linear_operate)
    LinearLayout linearOperate;
    @BindView(R.id.iv_school_desc)
    ImageView ivSchoolDesc;
    @BindView(R.id.iv_school_loca)
    ImageView ivSchoolLoca;

    /**
     * Kept between binds. When a row's JSON has no model_type, the value left by the previous bind
     * decides which branch runs.
     */
    private String modelType;
    private String disType;

    public OverViewHolder(View itemView, RecyclerItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
        ButterKnife.bind(this, itemView);
    }

    /**
     * getString throws JSONException when avatar_url, model_name, be_time or order_status is
     * absent, and also for title, send_location and get_location in model 8. Other keys are
     * checked with has() first. Views set before the failing read keep their new values. A null
     * object changes nothing, and a model_type other than 8, 9 or 10 only updates the header.
     */
    @Override
    public void setViews(JSONObject mJsonObject) throws JSONException {
        if (mJsonObject != null) {

            if (mJsonObject.has("model_type")) {
                modelType = mJsonObject.getString("model_type");
            }
            String headUrl = mJsonObject.getString("avatar_url");
            Uri uri = Uri.parse(headUrl);
            sdvHead.setImageURI(uri);
            tvFirstType.setText(mJsonObject.getString("model_name"));
            tvGrabTime.setText(mJsonObject.getString("be_time"));

            if (mJsonObject.has("status_tab")) {
                tvOrderState.setText(mJsonObject.getString("status_tab"));
            }

            // Read before the branches because every branch and changeBtn compares it. getString
            // throws instead of returning null, so the equals calls below never run on null.
            final String orderStatus = mJsonObject.getString("order_status");

            // Model 8 layout: confirm icon, title and both arrow icons shown; order number, store
            // name and school icons hidden.
            if (modelType != null && modelType.equals("8")) { //跑腿
                ivConfirm.setVisibility(View.VISIBLE);
                tvOrderNum.setVisibility(View.GONE);
                tvStoreName.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
                ivSend.setVisibility(View.VISIBLE);
                ivSendOutGet.setVisibility(View.VISIBLE);
                ivSchoolDesc.setVisibility(View.GONE);
                ivSchoolLoca.setVisibility(View.GONE);

                String title = mJsonObject.getString("title");
                tvTitle.setText(title);
                tvAllLoca.setText(mJsonObject.getString("send_location"));
                tvLocaDesc.setText(mJsonObject.getString("get_location"));

                // The contact follows the order's stage. Status 1 uses fh_user, 2 to 4 use
                // sh_user, and 5, 10 and 11 use user_name. Any other status, or a missing key,
                // leaves tvContact as it was.
                if (orderStatus.equals("1")) {
                    if (mJsonObject.has("fh_user")) {
                        tvContact.setText(mJsonObject.getString("fh_user"));
                    }
                }
                else if (orderStatus.equals("2")) {
                    if (mJsonObject.has("sh_user")) {
                        tvContact.setText(mJsonObject.getString("sh_user"));

                    }
                }
                else if (orderStatus.equals("3")) {
                    if (mJsonObject.has("sh_user")) {
                        tvContact.setText(mJsonObject.getString("sh_user"));
                    }
                }
                else if (orderStatus.equals("4")) {
                    if (mJsonObject.has("sh_user")) {
                        tvContact.setText(mJsonObject.getString("sh_user"));
                    }
                }
                else if (orderStatus.equals("5")) {
                    if (mJsonObject.has("user_name")) {
                        tvContact.setText(mJsonObject.getString("user_name"));
                    }
                }
                else if (orderStatus.equals("10")) {
                    if (mJsonObject.has("user_name")) {
                        tvContact.setText(mJsonObject.getString("user_name"));
                    }

                }
                else if (orderStatus.equals("11")) {
                    if (mJsonObject.has("user_name")) {
                        tvContact.setText(mJsonObject.getString("user_name"));
                    }

                }

                // Runs after the views are filled so the operate label and row match this status.
                changeBtn(modelType, orderStatus);

            }

            // 顺路(快车)
            if (modelType != null && modelType.equals("9")) {
                // Model 9 hides the arrow icons and shows the school icons instead. The title slot
                // shows user_name rather than a title.
                ivConfirm.setVisibility(View.GONE);
                tvOrderNum.setVisibility(View.GONE);
                if (mJsonObject.has("dis_type")) {
                    disType = mJsonObject.getString("dis_type");
                }
                ivSend.setVisibility(View.GONE);
                ivSendOutGet.setVisibility(View.GONE);
                ivSchoolDesc.setVisibility(View.VISIBLE);
                ivSchoolLoca.setVisibility(View.VISIBLE);

                tvStoreName.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
                if (mJsonObject.has("user_name")) {
                    String userName = mJsonObject.getString("user_name");
                    tvTitle.setText(userName);
                }
                if (mJsonObject.has("description")) {
                    String desc = mJsonObject.getString("description");
                    tvLocaDesc.setText(desc);


                }

                if (mJsonObject.has("get_location")) {
                    String getLocation = mJsonObject.getString("get_location");
                    tvAllLoca.setText(getLocation);
                }

                // The same user_name also fills the contact field, so title and contact show one
                // name for this model.
                if (mJsonObject.has("user_name")) {
                    tvContact.setText(mJsonObject.getString("user_name"));
                }

                // Fixed label for model 9. changeBtn only changes the row visibility for this
                // model and never rewrites this text.
                tvOperate.setText("联系雇主");

                changeBtn(modelType, orderStatus);
            }

            // 代买(采购)
            if (modelType != null && modelType.equals("10")) {
                // Model 10 shows the order number and store name in place of the title, and hides
                // the confirm icon and the school icons.
                ivConfirm.setVisibility(View.GONE);
                tvOrderNum.setVisibility(View.VISIBLE);
                ivSend.setVisibility(View.VISIBLE);
                ivSendOutGet.setVisibility(View.VISIBLE);
                ivSchoolDesc.setVisibility(View.GONE);
                ivSchoolLoca.setVisibility(View.GONE);

                tvStoreName.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.GONE);
                if (mJsonObject.has("identifier")) {
                    String identifier = mJsonObject.getString("identifier");
                    // Prefixed with "#", so identifier 1024 shows as "#1024".
                    tvOrderNum.setText("#" + identifier);
                }
                if (mJsonObject.has("user_name")) {
                    tvStoreName.setText(mJsonObject.getString("user_name"));
                }

                if (mJsonObject.has("get_location")) {
                tvLocaDesc.setText(mJsonObject.getString("get_location"));
                }

                if (mJsonObject.has("send_location")) {
                tvAllLoca.setText(mJsonObject.getString("send_location"));
                }
                // Status 1 shows user_name, the same value as tvStoreName. Statuses 2, 3, 4, 10
                // and 11 show sh_user. Status 5 and any other value leave tvContact unchanged.
                if (orderStatus.equals("1")) {
                    if (mJsonObject.has("user_name")) {
                        tvContact.setText(mJsonObject.getString("user_name"));
                    }
                }
                else if (orderStatus.equals("2")) {
                    if (mJsonObject.has("sh_user")) {
                        tvContact.setText(mJsonObject.getString("sh_user"));
                    }
                }
                else if (orderStatus.equals("3")) {
                    if (mJsonObject.has("sh_user")) {
                        tvContact.setText(mJsonObject.getString("sh_user"));
                    }
                }
                else if (orderStatus.equals("4")) {
                    if (mJsonObject.has("sh_user")) {
                        tvContact.setText(mJsonObject.getString("sh_user"));
                    }
                }
                else if (orderStatus.equals("10")) {
                    if (mJsonObject.has("sh_user")) {
                        tvContact.setText(mJsonObject.getString("sh_user"));
                    }

                }
                else if (orderStatus.equals("11")) {
                    if (mJsonObject.has("sh_user")) {
                        tvContact.setText(mJsonObject.getString("sh_user"));
                    }

                }
                // For this model changeBtn sets only the label text, so the operate row keeps its
                // earlier visibility.
                changeBtn(modelType, orderStatus);
            }

        }
    }

    /**
     * The row, the operate label and the contact icon all report the same position. The listener
     * tells them apart by the view it is passed.
     */
    @OnClick({R.id.linear_all, R.id.tv_operate, R.id.iv_contact})
    void onClick(View view) {
        // With a null listener the tap does nothing. A JSONException from the listener is printed
        // and swallowed, so it never escapes the click handler.
        if (listener != null) {
            try {
                listener.mListener.onItemClick(view, position);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Model 8 sets the label text and visibility and the row visibility, model 9 sets only the row
     * visibility, and model 10 sets only the label text. orderStatus must be non-null whenever
     * modelType is 8, 9 or 10. A status not listed for the model leaves every view as it was.
     */
    public void changeBtn(String modelType, String orderStatus) {
        LogUtils.e("changeBtn");
        if (modelType != null && modelType.equals("8")) {
            if (orderStatus.equals("1")) {
                tvOperate.setVisibility(View.VISIBLE);
                tvOperate.setText("联系发货人");
                linearOperate.setVisibility(View.VISIBLE);
            }
            else if (orderStatus.equals("2")) {
                tvOperate.setVisibility(View.VISIBLE);
                tvOperate.setText("联系收货人");
                linearOperate.setVisibility(View.VISIBLE);
            }
            else if (orderStatus.equals("3")) {
                // Statuses 3 and 4 hide the label and row but still set the text, so a later bind
                // that only shows the row displays the receiver label.
                tvOperate.setVisibility(View.GONE);
                tvOperate.setText("联系收货人");
                linearOperate.setVisibility(View.GONE);
            }
            else if (orderStatus.equals("4")) {
                tvOperate.setVisibility(View.GONE);
                tvOperate.setText("联系收货人");
                linearOperate.setVisibility(View.GONE);
            }
            else if (orderStatus.equals("5")) {
                // For 5 only the row visibility and the text change. tvOperate keeps
                // whatever visibility it had before.
                linearOperate.setVisibility(View.GONE);
                tvOperate.setText("联系派单人");
            }

            else if (orderStatus.equals("10")) {
                // Statuses 10 and 11 show both the label and the row with the same label as status
                // 5.
                tvOperate.setVisibility(View.VISIBLE);
                linearOperate.setVisibility(View.VISIBLE);
                tvOperate.setText("联系派单人");
            }
            else if (orderStatus.equals("11")) {
                tvOperate.setVisibility(View.VISIBLE);
                linearOperate.setVisibility(View.VISIBLE);
                tvOperate.setText("联系派单人");
            }

        }
        if (modelType != null && modelType.equals("9")) {
            // Only one of these separate checks can match. Statuses 6 to 11 and 13 show the row,
            // and 3, 4, 5 and 12 hide it. Status 1, 2 or any other value leaves it as it was.
            if (orderStatus.equals("6")) {
                linearOperate.setVisibility(View.VISIBLE);
            }
            if (orderStatus.equals("7")) {
                linearOperate.setVisibility(View.VISIBLE);
            }
            if (orderStatus.equals("8")) {
                linearOperate.setVisibility(View.VISIBLE);
            }
            if (orderStatus.equals("9")) {
                linearOperate.setVisibility(View.VISIBLE);
            }
            if (orderStatus.equals("10")) {
                linearOperate.setVisibility(View.VISIBLE);
            }
            if (orderStatus.equals("11")) {
                linearOperate.setVisibility(View.VISIBLE);
            }
            if (orderStatus.equals("3")) {
                linearOperate.setVisibility(View.GONE);
            }
            if (orderStatus.equals("4")) {
                linearOperate.setVisibility(View.GONE);
            }
            if (orderStatus.equals("5")) {
                linearOperate.setVisibility(View.GONE);
            }
            if (orderStatus.equals("12")) {
                linearOperate.setVisibility(View.GONE);
            }
            if (orderStatus.equals("13")) {
                linearOperate.setVisibility(View.VISIBLE);
            }

        }
        if (modelType != null && modelType.equals("10")) {
            // Status 1 gets the store label, while 2, 3, 4, 10 and 11 get the receiver label. No
            // visibility is changed here.
            if (orderStatus.equals("1")) {
                tvOperate.setText("联系店家");
            }
            if (orderStatus.equals("2")) {
                tvOperate.setText("联系收货人");
            }
            if (orderStatus.equals("3")) {
                tvOperate.setText("联系收货人");
            }
            if (orderStatus.equals("4")) {
                tvOperate.setText("联系收货人");
            }
            if (orderStatus.equals("10")) {
                tvOperate.setText("联系收货人");
            }
            if (orderStatus.equals("11")) {
                tvOperate.setText("联系收货人");
            }

        }
    }
}
