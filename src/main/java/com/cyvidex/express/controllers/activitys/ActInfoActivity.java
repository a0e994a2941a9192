/*
 * Shows details for one of two activities, chosen by the "tag" intent extra. On the start button
 * it first asks the server whether the stored user is an agent. initView reads the tag once into a
 * field, and startParttime reuses it, so one tag decides both the two tip lines and the screen
 * opened. Tag "1" leads to StoreManageActivity and "2" to MyNumberActivity, each only when the
 * checkTag response's tag is 1. A response tag of 0 shows a toast instead. Any other screen tag
 * leaves the default tip text and makes the button do nothing.
 */
package com.cyvidex.express.controllers.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.UIPlugins.ToastUI;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Response;

import com.cyvidex.express.model.Member;
import com.cyvidex.express.tongchenghui.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ActInfoActivity extends BaseActivity {

  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.tv_right) TextView tvRight;
  @BindView(R.id.tv_tip_1) TextView tvTip1;
  @BindView(R.id.tv_tip_2) TextView tvTip2;

  /**
   * Starts empty, so startParttime matches neither branch when the intent carries no tag extra.
   */
  private String tag = "";

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    // initTitle and initView both use fields bound just above, so they must follow
    // ButterKnife.bind.
    initTitle();
    initView();
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_act_info;
  }

  private void initView() {
    Intent intent = this.getIntent();
    if (intent != null) {
      if (intent.hasExtra("tag")) {
        tag = intent.getStringExtra("tag");
        // Only "1" and "2" set tip text; any other value keeps whatever text the layout defines.
        if (tag.equals("1")) {
          tvTip1.setText("1.加入招募计划即可参与。");
          tvTip2.setText("2.每拍一张照片并将信息录入系统，即得2元。");
        } else if (tag.equals("2")) {
          tvTip1.setText("1.每邀请一名新用户，可得20元。");
          tvTip2.setText("2.新用户可得一张200元话费的手机卡（须充值30元进行激活）。");
        }
      }
    }
  }

  private void initTitle() {
    tvTitle.setText("活动详情");
    tvRight.setVisibility(View.GONE);
  }

  @OnClick(R.id.rl_back) void quit() {
    this.finish();
  }

  @OnClick(R.id.btn_start_parttime) void startParttime() {
    // Both branches send the same checkTag request with the stored id and differ only in the
    // activity they open. At most one runs, since the tag cannot equal both.
    if (tag != null && tag.equals("1")) {
      Member member = new Member();
      member.checkTag(storage.get("id"), new Response() {

        @Override public Response success() throws JSONException {
          JSONObject result = getJsonResult();

          LogUtils.e("deliverState", result);
          if (result.has("tag")) {
            // org.json's getInt also accepts a numeric string, and values other than 0 and 1 do
            // nothing. Example: the response {tag: 1} with screen tag "1" opens
            // StoreManageActivity.
            int disStatus = result.getInt("tag");
            if (disStatus == 1) {
              Intent tenantIntent = new Intent(ActInfoActivity.this, StoreManageActivity.class);
              ActInfoActivity.this.startActivity(tenantIntent);
            }
            if (disStatus == 0) {
              ToastUI.show("你还不是业务代理", ActInfoActivity.this);
            }
          }
          return null;
        }

        // Request failures are ignored: there is no toast and no navigation.
        @Override public Response failure() {
          return null;
        }
      });
    }

    if (tag != null && tag.equals("2")) {
      Member member = new Member();
      member.checkTag(storage.get("id"), new Response() {

        @Override public Response success() throws JSONException {
          JSONObject result = getJsonResult();

          LogUtils.e("deliverState", result);
          if (result.has("tag")) {
            int disStatus = result.getInt("tag");
            if (disStatus == 1) {
              Intent tenantIntent = new Intent(ActInfoActivity.this, MyNumberActivity.class);
              ActInfoActivity.this.startActivity(tenantIntent);
            }
            if (disStatus == 0) {
              ToastUI.show("你还不是业务代理", ActInfoActivity.this);
            }
          }
          return null;
        }

        @Override public Response failure() {
          return null;
        }
      });
    }
  }
}
