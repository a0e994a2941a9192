/*
 * Shows, read-only, the recruitment details the current user submitted. initView asks
 * Member.getRecruitInfo for the record of the stored user id. Its success callback copies each key
 * that is present into a view: text fields, the sex and student radio pairs, ID and student-card
 * photos through Glide, a grid of life photos, the recommender's phone and two checkboxes. A
 * missing key leaves its view as the layout defined it, and failure does nothing.
 */
package com.cyvidex.express.controllers.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Response;

import com.bumptech.glide.Glide;
import com.cyvidex.express.adapters.GridAdapter;
import com.cyvidex.express.model.Member;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.widget.CustomGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuditingActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_id_num)
    TextView tvIdNum;
    @BindView(R.id.radio_man)
    RadioButton radioMan;
    @BindView(R.id.rela_male)
    RelativeLayout relaMale;
    @BindView(R.id.radio_woman)
    RadioButton radioWoman;
    @BindView(R.id.rela_female)
    RelativeLayout relaFemale;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.tv_tall)
    TextView tvTall;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.radio_student)
    RadioButton radioStudent;
    @BindView(R.id.rela_student)
    RelativeLayout relaStudent;
    @BindView(R.id.radio_not_student)
    RadioButton radioNotStudent;
    @BindView(R.id.rela_not_student)
    RelativeLayout relaNotStudent;
    @BindView(R.id.iv_push1)
    ImageView ivPush1;
    @BindView(R.id.iv_push2)
    ImageView ivPush2;
    @BindView(R.id.iv_push3)
    ImageView ivPush3;
    @BindView(R.id.iv_student_ident)
    ImageView ivStudentIdent;
    @BindView(R.id.grid_life_photos)
    CustomGridView gridLifePhotos;
    @BindView(R.id.tv_recommender_phone)
    TextView tvRecommenderPhone;
    @BindView(R.id.cb_daili)
    CheckBox cbDaili;
    @BindView(R.id.cb_bzj)
    CheckBox cbBzj;
    @BindView(R.id.linear_all)
    LinearLayout linearAll;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_student_card)
    TextView tvStudentCard;
    @BindView(R.id.rela_student_card)
    RelativeLayout relaStudentCard;
    @BindView(R.id.view_student_divider)
    View viewStudentDivider;
    /**
     * Filled from is_student in the callback and read again further down it. It stays empty when
     * the key is absent, which counts as not a student.
     */
    private String isStudent="";
    /**
     * Life-photo addresses in server order, handed to GridAdapter; they are only appended, never
     * cleared.
     */
    private List<String> mLifePhotosList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        initTitle();
        initView();
    }

    private void initView() {
        Member member = new Member();
        // The record is looked up by the id kept in storage, and the views are filled only when
        // the reply arrives.
        member.getRecruitInfo(storage.get("id"), new Response() {
            @Override
            public cc.eltanix.utils.Response success() throws JSONException {
                JSONObject result = getJsonResult();
                LogUtils.e("getRecruitInfo", result);

                if (result.has("real_name")) {
                    String nickName = result.getString("real_name");
                    tvRealName.setText(nickName);
                }

                if (result.has("tel")) {
                    String tel = result.getString("tel");
                    tvPhoneNum.setText(tel);
                }

                if (result.has("card_no")) {
                    String cardNum = result.getString("card_no");
                    tvIdNum.setText(cardNum);
                }

                // getString also turns a number into text, so sex 1 and "1" both select male. Any
                // other value, such as 0 or 2, selects female.
                if (result.has("sex")) {
                    String sex = result.getString("sex");
                    if (sex.equals("1")) {
                        radioMan.setChecked(true);
                        radioWoman.setChecked(false);
                    } else {
                        radioMan.setChecked(false);
                        radioWoman.setChecked(true);
                    }
                }

                if (result.has("height")) {
                    String height = result.getString("height");
                    tvTall.setText(height);
                }

                if (result.has("age")) {
                    String age = result.getString("age");
                    tvAge.setText(age);
                }

                // Only "1" means student and shows the student-card row with its divider; any
                // other value hides them.
                if (result.has("is_student")) {
                    isStudent = result.getString("is_student");
                    if (isStudent.equals("1")) {
                        radioStudent.setChecked(true);
                        radioNotStudent.setChecked(false);
                        tvStudentCard.setVisibility(View.VISIBLE);
                        relaStudentCard.setVisibility(View.VISIBLE);
                        viewStudentDivider.setVisibility(View.VISIBLE);
                    } else {
                        radioStudent.setChecked(false);
                        radioNotStudent.setChecked(true);
                        tvStudentCard.setVisibility(View.GONE);
                        relaStudentCard.setVisibility(View.GONE);
                        viewStudentDivider.setVisibility(View.GONE);
                    }
                }

                // The three ID photos go to fixed slots: card_pho_f to ivPush1, card_pho_b to
                // ivPush2 and card_pho_sc to ivPush3.
                if (result.has("card_pho_f")) {
                    String cardPhoFUrl = result.getString("card_pho_f");
                    Glide.with(AuditingActivity.this).load(cardPhoFUrl).into(ivPush1);
                }

                if (result.has("card_pho_b")) {
                    String cardPhoBUrl = result.getString("card_pho_b");
                    Glide.with(AuditingActivity.this).load(cardPhoBUrl).into(ivPush2);
                }

                if (result.has("card_pho_sc")) {
                    String cardPhoSc = result.getString("card_pho_sc");
                    Glide.with(AuditingActivity.this).load(cardPhoSc).into(ivPush3);
                }

                // Uses the value just read. If the reply has no is_student, isStudent is still
                // empty and the student-card photo is skipped even when it was sent.
                if (isStudent.equals("1")) {

                    if (result.has("card_student")) {
                        String cardStudentUrl = result.getString("card_student");
                        Glide.with(AuditingActivity.this).load(cardStudentUrl).into(ivStudentIdent);
                    }
                }

                if (result.has("user_card_life")) {
                    JSONArray array = result.getJSONArray("user_card_life");
                    for (int i = 0; i < array.length(); i++) {
                        // Each element becomes text through string concatenation, so a JSON null
                        // ends up in the list as the text "null".
                        mLifePhotosList.add("" + array.get(i));
                    }

                    // The grid gets an adapter only when the key is present; an empty array gives
                    // an empty grid.
                    GridAdapter adapter = new GridAdapter(AuditingActivity.this, mLifePhotosList);
                    gridLifePhotos.setAdapter(adapter);
                }

                if (result.has("is_recommend")){
                    int isRecommend = result.getInt("is_recommend");
                    // 0 shows "无推荐人". Any other number shows sendtel, and if sendtel is missing
                    // the label keeps its layout text.
                    if (isRecommend == 0) {
                        tvRecommenderPhone.setText("无推荐人");
                    } else {
                        if (result.has("sendtel")) {
                            tvRecommenderPhone.setText(result.getString("sendtel"));
                        }
                    }
                }

                if (result.has("salesmanstatus")) {
                    String salesmanstatus = result.getString("salesmanstatus");
                    // Only "0" leaves the agent box unchecked; any other value, including an empty
                    // string, checks it.
                    if (salesmanstatus.equals("0")) {
                        cbDaili.setChecked(false);
                    } else {
                        cbDaili.setChecked(true);
                    }
                }

                if (result.has("is_auth")) {
                    String isAuth = result.getString("is_auth");
                    // Here only "1" checks the box and every other value unchecks it, the reverse
                    // default of the agent box above.
                    if (isAuth.equals("1")) {
                        cbBzj.setChecked(true);
                    } else {
                        cbBzj.setChecked(false);
                    }
                }

                return null;
            }

            @Override
            public cc.eltanix.utils.Response failure() {
                return null;
            }
        });
    }

    private void initTitle() {
        tvTitle.setText("招募响应");
        tvRight.setVisibility(View.GONE);
    }

    @OnClick(R.id.rl_back)
    void rlBack(){
        finish();
    }

    /**
     * Opens BillProtectActivity on top without finishing, so Back returns to this screen.
     */
    @OnClick(R.id.tv_bill_mention)
    void billMention(){
        Intent intent = new Intent(this, BillProtectActivity.class);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auditing;
    }
}
