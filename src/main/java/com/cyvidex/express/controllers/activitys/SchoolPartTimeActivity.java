/*
 * Screen for posting a part-time order. It loads the category grid from the server, checks whether
 * the user is a business account and prefills the user's phone number. The user then picks a
 * location through LocationAndPoiSearchActivity (request 111) and a time through SchoolAlertView,
 * which calls back result(). The star icon adds or removes the shown location as a favourite. Two
 * price layouts fill tvPay as the user types, and pay() checks every input before passing them as
 * extras to ConfirmPartTimeOrderActivity. The grid only responds to taps after the category
 * request has built the adapter.
 */
package com.cyvidex.express.controllers.activitys;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.UIPlugins.ToastUI;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Response;

import com.cyvidex.express.adapters.PartTimeGridAdapter;
import com.cyvidex.express.listener.OnConfirmeListener;
import com.cyvidex.express.listener.SchoolAlertView;
import com.cyvidex.express.model.Address;
import com.cyvidex.express.model.Member;
import com.cyvidex.express.model.Order;
import com.cyvidex.express.module.PartTimeType;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnConfirmeListener so that the SchoolAlertView built in choseJzTime, which gets this
 * activity as its listener, can return the chosen time through result().
 */
public class SchoolPartTimeActivity extends BaseActivity implements OnConfirmeListener {
    @BindView(R.id.rela_school_jzmoney)
    RelativeLayout relaSchoolJzMoney;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_chose_jztime)
    TextView tvChoseJzTime;
    @BindView(R.id.grid_type)
    GridView gridView;
    @BindView(R.id.iv_shoucang)
    ImageView ivShoucang;
    @BindView(R.id.tv_chose_jzlocation)
    TextView tvChoseJzLocation;
    @BindView(R.id.et_school_jzmoney)
    EditText etSchoolJzMoney;
    @BindView(R.id.tv_school_jz_money)
    TextView tvSchoolJzMoney;

    @BindView(R.id.et_jianzhi_phone)
    EditText etJianzhiPhone;
    @BindView(R.id.linear_out_school)
    LinearLayout linearOutSchool;
    @BindView(R.id.tv_jztime)
    TextView tvJzTime;
    @BindView(R.id.tv_jzlocation)
    TextView tvJzLocation;
    @BindView(R.id.tv_space_all)
    TextView tvSpaceAll;
    @BindView(R.id.btn_gopay)
    Button btnGoPay;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.et_jz_content)
    EditText etJzContent;
    @BindView(R.id.et_chose_jzmoney)
    EditText etChoseJzMoney;
    @BindView(R.id.et_chose_jznum)
    EditText etChoseJzNum;
    /**
     * Prints at least one integer digit and exactly two decimals, so 31.5 becomes "31.50" and 0.05
     * stays "0.05".
     */
    DecimalFormat df = new DecimalFormat("######0.00");
    /**
     * Coordinates come back as strings from the location picker in onActivityResult, and are sent
     * both with a new favourite and to the confirm screen.
     */
    private String getLongitude;
    private String getLatitude;
    /**
     * Read from the launching intent's "id" extra, used to request the category list, and
     * forwarded unchanged in pay().
     */
    private String typeId;
    private PartTimeGridAdapter adapter;
    /**
     * Public static reference to the current activity, assigned in initView.
     */
    public static SchoolPartTimeActivity instance = null;
    private String className = "";
    private ProgressDialog dialog;
    private BroadcastReceiver receiver;
    /**
     * Id of the favourite record for the shown location, taken from the addShouCang reply or from
     * the matching getShouCang entry, and the only key deleteShouCang receives.
     */
    private int cityId;
    /**
     * Decides whether tapping the star adds or deletes a favourite. The add and delete replies,
     * the favourites lookup and the broadcast receiver all update it.
     */
    private boolean isLocationCollection = false;
    /**
     * Set to true by every accepted grid pick. pay() refuses to go on while it is false.
     */
    private boolean isSelected = false;
    /**
     * Chooses which price input pay() checks: true means the single total field, false means head
     * count and unit price.
     */
    private boolean isInSchool = true;
    /**
     * disType holds the id and type holds the class name of the chosen category. Both are
     * forwarded to the confirm screen.
     */
    private String disType = "";
    private String partTimeNow = "";
    private String etJzCost = "";
    /**
     * The total shown in tvPay, written by the text watchers. It stays null until the first price
     * edit.
     */
    private String allMoney;
    private String type = "";
    private String etJzNum = "";
    private SchoolAlertView schoolAlertView;
    private boolean isBusiness = false;//是否为商家
    /**
     * The last accepted category other than "28". It is restored when a non-business user taps
     * "28", so an earlier valid choice survives the refused tap.
     */
    private String oldTypeId = "";
    private  String oldType="" ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before the init methods run, because every one of them touches a
        // view. initView must also run before loadType, which sends the typeId that initView
        // reads.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitle();
        initView();
        loadType();
        initUserPhone();
        initClick();
        initListener();
    }

    private void initListener() {
        // In-school mode: the typed text is the whole price, with no surcharge added.
        etSchoolJzMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone "." is cleared. The setText call runs this watcher again with empty text,
                // which then shows ￥0.00.
                if (s.toString().length()==1&&s.toString().equals(".")) {
                    etSchoolJzMoney.setText("");
                } else {
                    allMoney = s.toString();//总价
                    if (allMoney.isEmpty()) {
                        tvPay.setText("￥0.00");
                    } else {
                        tvPay.setText("￥" + allMoney);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Out-of-school mode: unit price times head count, plus a surcharge of one twentieth of
        // that product.
        etChoseJzMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length()==1&&s.toString().equals(".")) {
                    etChoseJzMoney.setText("");
                } else {
                    String strNum = etChoseJzNum.getText().toString();
                    String eachMoney = s.toString();
                    if (strNum.isEmpty()||eachMoney.isEmpty()) {
                        tvPay.setText("￥0.00");
                        tvSpaceAll.setText("");
                    } else {
                        // Example: 3 people at 10 gives a product of 30, a surcharge of 30/20 =
                        // 1.50 and a total of 31.50, shown as "1.50" and "￥31.50".
                        double num = Double.parseDouble(strNum);
                        double cost = Double.parseDouble(eachMoney);
                        double spaceAll = num * cost / 20;
                        double payAll=num*cost+num*cost/20;
                        allMoney = df.format(payAll);
                        String space = df.format(spaceAll);
                        tvSpaceAll.setText(space);
                        tvPay.setText("￥" + allMoney);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Does the same sum as the unit-price watcher with the roles swapped, so editing either
        // field updates the total.
        etChoseJzNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length()==1&&s.toString().equals(".")) {
                    etChoseJzNum.setText("");
                } else {
                    String strNum = s.toString();
                    String eachMoney = etChoseJzMoney.getText().toString();
                    if (strNum.isEmpty()||eachMoney.isEmpty()) {
                        tvPay.setText("￥0.00");
                        tvSpaceAll.setText("");
                    } else {
                        double num = Double.parseDouble(strNum);
                        double cost = Double.parseDouble(eachMoney);
                        double spaceAll = num * cost / 20;
                        double payAll=num*cost+num*cost/20;
                        allMoney = df.format(payAll);
                        String space = df.format(spaceAll);
                        tvSpaceAll.setText(space);
                        tvPay.setText("￥" + allMoney);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initUserPhone() {
        // Only runs for a logged-in user whose id is in storage. Otherwise the phone field stays
        // as the layout left it.
        if (storage.has("id")) {
            Member member = new Member();
            member.getUserInfo(storage.get("id"), new Response() {
                @Override
                public Response success() throws JSONException {
                    JSONObject result = getJsonResult();
                    if (result.getString("status").equals("1")) {
                        if (result.has("mobile")) {
                            String mobile = result.getString("mobile");

                            // The server can send the text "null", which is shown as an empty
                            // field.
                            if(mobile.equals("null")){
                                mobile="";
                            }

                            etJianzhiPhone.setText(mobile);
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
    }

    private void initClick() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Three outcomes: category "28" for a non-business user is refused, "28" for a
                // business user switches to the head-count layout, and any other id switches to
                // the single-price layout.
                PartTimeType partTimeType = adapter.getItem(position);
                disType = partTimeType.getId();
                type= partTimeType.getType();
                // The previous ids are restored and the highlight, isSelected and the layout are
                // left alone, so the refused tap changes only the dialog shown.
                if (disType.equals("28")&&!isBusiness){
                    disType=oldTypeId;
                    type=oldType;
                    new AlertDialog.Builder(SchoolPartTimeActivity.this).setTitle("提示").setMessage("你还不是商户，是否申请?").
                        setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent(getApplicationContext(), BusinessEnterActivity.class);
                                startActivity(intent);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    }).show();
                }else if (disType.equals("28")&&isBusiness){
                    if (disType.equals("28")){
                        isSelected=true;
                        isInSchool=false;
                        relaSchoolJzMoney.setVisibility(View.GONE);
                        linearOutSchool.setVisibility(View.VISIBLE);
                        tvPay.setText("￥0.00");
                        tvSpaceAll.setText("0");
                    }
                    adapter.setSelection(position);
                    adapter.notifyDataSetChanged();
                    // Clearing the fields fires the watchers, which reset allMoney and tvPay and
                    // blank tvSpaceAll. The setText("0") after them puts "0" back.
                    etSchoolJzMoney.setText("");
                    etChoseJzMoney.setText("");
                    etChoseJzNum.setText("");
                    tvSpaceAll.setText("0");
                } else if (!disType.equals("28")) {
                    // Id "49" switches every label and hint to a second wording. Every other id
                    // restores the default wording.
                    if (disType.equals("49")){
                        tvJzLocation.setText("约会地址");
                        tvJzTime.setText("约会时间");
                        tvSchoolJzMoney.setText("牵手红包");
                        tvChoseJzLocation.setHint("请选择约会地址");
                        tvChoseJzTime.setHint("请选择约会时间");
                        etSchoolJzMoney.setHint("请输入牵手红包");
                        etJzContent.setHint("请输入约会内容");
                    }else {
                        tvJzLocation.setText("兼职地址");
                        tvJzTime.setText("兼职时间");
                        tvSchoolJzMoney.setText("兼职费用");
                        tvChoseJzLocation.setHint("请选择兼职地址");
                        tvChoseJzTime.setHint("请选择兼职时间");
                        etSchoolJzMoney.setHint("请输入兼职费用");
                        etJzContent.setHint("请输入兼职内容和要求");
                    }
                    isSelected=true;
                    // Remembered so that a refused "28" tap can fall back to this choice.
                    oldTypeId=disType;
                    oldType=type;
                    isInSchool=true;
                    linearOutSchool.setVisibility(View.GONE);
                    relaSchoolJzMoney.setVisibility(View.VISIBLE);
                    tvPay.setText("￥0.00");
                    tvSpaceAll.setText("0");
                    adapter.setSelection(position);
                    adapter.notifyDataSetChanged();
                    // This clearing runs before tvSpaceAll is set to "0" again. Otherwise the
                    // watchers would leave that field empty.
                    etSchoolJzMoney.setText("");
                    etChoseJzMoney.setText("");
                    etChoseJzNum.setText("");
                    tvSpaceAll.setText("0");
                }
            }
        });
    }

    private void initTitle() {
        tvTitle.setText("校园兼职");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("派单说明");
    }

    private void initView() {
        // Reads the extras first, because loadType and pay() use typeId and className.
        instance = this;
        Intent intent = getIntent();
        typeId = intent.getStringExtra("id");
        className = intent.getStringExtra("className");
        dialog = new ProgressDialog(this);

        // Reacts to a favourite being removed elsewhere. The icon is reset only when the removed
        // address matches the text in the location field.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getStringExtra("key").equals("shoucangquxiao")) {
                    String address = intent.getStringExtra("address");
                    if (tvChoseJzLocation.getText().equals(address)) {
                        ivShoucang.setBackgroundResource(R.mipmap.unshoucang);
                        isLocationCollection = false;
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tongchenghui.shoucang");
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // this activity.
        registerReceiver(receiver, intentFilter);
    }

    private void loadType() {
        // Starts two independent requests: the category list and the business check. Their replies
        // can arrive in either order.
        final List<PartTimeType> partTimeTypeList = new ArrayList<>();
        Order order = new Order(this);
        order.getdeliveryType(storage.get("id"), typeId, new Response() {
            @Override
            public Response success() throws JSONException {
                JSONObject result = getJsonResult();
                LogUtils.e("getDeliveryType", result);
                // The adapter is created only when status is "1". Until then the grid stays empty
                // and its click listener cannot fire.
                if (result.getString("status").equals("1")) {
                    JSONArray distribute = result.getJSONArray("distribute");
                    String id, className, imgUrl, interLogo, defaultVal;
                    // Each entry supplies an id, a name, a normal icon, a checked icon and a
                    // default flag. A missing key throws JSONException, which ends the loop.
                    for (int i = 0; i < distribute.length(); i++) {
                        JSONObject item = (JSONObject) distribute.get(i);
                        id = item.getString("id");
                        className = item.getString("class_name");
                        imgUrl = item.getString("logo");
                        interLogo = item.getString("inter_logo");
                        defaultVal = item.getString("default_val");
                        PartTimeType partTimeType = new PartTimeType();
                        partTimeType.setId(id);
                        partTimeType.setType(className);
                        partTimeType.setImgUrl(imgUrl);
                        partTimeType.setCheckedImgUrl(interLogo);
                        partTimeType.setIsAct(defaultVal);
                        partTimeTypeList.add(partTimeType);
                    }
                    adapter = new PartTimeGridAdapter(getApplicationContext(), SchoolPartTimeActivity.this, partTimeTypeList);
                    gridView.setAdapter(adapter);
                }
                return null;
            }

            @Override
            public Response failure() {
                return null;
            }
        });
        Member member = new Member();
        LogUtils.e("user_id", storage.get("id"));
        member.canInSendOut(storage.get("id"), new Response() {
            @Override
            public Response success() throws JSONException {
                JSONObject result = getJsonResult();
                LogUtils.e("canInSendOut", result);
                // Tags 1 and 2 mark a business and 0 does not. Any other tag leaves isBusiness at
                // its earlier value, which starts out false.
                int tag = result.getInt("tag");
                LogUtils.e("tag", tag + "");
                if (tag == 1 || tag == 2) {
                    isBusiness = true;
                }
                if (tag == 0) {
                    isBusiness = false;
                }
                return null;
            }

            @Override
            public Response failure() {
                return null;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_parttime;
    }

    @OnClick(R.id.tv_right)
    void dispatchMention() {
        // Opens the explanation screen from the title bar's right-hand text.
        Intent intent = new Intent(this, DispatchMentionActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_chose_jzlocaton)
    void choseJzLocaton() {
        //选择兼职地址
        Intent intent = new Intent(this, LocationAndPoiSearchActivity.class);
        // The "side" extra tells the picker which kind of address is wanted: "yuehui" for category
        // 49, otherwise "jianzhi". The request code 111 is the one onActivityResult looks for.
        if (disType.equals("49")) {
            intent.putExtra("side", "yuehui");
        } else {
            intent.putExtra("side", "jianzhi");
        }
        startActivityForResult(intent, 111);
    }

    @OnClick(R.id.iv_shoucang)
    void partTimeJobCollection() {
        // The current flag picks the action, so each tap either adds the shown location or deletes
        // the record held in cityId.
        if (!isLocationCollection) {
            dialog.setMessage("正在收藏");
            // The dialog is shown before the empty check, which is why the empty branch below also
            // dismisses it.
            dialog.show();
            String getLocation = tvChoseJzLocation.getText().toString();
            if (!getLocation.equals("")) {
                Address add = new Address();
                // The location text is "name(place)" or a plain name. For "Library(North Campus)",
                // place is "North Campus" and address[0] is "Library"; a plain name has no place.
                String place = getLocation.indexOf(")") > getLocation.indexOf("(") ? getLocation.substring(getLocation.indexOf("(") + 1, getLocation.indexOf(")")) : "";
                // address[0] is the text before the first "(", or the whole string when there is
                // none.
                String[] address = getLocation.split("\\(");
                add.addShouCang(storage.get("id"), address[0], place, getLongitude, getLatitude, new Response() {

                    @Override
                    public Response success() throws JSONException {
                        JSONObject result = getJsonResult();
                        // cityId is read before dis_status is checked, so a failed add still
                        // overwrites it.
                        cityId = result.getInt("getdisinfo_id");
                        if (result.getString("dis_status").equals("1")) {
                            ToastUI.show("收藏成功", SchoolPartTimeActivity.this);
                            ivShoucang.setBackgroundResource(R.mipmap.shoucang);
                            isLocationCollection = true;
                        } else {
                            ToastUI.show("收藏失败", SchoolPartTimeActivity.this);
                        }
                        // The progress dialog is dismissed on both the success and the failure
                        // reply.
                        dialog.dismiss();
                        return null;
                    }

                    @Override
                    public Response failure() {
                        dialog.dismiss();
                        return null;
                    }
                });
            } else {
                // Reached when the location field is empty. Nothing is sent.
                dialog.dismiss();
                ToastUI.show("地址为空，不能收藏!", this);
            }


        } else {
            Address add = new Address();
            dialog.setMessage("正在取消收藏");
            dialog.show();
            // Relies on cityId from the last add or lookup. If neither has set it, the field's
            // default 0 is sent.
            add.deleteShouCang(cityId, new Response() {
                @Override
                public Response success() throws JSONException {
                    JSONObject result = getJsonResult();
                    if (result.getString("del_status").equals("1")) {
                        ToastUI.show("取消收藏", SchoolPartTimeActivity.this);
                        ivShoucang.setBackgroundResource(R.mipmap.unshoucang);
                        isLocationCollection = false;
                    } else {
                        ToastUI.show("取消收藏失败", SchoolPartTimeActivity.this);
                    }
                    dialog.dismiss();
                    return null;
                }

                @Override
                public Response failure() {
                    dialog.dismiss();
                    return null;
                }
            });
        }
    }

    @OnClick(R.id.tv_chose_jztime)
    void choseJzTime() {
        //选择兼职时间
        Calendar currentTime = Calendar.getInstance(Locale.CHINA);
        int currentYear = currentTime.get(Calendar.YEAR);
        if (disType.equals("49")) {
            // Passing this activity as the listener routes the chosen text back to result().
            schoolAlertView = new SchoolAlertView("选择约会时间", this, currentYear, currentYear, this);
        } else {
            schoolAlertView = new SchoolAlertView("选择兼职时间", this, currentYear, currentYear, this);
        }
        schoolAlertView.show();
    }

    @OnClick(R.id.iv_back)
    void quit() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 111 is handled. Other request codes are ignored.
        switch (requestCode) {
            case 111:
                if (data != null) {
                    // Result 333 and result 200 carry the name and coordinates under different
                    // keys. Any other result code with data still runs the favourites lookup on
                    // the unchanged field.
                    if (resultCode == 333) {
                        tvChoseJzLocation.setText(data.getStringExtra("address"));
                        getLongitude = data.getStringExtra("xpoint");
                        getLatitude = data.getStringExtra("ypoint");
                    } else if (resultCode == 200) {
                        tvChoseJzLocation.setText(data.getStringExtra("name"));
                        getLongitude = data.getStringExtra("mLongitude");
                        getLatitude = data.getStringExtra("mLatitude");
                    }
                    Address add = new Address();
                    // Looks up the user's favourites so the star matches the newly chosen
                    // location.
                    add.getShouCang(storage.get("id"), new Response() {

                        @Override
                        public Response success() throws JSONException {
                            JSONObject result = getJsonResult();
                            JSONArray jsonArray = result.getJSONArray("address");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject address = (JSONObject) jsonArray.get(i);
                                // Entries are compared in the "address(tag_address)" form that
                                // partTimeJobCollection splits apart. A match sets cityId and
                                // stops the loop.
                                if (tvChoseJzLocation.getText().toString().equals(address.getString("address") + "(" + address.getString("tag_address") + ")")) {
                                    ivShoucang.setBackgroundResource(R.mipmap.shoucang);
                                    isLocationCollection = true;
                                    cityId = address.getInt("id");
                                    break;
                                } else {
                                    // A mismatch clears the star only until a later entry matches.
                                    // An empty list leaves the earlier state as it was.
                                    ivShoucang.setBackgroundResource(R.mipmap.unshoucang);
                                    isLocationCollection = false;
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
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            // Null-checked because the receiver is assigned in initView.
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open time picker and only leaves the screen when none is showing.
        if (schoolAlertView != null && schoolAlertView.isShowing()) {
            schoolAlertView.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void result(String s) {
        // Called by SchoolAlertView with the formatted time, which pay() later reads back from
        // this view.
        tvChoseJzTime.setText(s);
    }

    @OnClick(R.id.btn_gopay)
    void pay() {
        // Checks run in this order: category, location, time, phone, then price. The first failure
        // shows a toast and stops.
        if (!isSelected) {
            ToastUI.show("请选择兼职类型", this);
        } else {
            String jzLocation = tvChoseJzLocation.getText().toString();
            if (jzLocation.isEmpty()) {
                ToastUI.show("请选择兼职地址", this);
            } else {
                String jzTime = tvChoseJzTime.getText().toString();
                if (jzTime.isEmpty()) {
                    ToastUI.show("请选择兼职时间", this);
                } else {
                    String phoneNum = etJianzhiPhone.getText().toString();
                    if (phoneNum.isEmpty()) {
                        ToastUI.show("请输入联系电话", this);
                    } else if (!StringUtils.isChinaPhoneLegal(phoneNum)) {
                        ToastUI.show("请输入正确的手机号", this);
                    } else {
                        if (isInSchool) {
                            String partTimeCost = etSchoolJzMoney.getText().toString();
                            partTimeNow = partTimeCost;
                            if (partTimeCost.isEmpty()) {
                                ToastUI.show("请填写兼职费用", this);
                                return;
                            } else if (Double.parseDouble(partTimeCost) == 0) {
                                ToastUI.show("费用不能为0", this);
                                return;
                            } else if (Double.parseDouble(partTimeCost) < 1.0) {
                                ToastUI.show("费用不能小于1元", this);
                                return;
                            }
                        } else {
                            etJzNum = etChoseJzNum.getText().toString();
                            if (etJzNum.isEmpty()) {
                                ToastUI.show("请选择兼职人数", this);
                                return;
                            } else {
                                // The head-count path has no minimum other than non-zero, and
                                // unlike the in-school path it sets no minimum fee.
                                if (Double.parseDouble(etJzNum) == 0) {
                                    ToastUI.show("人数不能为0", this);
                                    return;
                                }
                            }
                            etJzCost = etChoseJzMoney.getText().toString();
                            partTimeNow = etJzCost;
                            if (etJzCost.isEmpty()) {
                                ToastUI.show("请选择兼职费用", this);
                                return;
                            } else if (Double.parseDouble(etJzCost) == 0) {
                                ToastUI.show("费用不能为0", this);
                                return;
                            }
                        }

                        Intent intent = new Intent(this, ConfirmPartTimeOrderActivity.class);
                        intent.putExtra("typeId", typeId);
                        intent.putExtra("disType", disType);
                        intent.putExtra("className", className);
                        intent.putExtra("type", type);
                        intent.putExtra("getLongitude", getLongitude);
                        intent.putExtra("getLatitude", getLatitude);
                        // An empty description falls back to the category name.
                        if (etJzContent.getText().toString().isEmpty()) {
                            intent.putExtra("desc", type);
                        } else {
                            intent.putExtra("desc", etJzContent.getText().toString());
                        }
                        intent.putExtra("jzLocation", jzLocation);
                        intent.putExtra("jzTime", jzTime);
                        intent.putExtra("phone", phoneNum);
                        intent.putExtra("jzMoney", partTimeNow);
                        // In in-school mode this holds whatever the head-count path last stored,
                        // or "" if that path never ran.
                        intent.putExtra("jzNum", etJzNum);
                        // In in-school mode this is the "0" set on category selection. In
                        // head-count mode it is the surcharge text from the watchers.
                        intent.putExtra("spaceMoney", tvSpaceAll.getText().toString());
                        intent.putExtra("allMoney", allMoney);
                        startActivity(intent);
                    }
                }
            }
        }
    }
}
