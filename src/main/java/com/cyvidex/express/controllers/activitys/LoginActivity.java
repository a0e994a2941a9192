/*
 * Login screen that hosts two fragments in a swipeable pager with a tab strip above it. onCreate
 * binds the annotated views, then initView hides the right-hand header text, fills the pager and
 * links the tab strip to it. Tapping rl_back closes the activity.
 */
package com.cyvidex.express.controllers.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.cyvidex.express.adapters.MyNumberViewPagerAdapter;
import com.cyvidex.express.controllers.fragments.LoginAccountFragment;
import com.cyvidex.express.controllers.fragments.LoginFragment;
import com.cyvidex.express.tongchenghui.R;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.vp_login)
    ViewPager vpView;
    @BindView(R.id.tabs)
    XTabLayout tabs;
    private List<Fragment> list = new ArrayList<>();
    LoginFragment loginFragment;
    LoginAccountFragment loginAccountFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow super.onCreate so the annotated ids can already be found in the
        // activity's view hierarchy.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitle("登录");
        tvRight.setVisibility(View.GONE);
        List<String> titles = new ArrayList<>();
        // Fragments and titles are appended in matching order: index 0 is LoginFragment with the
        // first title, and index 1 is LoginAccountFragment with the second. Keep both lists
        // aligned when adding a page.
        list.add(LoginFragment.newInstance(LoginActivity.this));
        list.add(LoginAccountFragment.newInstance(LoginActivity.this));
        titles.add("手机快捷登陆");
        titles.add("同城惠账户登录");

        MyNumberViewPagerAdapter adapter = new MyNumberViewPagerAdapter(getSupportFragmentManager(), list, titles);
        vpView.setAdapter(adapter);
        tabs.setupWithViewPager(vpView);
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
