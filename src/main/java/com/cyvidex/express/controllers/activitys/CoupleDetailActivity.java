/*
 * Shows one entry of the 24-hour couple activity and lets the user claim a shop's exchange code or
 * join the match with a photo and a declaration. onCreate binds the views and reads the couple id
 * from the launching intent in initView, then calls initData, whose success callback fills the
 * header, the voucher panel and up to three shop rows from the reply's "list" object.
 * Pull-to-refresh repeats that load. The shop list built by a load is read by the shop-row click
 * handler, and the photo path set by the picker result is read by the join handler, so a claim
 * needs a finished load and a join needs a picked photo. Network replies arrive through Response
 * callbacks, which stop the refresh spinner or dismiss the shared progress dialog.
 */
package com.cyvidex.express.controllers.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.cyvidex.express.model.Others;
import com.cyvidex.express.module.ShopModule;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.utils.ImageUtil;
import com.cyvidex.express.widget.CustomSwipeToRefresh;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 情侣详细
 */

public class CoupleDetailActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request code passed to the photo picker; onActivityResult matches it to recognise the
     * intimate-photo result.
     */
    private static final int REQUEST_LOVE_PHOTO = 0x208;

    @BindView(R.id.refresher)
    CustomSwipeToRefresh refresher;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_rank_num)
    TextView tvRankNum;
    @BindView(R.id.tv_qd_name)
    TextView tvQdName;
    @BindView(R.id.tv_pd_name)
    TextView tvPdName;
    /**
     * Receives the qd_url avatar, while ivHead1 receives pd_url, so the numbering runs opposite to
     * the name fields.
     */
    @BindView(R.id.iv_head2)
    SimpleDraweeView ivHead2;
    @BindView(R.id.iv_head1)
    SimpleDraweeView ivHead1;
    @BindView(R.id.tv_act_name)
    TextView tvActName;
    @BindView(R.id.tv_certificate_name)
    TextView tvCertificateName;
    @BindView(R.id.tv_business_location)
    TextView tvBusinessLocation;
    @BindView(R.id.tv_enable_time)
    TextView tvEnableTime;
    @BindView(R.id.linear_business_1)
    LinearLayout linearBusiness1;
    @BindView(R.id.tv_business_1)
    TextView tvBusiness1;
    @BindView(R.id.iv_business_1)
    ImageView ivBusiness1;
    @BindView(R.id.linear_business_2)
    LinearLayout linearBusiness2;
    @BindView(R.id.tv_business_2)
    TextView tvBusiness2;
    @BindView(R.id.iv_business_2)
    ImageView ivBusiness2;
    @BindView(R.id.linear_business_3)
    LinearLayout linearBusiness3;
    @BindView(R.id.tv_business_3)
    TextView tvBusiness3;
    @BindView(R.id.iv_business_3)
    ImageView ivBusiness3;
    @BindView(R.id.et_announce)
    EditText etAnnounce;
    @BindView(R.id.iv_love_photo)
    ImageView ivLovePhoto;
    /**
     * Shown in turn with linearBusinessCompany: the code panel when a coupon exists, the shop rows
     * when none does.
     */
    @BindView(R.id.rela_certificate)
    RelativeLayout relaCertificate;
    @BindView(R.id.linear_business_company)
    LinearLayout linearBusinessCompany;
    /**
     * Visible only after a load reports order_status 0, and hidden once it reports 1.
     */
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_couple_content)
    TextView tvCoupleContent;

    private ImageLoader imageLoader;
    /**
     * Set only from the "disId" intent extra; it stays null if the extra is absent, and that value
     * is still sent with every request.
     */
    private String disId;                                   //情侣Id
    /**
     * One progress dialog shared by the claim and join requests; each sets its own message before
     * show().
     */
    private ProgressDialog dialog;
    private String lovePhotoUrl = "";
    /**
     * Becomes true only when the picker returns a photo and is never reset; a photo loaded from
     * the server's group_photo does not set it, so joining still requires a pick.
     */
    private boolean isPhotoSelect = false;

    /**
     * Null until a load reply contains "shops", and replaced as a whole on each such load;
     * getCertificateCode reads it by row index.
     */
    private List<ShopModule> shopList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_couple_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initTitle and initView touch them, and initView must run before
        // initData because it sets disId and imageLoader. The spinner is turned on by hand so the
        // first load looks like a pull refresh; either callback turns it off.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitle();
        initView();
        refresher.setRefreshing(true);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        final Others others = new Others();
        // Sends the couple id together with the value stored under "id"; the anonymous Response
        // below handles the reply.
        others.get24ActDetail(disId, storage.get("id"), new Response() {
            @Override
            public Response success() throws JSONException {

                // Stops the spinner before any parsing, so it is cleared even when a later
                // getJSONObject call throws.
                refresher.setRefreshing(false);

                JSONObject result = getJsonResult();
                LogUtils.e("get24ActDetail", result);
                // "list" is required: getJSONObject throws JSONException if it is missing, which
                // ends the handler before any view changes.
                JSONObject listObject = result.getJSONObject("list");
                //判断订单状态
                if(listObject.has("order_status")){
                    int orderStatus = listObject.getInt("order_status");
                    // Status 0 shows the submit button and makes the photo tappable. Status 1
                    // hides the button, removes the key listener so the declaration can no longer
                    // be typed, and stops photo taps. Any other value leaves these views as they
                    // were.
                    if(orderStatus == 0){
                        tvSure.setVisibility(View.VISIBLE);
                        ivLovePhoto.setClickable(true);
                    }else if(orderStatus == 1){
                        tvSure.setVisibility(View.GONE);
                        etAnnounce.setKeyListener(null);
                        ivLovePhoto.setClickable(false);
                    }
                    //宣言
                    if(listObject.has("our_declaration")){
                        String ourDeclaration = listObject.getString("our_declaration");
                        etAnnounce.setText(ourDeclaration);
                    }
                    //亲密照
                    if(listObject.has("group_photo")){
                        String groupPhoto = listObject.getString("group_photo");
                        // Displays the server's photo but leaves lovePhotoUrl and isPhotoSelect
                        // unchanged.
                        imageLoader.displayImage(groupPhoto,ivLovePhoto);
                    }
                    //编号
                    if(listObject.has("competition_number")){
                        String competitionNumber = listObject.getString("competition_number");
                        // For example, competition_number 12 gives "编号: #12".
                        tvNum.setText("编号: #" + competitionNumber);
                    }
                    //排名
                    if(listObject.has("rownum")){
                        String rowNum = listObject.getString("rownum");
                        // For example, rownum 3 gives "当前排名: 3名".
                        tvRankNum.setText("当前排名: " + rowNum + "名");
                    }

                    //优惠券
                    if(listObject.has("voucher")){
                        JSONObject voucherObject = listObject.getJSONObject("voucher");
                        //商户名
                        if(voucherObject.has("shop_name")){
                            tvActName.setText(voucherObject.getString("shop_name"));
                        }
                        //兑换码
                        if(voucherObject.has("coupon")){
                            tvCertificateName.setText("兑换码:" + voucherObject.getString("coupon"));
                        }
                        // A JSON null coupon is read back by getString as the text "null", so it
                        // counts as no code: the shop rows are shown for choosing instead of the
                        // code panel, even though the line above has already written that text.
                        if(voucherObject.has("coupon") && !voucherObject.getString("coupon").equals("null")){
                            relaCertificate.setVisibility(View.VISIBLE);
                            linearBusinessCompany.setVisibility(View.GONE);
                        }else {
                            relaCertificate.setVisibility(View.GONE);
                            linearBusinessCompany.setVisibility(View.VISIBLE);
                        }
                        //商户地址
                        if(voucherObject.has("shop_address")){
                            tvBusinessLocation.setText("地址:" + voucherObject.getString("shop_address"));
                        }
                        //关闭时间
                        if(voucherObject.has("close_time")){
                            tvEnableTime.setText("有效期:" + voucherObject.getString("close_time"));
                        }
                    }
                }
                //用户头像
                if(listObject.has("pd_url")){
                    String pdUrl = listObject.getString("pd_url");
                    ivHead1.setImageURI(pdUrl);
                }
                if(listObject.has("qd_url")){
                    String qdUrl = listObject.getString("qd_url");
                    ivHead2.setImageURI(qdUrl);
                }
                //活动内容
                if(listObject.has("content")){
                    String content = listObject.getString("content");
                    tvCoupleContent.setText(content);
                }
                //用户
                if(listObject.has("pd_name")){
                    String pdName = listObject.getString("pd_name");
                    tvPdName.setText(pdName);
                }
                if(listObject.has("qd_name")){
                    String qdName = listObject.getString("qd_name");
                    tvQdName.setText(qdName);
                }
                //商户列表
                if(listObject.has("shops")){
                    // Rebuilt on each load, so a refresh drops the previous shops. getString
                    // throws if any shop lacks shop_id, shop_url or shop_name, which leaves the
                    // list partly filled.
                    shopList = new ArrayList<>();
                    JSONArray shopsArr = listObject.getJSONArray("shops");
                    for(int i = 0; i < shopsArr.length(); i++){
                        JSONObject shopObj = shopsArr.getJSONObject(i);
                        ShopModule shopModule = new ShopModule();
                        shopModule.setShopId(shopObj.getString("shop_id"));
                        shopModule.setShopIcon(shopObj.getString("shop_url"));
                        shopModule.setShopName(shopObj.getString("shop_name"));
                        shopList.add(shopModule);
                    }
                    // Fills rows by count, and unused rows become INVISIBLE so they keep their
                    // layout space. For example, with 2 shops rows 1 and 2 are filled and row 3 is
                    // hidden. A count of 0 or more than 3 matches no branch, and the rows keep
                    // their earlier visibility and text.
                    if(shopList.size() == 1){
                        linearBusiness1.setVisibility(View.VISIBLE);
                        linearBusiness2.setVisibility(View.INVISIBLE);
                        linearBusiness3.setVisibility(View.INVISIBLE);
                        ShopModule module = shopList.get(0);
                        tvBusiness1.setText(module.getShopName());
                        imageLoader.displayImage(module.getShopIcon(), ivBusiness1);
                    }
                    if(shopList.size() == 2){
                        linearBusiness1.setVisibility(View.VISIBLE);
                        linearBusiness2.setVisibility(View.VISIBLE);
                        linearBusiness3.setVisibility(View.INVISIBLE);
                        ShopModule module = shopList.get(0);
                        tvBusiness1.setText(module.getShopName());
                        imageLoader.displayImage(module.getShopIcon(), ivBusiness1);
                        ShopModule module2 = shopList.get(1);
                        tvBusiness2.setText(module2.getShopName());
                        imageLoader.displayImage(module2.getShopIcon(), ivBusiness2);
                    }
                    if(shopList.size() == 3){
                        linearBusiness1.setVisibility(View.VISIBLE);
                        linearBusiness2.setVisibility(View.VISIBLE);
                        linearBusiness3.setVisibility(View.VISIBLE);
                        ShopModule module = shopList.get(0);
                        tvBusiness1.setText(module.getShopName());
                        imageLoader.displayImage(module.getShopIcon(), ivBusiness1);
                        ShopModule module2 = shopList.get(1);
                        tvBusiness2.setText(module2.getShopName());
                        imageLoader.displayImage(module2.getShopIcon(), ivBusiness2);
                        ShopModule module3 = shopList.get(2);
                        tvBusiness3.setText(module3.getShopName());
                        imageLoader.displayImage(module3.getShopIcon(), ivBusiness3);
                    }
                }
                return null;
            }

            @Override
            public Response failure() {
                // Only stops the spinner; every view keeps what the last successful load showed.
                refresher.setRefreshing(false);
                return null;
            }
        });
    }

    /**
     * 初始化组件
     */
    private void initView() {
        dialog = new ProgressDialog(this);
        refresher.setOnRefreshListener(this);
        //初始化ImageLoader
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        //初始化情侣Id
        Intent intent = getIntent();
        // Guards against a missing intent or extra, in which case disId stays null.
        if(intent != null && intent.hasExtra("disId")){
            disId = intent.getStringExtra("disId");
        }


        etAnnounce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the warning only when the length equals 30, for example on typing the 30th
                // character; any other length shows nothing.
                if(s.length() == 30){
                    ToastUI.show("不可超过30个字", getApplicationContext());
                }
            }
        });
    }

    private void initTitle() {
        // Sets a fixed title and hides the right-hand title action.
        tvTitle.setText("24小时情侣");
        tvRight.setVisibility(View.GONE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled or failed results, and returns early when no result data came back.
        if(resultCode == Activity.RESULT_OK){
            if(data == null){
                return;
            }
            // The picker is limited to one photo, so only the first entry of the "SELECTED_PHOTOS"
            // extra is used.
            ArrayList<String> photo = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if(photo.size() > 0){
                switch (requestCode){
                    case REQUEST_LOVE_PHOTO:
                        lovePhotoUrl = photo.get(0);
                        imageLoader.displayImage("file://" + lovePhotoUrl, ivLovePhoto);
                        isPhotoSelect = true;
                        break;
                }
            }

        }
    }

    @OnClick(R.id.iv_back)
    void back(){
        finish();
    }

    @OnClick(R.id.iv_love_photo)
    void lovePhoto(){
        // Allows one photo, with camera and GIFs enabled and preview off; the choice comes back to
        // onActivityResult under REQUEST_LOVE_PHOTO.
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(false)
                .start(this, REQUEST_LOVE_PHOTO);
    }

    @OnClick({R.id.linear_business_1, R.id.linear_business_2, R.id.linear_business_3})
    void getCertificateCode(View view){
        String shopId = "";
        String shopName = "";
        // Maps row 1 to 0, row 2 to 1 and any other id to 2. The guard below returns if no load
        // has built the list yet or if the list is too short, for example when row 3 is tapped
        // while only two shops are loaded.
        int index = view.getId() == R.id.linear_business_1 ? 0 : view.getId() == R.id.linear_business_2 ? 1 : 2;
        if(shopList == null || shopList.size() <= index){
            return;
        }
        switch (view.getId()){
            case R.id.linear_business_1:
                shopId = shopList.get(0).getShopId();
                shopName = shopList.get(0).getShopName();
                break;
            case R.id.linear_business_2:
                shopId = shopList.get(1).getShopId();
                shopName = shopList.get(1).getShopName();
                break;
            case R.id.linear_business_3:
                shopId = shopList.get(2).getShopId();
                shopName = shopList.get(2).getShopName();
                break;
        }
        // A final copy, so the anonymous listener can capture the chosen id.
        final String finalShopId = shopId;
        //弹出对话框
        new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("确认获得 " + shopName + " 的兑换码?")
                .setPositiveButton("领取", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Others others = new Others();
                        dialog.setMessage("正在生成兑换码...");
                        dialog.show();
                        // Sends the couple id, the stored "id" value and the chosen shop; the
                        // dialog is dismissed first in both callbacks.
                        others.get24Ticket(disId, storage.get("id"), finalShopId
                                , new Response() {
                            @Override
                            public Response success() throws JSONException {
                                dialog.dismiss();

                                JSONObject result = getJsonResult();
                                LogUtils.e("get24Ticket", result);
                                JSONObject listObject = result.getJSONObject("list");
                                // "detailed" is read unconditionally, so a reply without it throws
                                // after the dialog is dismissed and before any view changes.
                                JSONObject detailed = listObject.getJSONObject("detailed");
                                if(listObject.has("exchange_status")){
                                    int exchangeStatus = listObject.getInt("exchange_status");
                                    // Exchange status 1 swaps the shop rows for the code panel and
                                    // fills it from "detailed"; any other value leaves the rows on
                                    // screen.
                                    if(exchangeStatus == 1){
                                        relaCertificate.setVisibility(View.VISIBLE);
                                        linearBusinessCompany.setVisibility(View.GONE);
                                        //商户名
                                        if(detailed.has("shop_name")){
                                            tvActName.setText(detailed.getString("shop_name"));
                                        }
                                        //兑换码
                                        if(detailed.has("coupon")){
                                            tvCertificateName.setText("兑换码:" + detailed.getString("coupon"));
                                        }
                                        //商户地址
                                        if(detailed.has("shop_address")){
                                            tvBusinessLocation.setText("地址:" + detailed.getString("shop_address"));
                                        }
                                        //关闭时间
                                        if(detailed.has("close_time")){
                                            tvEnableTime.setText("有效期:" + detailed.getString("close_time"));
                                        }
                                    }
                                }
                                // The server message is shown whether or not the claim succeeded.
                                if(detailed.has("msg")){
                                    ToastUI.show(detailed.getString("msg"), getApplicationContext());
                                }
                                return null;
                            }

                            @Override
                            public Response failure() {
                                dialog.dismiss();
                                return null;
                            }
                        });

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Does nothing beyond the dialog closing.
                return;
            }
        }).show();
    }

    @OnClick(R.id.btn_join)
    void joinMatch(){
        // Checks the picked photo first and the declaration second. Any non-empty text passes,
        // including spaces only.
        if(!isPhotoSelect){
            ToastUI.show("请上传亲密照", this);
        }else {
            String announceStr = etAnnounce.getText().toString();
            if(announceStr.isEmpty()){
                ToastUI.show("请填写浪漫宣言", this);
            }else {
                dialog.setMessage("正在提交...");
                dialog.show();
                final Others others = new Others();
                others.join24Act(disId, storage.get("id")
                        ,ImageUtil.bitmapToString(lovePhotoUrl), announceStr, new Response() {
                    @Override
                    public Response success() throws JSONException {
                        dialog.dismiss();

                        JSONObject result = getJsonResult();
                        LogUtils.e("join24Act", result);
                        JSONObject listObject = result.getJSONObject("list");
                        if(listObject.has("dis_status")){
                            int disStatus = listObject.getInt("dis_status");
                            // Status 1 opens CouplesActivity and finishes this screen. The message
                            // toast below shows for any status, but only when dis_status is
                            // present.
                            if(disStatus == 1){
                                Intent intent = new Intent(getApplicationContext(), CouplesActivity.class);
                                startActivity(intent);
                                finish();
                            }
                            if(listObject.has("msg")){
                                ToastUI.show(listObject.getString("msg"), getApplicationContext());
                            }
                        }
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
    }

    @Override
    public void onRefresh() {
        // Reloads through initData, whose callbacks stop the spinner the refresh gesture started.
        initData();
    }
}
