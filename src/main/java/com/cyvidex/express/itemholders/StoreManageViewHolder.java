/*
 * Fills a store row from a JSON item: image, name, audit badge, a countdown ending three days
 * after get_createtime, and a signed badge. The CountDownTimer and the started flag are fields,
 * and setViews clears both at its start. Without that, a recycled row would keep ticking an
 * earlier store's deadline into tvCountDown. submit_status is checked last, so its badge and the
 * hiding of the countdown override what the audit and countdown steps set. Taps on the row and on
 * tv_grab go to the shared listener with the stored index.
 */
package com.cyvidex.express.itemholders;

import android.content.Context;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.Listener.RecyclerItemClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyvidex.express.controllers.activitys.StoreInfoActivity;
import com.cyvidex.express.tongchenghui.Constant;
import com.cyvidex.express.tongchenghui.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreManageViewHolder extends ViewHolderBase {
    @BindView(R.id.ll_store_manage)
    LinearLayout linearLayout;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.iv_head)
    SimpleDraweeView sdvHead;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_grab)
    TextView tvGarb;
    @BindView(R.id.iv_audit)
    public ImageView ivAudit;
    @BindView(R.id.ll_grab)
    public LinearLayout llGrab;
    @BindView(R.id.tv_count_down)
    public TextView tvCountDown;
    Context context;

    public StoreManageViewHolder(Context context, View root, RecyclerItemClickListener listener) {
        super(root, listener);
        ButterKnife.bind(this, root);
        this.context = context;
    }

    @Override
    public void setViews(JSONObject item) throws JSONException {
        // The old timer is cancelled before anything else; otherwise its onTick would keep writing
        // another item's remaining time into this reused view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            tvCountDown.setVisibility(View.GONE);
        }
        isStartCountDown = false;
        if (item != null) {
            //头像
            if (item.has("top_img")) {
                String headUrl = item.getString("top_img");
                Uri uri = Uri.parse(headUrl);
                sdvHead.setImageURI(uri);
            }
            //店铺名称
            if (item.has("supplier_name")) {
                tvStoreName.setText(item.getString("supplier_name"));
            }
            // Each comparison calls getInt again. A manual_audit value that matches none of the
            // three keys leaves whatever image ivAudit had before.
            if (item.has("manual_audit")) {
                llGrab.setVisibility(View.VISIBLE);
                if (Constant.AuditStatus.SAVED.getKey() == item.getInt("manual_audit")) {
                    ivAudit.setImageResource(R.drawable.appr_saved);
                }
                if (Constant.AuditStatus.REJECT.getKey() == item.getInt("manual_audit")) {
                    ivAudit.setImageResource(R.drawable.appr_reject);
                }
                if (Constant.AuditStatus.PASS.getKey() == item.getInt("manual_audit")) {
                    ivAudit.setImageResource(R.drawable.appr_pass);
                }
            } else {
                llGrab.setVisibility(View.GONE);
            }
            // A JSON null arrives from getString as the text "null", so it is skipped like a
            // missing key.
            if (item.has("get_createtime") && !"null".equals(item.getString("get_createtime"))) {
                try {
                    // The countdown is attempted at most once per bind. The flag is set even
                    // when the deadline has already passed. The timer is stored and cancelled
                    // when the holder is rebound.
                    if (!isStartCountDown) {
                        //倒计时截止于创建时间后三天
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // A text in any other format makes parse throw. The catch below swallows
                        // that error, so no countdown starts and llGrab keeps the visibility set
                        // above.
                        Date date = df.parse(item.getString("get_createtime"));
                        Calendar c = Calendar.getInstance();
                        c.setTime(date);
                        c.add(Calendar.DATE, 3);
                        // Remaining milliseconds until the deadline. For example, an item created
                        // 50 hours ago has a deadline 72 hours after creation, so midTime is 22
                        // hours, or 79,200,000 ms.
                        long midTime = c.getTime().getTime() - new Date().getTime();
                        // A past deadline shows nothing new: tvCountDown stays hidden and llGrab
                        // is left as the audit step set it.
                        if (midTime > 0) {
                            llGrab.setVisibility(View.GONE);
                            tvCountDown.setVisibility(View.VISIBLE);
                            // Ticks once per second. Each tick passes the remaining milliseconds
                            // to StoreInfoActivity.toColorfulText for display.
                            countDownTimer = new CountDownTimer(midTime, 1000) {

                                @Override
                                public void onTick(long pMillisUntilFinished) {
                                    tvCountDown.setText(StoreInfoActivity.toColorfulText(pMillisUntilFinished));
                                }

                                @Override
                                public void onFinish() {
                                    // Only the countdown view is hidden at the end; llGrab is not
                                    // shown again by this class.
                                    tvCountDown.setVisibility(View.GONE);
                                }

                            }.start();
                        }
                        isStartCountDown = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // A value of "1" shows the signed badge and hides tvCountDown. Any running timer keeps
            // updating the hidden text until it finishes or the row is rebound.
            if (item.has("submit_status")) {
                if (item.getString("submit_status").equals("1")) {
                    ivAudit.setImageResource(R.drawable.signed);
                    ivAudit.setVisibility(View.VISIBLE);
                    tvCountDown.setVisibility(View.GONE);
                } else {
                    ivAudit.setVisibility(View.GONE);
                }
            }
        }
    }

    private boolean isStartCountDown = false;

    /**
     * Kept so the next setViews can cancel it; it is null whenever no countdown is running for
     * this row.
     */
    private CountDownTimer countDownTimer;

    /**
     * Both views go to the same listener, which tells them apart by the view passed in.
     */
    @OnClick({R.id.ll_store_manage, R.id.tv_grab})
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
