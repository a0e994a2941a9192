/*
 * Shows a read-only summary of a business-entry application. onCreate binds the views, prepares
 * the image loader and the small map, then requests the entry for the id kept in storage. The
 * success callback copies each field of the JSON reply into the matching text, image, tag or grid
 * view. The small map has all gestures disabled and is moved to the reply's coordinates when they
 * parse. The click handlers open the agreement screen or close the activity, and both geocoder
 * callbacks are empty.
 */
package com.cyvidex.express.controllers.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.utils.Response;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.cyvidex.express.adapters.GridAdapter;
import com.cyvidex.express.model.Member;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.utils.BaiduMapUtils;
import com.cyvidex.express.widget.CustomGridView;
import com.cyvidex.express.widget.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessEnterFinishedActivity extends BaseActivity implements OnGetGeoCoderResultListener {
    @BindView(R.id.tv_return)
    TextView tvReturn;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    @BindView(R.id.business_name)
    TextView businessName;
    @BindView(R.id.business_part)
    TextView businessPart;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.business_location)
    TextView businessLocation;
    @BindView(R.id.mapview_small)
    TextureMapView mapViewSmall;
    @BindView(R.id.business_phone)
    TextView businessPhone;
    @BindView(R.id.business_time)
    TextView businessTime;
    @BindView(R.id.charger_name)
    TextView chargerName;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.iv_licence)
    ImageView ivLicence;
    @BindView(R.id.iv_business_icon)
    ImageView ivBusinessIcon;
    @BindView(R.id.grid_business_photo)
    CustomGridView gridBusinessPhoto;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.mapview_full)
    TextureMapView mapViewFull;
    @BindView(R.id.scrollview)
    ScrollView scrollView;
    @BindView(R.id.rela_full)
    RelativeLayout relaFull;
    @BindView(R.id.linear_all)
    LinearLayout linearAll;
    @BindView(R.id.business_num)
    TextView businessNum;
    @BindView(R.id.cb_xieyi)
    CheckBox cbXieYi;
    @BindView(R.id.rela_small_type)
    RelativeLayout relaSmallType;
    @BindView(R.id.flowTagLayout)
    FlowTagLayout flowTagLayout;
    @BindView(R.id.h_name)
    TextView hName;
    @BindView(R.id.bank_num)
    TextView bankNum;
    @BindView(R.id.bank_user)
    TextView bankUser;
    @BindView(R.id.bank_name)
    TextView bankName;



    /**
     * Shared ImageLoader instance. initView creates and initialises it before loadData's callback
     * uses it.
     */
    private ImageLoader imageLoader;
    private BaiduMap baiduMapSmall;
    /**
     * Coordinates from the reply, kept as strings. They stay null until a reply supplies them, and
     * a later reply that omits them leaves the earlier values in place.
     */
    private String xpoint, ypoint;

    /**
     * Backing list for the photo grid adapter. loadData appends to it and never clears it.
     */
    private List<String> photosList = new ArrayList<String>();

    /**
     * The order matters. ButterKnife.bind must fill the view fields before initMap reads
     * mapViewSmall, and initView must create imageLoader before loadData's callback can display
     * images.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        initMap();
        loadData();
    }

    private void initView() {
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
    }

    private void initMap() {
        BaiduMapUtils.initBaiduMap(mapViewSmall);
        baiduMapSmall = mapViewSmall.getMap(); // 获取百度map对象
        // The child at index 1 is hidden only if it is an ImageView or ZoomControls; any other
        // child at that position is left visible.
        View child = mapViewSmall.getChildAt(1);
        // 隐藏百度logo
        if (child != null
                && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        // With all gestures off, the user cannot pan or zoom the small map. Only the
        // animateMapStatus call in loadData moves it.
        baiduMapSmall.getUiSettings().setAllGesturesEnabled(false);
    }

    private void loadData() {
        Member member = new Member();
        // storage comes from BaseActivity. Every view update happens in success; failure changes
        // nothing on screen.
        member.businessEnterState(storage.get("id"), new Response() {
            @Override
            public Response success() throws JSONException {
                JSONObject jsondata = getJsonResult();
                // Nothing is filled in unless the reply has tag. msg replaces the button label
                // only for tag 0 or 1; for example, tag 2 keeps the label from the layout.
                if (jsondata.has("tag")) {
                    int i = jsondata.getInt("tag");
                    if (i == 0 || i == 1) {
                        if (jsondata.has("msg")) {
                            btnSure.setText(jsondata.getString("msg"));
                        }
                    }
                    if (jsondata.has("name")) {
                        businessName.setText(jsondata.getString("name"));
                    }
                    if (jsondata.has("dalei")) {
                        businessPart.setText(jsondata.getString("dalei"));
                    }
                    // xiaolei is a comma-separated list, and each part becomes one tag view: "a,b"
                    // gives two tags. String.split drops trailing empty parts, so only a string
                    // made of commas, such as ",,", gives length zero and hides the row. An empty
                    // string gives one empty tag.
                    if (jsondata.has("xiaolei")) {
                        String str = jsondata.getString("xiaolei");
                        String[] type = convertStrToArray(str);
                        if (type.length == 0) {
                            relaSmallType.setVisibility(View.GONE);
                        } else {
                            relaSmallType.setVisibility(View.VISIBLE);
                            for (int k = 0; k < type.length; k++) {
                                TextView textView = makeTextView();
                                textView.setText(type[k]);
                                flowTagLayout.addView(textView);
                            }
                        }
                    }
                    if (jsondata.has("city")) {
                        String city = jsondata.getString("city");
                        tvCity.setText(city);
                    }
                    if (jsondata.has("address")) {
                        String address = jsondata.getString("address");
                        businessLocation.setText(address);
                    }
                    if (jsondata.has("xpoint")) {
                        xpoint = jsondata.getString("xpoint");
                    }
                    if (jsondata.has("ypoint")) {
                        ypoint = jsondata.getString("ypoint");
                    }
                    // ypoint is taken as latitude and xpoint as longitude. When either is missing
                    // or non-numeric the map is left unmoved and the fields below are still filled.
                    if (xpoint != null && ypoint != null) {
                        try {
                            MapStatus.Builder builder = new MapStatus.Builder();
                            LatLng point2 = new LatLng(Double.parseDouble(ypoint), Double.parseDouble(xpoint));
                            builder.target(point2).zoom(15f);
                            baiduMapSmall.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                        } catch (NumberFormatException e) {
                            // Unusable coordinates: keep the map where it is.
                        }
                    }

                    if (jsondata.has("tel")) {
                        businessPhone.setText(jsondata.getString("tel"));
                    }
                    if (jsondata.has("open_time")) {
                        businessTime.setText(jsondata.getString("open_time"));
                    }
                    // The keys do not follow the view names: h_tel fills the mobile view, h_faren
                    // fills the charger name, and h_bank_info fills the bank number view. Check
                    // both sides when changing either.
                    if (jsondata.has("h_tel")) {
                        mobile.setText(jsondata.getString("h_tel"));
                    }
                    if (jsondata.has("h_faren")) {
                        chargerName.setText(jsondata.getString("h_faren"));
                    }
                    if (jsondata.has("h_name")) {
                        hName.setText(jsondata.getString("h_name"));
                    }
                    if (jsondata.has("h_bank_info")) {
                        bankNum.setText(jsondata.getString("h_bank_info"));
                    }
                    if (jsondata.has("h_bank_user")) {
                        bankUser.setText(jsondata.getString("h_bank_user"));
                    }
                    if (jsondata.has("h_bank_name")) {
                        bankName.setText(jsondata.getString("h_bank_name"));
                    }
                    // displayImage loads the URL asynchronously, so the images may appear after
                    // the text fields are already filled.
                    if (jsondata.has("h_license")) {
                        String licStr = jsondata.getString("h_license");
                        imageLoader.displayImage(licStr, ivLicence);
                    }
                    if (jsondata.has("h_supplier_logo")) {
                        String businessStr = jsondata.getString("h_supplier_logo");
                        imageLoader.displayImage(businessStr, ivBusinessIcon);
                    }
                    if (jsondata.has("h_supplier_image")) {
                        // getJSONArray throws JSONException when the value is not an array. That
                        // ends success early and leaves every later field, including sender_id,
                        // unset.
                        JSONArray jsonArray = jsondata.getJSONArray("h_supplier_image");
                        for (int j = 0; j < jsonArray.length(); j++) {
                            String str = jsonArray.getString(j);
                            photosList.add(str);
                        }
                        // A new adapter is created over the same list, so the grid shows every
                        // photo appended to photosList so far.
                        GridAdapter mAdapter = new GridAdapter(BusinessEnterFinishedActivity.this, photosList);
                        gridBusinessPhoto.setAdapter(mAdapter);
                    }
                    // sender_id is shown in the business number view.
                    if (jsondata.has("sender_id")) {
                        businessNum.setText(jsondata.getString("sender_id"));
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
        return R.layout.activity_business_finished;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

    }
    /**
     * Splits on every comma with no trimming: "a, b" gives "a" and " b". Trailing empty parts are
     * dropped, and a null str throws NullPointerException.
     */
    public static String[] convertStrToArray(String str) {
        String[] strArray = null;
        strArray = str.split(",");
        return strArray;
    }
    /**
     * Builds one tag view for the flow layout: centred 14sp text in darkSkyBlue on the school
     * drawable background.
     */
    private TextView makeTextView() {
        TextView mTextView = new TextView(this);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setTextSize(14);
        mTextView.setBackgroundResource(R.drawable.school);
        mTextView.setTextColor(getResources().getColor(R.color.darkSkyBlue));
        return mTextView;
    }

    /**
     * Opens RecruitAgreementActivity on top of this screen; this activity stays in the back stack
     * beneath it.
     */
    @OnClick(R.id.tv_business_agreement)
    void businessAgreement(){
        Intent intent = new Intent(BusinessEnterFinishedActivity.this, RecruitAgreementActivity.class);
        startActivity(intent);
    }

    /**
     * Closing only calls finish; nothing on this screen is saved.
     */
    @OnClick(R.id.rl_back)
    void quit(){
        finish();
    }
}
