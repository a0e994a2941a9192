/*
 * Shows a courier's business summary: in-progress and finished counts, total income, per-type
 * order counts drawn as a chart, delivery level, rating score, and an order-taking switch. Two
 * requests run on create and on every pull-to-refresh. The member info request fills the
 * statistics. The delivery info request sets the switch state and ends the refresh spinner. The
 * isReceive field is shared by both responses, the switch listener and the toggle request; it
 * holds the last switch state the server reported, and the listener calls the server only when the
 * switch differs from it.
 */
package com.cyvidex.express.controllers.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.UIPlugins.ToastUI;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Response;

import com.cyvidex.express.model.Member;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.widget.CustomSwipeToRefresh;
import com.cyvidex.express.widget.MyEmptyCircleView;
import com.cyvidex.express.widget.SelfStatistics;
import com.cyvidex.express.widget.UISwitchButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBusinessActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.customSwipeToRefresh)
    CustomSwipeToRefresh refresher;

    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_all_in)
    TextView tvAllIn;
    @BindView(R.id.tv_take_num)
    TextView tvTakeNum;
    @BindView(R.id.tv_delivery_level)
    TextView tvDeliveryLevel;
    @BindView(R.id.switchbutton)
    UISwitchButton switchButton;
    @BindView(R.id.tv_my_comment_num)
    TextView tvMyCommentNum;
    @BindView(R.id.tv_type_1)
    TextView tvType1;
    @BindView(R.id.tv_type_2)
    TextView tvType2;
    @BindView(R.id.tv_type_3)
    TextView tvType3;
    @BindView(R.id.tv_detail1)
    TextView tvDetail1;
    @BindView(R.id.tv_detail2)
    TextView tvDetail2;
    @BindView(R.id.tv_detail3)
    TextView tvDetail3;
    @BindView(R.id.selfstatistics)
    SelfStatistics selfStatistics;
    @BindView(R.id.mecv)
    MyEmptyCircleView myEmptyCircleView;

    /**
     * Counters carried between responses: goingNum and finishNum keep their previous values when a
     * response lacks "going" or "finish", while allNum is reset before each sum.
     */
    private int goingNum = 0, finishNum = 0,allMoney,allNum = 0;
    private float[] datas;
    Context context;
    int blue, grey;
    /**
     * Last switch state reported by the server, normally "1" for on and "0" for off; null until a
     * response sets it.
     */
    private String  isReceive;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        // Shows the spinner before the first load; only the delivery info callbacks turn it off.
        refresher.setRefreshing(true);
        initData();
        initDeliveryInfo();

    }

    /**
     * Requests the member's statistics and writes each field only when its key is present, so
     * views for absent keys keep their earlier text.
     */
    private void initData() {
        final Member member = new Member();
        member.getMyInfo(storage.get("id"), new Response() {
            @Override
            public Response success() throws JSONException {
                JSONObject result = getJsonResult();
                LogUtils.e("getMyInfo", result);
                if (result.has("going")) {
                    goingNum = result.getInt("going");
                }

                if (result.has("finish")) {
                    finishNum = result.getInt("finish");
                }
                // Example: going 2 and finish 5 shows "2/5".
                tvProgress.setText(goingNum + "/" + finishNum);

                if (result.has("Allmoney")) {
                    allMoney = result.getInt("Allmoney");
                    tvAllIn.setText( "总收入 "+allMoney + "元");
                }

                if (result.has("All")) {
                    // Reset so that a refresh sums fresh counts instead of adding them to the
                    // previous total.
                    allNum = 0;
                    JSONArray array = result.getJSONArray("All");
                    datas = new float[array.length()];
                    String[] priceArr = new String[array.length()];
                    String[] names = new String[array.length()];
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = (JSONObject) array.get(i);
                        int num = jsonObject.getInt("num");
                        String name = jsonObject.getString("name");
                        String price = jsonObject.getString("price");
                        // A JSON null price reads back as the text "null"; both that and a Java
                        // null become "0", so the detail row never shows "null元".
                        if (price != null && !price.equals("null")) {
                            priceArr[i] = price;
                        } else {
                            priceArr[i] = "0";
                        }
                        datas[i] = num;
                        names[i] = name;
                    }
                    tvType1.setText(names.length > 0 ? names[0] : "");
                    tvType2.setText(names.length > 1 ? names[1] : "");
                    tvType3.setText(names.length > 2 ? names[2] : "");
                    // datas holds floats, so a count of 3 with price "12" shows as "3.0单/12元".
                    // Only the first three types get text rows, but every type goes to the chart.
                    tvDetail1.setText(datas.length > 0 ? datas[0] + "单/" + priceArr[0] + "元" : "");
                    tvDetail2.setText(datas.length > 1 ? datas[1] + "单/" + priceArr[1] + "元" : "");
                    tvDetail3.setText(datas.length > 2 ? datas[2] + "单/" + priceArr[2] + "元" : "");
                    for(int i=0;i<datas.length;i++){
                        // The compound += casts the float sum back to int, e.g. counts 3.0 and 2.0
                        // give allNum 5.
                        allNum += datas[i];
                    }
                    tvTakeNum.setText(allNum+"单");

                    // With no orders at all, the empty circle takes the place of the chart, so the
                    // chart is never drawn from all-zero data.
                    if(allNum == 0){
                        myEmptyCircleView.setVisibility(View.VISIBLE);
                        selfStatistics.setVisibility(View.GONE);
                    }else{
                        selfStatistics.setDatas(datas);
                        selfStatistics.startDraw();
                        myEmptyCircleView.setVisibility(View.GONE);
                        selfStatistics.setVisibility(View.VISIBLE);
                    }
                }

                if (result.has("layername")) {
                    String layername = result.getString("layername");
                    tvDeliveryLevel.setText(layername);
                }

                if (result.has("evaluate")) {
                    int evaluate = result.getInt("evaluate");
                    tvMyCommentNum.setText(evaluate + "分");
                }
                if (result.has("is_receive")) {
                    // isReceive is set before setChecked so the switch listener sees a matching
                    // state and sends no toggle request; any value other than "1" is stored as
                    // "0".
                    isReceive = result.getString("is_receive").equals("1") ? "1" : "0";
                    if (result.getString("is_receive").equals("1")) {
                        switchButton.setChecked(true);
                    } else {
                        switchButton.setChecked(false);

                    }
                }
                return null;
            }

            @Override
            public Response failure() {

                return null;
            }
        });
    }

    /**
     * Loads the delivery record to set the switch, then installs the switch listener; both steps
     * run again on each refresh.
     */
    private void initDeliveryInfo() {
        if (storage.has("id")) {
            Member member = new Member();
            member.deliveryInfo(storage.get("id"), new Response() {
                @Override
                public Response success() throws JSONException {
                    JSONObject member = getJsonResult();
                    if (member.has("distribute_sender")) {
                        JSONObject distribute_sender = member.getJSONObject("distribute_sender");
                        if (distribute_sender.has("is_receive")) {
                            isReceive = distribute_sender.getString("is_receive");
                            // changeSwitButton ignores values other than "0" and "1", leaving the
                            // switch as it was.
                            if(isReceive != null)
                                changeSwitButton(isReceive);
                        }
                    }
                    // This response, not the member info one, ends the refresh spinner, on success
                    // and on failure alike.
                    refresher.setRefreshing(false);
                    return null;
                }

                @Override
                public Response failure() {
                    refresher.setRefreshing(false);
                    return null;
                }
            });
        }

        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean ischaecked) {
                String ischeckedstatus;
                if(ischaecked){
                    ischeckedstatus = "1";
                }else{
                    ischeckedstatus = "0";
                }
                // Only a change away from the reported state reaches the server. Example:
                // isReceive is "1" and the user turns the switch off, giving "0", so a request is
                // sent; setting the switch back to "1" from code sends nothing.
                if(!ischeckedstatus.equals(isReceive)) {
                    Member member = new Member();
                    // Only the member id is sent; the new state is read from the response's
                    // is_receive.
                    member.changeReceive(storage.get("id"), new Response() {
                        @Override
                        public Response success() throws JSONException {
                            JSONObject result = getJsonResult();
                            String rec_status = result.getString("rec_status");
                            if (rec_status.equals("1")){
                                isReceive = result.getString("is_receive");
                                if (isReceive.equals("0")){
                                    ToastUI.show("接单已关闭", MyBusinessActivity.this);
                                }else if(isReceive.equals("1")){
                                    ToastUI.show("接单已开启", MyBusinessActivity.this);
                                }
                            }else {
                                ToastUI.show("操作失败", MyBusinessActivity.this);
                                // Setting the switch back to the unchanged isReceive fires the
                                // listener again, but the states now match, so no second request
                                // is made.
                                changeSwitButton(isReceive);
                            }
                            return null;
                        }

                        @Override
                        public Response failure() {
                            ToastUI.show("操作失败", MyBusinessActivity.this);
                            changeSwitButton(isReceive);
                            return null;
                        }
                    });
                }
            }
        });
    }

    /**
     * Sets the switch from a "0" or "1" string; null, empty or any other value leaves it
     * unchanged. Because setChecked fires the listener, callers update isReceive first so the
     * listener sees a match.
     */
    public void changeSwitButton(String msg) {
        if(msg != null && !msg.equals("")) {
            if (msg.equals("0")) {
                switchButton.setChecked(false);
            } else if (msg.equals("1")) {
                switchButton.setChecked(true);
            }
        }
    }

    /**
     * Must run after ButterKnife.bind because it uses the bound views.
     */
    private void initView() {
        context = this;
        blue = context.getResources().getColor(R.color.darkSkyBlue);
        grey = context.getResources().getColor(R.color.gunmetal);
        tvTitle.setText("我的业务");
        tvRight.setVisibility(View.GONE);
        refresher.setOnRefreshListener(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_business;
    }

    @OnClick(R.id.rl_back)
    void quit() {
        finish();
    }

    /**
     * Pull-to-refresh reruns both loads; the spinner stops when the delivery info request returns.
     */
    @Override
    public void onRefresh() {
        initData();
        initDeliveryInfo();

    }

    @OnClick(R.id.rela_change_info)
    void changeInfo() {
        Intent intent = new Intent(this, AuditFinishedActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rela_my_comments)
    void myComments() {
        Intent intent = new Intent(this, MyCommentsActivity.class);
        startActivity(intent);
    }

    /**
     * The total income text also serves as a link to the earnings detail screen.
     */
    @OnClick(R.id.tv_all_in)
    void earnings() {
        startActivity(new Intent(this, EarninigDetailActivity.class));
    }


}
