/*
 * Shows the account and security screen and picks which rows the user sees from the server's
 * account record. onCreate binds views, sets the title and requests user info. onResume requests
 * it again, so the rows are refreshed whenever the screen returns to the foreground, for example
 * after ChangeNameActivity finishes. The lookup runs only when storage holds an id. Its callback
 * switches between the password row and the profile row with its divider, based on is_tmp.
 */
package com.cyvidex.express.controllers.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Response;

import com.cyvidex.express.model.Member;
import com.cyvidex.express.tongchenghui.R;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountAndSafeActivity extends BaseActivity {
  /**
   * Request code passed to startActivityForResult when opening ChangeNameActivity.
   */
  private static final int REQUEST_CHANGE_NAME = 1;
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.tv_right) TextView tvRight;
  @BindView(R.id.rela_perfact) RelativeLayout relaPerfact;
  @BindView(R.id.rela_change_password) RelativeLayout relaChangePassword;
  @BindView(R.id.view_perfact) View viewPerfact;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binding must come before initView and initUserInfo, which both touch the bound fields.
    ButterKnife.bind(this);
    initView();
    initUserInfo();
  }

  private void initView() {
    tvRight.setVisibility(View.GONE);
    tvTitle.setText("账户与安全");
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_account_safe;
  }

  @OnClick(R.id.rl_back) void quit() {
    this.finish();
  }

  @OnClick(R.id.rela_perfact) void perfactInfo() {
    Intent intent = new Intent(this, ChangeNameActivity.class);
    startActivityForResult(intent, REQUEST_CHANGE_NAME);
  }

  @OnClick(R.id.rela_change_password) void changePwd() {
    Intent intent = new Intent(this, ChangePwdActivity.class);
    this.startActivity(intent);
  }

  private void initUserInfo() {
    // Without a stored id no request is made, and the rows keep the visibility the layout gives
    // them.
    if (storage.has("id")) {
      Member member = new Member();
      member.userInfo(storage.get("id"), new Response() {
        @Override public Response success() throws JSONException {

          JSONObject member = getJsonResult();

          // Only status "1" updates the rows; any other status leaves them untouched. getString
          // throws JSONException when status is absent.
          if (member.getString("status").equals("1")) {
            LogUtils.e(member.toString());
            if (member.has("is_tmp")) {
              String is_tmp = member.getString("is_tmp");
              // With is_tmp "0" the password row shows and the profile row and its divider hide;
              // "1" flips all three. Any other value, or a missing is_tmp, changes nothing.
              if (is_tmp.equals("0")) {
                relaChangePassword.setVisibility(View.VISIBLE);
                relaPerfact.setVisibility(View.GONE);
                viewPerfact.setVisibility(View.GONE);
              }

              if (is_tmp.equals("1")) {
                relaChangePassword.setVisibility(View.GONE);
                relaPerfact.setVisibility(View.VISIBLE);
                viewPerfact.setVisibility(View.VISIBLE);
              }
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

  @Override public void onResume() {
    initUserInfo();
    super.onResume();
  }
}
