/*
 * Static screen that shows the deposit-explanation layout. It sets the title, hides the right-hand
 * title view and finishes when the back row is tapped.
 */
package com.cyvidex.express.controllers.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvidex.express.tongchenghui.R;

//保证金说明主页面
public class BillProtectActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow super.onCreate, which sets the content view from getLayoutId; before
        // that the bound ids cannot be found.
        ButterKnife.bind(this);

        initTitle();
    }

    //初始化标题
    private void initTitle() {
        tvTitle.setText("保证金说明");
        tvRight.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_protect;
    }

    @OnClick(R.id.rl_back)
    void quit() {
        finish();
    }
}
