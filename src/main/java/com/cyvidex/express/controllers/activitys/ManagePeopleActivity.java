/*
 * Shows the people taken on for one order, read from the "orderId" intent extra, and lets the
 * order owner act on them. loadData fetches the hire list through Order, fills the adapter and the
 * parallel phone and id lists, and picks which of the start, confirm, stop and finished controls
 * show from dis_status. Each action (stop, cancel, start all, confirm, roll back, rate) posts
 * through Order or Others and calls loadData again when the reply's flag reports success. A row
 * tap copies the chosen person's id, name, avatar and end time into fields that the rating popup
 * and the rollback read later.
 */
package com.cyvidex.express.controllers.activitys;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.Listener.RecyclerItemClickListener;
import cc.eltanix.UIPlugins.ToastUI;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Response;

import com.cyvidex.express.adapters.ManagePeopleAdapter;
import com.cyvidex.express.model.Order;
import com.cyvidex.express.model.Others;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.widget.CommentPopupWindow;
import com.cyvidex.express.widget.CustomSwipeToRefresh;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles pull-to-refresh and rating changes from the popup; both callbacks are implemented at the
 * end of the class.
 */
public class ManagePeopleActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, CommentPopupWindow.ChangeRating {
    @BindView(R.id.rv_members)
    RecyclerView rvMembers;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.tv_real_cost)
    TextView tvRealCost;
    @BindView(R.id.tv_real_using)
    TextView tvRealUsing;
    @BindView(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @BindView(R.id.tv_taking_all)
    TextView tvTakingAll;
    @BindView(R.id.tv_start_work)
    TextView tvStartWork;
    @BindView(R.id.tv_sure_complete)
    TextView tvSureComplete;
    @BindView(R.id.tv_finished)
    TextView tvFinished;
    @BindView(R.id.linear_all)
    LinearLayout linearAll;
    @BindView(R.id.refresher)
    CustomSwipeToRefresh refresher;

    @BindView(R.id.tv_stop_hire)
    TextView tvStopHire;

    public LinearLayoutManager releaseManager;
    /**
     * Filled in the same loop as items, so index i here is the phone of the row at adapter
     * position i. The row click handler relies on that alignment.
     */
    public List<String> phoneList = new ArrayList<>();//用户电话
    public ManagePeopleAdapter managePeopleAdapter;
    public Context context;
    /**
     * Rebuilt as a fresh list on each successful load, and set to null on pull-to-refresh until
     * the reply arrives.
     */
    public List<JSONObject> items;
    public List<String> qsIdList = new ArrayList<>();
    private CommentPopupWindow commentPopupWindow;
    /**
     * Holds the tag names only while the rating popup is open.
     */
    private List<String> tagList = new ArrayList<>();  //后台获取的标签存在这里
    /**
     * Sent as the star score. It is reset to "5" whenever the popup opens and replaced by
     * changeRating.
     */
    private String ratingNow = "5";

    /*点击立即评价，选择回退的配送员id 名字 头像url 完成时间*/
    private String qsId;
    private String qsRealName;
    private String qsAvatar;
    private String endTime;

    /**
     * Set from the intent in initView. Every server call in this class passes it, so it stays null
     * if the extra is missing.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first because initTitle, initView and the spinner line below all use
        // bound views.
        ButterKnife.bind(this);
        initTitle();
        initView();
        // Calling setRefreshing(true) from code does not fire onRefresh, so the spinner is shown
        // here and loadData is called directly.
        refresher.setRefreshing(true);
        loadData();
    }

    /**
     * Asks for all hires of the order for the user id stored under "id". On success it rebuilds
     * items, phoneList and qsIdList from list.sender and updates the summary text and buttons. On
     * failure it only stops the spinner.
     */
    private void loadData() {
        Order order = new Order();
        order.getAllHires(storage.get("id"), orderId, new Response() {
            @Override
            public Response success() throws JSONException {
                refresher.setRefreshing(false);

                JSONObject result = getJsonResult();
                LogUtils.e("getAllHires", result);
                items = new ArrayList<>();
                // Clearing the lists here keeps them from growing across repeated loads.
                qsIdList.clear();
                phoneList.clear();
                JSONObject list = result.getJSONObject("list");
                int status = result.getInt("status");

                // Each dis_status code picks one fixed set of visible buttons, and a code not
                // listed, such as "3", leaves the buttons as they were. For example, "1" shows
                // start-all and stop-hire, while "6" shows only confirm-complete.
                if (list.has("dis_status")) {
                    String disStatus = list.getString("dis_status");
                    if (disStatus.equals("0")) {
                        tvStartWork.setVisibility(View.VISIBLE);
                        tvSureComplete.setVisibility(View.GONE);
                        tvFinished.setVisibility(View.GONE);
                        tvStopHire.setVisibility(View.GONE);
                        tvFinished.setText("已完结");
                    }
                    if (disStatus.equals("1")) {
                        tvStartWork.setVisibility(View.VISIBLE);
                        tvSureComplete.setVisibility(View.GONE);
                        tvFinished.setVisibility(View.GONE);
                        tvStopHire.setVisibility(View.VISIBLE);
                        tvFinished.setText("已完结");
                    }
                    if (disStatus.equals("2")) {
                        tvStartWork.setVisibility(View.VISIBLE);
                        tvSureComplete.setVisibility(View.GONE);
                        tvFinished.setVisibility(View.GONE);
                        tvStopHire.setVisibility(View.GONE);
                        tvFinished.setText("已完结");
                    }
                    if (disStatus.equals("4")) {
                        tvStartWork.setVisibility(View.GONE);
                        tvSureComplete.setVisibility(View.GONE);
                        tvFinished.setVisibility(View.VISIBLE);
                        tvStopHire.setVisibility(View.GONE);
                        tvFinished.setText("已完结");
                    }
                    if (disStatus.equals("5")) {
                        tvStartWork.setVisibility(View.GONE);
                        tvSureComplete.setVisibility(View.GONE);
                        tvFinished.setVisibility(View.VISIBLE);
                        tvStopHire.setVisibility(View.GONE);
                        tvFinished.setText("已退款");
                    }
                    if (disStatus.equals("6")) {
                        tvStartWork.setVisibility(View.GONE);
                        tvSureComplete.setVisibility(View.VISIBLE);
                        tvFinished.setVisibility(View.GONE);
                        tvStopHire.setVisibility(View.GONE);
                        tvFinished.setText("已完结");
                    }
                    if (disStatus.equals("7")) {
                        tvStartWork.setVisibility(View.GONE);
                        tvSureComplete.setVisibility(View.GONE);
                        tvFinished.setVisibility(View.VISIBLE);
                        tvStopHire.setVisibility(View.GONE);
                        // Code "7" shows the finished label, but with the start-all wording as its
                        // text.
                        tvFinished.setText("全部开始");
                    }
                    if (disStatus.equals("8")) {
                        tvStartWork.setVisibility(View.VISIBLE);
                        tvSureComplete.setVisibility(View.GONE);
                        tvFinished.setVisibility(View.GONE);
                        tvStopHire.setVisibility(View.GONE);
                        tvFinished.setText("已完结");
                    }
                }

                // Each summary field is optional. A missing key keeps the old text instead of
                // clearing it.
                if (list.has("all_num"))
                    tvTakingAll.setText("已接单总人数:" + list.getInt("all_num") + "人");
                if (list.has("real_money"))
                    tvRealCost.setText("实际费用:" + list.getString("real_money") + "元");
                if (list.has("real_num"))
                    tvRealUsing.setText("实际雇佣人数:" + list.getString("real_num") + "人");
                if (list.has("back_money"))
                    tvRefundMoney.setText("退款费用:" + list.getString("back_money") + "元");

                // Rows are read only when status is 1. Otherwise items stays empty and the table
                // is cleared.
                if (status == 1) {
                    JSONArray senders = list.getJSONArray("sender");
                    if (senders != null && senders.length() > 0) {
                        for (int i = 0; i < senders.length(); i++) {
                            JSONObject jsonObject = senders.getJSONObject(i);
                            qsIdList.add(jsonObject.getString("qs_id"));
                            phoneList.add(jsonObject.getString("tel"));
                            items.add(jsonObject);
                        }
                    }
                }
                // The adapter is always given the list, even when no sender came back.
                managePeopleAdapter.setItems(items);
                return null;
            }

            @Override
            public Response failure() {
                refresher.setRefreshing(false);
                return null;
            }
        });

    }

    /**
     * Wires up the list, its click listener and the refresh listener, then reads orderId. onCreate
     * runs this before loadData, which needs orderId.
     */
    private void initView() {
        context = this;
        releaseManager = new LinearLayoutManager(context);
        releaseManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMembers.setLayoutManager(releaseManager);
        // The listener is built here because it captures rvMembers, which is bound by this point.
        RecyclerItemClickListener listener = getMemberClickListener();
        managePeopleAdapter = new ManagePeopleAdapter(this, context, listener);
        rvMembers.setAdapter(managePeopleAdapter);
        refresher.setOnRefreshListener(this);


        Intent intent = getIntent();
        if (intent != null)
            orderId = intent.getStringExtra("orderId");
    }

    private void initTitle() {
        tvTitle.setText("人员管理");
        tvRight.setVisibility(View.GONE);
    }

    /**
     * Posts a stop request for the order. The list reloads only when stop_flag is the string "1",
     * and stop_msg is shown whenever it is present.
     */
    @OnClick(R.id.tv_stop_hire)
    void stopHire() {
        Order order = new Order();
        order.stopHire(orderId, storage.get("id"), new Response() {
            @Override
            public Response success() throws JSONException {
                JSONObject result = getJsonResult();
                LogUtils.e("stopHire", result);
                if (result.has("stop_flag") && result.getString("stop_flag").equals("1"))
                    loadData();
                if (result.has("stop_msg")) {
                    String stopMsg = result.getString("stop_msg");
                    ToastUI.show(stopMsg, getApplicationContext());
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
     * Dispatches on which child view of a row was tapped. Before the switch it stores the row's
     * qs_id, avatar, name and end time in activity fields, which comment(), notComplete() and the
     * popup's submit handler read later.
     */
    public RecyclerItemClickListener getMemberClickListener() {
        return new RecyclerItemClickListener(context, rvMembers, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) throws JSONException {
                // The bounds check uses the adapter's list, and phoneList is read at the same
                // position, so the two must hold the same number of entries.
                if (position > -1 && position < managePeopleAdapter.getItems().size()) {
                    JSONObject item = managePeopleAdapter.getItem(position);
                    String tel = phoneList.get(position);

                    int qsStatus = item.getInt("status");
                    qsId = item.getString("qs_id");
                    qsAvatar = item.getString("qs_avatar");
                    qsRealName = item.getString("real_name");
                    endTime = item.getString("end_time");

                    switch (view.getId()) {
                        case R.id.rela_people_info:
                            Intent intent = new Intent(getApplicationContext(), DistributionInfoActivity.class);
                            intent.putExtra("userId", qsId);
                            startActivity(intent);
                            break;
                        // The same button acts by the person's status: 1 cancels the hire, 3 opens
                        // the rating popup and 7 rolls back completion. Any other value does
                        // nothing.
                        case R.id.tv_hire_choice:
                            if (qsStatus == 1) {
                                cancelHire(qsId);
                            }
                            if (qsStatus == 3) {
                                comment();

                            }
                            if (qsStatus == 7)
                                notComplete();
                            break;
                        case R.id.iv_contact:
                            // Dialing is allowed only for the listed statuses. For example, a tap
                            // on a row with status 2 or 5 is ignored.
                            if (qsStatus == 1 || qsStatus == 3 || qsStatus == 4 || qsStatus == 6 || qsStatus == 7 || qsStatus == 8 || qsStatus == 9) {
                                Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                                startActivity(intent1);
                            }
                            break;
                    }
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_people;
    }

    @OnClick(R.id.tv_quit)
    void quit() {
        finish();
    }

    /**
     * 设置取消雇佣
     */
    private void cancelHire(String id) {
        // Sends the order id, the chosen person's id and the stored user id. The list reloads only
        // when qxgy_flag is "1", and qxgy_msg is shown whenever it is present.
        Order order = new Order();
        order.cancelHire(orderId, id, storage.get("id"), new Response() {
            @Override
            public Response success() throws JSONException {
                JSONObject result = getJsonResult();
                LogUtils.e("cancelHire", result);

                if (result.has("qxgy_flag") && result.getString("qxgy_flag").equals("1"))
                    loadData();
                if (result.has("qxgy_msg")) {
                    String msg = result.getString("qxgy_msg");
                    ToastUI.show(msg, getApplicationContext());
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
     * 全部开始
     */
    @OnClick(R.id.tv_start_work)
    void startWork() {
        // Starting is a two-step process. The first call passes "0". If the reply lists names in
        // sender, a dialog asks whether to start anyway, and confirming sends a second call with
        // "1". If no names come back and start_flag is "1", the buttons switch at once and the
        // list reloads.
        Order order = new Order();
        order.allStartWork(orderId, storage.get("id"), "0", new Response() {
            @Override
            public Response success() throws JSONException {
                JSONObject result = getJsonResult();
                LogUtils.e("allStartWork", result);
                if (result.has("start_flag")) {
                    // Names are joined with commas and no trailing comma, so ["A","B","C"] gives
                    // "A,B,C" inside the dialog message.
                    String memberStr = "";
                    String startFlag = result.getString("start_flag");
                    /*如果有未签到配送员*/
                    JSONArray memberArr = result.optJSONArray("sender");
                    if (memberArr != null && memberArr.length() > 0) {
                        for (int i = 0; i < memberArr.length(); i++) {
                            // Each sender entry is cast to String, so the array has to hold plain
                            // names, not objects.
                            String senderName = (String) memberArr.get(i);
                            if (i != memberArr.length() - 1) memberStr += senderName + ",";
                            else
                                memberStr += senderName;
                        }

                        new AlertDialog.Builder(ManagePeopleActivity.this).setTitle("提示")
                                .setMessage("还有 " + memberStr + " 未签到，确认开始工作?")
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        Order order = new Order();
                                        order.allStartWork(orderId, storage.get("id"), "1", new Response() {
                                            @Override
                                            public Response success() throws JSONException {
                                                JSONObject result = getJsonResult();
                                                LogUtils.e("allStartWork", result);
                                                if (result.has("start_flag") && result.getString("start_flag").equals("1")) {
                                                    // The buttons are switched right away, and
                                                    // loadData's reply then sets them again from
                                                    // dis_status.
                                                    tvSureComplete.setVisibility(View.VISIBLE);
                                                    tvStartWork.setVisibility(View.GONE);
                                                    loadData();
                                                }
                                                if (result.has("start_msg")) {
                                                    String startMsg = result.getString("start_msg");
                                                    ToastUI.show(startMsg, getApplicationContext());
                                                }
                                                return null;
                                            }

                                            @Override
                                            public Response failure() {
                                                return null;
                                            }
                                        });
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    // Cancel only closes the dialog, and nothing is sent.
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                    }
                                }).show();
                    }
                    if (memberArr == null || memberArr.length() == 0) {
                        if (startFlag.equals("1")) {
                            tvSureComplete.setVisibility(View.VISIBLE);
                            tvStartWork.setVisibility(View.GONE);
                            loadData();
                        }
                    }
                }
                // start_msg from the first call is shown even when the dialog also opens.
                if (result.has("start_msg")) {
                    String startMsg = result.getString("start_msg");
                    ToastUI.show(startMsg, getApplicationContext());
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
     * 确认完成
     */
    @OnClick(R.id.tv_sure_complete)
    void sureComplete() {
        // 确认完成按钮
        Order order = new Order();
        // Unlike the other actions, this reply nests its flag and message under list, and
        // complete_flag is compared as an int, so 1 triggers a reload.
        order.confirmFinish(orderId, storage.get("id"), new Response() {
            @Override
            public Response success() throws JSONException {
                JSONObject result = getJsonResult();
                JSONObject list = result.getJSONObject("list");
                if (list.has("complete_flag") && list.getInt("complete_flag") == 1)
                    loadData();
                if (list.has("complete_msg")) {
                    String msg = list.getString("complete_msg");
                    ToastUI.show(msg, getApplicationContext());
                }
                LogUtils.e("confirmFinish", result);
                return null;
            }

            @Override
            public Response failure() {
                return null;
            }
        });
    }

    /**
     * 配送员完成状态为已完结时,返回未完结状态设置 中途回退
     */
    public void notComplete() {
        // Uses qsId from the last row tap, so it runs only after a tap on a row whose status is 7.
        // halfway_flag is compared as an int, and halfway_msg is shown whenever it is present.
        Order order = new Order();
        order.notComplete(orderId, qsId, storage.get("id"), new Response() {
            @Override
            public Response success() throws JSONException {
                LogUtils.e("notComplete", getJsonResult());
                JSONObject result = getJsonResult();
                if (result.has("halfway_flag") && result.getInt("halfway_flag") == 1) {
                    loadData();
                }
                if (result.has("halfway_msg")) {
                    String halfwayMsg = result.getString("halfway_msg");
                    ToastUI.show(halfwayMsg, context);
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
     * 点击评价按钮弹出层设置
     */
    void comment() {
        // Resetting the score here means a rating left over from an earlier popup is not sent for
        // this person.
        ratingNow = "5";
        commentPopupWindow = new CommentPopupWindow(this, this, onClickListener);
        commentPopupWindow.showAtLocation(linearAll, Gravity.CENTER, 0, 0);

        Uri uri = Uri.parse(qsAvatar);
        commentPopupWindow.ivHead.setImageURI(uri);
        commentPopupWindow.tvQsName.setText(qsRealName);
        commentPopupWindow.tvCompleteTime.setText(endTime);

        // Dims the activity window behind the popup. The dismiss listener below restores full
        // opacity.
        setAlpha(0.6f);
        Others others = new Others();
        // Tags are fetched after the popup is already showing and are added to its flow layout
        // when the reply arrives.
        others.getCommentTip("9", new Response() {
            @Override
            public Response success() throws JSONException {
                JSONObject result = getJsonResult();
                JSONArray array = result.getJSONArray("distribute");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    String comment = jsonObject.getString("class_name");
                    tagList.add(comment);
                }
                // Every entry of tagList becomes a view, so the list must be empty each time the
                // popup opens.
                for (int i = 0; i < tagList.size(); i++) {
                    TextView textView = makeTextView();
                    textView.setText(tagList.get(i));
                    commentPopupWindow.flowTagLayout.addView(textView);
                }
                LogUtils.e("getCommentTip", result);

                return null;
            }

            @Override
            public Response failure() {
                return null;
            }
        });

        // Clearing tagList on dismiss stops the next opening from adding the previous tags again.
        commentPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {//解决popupWindow 背景透明度问题
            @Override
            public void onDismiss() {
                setAlpha(1f);
                tagList.clear();
            }
        });
    }

    /**
     * 创建textView
     */
    private TextView makeTextView() {
        // Each tag view appends its own text plus a space to the comment box. Tapping "A" and then
        // "B" on an empty box gives "A B ".
        final TextView textView = new TextView(ManagePeopleActivity.this);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(14f);
        textView.setTextColor(getResources().getColor(R.color.bottom_text_uncheck));
        textView.setBackgroundResource(R.drawable.shape_tip_uncheck);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentPopupWindow.etComments.setText(commentPopupWindow.etComments.getText().toString() + textView.getText().toString() + " ");
            }
        });
        return textView;
    }

    /**
     * 设置弹出评价窗口背景透明度
     */
    private void setAlpha(float alpha) {
        // Changes the alpha of the whole activity window: 0.6 while the popup shows and 1 after it
        // closes.
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.alpha = alpha;
        window.setAttributes(wl);
    }

    /*评价弹窗的点击监听*/
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        // Submit sends ratingNow, the typed comment, the chosen qsId, the user id and orderId. The
        // popup closes and the list reloads only when status is 1, and msg is shown whenever
        // status is present. Close just dismisses the popup, which also runs the dismiss listener
        // that restores alpha.
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_sure:
                    LogUtils.e("starsEvaluate", "提交评价");

                    //综合评价
                    Others others = new Others();

                    others.starsEvaluate(ratingNow, commentPopupWindow.etComments.getText().toString(), qsId, storage.get("id"), orderId, new Response() {
                                @Override
                                public Response success() throws JSONException {
                                    JSONObject result = getJsonResult();
                                    LogUtils.e("starsEvaluate", result);
                                    if (result.has("status")) {
                                        if (result.getInt("status") == 1) {
                                            commentPopupWindow.dismiss();
                                            loadData();
                                        }
                                        if (result.has("msg"))
                                            ToastUI.show(result.getString("msg"), ManagePeopleActivity.this);
                                    }
                                    return null;
                                }

                                @Override
                                public Response failure() {
                                    LogUtils.e("starsEvaluate", "提交评价失败");
                                    return null;
                                }
                            }

                    );
                    break;
                case R.id.iv_close_popup:
                    commentPopupWindow.dismiss();
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
        // Drops the held rows and fetches again. The adapter is not touched until loadData sets
        // the new items.
        items = null;
        loadData();
    }

    @Override
    public void changeRating(float rating) {
        ratingNow = "" + rating;
    }
}
