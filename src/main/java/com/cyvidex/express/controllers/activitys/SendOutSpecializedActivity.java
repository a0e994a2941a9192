/*
 * Builds a campus takeout dispatch form. It fetches nearby schools into tappable tags and a list
 * of unit prices into up to four price tiles, then keeps a running total in allMoney and tvPay as
 * the user picks a tile, edits the order count or types an extra fee. A tile marked as default
 * when prices load shows its own price as the total. After that, the fee watcher, the count
 * watcher and changeEachPrice each recompute count × unit price + fee, where an empty or zero
 * count drops the product and an empty fee drops the addend. goPay checks that a school, a unit
 * price and a positive count are set, then passes every choice to ConfirmSendOutOrderActivity as
 * intent extras.
 */
package com.cyvidex.express.controllers.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.UIPlugins.ToastUI;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Response;

import com.cyvidex.express.model.Address;
import com.cyvidex.express.model.Others;
import com.cyvidex.express.module.UnitPriceEntity;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.widget.FlowTagLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendOutSpecializedActivity extends BaseActivity {

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.et_all_num)
    EditText etAllNum;
    @BindView(R.id.rb_yes)
    RadioButton rbYes;
    @BindView(R.id.rb_no)
    RadioButton rbNo;
    @BindView(R.id.flowTagLayout)
    FlowTagLayout flowTagLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_gopay)
    Button btnGoPay;
    @BindView(R.id.tv_each_1)
    TextView tvEach1;
    @BindView(R.id.tv_each_2)
    TextView tvEach2;
    @BindView(R.id.tv_each_3)
    TextView tvEach3;
    @BindView(R.id.tv_each_4)
    TextView tvEach4;
    @BindView(R.id.et_fee)
    EditText etFee;

    /**
     * School names in response order; the tags are built from this list once the getNearSchool
     * response has been read.
     */
    private List<String> tagList = new ArrayList<>();
    private Activity activity;
    /**
     * Maps a school's tag_name to its id, so a tapped tag, which only carries text, can be
     * resolved to schoolId; if a name repeats, the map keeps the last id while tagList still holds
     * both entries.
     */
    private Map<String,String> schoolMap = new HashMap<>();
    /**
     * Filled from the wm_class array; its size, up to four, decides how many price tiles are shown
     * and in which order.
     */
    private List<UnitPriceEntity> unitPriceEntityList = new ArrayList<>();
    /**
     * Mirrors the count field so the plus and minus buttons can step it; the count watcher
     * rewrites it on every edit, and 0 stands for an empty or zero field.
     */
    private int orderNum = 0;
    /**
     * schoolId and schoolName stay empty until a school tag is tapped; goPay refuses to continue
     * while schoolId is empty.
     */
    private String schoolId = "";
    /**
     * Numeric text of the chosen tile, cut from the tile label, e.g. "2.5元" gives "2.5"; empty
     * until changeEachPrice runs, which goPay rejects and unitPriceValue treats as 0.
     */
    private String unitPrice = "";
    /**
     * "1" or "0", set from the yes/no radio pair; starts as "0".
     */
    private String upstairs = "0";
    /**
     * Only written in goPay, from the fee field at submit time.
     */
    private String fee = "";
    private String schoolName = "";
    /**
     * Last computed total; whichever of the two watchers, changeEachPrice or the default-tile load
     * ran last decides its value.
     */
    private Double allMoney = 0.0;
    private String typeId;
    private String className;
    /**
     * Assigned in initView to the activity being created.
     */
    public static SendOutSpecializedActivity instance = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_send_out;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind the view fields before initTitle, initView and initListener, since
        // all three use them.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitle();
        initView();
        initListener();
    }

    /**
     * Lets the watchers run before any tile is chosen: "" gives 0.0 instead of a parse failure,
     * and "2.5" gives 2.5.
     */
    private double unitPriceValue(){
        return unitPrice.isEmpty() ? 0.0 : Double.parseDouble(unitPrice);
    }

    private void initListener() {
        // Recomputes the total on every change to the fee field; the before and after callbacks do
        // nothing.
        etFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // With no fee, the total falls back to count times unit price, or 0.0 when the
                // count is empty or zero. Before any tile is chosen, the unit price counts as 0.
                if (s.toString().isEmpty()){
                    if (!etAllNum.getText().toString().isEmpty() && Integer.parseInt(etAllNum.getText().toString()) != 0){
                        int num = Integer.parseInt(etAllNum.getText().toString());
                        allMoney = num*unitPriceValue();
                        tvPay.setText("￥"+String.valueOf(allMoney));
                    }else{
                        allMoney = 0.0;
                        tvPay.setText("￥"+String.valueOf(allMoney));
                    }
                    return;
                }

                // A lone "." cannot be parsed as a double, so it is wiped; the setText("")
                // re-enters this watcher through the empty-text branch, and the lines below then
                // compute the same count-only total again.
                if (s.toString().length() == 1 && s.toString().equals(".")){
                    etFee.setText("");
                    if (!etAllNum.getText().toString().isEmpty() && Integer.parseInt(etAllNum.getText().toString()) != 0){
                        int num = Integer.parseInt(etAllNum.getText().toString());
                        allMoney = num*unitPriceValue();
                        tvPay.setText("￥"+String.valueOf(allMoney));
                    }else{
                        allMoney = 0.0;
                        tvPay.setText("￥"+String.valueOf(allMoney));
                    }
                    return;
                }

                // With an empty or zero count the fee alone is the total, e.g. fee 1.5 shows ￥1.5;
                // otherwise count 3 at unit price 2.5 with fee 1.5 gives 3 × 2.5 + 1.5 = ￥9.0.
                if (etAllNum.getText().toString().isEmpty() || Integer.parseInt(etAllNum.getText().toString()) == 0){
                    Double fee = Double.parseDouble(etFee.getText().toString());
                    allMoney = fee;
                    tvPay.setText("￥"+String.valueOf(allMoney));
                }else{
                    Double fee = Double.parseDouble(etFee.getText().toString());
                    int num = Integer.parseInt(etAllNum.getText().toString());
                    allMoney = num*unitPriceValue()+fee;
                    tvPay.setText("￥"+String.valueOf(allMoney));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Keeps orderNum in step with the count field and recomputes the total; a fee parsed as 0
        // is treated like an empty fee.
        etAllNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty or zero count resets orderNum, so a following plus press writes 1, and
                // the total falls back to the fee alone or 0.0.
                if (s.toString().isEmpty() || Integer.parseInt(s.toString()) == 0){
                    orderNum = 0;
                    if (etFee.getText().toString().isEmpty() || Double.parseDouble(etFee.getText().toString()) == 0){
                        allMoney = 0.0;
                        tvPay.setText("￥"+String.valueOf(allMoney));
                    }else{
                        Double fee = Double.parseDouble(etFee.getText().toString());
                        allMoney = fee;
                        tvPay.setText("￥"+String.valueOf(allMoney));
                    }

                }else{
                    // For example, typing 4 with unit price 2 and no fee sets orderNum to 4 and
                    // shows ￥8.0; adding fee 0.5 would show ￥8.5.
                    orderNum = Integer.parseInt(s.toString());
                    if (etFee.getText().toString().isEmpty() || Double.parseDouble(etFee.getText().toString()) == 0){
                        int num = Integer.parseInt(s.toString());
                        Double uPrice = unitPriceValue();
                        allMoney = num*uPrice;
                        tvPay.setText("￥"+String.valueOf(allMoney));
                    }else{
                        int num = Integer.parseInt(s.toString());
                        Double uPrice = unitPriceValue();
                        Double fee = Double.parseDouble(etFee.getText().toString());
                        allMoney = num*uPrice+fee;
                        tvPay.setText("￥"+String.valueOf(allMoney));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initView() {
        // activity is stored before the fetches start because the school tag click handlers pass
        // it to disableSubControls.
        instance = this;
        activity = this;
        Intent intent = getIntent();
        // The id and className extras from the launching intent are kept in typeId and className.
        typeId = intent.getStringExtra("id");
        className = intent.getStringExtra("className");

        Address address = new Address();

        /** 获取附近的学校 **/
        address.getNearSchool(storage.get("id"), new cc.eltanix.utils.Response() {
            @Override
            public cc.eltanix.utils.Response success() throws JSONException {
                JSONObject jsonObject = getJsonResult();
                LogUtils.e("getNearSchool", jsonObject);
                // Reads the university array; a missing key or non-object entry throws
                // JSONException out of success.
                JSONArray jsonArray = jsonObject.getJSONArray("university");

                for (int i = 0;i<jsonArray.length();i++){
                    JSONObject object = (JSONObject) jsonArray.get(i);
                    String tagName = object.getString("tag_name");
                    String tagId = object.getString("id");
                    // The name goes into both schoolMap and tagList, so each tag's text can later
                    // be turned back into its id.
                    schoolMap.put(tagName,tagId);
                    tagList.add(tagName);
                }
                // Tags are built only after the whole list is read; each is a fresh view from
                // makeTextView carrying its own click handler.
                for (int i=0;i<tagList.size();i++){
                    TextView textView = makeTextView();
                    textView.setText(tagList.get(i));
                    flowTagLayout.addView(textView);
                }
                return null;
            }

            @Override
            public cc.eltanix.utils.Response failure() {
                return null;
            }
        });

        Others others = new Others();
        others.getUnitPrice(new Response() {
            @Override
            public Response success() throws JSONException {
                LogUtils.e("getUnitPrice",getJsonResult());
                // Each wm_class entry's class_name becomes the price text on a tile, and a
                // default_val of "1" marks that entry as preselected.
                JSONArray jsonArray = getJsonResult().getJSONArray("wm_class");
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    UnitPriceEntity unitPriceEntity = new UnitPriceEntity();
                    unitPriceEntity.setId(jsonObject.getString("id"));
                    unitPriceEntity.setClassName(jsonObject.getString("class_name"));
                    unitPriceEntity.setDefaultVal(jsonObject.getString("default_val"));
                    unitPriceEntityList.add(unitPriceEntity);
                }
                // The list size picks how many of the four fixed tiles are shown, filled in list
                // order; a list longer than four matches no branch, so the tiles keep their layout
                // visibility and text.
                if (unitPriceEntityList.size() == 0){
                    tvEach1.setVisibility(View.GONE);
                    tvEach2.setVisibility(View.GONE);
                    tvEach3.setVisibility(View.GONE);
                    tvEach4.setVisibility(View.GONE);
                }else if (unitPriceEntityList.size() == 1){
                    tvEach1.setVisibility(View.VISIBLE);
                    tvEach1.setText(unitPriceEntityList.get(0).getClassName()+"元");
                    tvEach2.setVisibility(View.GONE);
                    tvEach3.setVisibility(View.GONE);
                    tvEach4.setVisibility(View.GONE);
                    // A default entry is selected through changeEachPrice, which sets unitPrice
                    // and recomputes, and then the total is overwritten with that tile's own
                    // price, so class_name "3" shows ￥3.0.
                    if (unitPriceEntityList.get(0).getDefaultVal().equals("1")){
                        changeEachPrice(1);
                        allMoney = Double.parseDouble(unitPriceEntityList.get(0).getClassName());
                        tvPay.setText("￥"+String.valueOf(allMoney));
                    }
                }else if (unitPriceEntityList.size() == 2){
                    tvEach1.setVisibility(View.VISIBLE);
                    tvEach2.setVisibility(View.VISIBLE);
                    tvEach1.setText(unitPriceEntityList.get(0).getClassName()+"元");
                    tvEach2.setText(unitPriceEntityList.get(1).getClassName()+"元");
                    tvEach3.setVisibility(View.GONE);
                    tvEach4.setVisibility(View.GONE);
                    if (unitPriceEntityList.get(0).getDefaultVal().equals("1")){
                        changeEachPrice(1);
                        allMoney = Double.parseDouble(unitPriceEntityList.get(0).getClassName());
                        tvPay.setText("￥"+String.valueOf(allMoney));
                    }
                    // The default checks run in list order, so if several entries carry
                    // default_val "1", the last one stays highlighted and sets the total.
                    if (unitPriceEntityList.get(1).getDefaultVal().equals("1")){
                        changeEachPrice(2);
                        allMoney = Double.parseDouble(unitPriceEntityList.get(1).getClassName());
                        tvPay.setText("￥"+String.valueOf(allMoney));
                    }
                }else if (unitPriceEntityList.size() == 3){
                    tvEach1.setVisibility(View.VISIBLE);
                    tvEach2.setVisibility(View.VISIBLE);
                    tvEach3.setVisibility(View.VISIBLE);
                    tvEach1.setText(unitPriceEntityList.get(0).getClassName()+"元");
                    tvEach2.setText(unitPriceEntityList.get(1).getClassName()+"元");
                    tvEach3.setText(unitPriceEntityList.get(2).getClassName()+"元");
                    tvEach4.setVisibility(View.GONE);
                    if (unitPriceEntityList.get(0).getDefaultVal().equals("1")){
                        changeEachPrice(1);
                        allMoney = Double.parseDouble(unitPriceEntityList.get(0).getClassName());
                        tvPay.setText("￥"+String.valueOf(allMoney));
                    }
                    if (unitPriceEntityList.get(1).getDefaultVal().equals("1")){
                        changeEachPrice(2);
                        allMoney = Double.parseDouble(unitPriceEntityList.get(1).getClassName());
                        tvPay.setText("￥"+String.valueOf(allMoney));
                    }
                    // Same pattern as the two-tile case: the third tile wins over earlier defaults
                    // because it is checked last.
                    if (unitPriceEntityList.get(2).getDefaultVal().equals("1")){
                        changeEachPrice(3);
                        allMoney = Double.parseDouble(unitPriceEntityList.get(2).getClassName());
                        tvPay.setText("￥"+String.valueOf(allMoney));
                    }
                }else if (unitPriceEntityList.size() == 4){
                    tvEach1.setVisibility(View.VISIBLE);
                    tvEach2.setVisibility(View.VISIBLE);
                    tvEach3.setVisibility(View.VISIBLE);
                    tvEach4.setVisibility(View.VISIBLE);
                    tvEach1.setText(unitPriceEntityList.get(0).getClassName()+"元");
                    tvEach2.setText(unitPriceEntityList.get(1).getClassName()+"元");
                    tvEach3.setText(unitPriceEntityList.get(2).getClassName()+"元");
                    tvEach4.setText(unitPriceEntityList.get(3).getClassName()+"元");
                    if (unitPriceEntityList.get(0).getDefaultVal().equals("1")){
                        changeEachPrice(1);
                        allMoney = Double.parseDouble(unitPriceEntityList.get(0).getClassName());
                        tvPay.setText("￥"+String.valueOf(allMoney));
                    }
                    if (unitPriceEntityList.get(1).getDefaultVal().equals("1")){
                        changeEachPrice(2);
                        allMoney = Double.parseDouble(unitPriceEntityList.get(1).getClassName());
                        tvPay.setText("￥"+String.valueOf(allMoney));
                    }
                    if (unitPriceEntityList.get(2).getDefaultVal().equals("1")){
                        changeEachPrice(3);
                        allMoney = Double.parseDouble(unitPriceEntityList.get(2).getClassName());
                        tvPay.setText("￥"+String.valueOf(allMoney));
                    }
                    // With four tiles the fourth entry, if marked default, overrides every earlier
                    // default selection and total.
                    if (unitPriceEntityList.get(3).getDefaultVal().equals("1")){
                        changeEachPrice(4);
                        allMoney = Double.parseDouble(unitPriceEntityList.get(3).getClassName());
                        tvPay.setText("￥"+String.valueOf(allMoney));
                    }
                }
                return null;
            }

            @Override
            public Response failure() {
                return null;
            }
        });
    }

    private TextView makeTextView(){
        // Builds one school tag in the unchecked style; the listener captures this textView, so
        // each handler styles and reads the tag it belongs to.
        final TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(14);
        textView.setTextColor(getResources().getColor(R.color.bottom_text_uncheck));
        textView.setBackgroundResource(R.drawable.schoolunchecked);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tag is reset first, which gives single selection; doing it after the
                // highlight below would repaint the tapped tag as unchecked.
                disableSubControls(activity,flowTagLayout);
                textView.setBackgroundResource(R.drawable.school);
                textView.setTextColor(getResources().getColor(R.color.darkSkyBlue));
                schoolName = textView.getText().toString();
                // The id comes from schoolMap by the tag's text, so with duplicate names every
                // such tag resolves to the last id read.
                schoolId = schoolMap.get(textView.getText().toString());
            }
        });
        return textView;
    }

    //将FlowTagLayout中所有标签恢复为未选中样式
    public static void disableSubControls(Activity activity,ViewGroup viewGroup) {
        // Only TextView children are restyled; the caller's activity supplies the resources
        // because the method is static.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View v = viewGroup.getChildAt(i);
            if (v instanceof TextView) {
                TextView textView = (TextView) v;
                textView.setBackgroundResource(R.drawable.schoolunchecked);
                textView.setTextColor(activity.getResources().getColor(R.color.bottom_text_uncheck));
            }
        }
    }

    private void initTitle() {
        tvTitle.setText("校园外卖");
        // The right-hand title text is shown here and opens the dispatch explanation screen
        // through dispatchMention.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("派单说明");
    }

    @OnClick(R.id.tv_right)
    void dispatchMention(){
        Intent intent = new Intent(this,DispatchMentionActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.tv_each_1,R.id.tv_each_2,R.id.tv_each_3,R.id.tv_each_4})
    void EachPrice(View view){
        // Each of the four price tiles maps to its 1-based position in changeEachPrice.
        switch (view.getId()){
            case R.id.tv_each_1:
                changeEachPrice(1);
                break;
            case R.id.tv_each_2:
                changeEachPrice(2);
                break;
            case R.id.tv_each_3:
                changeEachPrice(3);
                break;
            case R.id.tv_each_4:
                changeEachPrice(4);
                break;
        }

    }

    @OnClick(R.id.right_button)
    void quit(){
        finish();
    }


    @OnClick({R.id.rela_reduce,R.id.rela_add})
    void changeNum(View view){
        // Minus only steps while orderNum is above 1, so it never writes 0 or a negative count;
        // from 3 it writes "2", and that setText fires the count watcher, which recomputes the
        // total and sets orderNum to 2 again.
        switch (view.getId()){
            case R.id.rela_reduce:
                if (orderNum > 1){
                    orderNum--;
                    etAllNum.setText(""+orderNum);
                }
                // With an empty field orderNum is forced to 0, so a following plus press writes
                // "1".
                if (etAllNum.getText().toString().isEmpty()){
                    orderNum = 0;
                }
                break;
            case R.id.rela_add:
                // Plus has no upper bound and starts from orderNum, so the value it writes follows
                // the field as last seen by the count watcher.
                orderNum++;
                etAllNum.setText(""+orderNum);
                break;
        }
    }

    @OnClick({R.id.rb_yes,R.id.rb_no,R.id.tv_yes,R.id.tv_no})
    void changeIsUpstairs(View view){
        // Both a radio button and its text label toggle the pair by hand, so after any tap exactly
        // one is checked and upstairs holds "1" or "0".
        switch (view.getId()){
            case R.id.rb_yes:
            case R.id.tv_yes:
                rbYes.setChecked(true);
                rbNo.setChecked(false);
                upstairs = "1";
                break;
            case R.id.rb_no:
            case R.id.tv_no:
                rbNo.setChecked(true);
                rbYes.setChecked(false);
                upstairs = "0";
                break;
        }
    }

    private void changeEachPrice(int position){
        // Highlights the tile at a 1-based position and unchecks the other three; a position
        // outside 1–4 changes neither styling nor unitPrice.
        switch (position){
            case 1:
                tvEach1.setBackground(getResources().getDrawable(R.mipmap.each_price_checked));
                tvEach2.setBackground(getResources().getDrawable(R.drawable.shape_each_price_unchecked));
                tvEach3.setBackground(getResources().getDrawable(R.drawable.shape_each_price_unchecked));
                tvEach4.setBackground(getResources().getDrawable(R.drawable.shape_each_price_unchecked));
                tvEach1.setTextColor(getResources().getColor(R.color.darkSkyBlue));
                tvEach2.setTextColor(getResources().getColor(R.color.bottom_text_uncheck));
                tvEach3.setTextColor(getResources().getColor(R.color.bottom_text_uncheck));
                tvEach4.setTextColor(getResources().getColor(R.color.bottom_text_uncheck));
                // unitPrice is read back from the tile label by cutting at "元", e.g. "2.5元" gives
                // "2.5", so it always matches what the selected tile shows.
                unitPrice = tvEach1.getText().toString().split("元")[0];
                break;
            case 2:
                tvEach1.setBackground(getResources().getDrawable(R.drawable.shape_each_price_unchecked));
                tvEach2.setBackground(getResources().getDrawable(R.mipmap.each_price_checked));
                tvEach3.setBackground(getResources().getDrawable(R.drawable.shape_each_price_unchecked));
                tvEach4.setBackground(getResources().getDrawable(R.drawable.shape_each_price_unchecked));
                tvEach1.setTextColor(getResources().getColor(R.color.bottom_text_uncheck));
                tvEach2.setTextColor(getResources().getColor(R.color.darkSkyBlue));
                tvEach3.setTextColor(getResources().getColor(R.color.bottom_text_uncheck));
                tvEach4.setTextColor(getResources().getColor(R.color.bottom_text_uncheck));
                unitPrice = tvEach2.getText().toString().split("元")[0];
                break;
            case 3:
                tvEach1.setBackground(getResources().getDrawable(R.drawable.shape_each_price_unchecked));
                tvEach2.setBackground(getResources().getDrawable(R.drawable.shape_each_price_unchecked));
                tvEach4.setBackground(getResources().getDrawable(R.drawable.shape_each_price_unchecked));
                tvEach3.setBackground(getResources().getDrawable(R.mipmap.each_price_checked));
                tvEach1.setTextColor(getResources().getColor(R.color.bottom_text_uncheck));
                tvEach2.setTextColor(getResources().getColor(R.color.bottom_text_uncheck));
                tvEach3.setTextColor(getResources().getColor(R.color.darkSkyBlue));
                tvEach4.setTextColor(getResources().getColor(R.color.bottom_text_uncheck));
                unitPrice = tvEach3.getText().toString().split("元")[0];
                break;
            case 4:
                tvEach1.setBackground(getResources().getDrawable(R.drawable.shape_each_price_unchecked));
                tvEach2.setBackground(getResources().getDrawable(R.drawable.shape_each_price_unchecked));
                tvEach3.setBackground(getResources().getDrawable(R.drawable.shape_each_price_unchecked));
                tvEach4.setBackground(getResources().getDrawable(R.mipmap.each_price_checked));
                tvEach1.setTextColor(getResources().getColor(R.color.bottom_text_uncheck));
                tvEach2.setTextColor(getResources().getColor(R.color.bottom_text_uncheck));
                tvEach3.setTextColor(getResources().getColor(R.color.bottom_text_uncheck));
                tvEach4.setTextColor(getResources().getColor(R.color.darkSkyBlue));
                unitPrice = tvEach4.getText().toString().split("元")[0];
                break;
        }
        // An empty or "0" count leaves the fee, or 0.0, as the total; otherwise the total is count
        // × unitPrice plus any nonzero fee, e.g. 2 × 3 + 0.5 = ￥6.5.
        if (etAllNum.getText().toString().isEmpty() || etAllNum.getText().toString().equals("0")){
            if (etFee.getText().toString().isEmpty() || Double.parseDouble(etFee.getText().toString()) == 0){
                allMoney = 0.0;
                tvPay.setText("￥"+String.valueOf(allMoney));
            }else{
                Double fee = Double.parseDouble(etFee.getText().toString());
                allMoney = fee;
                tvPay.setText("￥"+String.valueOf(allMoney));
            }
        }else{
            int num = Integer.parseInt(etAllNum.getText().toString());
            if (etFee.getText().toString().isEmpty() || Double.parseDouble(etFee.getText().toString()) == 0){
                allMoney = num*Double.parseDouble(unitPrice);
                tvPay.setText("￥"+String.valueOf(allMoney));
            }else{
                Double fee = Double.parseDouble(etFee.getText().toString());
                allMoney = num*Double.parseDouble(unitPrice)+fee;
                tvPay.setText("￥"+String.valueOf(allMoney));
            }
        }
    }
    @OnClick(R.id.btn_gopay)
    void goPay(){
        // Checks run in the order school, unit price, count, and each failure shows a toast and
        // stops before any intent is built.
        if (schoolId == null || schoolId.isEmpty()){
            ToastUI.show("请选择学校",this);
            return;
        }
        if (unitPrice == null || unitPrice.isEmpty()){
            ToastUI.show("请选择单价",this);
            return;
        }
        String ordNum = etAllNum.getText().toString();
        if (ordNum.isEmpty()){
            ToastUI.show("请填写外卖数量",this);
            return;
        }
        // The count is parsed as a double here, so "0" is refused with the same message as an
        // empty field.
        Double num = Double.parseDouble(ordNum);
        if (num <= 0){
            ToastUI.show("请填写外卖数量",this);
            return;
        }
        // The fee is read at submit time; an empty or zero fee is sent as "0.0", while the count
        // is sent as the raw field text.
        fee = etFee.getText().toString();
        Intent intent = new Intent(this, ConfirmSendOutOrderActivity.class);
        intent.putExtra("schoolName",schoolName);
        intent.putExtra("schoolId",schoolId);
        intent.putExtra("unitPrice",unitPrice);
        intent.putExtra("orderNum",etAllNum.getText().toString());
        intent.putExtra("upstairs",upstairs);
        if (fee.isEmpty() || Double.parseDouble(fee) == 0){
            intent.putExtra("fee","0.0");
        }else{
            intent.putExtra("fee",fee);
        }
        // allMoney is sent as last computed rather than recomputed from the extras above, so it
        // reflects whichever of the watchers, changeEachPrice or the default-tile load ran last.
        intent.putExtra("allMoney",allMoney);
        startActivity(intent);
    }
}
