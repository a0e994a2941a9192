/*
 * Runs the form for issuing a same-city delivery order. The user picks sender and receiver
 * addresses, contacts, an item type, a send time and options, and the form hands them all to
 * ConfirmOrderAcrivity. Address and contact pickers are other activities started for a result, and
 * onActivityResult routes each reply by request code into the shared coordinate, contact and
 * favorite-id fields. Whenever both addresses are set, Order.getBaseMoney refreshes distanceMoney
 * and the shown total, and the fee field adds to that stored base price. Favorite stars for each
 * address are toggled through Address calls and cleared by a broadcast naming a removed address.
 */
package com.cyvidex.express.controllers.activitys;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.UIPlugins.ToastUI;
import cc.eltanix.utils.Response;
import cc.eltanix.utils.Storage;

import com.cyvidex.express.listener.AlertView;
import com.cyvidex.express.listener.OnConfirmeListener;
import com.cyvidex.express.model.Address;
import com.cyvidex.express.model.Order;
import com.cyvidex.express.module.Type;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.utils.StringUtils;
import com.cyvidex.express.widget.WheelView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IssueNewOrderActivity extends BaseActivity implements OnConfirmeListener{

    /**
     * Static handle to the live form, assigned in initView so other code can reach it; nothing in
     * this class sets it back to null.
     */
    public static IssueNewOrderActivity instance = null;
    @BindView(R.id.rela_delivery_map)
    RelativeLayout relaDeliveryMap;
    @BindView(R.id.tv_delivery_address)
    TextView tvDeliveryAddress;
    @BindView(R.id.shoucang)
    ImageView shouCang;
    @BindView(R.id.rela_shouhuocontact)
    RelativeLayout relaShouhuoContact;
    @BindView(R.id.tv_picker_name)
    TextView tvPickerName;
    @BindView(R.id.rela_fahuocontact)
    RelativeLayout relaFahuoContact;
    @BindView(R.id.tv_delivery_username)
    TextView tvDeliveryUsername;
    @BindView(R.id.rela_desc)
    RelativeLayout relaDesc;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.check1)
    CheckBox bwCheck;
    @BindView(R.id.check2)
    CheckBox carCheck;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.btn_gopay)
    Button btnGoPay;
    @BindView(R.id.et_xiaofei)
    EditText etXiaoFei;
    private ProgressDialog dialog;

    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.rela_attend_map)
    RelativeLayout relaAttend_map;
    @BindView(R.id.tv_attend_address)
    TextView tvAttendAddress;
    @BindView(R.id.daohuoshoucang)
    ImageView daoHuoShouCang;
    private AlertView alertView;
    private String sex = "0";
    private int money = 1;
    /**
     * Set only by a reply with request code 202; nothing else in this class reads it.
     */
    private String pickInfoId = ""; //取货人信息
    /**
     * Coordinates are kept as the strings the pickers return and are passed unchanged to
     * getBaseMoney, addShouCang and the confirm intent; each stays empty until its address is
     * chosen.
     */
    private String fahuoLongitude = "";     //发货点经度
    private String fahuoLatitude = "";      //发货点纬度
    private String quhuoLongitude = "";      //到货点经度
    private String quhuoLatitude = "";      //到货点维度
    /**
     * Holds the 1-based wheel position as text, written in the type dialog's confirm handler, so
     * picking the first item stores "1".
     */
    private String type = "";
    private String typeString = "";
    /**
     * These two flags decide whether a click on a star adds a favorite or deletes the one whose id
     * is in cityId or daohuoCityId.
     */
    private boolean isFahuoShouCang = false; //发货点是否收藏
    private boolean isDaohuoShouCang = false; //到货点是否收藏
    /**
     * Options are kept as "0"/"1" strings because they are sent to the confirm page as string
     * extras without conversion.
     */
    private String isBaoWen = "0";  //是否保温(0不是1是)
    private String needCar = "0";  //是否需要甩带（0不需要，1需要）
    private String isDs = "0"; //是否代收（0不代收，1代收）
    /**
     * Filled from an addShouCang reply, from a 333 picker reply, or from a getShouCang match, and
     * read by deleteShouCang; when both addresses are the same text, the two ids are copied into
     * each other.
     */
    private int cityId; // 收藏地址id  -- 发货点
    private int daohuoCityId;// 收藏地址id  -- 到货点
    /**
     * Last base price from getBaseMoney, formatted with decimalFormat; it starts as "0" so the fee
     * watcher can parse it before any price has arrived.
     */
    private String distanceMoney = "0"; //路程价格
    /**
     * Sender and receiver name, phone and id are filled by either the contact list (223/224) or
     * the saved-person list (300/301) and go to the confirm page unchanged.
     */
    private String deliverName;
    private String deliverTel;
    private String deliverId;
    private String pickerName;
    private String pickerTel;
    private String pickerId;
    private Storage storage;
    /**
     * Comes from the launching intent's "id" extra; it filters the item types in loadType and is
     * sent on as modelType.
     */
    private String typeId;
    private String className;

    @BindView(R.id.rela_dshk)
    RelativeLayout relaDshk;
    @BindView(R.id.et_dshk)
    EditText etDshk;
    @BindView(R.id.check3)
    CheckBox dsCheck;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    /**
     * Id of the item type confirmed in the wheel dialog; stays null until the user confirms a
     * choice.
     */
    private String disType;
    /**
     * Filled by loadType; an empty list makes a click on the type row reload instead of opening
     * the wheel.
     */
    public List<Type> typeList;

    /**
     * Pattern "###.00" always gives two decimals, so 12.5 becomes "12.50"; with no required
     * integer digit, 0 becomes ".00", which Double.parseDouble still reads as 0.
     */
    private DecimalFormat decimalFormat;
    private BroadcastReceiver receiver;


    /**
     * Views are bound first because initView touches them at once, and loadType runs after
     * initView because it reads storage, which initView creates.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        loadType();
    }

    /**
     * Reads the launch extras, creates the shared helpers and wires every listener; the receiver
     * registered here is undone in onDestroy.
     */
    private void initView() {
        instance = this;
        Intent intent = getIntent();
        if (intent != null) {
            typeId = intent.getStringExtra("id");
            className = intent.getStringExtra("className");
        }
        dialog = new ProgressDialog(this);
        // Used for distanceMoney and the cash-on-delivery amount.
        decimalFormat = new DecimalFormat("###.00");
        tvTitle.setText("同城跑腿");
        tvRight.setText("派单说明");
        typeList = new ArrayList<>();
        storage = new Storage(this);
        // Listens for a favorite being removed elsewhere. When the removed address equals the text
        // of either address view, that side's star is turned off so a later click adds rather than
        // deletes.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only broadcasts whose "key" extra is "shoucangquxiao" are handled; other keys on
                // the same action are ignored.
                if (intent.getStringExtra("key").equals("shoucangquxiao")) {
                    String address = intent.getStringExtra("address");
                    if (tvDeliveryAddress.getText().equals(address)) {  //判断上一页面删除的是否是当前取件地址
                        shouCang.setBackgroundResource(R.mipmap.unshoucang);
                        isFahuoShouCang = false;
                    }
                    if (tvAttendAddress.getText().toString().equals(address)) {
                        daoHuoShouCang.setBackgroundResource(R.mipmap.unshoucang);
                        isDaohuoShouCang = false;
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tongchenghui.shoucang");
        registerReceiver(receiver, intentFilter);

        // Only records the flag; insulated packing does not change the price, so no reprice is
        // made here.
        bwCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isBaoWen = "1";
                } else {
                    isBaoWen = "0";
                }
            }
        });

        // needCar is a getBaseMoney argument, so toggling it reprices, but only when both address
        // views hold text.
        carCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    needCar = "1";
                } else {
                    needCar = "0";
                }
                if (!tvDeliveryAddress.getText().toString().isEmpty() && !tvAttendAddress.getText().toString().isEmpty()) {
                    Order order = new Order();
                    order.getBaseMoney(new Response() {
                        private Double xiaofei;

                        @Override
                        public Response success() throws JSONException {
                            // The fee is re-read at reply time, so a fee typed while the request
                            // was out is still included.
                            JSONObject jsonObject = getJsonResult();
                            if (etXiaoFei.getText().toString().isEmpty()) {
                                xiaofei = Double.valueOf(0);
                            } else {
                                xiaofei = Double.parseDouble(etXiaoFei.getText().toString());
                            }
                            // Rounds the sum to cents. Base 12.5 plus fee 3 gives 1550 after the
                            // multiply, then 15.5, shown as "￥15.5"; a whole sum shows like
                            // "￥15.0".
                            tvPay.setText("￥" + Math.round((jsonObject.getDouble("money") + xiaofei) * 100) / 100.0);
                            // Stored so the fee watcher can add a new fee to the latest base price
                            // without another request.
                            distanceMoney = decimalFormat.format(jsonObject.getDouble("money"));
                            return null;
                        }

                        @Override
                        public Response failure() {
                            return null;
                        }
                    }, fahuoLongitude, fahuoLatitude, quhuoLongitude, quhuoLatitude, needCar);
                }

            }
        });

        // Showing or hiding the amount row follows the box. Unchecking also clears the amount, so
        // Next then sends a collection of zero.
        dsCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    relaDshk.setVisibility(View.VISIBLE);
                    isDs = "1";
                } else {
                    relaDshk.setVisibility(View.GONE);
                    isDs = "0";
                    etDshk.setText("");
                }
            }
        });

        // Adds the typed fee to the stored base price on every edit, without a network call.
        etXiaoFei.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone "." would make parseDouble throw, so it is cleared; setText("") fires
                // this watcher again with empty text, which is then read as fee 0.
                if (s.toString().length() == 1 && s.toString().equals(".")) {
                    etXiaoFei.setText("");
                } else {
                    String xiaofei = s.toString();
                    if (xiaofei.isEmpty()) {
                        xiaofei = "0";
                    }
                    // Example: fee "2.5" and distanceMoney "12.50" give 15.0, shown as "￥15.0".
                    Double xf = Double.parseDouble(xiaofei);
                    Double dm = Double.parseDouble(distanceMoney);
                    tvPay.setText("￥" + Math.round((xf + dm) * 100) / 100.0);
                }
            }
        });
    }

    /**
     * Asks the server for the item types of this user and typeId and appends each one to typeList.
     * A reply whose status is not "1" adds nothing, and nothing clears the list before appending.
     */
    private void loadType() {
        Order order = new Order(this);
        order.getdeliveryType(storage.get("id"), typeId, new Response() {
            @Override
            public Response success() throws JSONException {
                JSONObject result = getJsonResult();
                // Each entry needs "id" and "class_name"; a missing key throws JSONException out
                // of success().
                if (result.getString("status").equals("1")) {
                    JSONArray distribute = result.getJSONArray("distribute");
                    for (int i = 0; i < distribute.length(); i++) {
                        JSONObject jsonObject = distribute.getJSONObject(i);
                        String id = jsonObject.getString("id");
                        String className = jsonObject.getString("class_name");
                        Type type = new Type();
                        type.setId(id);
                        type.setClassName(className);
                        typeList.add(type);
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

    @Override
    protected int getLayoutId() {
        // Layout resource for this screen, supplied through BaseActivity's abstract hook.
        return R.layout.activity_issue_new_order;
    }

    @OnClick(R.id.tv_right)
    void dispatchMention() {
        Intent intent = new Intent(this, DispatchMentionActivity.class);
        startActivity(intent);
    }

    //选择发货地址
    @OnClick({R.id.rela_delivery_map, R.id.tv_delivery_address})
    void choseDeliveryAddress() {
        // Request code 200 routes the reply to the sender branch of onActivityResult, and the
        // "side" extra tells the picker which end is being chosen.
        Intent intent = new Intent(this, LocationAndPoiSearchActivity.class);
        intent.putExtra("side", "fahuo");
        startActivityForResult(intent, 200);
    }

    //选择到货地址
    @OnClick({R.id.rela_attend_map, R.id.tv_attend_address})
    void choseAttendAddress() {
        // Request code 222 routes the reply to the receiver branch of onActivityResult.
        Intent intent = new Intent(this, LocationAndPoiSearchActivity.class);
        intent.putExtra("side", "shouhuo");
        startActivityForResult(intent, 222);
    }

    //选择发货人电话
    @OnClick(R.id.rela_fahuocontact)
    void choseFahuoNumber() {
        // Reply with code 223 carries name, phoneNumber and contactId and fills the sender fields.
        Intent intent = new Intent(this, ContactListActivity.class);
        startActivityForResult(intent, 223);
    }

    //选择收货人电话
    @OnClick(R.id.rela_shouhuocontact)
    void choseShouhuoNumber() {
        // Reply with code 224 fills the receiver fields the same way as 223 fills the sender's.
        Intent intent = new Intent(this, ContactListActivity.class);
        startActivityForResult(intent, 224);
    }

    //选择发货人
    @OnClick(R.id.tv_delivery_username)
    void choseDeliveryUsername() {
        // Both saved-person pickers pass type 1; only the request code (300 sender, 301 receiver)
        // tells onActivityResult which side to fill.
        Intent intent = new Intent(this, MyPickAddressActivity.class);
        intent.putExtra("type", 1);
        startActivityForResult(intent, 300);
    }

    //选择收货人
    @OnClick(R.id.tv_picker_name)
    void chosePickername() {
        Intent intent = new Intent(this, MyPickAddressActivity.class);
        intent.putExtra("type", 1);
        startActivityForResult(intent, 301);
    }

    @OnClick(R.id.btn_gopay)
    void Next() {
        if (tvDeliveryAddress.getText().toString().equals("")) {
            ToastUI.show("请填写发货地", IssueNewOrderActivity.this);
        } else if (tvAttendAddress.getText().toString().equals("")) {
            ToastUI.show("请填写到货地", IssueNewOrderActivity.this);
        } else if (tvDeliveryUsername.getText().toString().equals("")) {
            ToastUI.show("请填写发货人", IssueNewOrderActivity.this);
        } else if (tvPickerName.getText().toString().equals("")) {
            ToastUI.show("请填写收货人", IssueNewOrderActivity.this);
        }else if (tvOrderType.getText().toString().equals("")) {
            ToastUI.show("请选择物品类型", IssueNewOrderActivity.this);
        } else {
            String dshk = etDshk.getText().toString();
            if (isDs.equals("1")) {
                // "." is rejected here because parseDouble(".") would throw NumberFormatException
                // on the next check.
                if (dshk.isEmpty() || dshk.equals(".")) {
                    ToastUI.show("请输入代收货款金额", IssueNewOrderActivity.this);
                    return;
                }
                // A value such as "0" or "0.00" parses to 0 and is refused when cash on delivery
                // is on.
                if (Double.parseDouble(dshk) == 0) {
                    ToastUI.show("代收金额不能为0", IssueNewOrderActivity.this);
                    return;
                }
            }
            Intent intent = new Intent(IssueNewOrderActivity.this, ConfirmOrderAcrivity.class);
            // Addresses are sent as the text shown in the views, so a favorite-style address keeps
            // its "(tag)" suffix.
            intent.putExtra("className",className);
            intent.putExtra("modelType",typeId);
            intent.putExtra("disType",disType);
            intent.putExtra("getLocation", tvDeliveryAddress.getText().toString());//发货点
            intent.putExtra("sendLocation", tvAttendAddress.getText().toString());//收货点
            intent.putExtra("getX", fahuoLongitude);//发货地经度
            intent.putExtra("getY", fahuoLatitude);//发货地纬度
            intent.putExtra("sendX", quhuoLongitude);//收货地经度
            intent.putExtra("sendY", quhuoLatitude);//收货地纬度
            intent.putExtra("fhId", deliverId);//发货人Id
            intent.putExtra("fhUser", deliverName);//发货人
            intent.putExtra("fhTel", deliverTel);//发货人电话
            intent.putExtra("shId", pickerId);//收货人Id
            intent.putExtra("shUser", pickerName);//收货人
            intent.putExtra("shTel", pickerTel);//收货人电话
            intent.putExtra("fhTime", tvDeliveryTime.getText().toString());//发货时间
            intent.putExtra("desc", etDesc.getText().toString());//备注
            intent.putExtra("isBox", isBaoWen);   //是否要保温装
            intent.putExtra("isCar", needCar);    //是否需要甩带
            intent.putExtra("orderType",tvOrderType.getText().toString());
            intent.putExtra("isCollection",isDs);
            // Typed "5" becomes "5.00"; an empty field formats 0, which gives ".00".
            if (!etDshk.getText().toString().equals("")) {
                intent.putExtra("collection", decimalFormat.format(Double.parseDouble(etDshk.getText().toString())));   //代收货款
            } else {
                intent.putExtra("collection", decimalFormat.format(Double.parseDouble("0.00")));
            }

            // The fee goes as typed text, for example "3" and not "3.00", with "0.00" when empty.
            if (etXiaoFei.getText().toString().isEmpty()) {
                intent.putExtra("fee", "0.00");
            }else {
                intent.putExtra("fee",etXiaoFei.getText().toString());
            }
            // Splitting "￥15.5" on the yuan sign gives ["", "15.5"], so element 1 is the number;
            // reparsing it drops any other text.
            intent.putExtra("money", "" + Double.parseDouble(tvPay.getText().toString().split("\\￥")[1]));//订单金额
            intent.putExtra("pdUser", storage.get("id"));//派单人Id
            intent.putExtra("from", "0");
            // The confirm page is started with request code 200, the same code the sender picker
            // uses, so a reply it returns with data goes through the sender-address branch of
            // onActivityResult.
            startActivityForResult(intent, 200);
        }
    }

    @OnClick(R.id.tv_order_type)
    void choseType() {
        // An empty list means loadType got nothing or has not replied yet, so this click only
        // shows a toast and asks again.
        if (typeList.size() == 0) {
            ToastUI.show("获取物品类型失败", this);
            loadType();
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.wheelview, null);
            final WheelView wv = (WheelView) view.findViewById(R.id.wheelview);
            wv.setOffset(1);
            List<String> data = new ArrayList<>();
            for (int i = 0; i < typeList.size(); i++) {
                // Wheel items are listed in typeList order, so the wheel's selected index also
                // indexes typeList.
                data.add(typeList.get(i).getClassName());
            }
            wv.setItems(data);
            wv.setSeletion(1);
            wv.setSelected(true);
            wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {

                }
            });
            new AlertDialog.Builder(this).setTitle("请选择派送类型").setView(view)
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Index 0 gives type "1", and disType becomes typeList.get(0).getId();
                            // the shown text and typeString take the selected item's name.
                            type = "" + (wv.getSeletedIndex() + 1);
                            tvOrderType.setText(wv.getSeletedItem());
                            typeString = wv.getSeletedItem();
                            int s2 = wv.getSeletedIndex();
                            disType = typeList.get(s2).getId();
                        }
                    }).show();
        }
    }


    @OnClick(R.id.tv_delivery_time)
    void choseDeliverTime() {
        // Both year bounds are the current year in the China locale, and the chosen time comes
        // back through result().
        int year = Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR);
        alertView = new AlertView("选择发货时间", this, year, year, IssueNewOrderActivity.this);
        alertView.show();
    }


    @OnClick({R.id.shoucang})
    void fahuoShouCang() {
        // Adds the sender address as a favorite when it isn't one, and deletes it by cityId when
        // it is.
        if (!isFahuoShouCang) {
            dialog.setMessage("正在收藏");
            dialog.show();
            final String fahuoLocation = tvDeliveryAddress.getText().toString();
            if (!fahuoLocation.equals("")) {
                final Address add = new Address();
                // For "Main Rd(Shop)" the tag is "Shop" and the address part is "Main Rd". Without
                // a ")" after a "(" the tag is empty and the whole text is the address part.
                String place = fahuoLocation.indexOf(")") > fahuoLocation.indexOf("(") ? fahuoLocation.substring(fahuoLocation.indexOf("(") + 1, fahuoLocation.indexOf(")")) : "";
                String[] address = fahuoLocation.split("\\(");
                add.addShouCang(storage.get("id"), address[0], place, fahuoLongitude, fahuoLatitude, new Response() {
                    @Override
                    public Response success() throws JSONException {
                        JSONObject result = getJsonResult();
                        // The id is read before the status check, so a failed add still overwrites
                        // cityId.
                        cityId = result.getInt("getdisinfo_id");
                        if (result.getString("dis_status").equals("1")) {
                            ToastUI.show("收藏成功", IssueNewOrderActivity.this);
                            shouCang.setBackgroundResource(R.mipmap.shoucang);
                            isFahuoShouCang = true;
                            // When both addresses are the same text, the receiver star and id
                            // follow the sender's, so the two stars never disagree about one
                            // favorite.
                            if (tvAttendAddress.getText().toString().equals(tvDeliveryAddress.getText().toString())) {
                                daoHuoShouCang.setBackgroundResource(R.mipmap.shoucang);
                                isDaohuoShouCang = true;
                                daohuoCityId = cityId;
                            }
                        } else {
                            ToastUI.show("收藏失败", IssueNewOrderActivity.this);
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
            } else {
                // The progress dialog was already shown above, so it must be dismissed on the
                // empty-address path too.
                dialog.dismiss();
                ToastUI.show("地址为空，不能收藏!", IssueNewOrderActivity.this);
            }
        } else {
            // Deletes by cityId; on success the star turns off, and the receiver side also turns
            // off when both addresses are the same text.
            Address add = new Address();
            dialog.setMessage("正在取消收藏");
            dialog.show();
            add.deleteShouCang(cityId, new Response() {
                @Override
                public Response success() throws JSONException {
                    JSONObject result = getJsonResult();
                    if (result.getString("del_status").equals("1")) {
                        ToastUI.show("取消收藏", IssueNewOrderActivity.this);
                        shouCang.setBackgroundResource(R.mipmap.unshoucang);
                        isFahuoShouCang = false;
                        if (tvAttendAddress.getText().toString().equals(tvDeliveryAddress.getText().toString())) {
                            daoHuoShouCang.setBackgroundResource(R.mipmap.unshoucang);
                            isDaohuoShouCang = false;
                        }
                    } else {
                        ToastUI.show("取消收藏失败", IssueNewOrderActivity.this);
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

    @OnClick({R.id.daohuoshoucang})
    void daohuoShouCang() {
        if (!isDaohuoShouCang) {
            dialog.setMessage("正在收藏...");
            dialog.show();
            final String shouhuoLocation = tvAttendAddress.getText().toString();
            if (!shouhuoLocation.equals("")) {
                final Address add = new Address();
                String place = shouhuoLocation.indexOf(")") > shouhuoLocation.indexOf("(") ? shouhuoLocation.substring(shouhuoLocation.indexOf("(") + 1, shouhuoLocation.indexOf(")")) : "";
                String[] address = shouhuoLocation.split("\\(");
                add.addShouCang(storage.get("id"), address[0], place, quhuoLongitude, quhuoLatitude, new Response() {
                    @Override
                    public Response success() throws JSONException {
                        JSONObject result = getJsonResult();
                        // As on the sender side, the id is taken before the status is checked.
                        daohuoCityId = result.getInt("getdisinfo_id");
                        if (result.getString("dis_status").equals("1")) {
                            ToastUI.show("收藏成功", IssueNewOrderActivity.this);
                            daoHuoShouCang.setBackgroundResource(R.mipmap.shoucang);
                            isDaohuoShouCang = true;
                            // Keeps the sender star and cityId in step when both addresses are
                            // identical.
                            if (tvAttendAddress.getText().toString().equals(tvDeliveryAddress.getText().toString())) {
                                shouCang.setBackgroundResource(R.mipmap.shoucang);
                                isFahuoShouCang = true;
                                cityId = daohuoCityId;
                            }
                        } else {
                            ToastUI.show("收藏失败", IssueNewOrderActivity.this);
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
            } else {
                dialog.dismiss();
                ToastUI.show("地址为空，不能收藏!", IssueNewOrderActivity.this);
            }

        } else {
            Address add = new Address();
            dialog.setMessage("正在取消收藏...");
            dialog.show();
            // Deletes by daohuoCityId, the id recorded when this side was added, picked or
            // matched.
            add.deleteShouCang(daohuoCityId, new Response() {
                @Override
                public Response success() throws JSONException {
                    JSONObject result = getJsonResult();
                    if (result.getString("del_status").equals("1")) {
                        ToastUI.show("取消收藏", IssueNewOrderActivity.this);
                        daoHuoShouCang.setBackgroundResource(R.mipmap.unshoucang);
                        isDaohuoShouCang = false;
                        if (tvAttendAddress.getText().toString().equals(tvDeliveryAddress.getText().toString())) {
                            shouCang.setBackgroundResource(R.mipmap.unshoucang);
                            isFahuoShouCang = false;
                        }
                    } else {
                        ToastUI.show("取消收藏失败", IssueNewOrderActivity.this);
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

    @OnClick(R.id.close)
    void close() {
        // Closes the form without saving anything.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Writes name, formatted sex, phone and address into the receiver address view; no
            // coordinates are set here.
            case 202:  //选择地址回传参数
                if (data != null) {
                    pickInfoId = data.getStringExtra("id");
                    String nick_name = data.getStringExtra("nick_name");
                    String sex = data.getStringExtra("sex");
                    sex = StringUtils.formatSex(sex);
                    String tel = data.getStringExtra("tel");
                    String address = data.getStringExtra("address");
                    String pickinfo = nick_name + sex + " " + tel + "\n" + address;
                    tvAttendAddress.setText(pickinfo);
                }
                break;
            case 200: //选择发货地址回传参数
                if (data != null) {
                    // Code 333 marks a reply built from a favorite record. It brings the id in
                    // "cityId" and coordinates in "xpoint"/"ypoint", so the star is lit without
                    // asking the server.
                    if (resultCode == 333) {
                        tvDeliveryAddress.setText(data.getStringExtra("address"));
                        shouCang.setBackgroundResource(R.mipmap.shoucang);
                        isFahuoShouCang = true;
                        cityId = Integer.parseInt(data.getStringExtra("cityId"));
                        fahuoLongitude = data.getStringExtra("xpoint");
                        fahuoLatitude = data.getStringExtra("ypoint");
                        if (!tvAttendAddress.getText().toString().equals(""))   //如果选择好了到货点，那么再将重新计算金额
                        {
                            Order order = new Order();
                            order.getBaseMoney(new Response() {
                                private Double xiaofei;

                                @Override
                                public Response success() throws JSONException {
                                    JSONObject jsonObject = getJsonResult();
                                    if (etXiaoFei.getText().toString().isEmpty()) {
                                        xiaofei = Double.valueOf(0);
                                    } else {
                                        xiaofei = Double.parseDouble(etXiaoFei.getText().toString());
                                    }
                                    tvPay.setText("￥" + Math.round((jsonObject.getDouble("money") + xiaofei) * 100) / 100.0);
                                    distanceMoney = decimalFormat.format(jsonObject.getDouble("money"));
                                    return null;
                                }

                                @Override
                                public Response failure() {
                                    return null;
                                }
                            }, fahuoLongitude, fahuoLatitude, quhuoLongitude, quhuoLatitude, needCar);
                        }
                    } else {
                        // Code 201 shows "address(name)", the same shape that favorite matching
                        // and the star click parsing expect; any other code shows only the name.
                        String name = data.getStringExtra("name");
                        if (resultCode == 201) {
                            String address = data.getStringExtra("address");
                            tvDeliveryAddress.setText(address + "(" + name + ")");
                        } else {
                            tvDeliveryAddress.setText(name);
                        }
                        fahuoLongitude = data.getStringExtra("mLongitude");
                        fahuoLatitude = data.getStringExtra("mLatitude");
                        if (!tvAttendAddress.getText().toString().equals("")) //如果选择好了到货点，那么再将重新计算金额
                        {
                            Order order = new Order();
                            order.getBaseMoney(new Response() {
                                private Double xiaofei;

                                @Override
                                public Response success() throws JSONException {
                                    JSONObject jsonObject = getJsonResult();
                                    if (etXiaoFei.getText().toString().isEmpty()) {
                                        xiaofei = Double.valueOf(0);
                                    } else {
                                        xiaofei = Double.parseDouble(etXiaoFei.getText().toString());
                                    }
                                    tvPay.setText("￥" + Math.round((jsonObject.getDouble("money") + xiaofei) * 100) / 100.0);
                                    distanceMoney = decimalFormat.format(jsonObject.getDouble("money"));
                                    return null;
                                }

                                @Override
                                public Response failure() {
                                    return null;
                                }
                            }, fahuoLongitude, fahuoLatitude, quhuoLongitude, quhuoLatitude, needCar);
                        }
                        // Fetches this user's favorites and lights the star when one matches
                        // "address(tag_address)". Each non-matching entry turns it off, and an
                        // empty list leaves the star unchanged.
                        Address add = new Address();
                        add.getShouCang(storage.get("id"), new Response() {
                            @Override
                            public Response success() throws JSONException {
                                JSONObject result = getJsonResult();
                                JSONArray jsonArray = result.getJSONArray("address");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject address = (JSONObject) jsonArray.get(i);
                                    if (tvDeliveryAddress.getText().toString().equals(address.getString("address") + "(" + address.getString("tag_address") + ")")) {
                                        shouCang.setBackgroundResource(R.mipmap.shoucang);
                                        isFahuoShouCang = true;
                                        cityId = address.getInt("id");
                                        break;
                                    } else {
                                        shouCang.setBackgroundResource(R.mipmap.unshoucang);
                                        isFahuoShouCang = false;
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
                break;
            case 222: //选择到货地址回传参数
                if (data != null) {
                    // Same as the sender's 333 case, filling the receiver text, daohuoCityId and
                    // receiver coordinates.
                    if (resultCode == 333) {
                        tvAttendAddress.setText(data.getStringExtra("address"));
                        daoHuoShouCang.setBackgroundResource(R.mipmap.shoucang);
                        isDaohuoShouCang = true;
                        daohuoCityId = Integer.parseInt(data.getStringExtra("cityId"));
                        quhuoLongitude = data.getStringExtra("xpoint");
                        quhuoLatitude = data.getStringExtra("ypoint");

                        if (!tvDeliveryAddress.getText().toString().equals("")) //如果选择好了发货点，那么再将重新计算金额
                        {
                            Order order = new Order();
                            order.getBaseMoney(new Response() {
                                private Double xiaofei;

                                @Override
                                public Response success() throws JSONException {
                                    JSONObject jsonObject = getJsonResult();
                                    if (etXiaoFei.getText().toString().isEmpty()) {
                                        xiaofei = Double.valueOf(0);
                                    } else {
                                        xiaofei = Double.parseDouble(etXiaoFei.getText().toString());
                                    }
                                    tvPay.setText("￥" + Math.round((jsonObject.getDouble("money") + xiaofei) * 100) / 100.0);
                                    distanceMoney = decimalFormat.format(jsonObject.getDouble("money"));
                                    return null;
                                }

                                @Override
                                public Response failure() {
                                    return null;
                                }
                            }, fahuoLongitude, fahuoLatitude, quhuoLongitude, quhuoLatitude, needCar);
                        }
                    } else {
                        // Same 201 formatting as the sender side, so favorite matching below
                        // compares the same shape.
                        String name = data.getStringExtra("name");
                        if (resultCode == 201) {
                            String address = data.getStringExtra("address");
                            tvAttendAddress.setText(address + "(" + name + ")");
                        } else {
                            tvAttendAddress.setText(name);
                        }
                        quhuoLongitude = data.getStringExtra("mLongitude");
                        quhuoLatitude = data.getStringExtra("mLatitude");
                        if (!tvDeliveryAddress.getText().toString().equals("")) //如果选择好了发货点，那么再将重新计算金额
                        {
                            Order order = new Order();
                            order.getBaseMoney(new Response() {
                                private Double xiaofei;

                                @Override
                                public Response success() throws JSONException {
                                    JSONObject jsonObject = getJsonResult();
                                    if (etXiaoFei.getText().toString().isEmpty()) {
                                        xiaofei = Double.valueOf(0);
                                    } else {
                                        xiaofei = Double.parseDouble(etXiaoFei.getText().toString());
                                    }
                                    tvPay.setText("￥" + Math.round((jsonObject.getDouble("money") + xiaofei) * 100) / 100.0);
                                    distanceMoney = decimalFormat.format(jsonObject.getDouble("money"));
                                    return null;
                                }

                                @Override
                                public Response failure() {
                                    return null;
                                }
                            }, fahuoLongitude, fahuoLatitude, quhuoLongitude, quhuoLatitude, needCar);
                        }

                        Address add = new Address();
                        // Matches the receiver text against this user's favorites and sets
                        // daohuoCityId from the first match.
                        add.getShouCang(storage.get("id"), new Response() {
                            @Override
                            public Response success() throws JSONException {
                                JSONObject result = getJsonResult();
                                JSONArray jsonArray = result.getJSONArray("address");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject address = (JSONObject) jsonArray.get(i);
                                    if (tvAttendAddress.getText().toString().equals(address.getString("address") + "(" + address.getString("tag_address") + ")")) {
                                        daoHuoShouCang.setBackgroundResource(R.mipmap.shoucang);
                                        isDaohuoShouCang = true;
                                        daohuoCityId = address.getInt("id");
                                        break;
                                    } else {
                                        daoHuoShouCang.setBackgroundResource(R.mipmap.unshoucang);
                                        isDaohuoShouCang = false;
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
                break;
            // Reply for request code 203 closes the form; nothing in this class starts an activity
            // with that code.
            case 203:
                finish();
                break;
            // Label shows "tel(name)"; id, name and tel are stored separately for the confirm
            // page.
            case 300:  //发货人
                if (data != null) {
                    deliverId = data.getStringExtra("id");
                    deliverName = data.getStringExtra("nick_name");
                    deliverTel = data.getStringExtra("tel");
                    tvDeliveryUsername.setText(deliverTel + "(" + deliverName + ")");
                }
                break;
            case 301:  //收货人
                if (data != null) {
                    pickerId = data.getStringExtra("id");
                    pickerName = data.getStringExtra("nick_name");
                    pickerTel = data.getStringExtra("tel");
                    tvPickerName.setText(pickerTel + "(" + pickerName + ")");
                }
                break;
            case 223:  //发货人
                if (data != null) {
                    String name = data.getStringExtra("name");
                    deliverName = name;
                    // Spaces are stripped from the contact number before it is stored and shown.
                    String phoneNumber = removeAllSpace(data.getStringExtra("phoneNumber"));
                    deliverTel = phoneNumber;
                    deliverId = data.getStringExtra("contactId");
                    tvDeliveryUsername.setText(phoneNumber + "(" + name + ")");
                }
                break;

            case 224:  //收货人
                if (data != null) {
                    String name = data.getStringExtra("name");
                    pickerName = name;
                    String phoneNumber = removeAllSpace(data.getStringExtra("phoneNumber"));
                    pickerTel = phoneNumber;
                    pickerId = data.getStringExtra("contactId");
                    tvPickerName.setText(phoneNumber + "(" + name + ")");
                }
                break;


        }

    }

    /**
     * Removes only ASCII spaces, so "12 34 56" becomes "123456"; tabs and other whitespace stay.
     */
    public String removeAllSpace(String str) {
        String tmpstr = str.replace(" ", "");
        return tmpstr;
    }

    @Override
    public void onDestroy() {
        // Matches the registerReceiver call in initView.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void result(String s) {
        tvDeliveryTime.setText(s);
    }

    @Override
    public void onBackPressed() {
        if (alertView != null && alertView.isShowing()) {
            alertView.dismiss();
        } else if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
