/*
 * Renders a numbered person row whose name color, action label, label background and contact icon
 * depend on an integer status in the JSON model. The status values 1 through 9 each have their own
 * branch. Taps on the name, the label or the contact icon are all forwarded to the item listener
 * with this row's position. Colors are resolved through the activity passed to the listener
 * constructor, so setViews relies on that constructor having been used.
 */
package com.cyvidex.express.itemholders;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.Listener.RecyclerItemClickListener;

import com.cyvidex.express.tongchenghui.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ManagePeopleViewHolder extends ViewHolderBase {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_hire_choice)
    TextView tvHireChoice;
    @BindView(R.id.iv_contact)
    ImageView ivContact;

    /**
     * Source of the color resources; only the three-argument constructor sets it.
     */
    Activity activity;
    //订单当前状态
    private int status ;
    /**
     * Taken from "dis_status" when present; otherwise the value from an earlier model stays.
     */
    private String disStatus;

    public ManagePeopleViewHolder(Activity activity, View root, RecyclerItemClickListener listener) {
        super(root, listener);
        // Binding happens only here; the single-view constructor leaves the annotated views
        // unbound.
        ButterKnife.bind(this, root);
        this.activity = activity;
    }

    public ManagePeopleViewHolder(View root) {
        super(root);


    }


    @Override
    public void setViews(JSONObject model) throws JSONException {
        if(model != null){
            if(model.has("real_name")){
                // With a numeric position the addition runs before string concatenation, so
                // position 0 shows as "1." followed by the name.
                tvName.setText(getPositon() + 1 + "." +model.getString("real_name"));
            }
            if(model.has("dis_status")){
                disStatus = model.getString("dis_status");
            }
            if(model.has("status")){
                // The three colors are read on every bind: red for the label and black for the
                // name in statuses 1, 3 and 7, and gray for both in every other branch.
                int btnRedColor   = activity.getResources().getColor(R.color.no_hire);
                int btnBlackColor   = activity.getResources().getColor(R.color.item_name);
                int btnGrayColor   = activity.getResources().getColor(R.color.item_order_address);
                status = model.getInt("status");
                // The checks are separate ifs on distinct values, so at most one runs; a status
                // outside 1 to 9 changes nothing, and a recycled row keeps whatever look it had
                // before.
                if(status==1){
                    tvName.setTextColor(btnBlackColor);
                    tvHireChoice.setText( "不雇佣" );
                    tvHireChoice.setTextColor(btnRedColor);
                    tvHireChoice.setBackgroundResource(R.drawable.shape_no_hire);
                    ivContact.setImageResource(R.mipmap.myordercontact);
                    ivContact.setClickable(true);
                }
                // 取消
                if(status==2){
                    tvName.setTextColor(btnGrayColor);
                    tvHireChoice.setText( "已取消" );
                    tvHireChoice.setTextColor(btnGrayColor);
                    tvHireChoice.setBackgroundResource(R.drawable.shape_cancel_hire);
                    // Statuses 2, 4 and 5 use this other contact icon; every other branch uses the
                    // regular one.
                    ivContact.setImageResource(R.mipmap.noqsphone);
                    ivContact.setClickable(true);
                }

                // 待评价
                if(status==3){
                    tvName.setTextColor(btnBlackColor);
                    tvHireChoice.setText( "评价" );
                    tvHireChoice.setTextColor(btnRedColor);
                    tvHireChoice.setBackgroundResource(R.drawable.shape_no_hire);
                    ivContact.setImageResource(R.mipmap.myordercontact);
                    ivContact.setClickable(true);
                }
                if(status==4){
                    tvName.setTextColor(btnGrayColor);
                    tvHireChoice.setText( "已评价" );
                    tvHireChoice.setTextColor(btnGrayColor);
                    tvHireChoice.setBackgroundResource(R.drawable.shape_cancel_hire);
                    ivContact.setImageResource(R.mipmap.noqsphone);
                    // Statuses 4 and 5 are the only ones that make the contact icon unclickable;
                    // every other branch sets it clickable.
                    ivContact.setClickable(false);
                }
                if(status==5){
                    tvName.setTextColor(btnGrayColor);
                    tvHireChoice.setText( "已解雇" );
                    tvHireChoice.setTextColor(btnGrayColor);
                    tvHireChoice.setBackgroundResource(R.drawable.shape_cancel_hire);
                    ivContact.setImageResource(R.mipmap.noqsphone);
                    ivContact.setClickable(false);
                }

                if(status==6){
                    tvName.setTextColor(btnGrayColor);
                    tvHireChoice.setText( "已签到" );
                    tvHireChoice.setTextColor(btnGrayColor);
                    tvHireChoice.setBackgroundResource(R.drawable.shape_cancel_hire);
                    ivContact.setImageResource(R.mipmap.myordercontact);
                    ivContact.setClickable(true);
                }

                if(status==7){
                    tvName.setTextColor(btnBlackColor);
                    tvHireChoice.setText( "未完成" );
                    tvHireChoice.setTextColor(btnRedColor);
                    tvHireChoice.setBackgroundResource(R.drawable.shape_no_hire);
                    ivContact.setImageResource(R.mipmap.myordercontact);
                    ivContact.setClickable(true);
                }

                if(status==8){
                    tvName.setTextColor(btnGrayColor);
                    // Same label as status 7, but in gray with the cancel-style background.
                    tvHireChoice.setText( "未完成" );
                    tvHireChoice.setTextColor(btnGrayColor);
                    tvHireChoice.setBackgroundResource(R.drawable.shape_cancel_hire);
                    ivContact.setImageResource(R.mipmap.myordercontact);
                    ivContact.setClickable(true);
                }
                // 申诉中
                if(status==9){
                    tvName.setTextColor(btnGrayColor);
                    tvHireChoice.setText( "申诉中" );
                    tvHireChoice.setTextColor(btnGrayColor);
                    tvHireChoice.setBackgroundResource(R.drawable.shape_cancel_hire);
                    ivContact.setImageResource(R.mipmap.myordercontact);
                    ivContact.setClickable(true);
                }
            }

        }

    }

    /**
     * One handler is bound to all three views, so the listener tells them apart by its view
     * argument.
     */
    @OnClick({R.id.tv_hire_choice, R.id.tv_name, R.id.iv_contact})
    public void onClick(View view) {
        if(listener != null){
            try {
                listener.mListener.onItemClick(view, position);
            }catch (JSONException je){
                je.printStackTrace();
            }
        }
    }
}
