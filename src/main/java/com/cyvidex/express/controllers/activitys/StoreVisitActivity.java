/*
 * Lets the user record a store visit: pick a visit time, a grade A to D, a progress stage 1 to 4,
 * an optional next-visit time and a description, then submit them. Each choice comes through the
 * one onViewClicked handler, which keeps the level and progress fields and the time labels up to
 * date. Submitting reads those fields and labels and sends them through Store.insertVisitRecord.
 * The reply is handled in a Response callback, which shows the server message and closes the
 * screen on success.
 */
package com.cyvidex.express.controllers.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.UIPlugins.ToastUI;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Response;

import com.cyvidex.express.listener.OnConfirmeListener;
import com.cyvidex.express.listener.SchoolAlertView;
import com.cyvidex.express.listener.VisitTimeView;
import com.cyvidex.express.model.Store;
import com.cyvidex.express.tongchenghui.R;

import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreVisitActivity extends BaseActivity {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_desc)
    EditText etDesc;

    private VisitTimeView visitTimeView;

    private SchoolAlertView schoolAlertView;

    @BindView(R.id.rb_a)
    RadioButton rbA;
    @BindView(R.id.rb_b)
    RadioButton rbB;
    @BindView(R.id.rb_c)
    RadioButton rbC;
    @BindView(R.id.rb_d)
    RadioButton rbD;
    @BindView(R.id.rb_progress1)
    RadioButton rbProgress1;
    @BindView(R.id.rb_progress2)
    RadioButton rbProgress2;
    @BindView(R.id.rb_progress3)
    RadioButton rbProgress3;
    @BindView(R.id.rb_progress4)
    RadioButton rbProgress4;
    @BindView(R.id.tv_next_time)
    TextView tvNextTime;
    @BindView(R.id.ll_next_time)
    LinearLayout llNextTime;

    /**
     * Visit grade letter, set only by the four grade-row clicks; it stays null until one is chosen
     * and is passed as-is to insertVisitRecord.
     */
    private String level;
    /**
     * Progress stage 1–4 from the progress buttons; it defaults to 0 and is sent as text, so with
     * no choice "0" is submitted.
     */
    private int progress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_visit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, because it fills tvRight and the other @BindView
        // fields that initView and the click handler use.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitle("提交拜访");
        tvRight.setText("提交");
    }

    @OnClick({R.id.rl_back, R.id.tv_right,R.id.ll_choose_time, R.id.ll_a, R.id.ll_b, R.id.ll_c, R.id.ll_d, R.id.rb_progress1, R.id.rb_progress2, R.id.rb_progress3, R.id.rb_progress4, R.id.ll_next_time})
    public void onViewClicked(View view) {
        // A Calendar is built on every click, but its year is read only by the two picker
        // branches, which pass it as both year arguments.
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        int year = cal.get(Calendar.YEAR);
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_right:

                Store store = new Store();
                // Sends the user id from storage, the store id from the launching intent's "id"
                // extra, both time labels as displayed, level, progress as text and the
                // description; the outcome arrives later in the Response callback.
                store.insertVisitRecord(storage.get("id"), getIntent().getStringExtra("id"), tvTime.getText().toString(), level, "" + progress, tvNextTime.getText().toString(), etDesc.getText().toString(), new Response() {
                    @Override
                    public Response success() throws JSONException {
                        JSONObject result = getJsonResult();
                        LogUtils.e(result.toString());
                        // Reads details.msg and details.status from the reply; the getters throw
                        // JSONException if those keys are absent, which success() declares.
                        // Example: status 1 shows the message and closes the screen, while status
                        // 0 shows it and stays open.
                        ToastUI.show(result.getJSONObject("details").getString("msg"),
                                getApplicationContext());
                        if(result.getJSONObject("details").getInt("status")==1){
                            finish();
                        }
                        return null;
                    }
                    @Override
                    public Response failure() {
                        // On failure nothing is shown and the screen stays open.
                        return null;
                    }
                });

                break;

            case R.id.ll_choose_time:
                // The picked time is written straight into tvTime, which the submit branch reads
                // back as plain text.
                visitTimeView = new VisitTimeView("选择拜访时间", StoreVisitActivity.this, year, year, new OnConfirmeListener() {

                    @Override
                    public void result(String s) {
                        tvTime.setText(s);
                    }

                });

                visitTimeView.show();
                break;
            // The four grade rows act as one radio group by hand: each sets level and checks its
            // own button while clearing the other three, so exactly one stays checked.
            case R.id.ll_a:
                level="A";
                rbA.setChecked(true);
                rbB.setChecked(false);
                rbC.setChecked(false);
                rbD.setChecked(false);
                break;
            case R.id.ll_b:
                level="B";
                rbB.setChecked(true);
                rbA.setChecked(false);
                rbC.setChecked(false);
                rbD.setChecked(false);
                break;
            case R.id.ll_c:
                level="C";
                rbC.setChecked(true);
                rbB.setChecked(false);
                rbA.setChecked(false);
                rbD.setChecked(false);
                break;
            case R.id.ll_d:
                level="D";
                rbD.setChecked(true);
                rbC.setChecked(false);
                rbB.setChecked(false);
                rbA.setChecked(false);
                break;
            // Progress buttons are exclusive in the same way; stages 1 to 3 also show the
            // next-visit row again in case stage 4 hid it.
            case R.id.rb_progress1:
                progress=1;
                rbProgress1.setChecked(true);
                rbProgress2.setChecked(false);
                rbProgress3.setChecked(false);
                rbProgress4.setChecked(false);
                llNextTime.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_progress2:
                progress=2;
                rbProgress2.setChecked(true);
                rbProgress1.setChecked(false);
                rbProgress3.setChecked(false);
                rbProgress4.setChecked(false);
                llNextTime.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_progress3:
                progress=3;
                rbProgress3.setChecked(true);
                rbProgress2.setChecked(false);
                rbProgress1.setChecked(false);
                rbProgress4.setChecked(false);
                llNextTime.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_progress4:
                progress=4;
                rbProgress4.setChecked(true);
                rbProgress2.setChecked(false);
                rbProgress3.setChecked(false);
                rbProgress1.setChecked(false);
                // Progress 4 hides the next-time row and clears tvNextTime, so a time picked
                // earlier is not submitted.
                tvNextTime.setText("");
                llNextTime.setVisibility(View.GONE);
                break;
            case R.id.ll_next_time:
                // The chosen next-visit time goes into tvNextTime, the same label that submit
                // reads and stage 4 empties.
                schoolAlertView = new SchoolAlertView("选择下次拜访时间", this, year, year,new OnConfirmeListener(){

                    @Override
                    public void result(String s) {
                        tvNextTime.setText(s);
                    }
                });
                schoolAlertView.show();
                break;
        }
    }

}
