/*
 * Store-management menu: a header titled 商户管理 and five entry points besides the back button.
 * Adding a store opens AddStoreActivity. The other four entries all open StoreManageViewActivity
 * and differ only in the type extra they pass, so the receiving screen has to recognise exactly
 * these four values.
 */
package com.cyvidex.express.controllers.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvidex.express.tongchenghui.R;

/**
 * 商户管理
 */

public class StoreManageActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_my_store)
    TextView tvMyStore;
    @BindView(R.id.tv_my_visit)
    TextView tvMyVisit;
    @BindView(R.id.tv_add_store)
    TextView tvAddStore;
    @BindView(R.id.tv_public_sea)
    TextView tvPublicSea;
    @BindView(R.id.tv_private_sea)
    TextView tvPrivateSea;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_manage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Runs after ButterKnife.bind, then hides the right-hand header action, which this screen does
     * not use.
     */
    private void initView() {
        tvTitle.setText("商户管理");
        tvRight.setVisibility(View.GONE);
    }


    @OnClick({R.id.rl_back, R.id.tv_add_store, R.id.tv_my_store, R.id.tv_my_visit, R.id.tv_public_sea, R.id.tv_private_sea})
    public void onViewClicked(View view) {
        // Built before the switch but used only by the four list cases; the back and add cases
        // leave it unused.
        Intent intent = new Intent(this, StoreManageViewActivity.class);
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_add_store:
                startActivity(new Intent(this, AddStoreActivity.class));
                break;
            case R.id.tv_my_store:
                // Each list entry sets its own type string under the same key, and that string is
                // the only thing that differs between the four launches.
                intent.putExtra("type", "my_store");
                startActivity(intent);
                break;
            case R.id.tv_my_visit:
                intent.putExtra("type", "my_visit");
                startActivity(intent);
                break;
            case R.id.tv_public_sea:
                intent.putExtra("type", "public_sea");
                startActivity(intent);
                break;
            case R.id.tv_private_sea:
                intent.putExtra("type", "private_sea");
                startActivity(intent);
                break;
        }
    }
}
