/*
 * Collects a contact name, phone and sex, then submits them as a new entry through
 * Address.addNewLocation for the stored user id. The submit handler checks the two text fields in
 * order and shows a progress dialog. The response callback dismisses the dialog, reports the
 * outcome from dis_status and closes the screen. Sex is held in a field that the two row clicks
 * update while keeping the radio buttons exclusive. The back key first dismisses a showing dialog
 * before it leaves the screen.
 */
package com.cyvidex.express.controllers.activitys;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.UIPlugins.ToastUI;
import cc.eltanix.utils.Response;

import com.cyvidex.express.model.Address;
import com.cyvidex.express.tongchenghui.R;

import org.json.JSONException;

public class AddPickAddressActivity extends BaseActivity {
  @BindView(R.id.rl_back) RelativeLayout rlBack;
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.tv_right) TextView tvRight;
  @BindView(R.id.et_pick_username) EditText etPickUsername;
  @BindView(R.id.et_pick_userphone) EditText etPickUserphone;
  @BindView(R.id.rb_male) RadioButton rbMale;
  @BindView(R.id.rb_female) RadioButton rbFemale;
  @BindView(R.id.submit) Button submit;

  private ProgressDialog dialog;

  /**
   * Sent as-is with the request: "0" is the value the male row sets, "1" the female row. It
   * defaults to "0".
   */
  private String sex = "0";

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {
    tvTitle.setText("常用联系人");
    tvRight.setVisibility(View.GONE);
    // Created once here and reused by every submit, so onBackPressed can check whether it is
    // showing.
    dialog = new ProgressDialog(this);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_add_pick_address_first;
  }

  @OnClick(R.id.submit) void submit() {
    String username = etPickUsername.getText().toString();
    // Only an exact empty string is rejected, so whitespace-only input passes. The name is checked
    // before the phone, so only the first missing field is reported.
    if (username.equals("")) {
      ToastUI.show("请填写联系人姓名", AddPickAddressActivity.this);
    } else {
      String userphone = etPickUserphone.getText().toString();
      if (userphone.equals("")) {
        ToastUI.show("请填写联系人电话", AddPickAddressActivity.this);
      } else {
        Address add = new Address();
        dialog.setMessage("正在添加联系人...");
        dialog.show();
        add.addNewLocation(storage.get("id"), username, sex, userphone, new Response() {

          @Override public Response success() throws JSONException {
            // The dialog is dismissed in both callbacks, so it does not stay up once a response
            // arrives.
            dialog.dismiss();
            if (getJsonResult().getString("dis_status").equals("1")) {
              ToastUI.show("添加成功", AddPickAddressActivity.this);
            } else {
              ToastUI.show("添加失败", AddPickAddressActivity.this);
            }
            // The screen closes after any successful response, including a dis_status other than
            // "1"; only failure() keeps the user here.
            finish();
            return null;
          }

          @Override public Response failure() {
            dialog.dismiss();
            return null;
          }
        });
      }
    }
  }

  @OnClick({ R.id.rl_male, R.id.rl_female }) void changeRb(View view) {
    switch (view.getId()) {
      case R.id.rl_male:
        sex = "0";
        // Unchecking the other button keeps exactly one selected, matching the value just stored
        // in sex.
        rbFemale.setChecked(false);
        rbMale.setChecked(true);
        break;
      case R.id.rl_female:
        sex = "1";
        rbMale.setChecked(false);
        rbFemale.setChecked(true);
        break;
    }
  }

  @OnClick(R.id.rl_back) void close() {
    this.finish();
  }

  @Override public void onBackPressed() {
    // A showing dialog is dismissed and the activity stays open; a second back press then leaves.
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    } else {
      super.onBackPressed();
    }
  }
}
