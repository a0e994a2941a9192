/*
 * Shows the details of one phone number passed in the "number" intent extra. onCreate binds the
 * views, then initView fills the header and the grouped number right away, then loadData asks
 * Others.getNumberInfo for the rest of the data. On success, loadData copies fields of the reply's
 * "details" object into the text views. A failed request leaves those views as the layout set
 * them.
 */
package com.cyvidex.express.controllers.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Response;

import com.cyvidex.express.model.Others;
import com.cyvidex.express.tongchenghui.R;

import org.json.JSONException;
import org.json.JSONObject;

public class NumberInfoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rela_title)
    RelativeLayout relaTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_flow_all)
    TextView tvFlowAll;
    @BindView(R.id.tv_flow_province)
    TextView tvFlowProvince;
    @BindView(R.id.tv_freedom)
    TextView tvFreedom;
    @BindView(R.id.tv_phone_fare)
    TextView tvPhoneFare;
    @BindView(R.id.tv_teacher_student)
    TextView tvTeacherStudent;
    @BindView(R.id.tv_remarks)
    TextView tvRemark;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_number_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView and loadData, since both write to the bound views.
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    private void loadData() {
        Others others = new Others();
        // The same extra that initView formats is sent as the lookup key, and the callback fills
        // the views only after the reply arrives.
        others.getNumberInfo(getIntent().getStringExtra("number"), new Response() {
            @Override
            public Response success() throws JSONException {
                // Each getString throws JSONException if its key is absent, which ends success
                // before the later views are set. Keys map to views in the order written, e.g.
                // "country" goes into tvFlowAll and "city" into tvFlowProvince.
                JSONObject jsonObject = (JSONObject) getJsonResult().get("details");
                LogUtils.e("result", jsonObject.toString());
                tvName.setText(jsonObject.getString("name"));
                tvFee.setText(jsonObject.getString("act_pay"));
                tvFlowAll.setText(jsonObject.getString("country"));
                tvFlowProvince.setText(jsonObject.getString("city"));
                tvFreedom.setText(jsonObject.getString("epc"));
                tvPhoneFare.setText(jsonObject.getString("yuyin"));
                tvTeacherStudent.setText(jsonObject.getString("tea_yuyin"));
                // "\\n" is the two characters backslash and n, so each escaped line break in the
                // remark text becomes a real one, and "a\nb" sent escaped shows as two lines.
                tvRemark.setText(jsonObject.getString("detail").replace("\\n", "\n"));
                return null;
            }

            @Override
            public Response failure() {
                return null;
            }
        });
    }

    private void initView() {
        tvRight.setVisibility(View.GONE);
        tvTitle.setText("号码详情");
        String number = getIntent().getStringExtra("number");
        // Splits the number 3-4-4 for display, e.g. "13812345678" becomes "138 1234 5678". It
        // needs at least 11 characters, and any characters beyond the eleventh are not shown.
        tvNum.setText(number.substring(0, 3) + " " + number.substring(3, 7) + " " + number.substring(7, 11));
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
