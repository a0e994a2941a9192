/*
 * Refund request form for the order named by the "orderId" intent extra. Tapping the reason field
 * opens a popup and dims the window, while Others.getRefundReason fills the shared reasonList and
 * the popup's list. Picking a reason sets the field's text and the isChoseReasoned flag, and
 * dismissing the popup restores full opacity and empties reasonList. Submitting needs a chosen
 * reason, then sends the user id, orderId, the way and type texts, the reason and the free text to
 * confirmRefundReason, closing on status 1 and showing any "msg".
 */
package com.cyvidex.express.controllers.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.UIPlugins.ToastUI;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Response;

import com.cyvidex.express.model.Others;
import com.cyvidex.express.tongchenghui.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退款
 */
public class RequestRefundActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.linear_all)
    LinearLayout linearAll;
    @BindView(R.id.tv_chose_refund_way)
    TextView tvChoseRefundWay;
    @BindView(R.id.tv_chose_refund_type)
    TextView tvChoseRefundType;
    @BindView(R.id.tv_chose_refund_reason)
    TextView tvChoseRefundReason;
    @BindView(R.id.et_refund_reason)
    EditText etRefundReason;
    @BindView(R.id.btn_sure)
    Button btnSure;

    /**
     * Set in initView; refundReason inflates the popup with it, so it must exist before the first
     * tap, which onCreate ensures.
     */
    private LayoutInflater inflater;
    /**
     * Stays null when the intent has no "orderId" extra, and is then sent as null in the refund
     * request.
     */
    private String orderId;
    /**
     * Shared by the fetch callback, the item click and the dismiss listener; it is cleared before
     * each fetch and again on dismiss.
     */
    List<String> reasonList = new ArrayList<>();
    /**
     * Once a reason has been tapped it stays true, including for later popups.
     */
    private boolean isChoseReasoned=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitle();
        initView();
    }

    private void initView() {
        inflater = LayoutInflater.from(getApplicationContext());
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("orderId")) {
                orderId = intent.getStringExtra("orderId");
            }
        }
    }

    private void initTitle() {
        tvTitle.setText("申请退款");
        tvRight.setVisibility(View.GONE);
    }

    @OnClick(R.id.rl_back)
    void quit() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_request_refund;
    }

    @OnClick(R.id.tv_chose_refund_reason)
    void refundReason() {
        // Inflating with a null root ignores the layout's root params; the PopupWindow constructor
        // below provides the size instead.
        View popupRefundReasonView = inflater.inflate(R.layout.popup_refund_reason, null);
        final ListView reasonListView = (ListView) popupRefundReasonView.findViewById(R.id.list_reasons);
        Others others = new Others();
        // The request starts before the popup is shown, so the list stays empty until the callback
        // attaches its adapter.
        others.getRefundReason("15", new Response() {
            @Override
            public Response success() throws JSONException {
                JSONObject result = getJsonResult();

                // getJSONArray throws when "reclass" is missing; no adapter is set then, and the
                // popup shows nothing to choose.
                JSONArray arrays = result.getJSONArray("reclass");
                reasonList.clear();
                for (int i = 0; i < arrays.length(); i++) {
                    JSONObject object = (JSONObject) arrays.get(i);
                    String reason = object.getString("class_name");
                    reasonList.add(reason);
                }
                // The adapter receives an array copy of reasonList, so it keeps its rows when
                // reasonList is cleared on dismiss.
                reasonListView.setAdapter(new ArrayAdapter(getApplicationContext(), R.layout.item_refund_reason, R.id.tv_reason, reasonList.toArray()));
                LogUtils.e("getRefundReason", result);
                return null;
            }

            @Override
            public Response failure() {
                return null;
            }
        });
        // Because the popup is focusable and outside-touchable, a tap outside closes it, and that
        // runs the dismiss listener below.
        final PopupWindow popupWindow = new PopupWindow(popupRefundReasonView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(linearAll, Gravity.CENTER, 0, 0);
        // Dims the whole activity window to 60% while the popup is open; onDismiss sets it back to
        // 1.
        setAlpha(0.6f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(1f);
                reasonList.clear();
            }
        });
        reasonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                isChoseReasoned=true;
                // The reason is read before dismiss because the dismiss listener clears
                // reasonList; swapping these two lines would throw IndexOutOfBoundsException.
                tvChoseRefundReason.setText(reasonList.get(position));
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 设置窗口透明度
     */
    private void setAlpha(float alpha) {
        // Alpha applies to the entire window, from 0 for transparent to 1 for opaque, and only
        // takes effect once the attributes are set back.
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.alpha = alpha;
        window.setAttributes(wl);
    }

    @OnClick(R.id.btn_sure)
    void sure() {
        // Way and type are sent as whatever text those views currently show, without a
        // chosen-or-not check.
        String refundWay = tvChoseRefundWay.getText().toString();
        String refundType = tvChoseRefundType.getText().toString();
        // Without a picked reason the request is not sent and only a toast appears.
        if(!isChoseReasoned){
            ToastUI.show("请选择退款原因", getApplicationContext());
        }else {
            String refundReason = tvChoseRefundReason.getText().toString();
            String refundReasonWrite = etRefundReason.getText().toString();
            Others others = new Others();
            others.confirmRefundReason(storage.get("id"), orderId, refundWay, refundType, refundReason, refundReasonWrite, new Response() {
                @Override
                public Response success() throws JSONException {
                    JSONObject jsonObject = getJsonResult();
                    LogUtils.e("confirmRefundReason", jsonObject);
                    // getInt throws when "status" is missing, and then the "msg" toast is skipped
                    // too.
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        finish();
                    }
                    // The message goes through the application context, so it still shows after
                    // finish has closed the screen.
                    if (jsonObject.has("msg")) {
                        ToastUI.show(jsonObject.getString("msg"), getApplicationContext());
                    }
                    return null;
                }

                @Override
                public Response failure() {
                    return null;
                }
            });
        }
    }
}
