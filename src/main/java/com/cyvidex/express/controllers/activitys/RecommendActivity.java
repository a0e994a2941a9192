/*
 * Asks the user to enter a recommender's phone number or to skip that step. The submit button is
 * enabled and restyled only while the input is non-empty. On submit, the number is checked with
 * StringUtils.isChinaPhoneLegal, then Member.addRecommender is called with the stored "mobile"
 * value and the entered number. A successful reply shows its message and opens HomeActivity, and
 * skipping opens HomeActivity directly. Both paths finish this activity, so going back from
 * HomeActivity does not return here.
 */
package com.cyvidex.express.controllers.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.UIPlugins.ToastUI;
import cc.eltanix.utils.Response;

import com.cyvidex.express.model.Member;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The header's back and right views are hidden; the on-screen ways forward are submit and
        // skip, both leading to HomeActivity.
        rlBack.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        setTitle("填写推荐人");
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s, which hold the same text here. The enabled state
                // and the background drawable change together, so the button's look always matches
                // whether it can be pressed.
                if (TextUtils.isEmpty(etPhone.getText())) {
                    btnSubmit.setEnabled(false);
                    btnSubmit.setBackgroundResource(R.drawable.button_nologin_bg);
                } else {
                    btnSubmit.setEnabled(true);
                    btnSubmit.setBackgroundResource(R.drawable.button_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @OnClick({R.id.btn_submit, R.id.tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                String phone = etPhone.getText().toString();
                // An invalid number stops here with a toast, and no request is sent.
                if (!StringUtils.isChinaPhoneLegal(phone)) {
                    ToastUI.show("请输入正确的手机号码", RecommendActivity.this);
                    return;
                }
                Member member = new Member();
                // The first argument is the current user's number as kept in storage under
                // "mobile"; the second is the recommender entered on this screen.
                member.addRecommender(storage.get("mobile"), phone, new Response() {
                    @Override
                    public Response success() throws JSONException {
                        // The message comes from details.msg and is shown with the application
                        // context, because the activity finishes right after.
                        JSONObject jsonObject = (JSONObject) getJsonResult().get("details");
                        ToastUI.show(jsonObject.getString("msg"), getApplicationContext());
                        startActivity(new Intent(RecommendActivity.this, HomeActivity.class));
                        finish();
                        return null;
                    }

                    @Override
                    public Response failure() {
                        return null;
                    }
                });
                break;
            case R.id.tv_skip:
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;
        }
    }
}
