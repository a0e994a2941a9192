/*
 * Shows a fixed page titled as the information publishing agreement, with the right header action
 * hidden and the back view closing it.
 */
package com.cyvidex.express.controllers.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvidex.express.tongchenghui.R;

public class RecruitAgreementActivity extends BaseActivity {
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes first because initTitle writes to the bound views.
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        // Only the title and the back action are used in this header.
        tvRight.setVisibility(View.GONE);
        tvTitle.setText("信息发布协议");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recruit_agreement;
    }

    @OnClick(R.id.rl_back)
    void quit() {
        finish();
    }
}
