/*
 * Shows a delivery person's profile, taking the person's id from the launching intent and filling
 * the header, photo thumbnails, order counts, rating and comment list from one member request.
 * onCreate binds the views, sets up the list and the app-bar listener in initView, shows the
 * refresh spinner and then calls loadHeadInfo; pull-to-refresh repeats that same request. As the
 * header collapses, the title bar fades in, and pull-to-refresh is allowed only while the app bar
 * is fully expanded. The life-photo URLs stored by the request are shared with the photo viewer
 * that opens when the photo count is tapped.
 */
package com.cyvidex.express.controllers.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.Listener.RecyclerItemClickListener;
import cc.eltanix.services.Phone;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Pagination;
import cc.eltanix.utils.Response;
import cc.eltanix.widget.MySpaceItemDecoration;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.cyvidex.express.adapters.CommentAdapter;
import com.cyvidex.express.listener.OnFragmentLoadDataListener;
import com.cyvidex.express.model.Member;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.utils.ImagPagerUtil;
import com.cyvidex.express.widget.CustomSwipeToRefresh;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public  class DistributionInfoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.sdv_head)
    SimpleDraweeView sdvHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_male)
    ImageView ivMale;
    @BindView(R.id.iv_female)
    ImageView ivFemale;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.rela_age)
    RelativeLayout relaAge;
    @BindView(R.id.tv_height_and_student)
    TextView tvHandS;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_life_photo_num)
    TextView tvLifePhotoNum;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.tv_all_take)
    TextView tvAllTake;
    @BindView(R.id.tv_completed)
    TextView tvCompleted;
    @BindView(R.id.tv_not_complete)
    TextView tvNotComplete;
    @BindView(R.id.tv_kick_out)
    TextView tvKickOut;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.ratingbar)
    RatingBar ratingBar;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.rela_title)
    RelativeLayout relaTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    /**
     * Filled by loadHeadInfo with the response's userInfo objects.
     */
    public CommentAdapter commentAdapter;
    /**
     * Also read by the scroll check in response to find the first visible row and the item count.
     */
    public LinearLayoutManager commentLinearLayoutManager;
    @BindView(R.id.refresher)
    CustomSwipeToRefresh refresher;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_if_confirm)
    TextView tvIfConfirm;

    private float offy;    // 标题栏移动高度
    private float alpha = 1.0F;  // 标题透明度
    private String height;   // 学生身高
    private String totalPage;
    /**
     * Reset by loadData(true) and asked by the scroll check whether another page exists.
     */
    Pagination pagination = new Pagination();
    private Handler handler;
    private String deliveryId;         // 配送员id
    private ImageLoader imageLoader; // 图片集异步加载
    private ProgressDialog dialog;
    /**
     * Notified only on a first load, and only when some caller has set it.
     */
    public OnFragmentLoadDataListener onFragmentLoadDataListener;
    /**
     * Written only by loadHeadInfo's success callback, which clears it before refilling, so the
     * viewer and thumbnails always reflect the latest response.
     */
    private List<String> cardLifeList = new ArrayList<>();

    @OnClick(R.id.tv_life_photo_num)
    void checkPhotos(){
        // The viewer gets this activity's list, so before the first successful response it has no
        // photos to show.
        ImagPagerUtil imagPagerUtil =new ImagPagerUtil(this,cardLifeList);
        imagPagerUtil.setContentText("");
        imagPagerUtil.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        // The spinner is shown before the request starts, and the success and failure callbacks
        // both clear it.
        this.refresher.setRefreshing(true);
        loadHeadInfo();
        loadData(true);

        initImageLoader();
    }

    protected int getLayoutId() {
        return R.layout.activity_distribution_info;
    }


    /**
     * Sets up the shared ImageLoader with lower thread priority, MD5-named disk cache files and
     * last-in-first-out task order.
     */
    public void initImageLoader() {
        // This configuration tuning is custom. You can tune every option, you may tune some of them,
        // or you can create default configuration by
        //  ImageLoaderConfiguration.createDefault(this);
        // method.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs() // Remove for release app
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

    private Response getScrollResponse() {

        return  response;
    }

    private void initView() {


        // 获取上个页面传过来的id
        Intent intent = getIntent();
        if (intent != null) {
            // deliveryId stays null when there is no intent, and it is sent as-is as the request
            // id in loadHeadInfo.
            deliveryId = intent.getStringExtra("userId");
        }


        // The singleton is initialised with default settings here because the success callback
        // uses it to load the photo thumbnails.
        imageLoader =ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));






        commentLinearLayoutManager = new LinearLayoutManager(this);
        this.commentLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        this.recyclerView.setLayoutManager(this.commentLinearLayoutManager);
        // Nested scrolling is off, so the list does not take part in the coordinated scrolling
        // with the app bar.
        this.recyclerView.setNestedScrollingEnabled(false);
        this.recyclerView.addItemDecoration(new MySpaceItemDecoration(this, 1.0F, 1));

        // Both handlers in this listener are empty, so tapping a comment does nothing.
        RecyclerItemClickListener commnetClickListener = this.getCommentClickListener();
        this.commentAdapter = new CommentAdapter(this, commnetClickListener);
        this.recyclerView.setAdapter(commentAdapter);

        this.refresher.setOnRefreshListener(this);

        // Converts 126 dp to pixels; for example, a density of 2.0 gives 252 px.
        offy = (float) Phone.density(this) * 126.0F; // 标题栏移动距离
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

                        // i is the app bar offset and is zero when the bar is fully expanded; with
                        // offy 252, an offset of -126 gives alpha 0.5, and anything past 252 stays
                        // at 1.
                        if (Math.abs(i) <= offy) {
                            alpha = (float) Math.abs(i) / offy;
                            relaTitle.setAlpha(alpha);
                            tvTitle.setAlpha(alpha);
                        } else {
                            alpha = 1.0F;
                            relaTitle.setAlpha(alpha);
                            tvTitle.setAlpha(alpha);
                        }

                        // Refresh is enabled only at offset 0, so a pull-down while the header is
                        // partly collapsed scrolls the header back instead of refreshing.
                        if (Math.abs(i) > 0) {
                            refresher.setEnabled(false); // 滑动距离大于0（并非刚开始滑动）禁止刷新页面
                        } else {
                            refresher.setEnabled(true);
                        }
                    }
                }
        );





    }

    /**
     * With true, resets paging and notifies the listener; with false, which is what the runnable
     * passes, neither step runs.
     */
    public void loadData(boolean isFirstLoadData) {
        // 初始化
        if (isFirstLoadData) {
            this.pagination.init();
        }

        if ((this.onFragmentLoadDataListener != null) && (isFirstLoadData)) {
            this.onFragmentLoadDataListener.fragmentLoadDataStart();
        }
    }

    private void loadHeadInfo() {

        Member member = new Member();
        // The anonymous Response reads each field only when its key is present, so fields missing
        // from a response keep what the previous load showed.
        member.getDeliveryInfo(deliveryId, new Response() {
            @Override
            public Response success() throws JSONException {

                // Clearing the spinner first means it still stops if a later step throws
                // JSONException.
                refresher.setRefreshing(false);


                JSONObject result = getJsonResult();
                LogUtils.e("getDeliveryInfo",result);

                if (result.has("user_name")) {
                    String nameStr = result.getString("user_name");
                    tvName.setText(nameStr);
                }

                if (result.has("avatar_url")) {
                    String headUrl = result.getString("avatar_url");

                    // The same URI feeds both the round avatar and the blurred title backdrop.
                    Uri uri = Uri.parse(headUrl);
                    sdvHead.setImageURI(uri);

                    //高斯模糊设置背景
                    Glide.with(getApplicationContext())
                            .load(uri)
                            .bitmapTransform(new BlurTransformation(getApplicationContext(), 30),
                                    new CenterCrop(getApplicationContext()))
                            .into(ivTitle);
                }

                if (result.has("age")) {
                    String age = result.getString("age");
                    tvAge.setText(age);
                }

                if (result.has("sex")) {
                    String sex = result.getString("sex");
                    // Any value other than "1", including an empty string, takes the female
                    // branch.
                    if (sex.equals("1")) {     // 1:男
                        ivMale.setVisibility(View.VISIBLE);
                        ivFemale.setVisibility(View.GONE);
                        relaAge.setBackgroundResource(R.drawable.shape_male_age_bg);
                    } else {
                        ivMale.setVisibility(View.GONE);
                        ivFemale.setVisibility(View.VISIBLE);
                        relaAge.setBackgroundResource(R.drawable.shape_female_age_bg);
                    }
                }

                if (result.has("height")) {
                     height = result.getString("height");
                }

                    // Uses the height stored just above; for example, height "170" with is_student
                    // "1" gives "170cm·学生", and with "0" gives "170cm".
                    if (result.has("is_student")) {
                String ifStudent = result.getString("is_student");
                if (ifStudent.equals("0")) {
                    tvHandS.setText(height + "cm");
                } else {
                    tvHandS.setText(height + "cm" + "·" + "学生");
                }
            }

                if (result.has("levelname")) {
                String nameLevel = result.getString("levelname");
                tvLevel.setText(nameLevel);
            }

                // For example, "2" shows iv1 and iv2 and hides iv3; any value other than 1, 2 or 3
                // leaves visibility unchanged.
                if (result.has("num_car_life")) {
                String lifePhotoNumStr = result.getString("num_car_life");
                tvLifePhotoNum.setText(lifePhotoNumStr);
                if (lifePhotoNumStr.equals("1")) {
                    iv1.setVisibility(View.VISIBLE);
                    iv2.setVisibility(View.GONE);
                    iv3.setVisibility(View.GONE);
                }
                if (lifePhotoNumStr.equals("2")) {
                    iv1.setVisibility(View.VISIBLE);
                    iv2.setVisibility(View.VISIBLE);
                    iv3.setVisibility(View.GONE);
                }
                if (lifePhotoNumStr.equals("3")) {
                    iv1.setVisibility(View.VISIBLE);
                    iv2.setVisibility(View.VISIBLE);
                    iv3.setVisibility(View.VISIBLE);
                }
            }
                if (result.has("user_card_life")) {

                cardLifeList.clear();
                JSONArray jsonArray =result.getJSONArray("user_card_life");
                for (int i=0;i<jsonArray.length();i++){
                    String cardLifeUrl =jsonArray.getString(i);
                    cardLifeList.add(cardLifeUrl);
                }
            }
                LogUtils.e("cardLifeList",cardLifeList.size());

                // Thumbnails follow the actual number of URLs, not num_car_life; an empty list or
                // more than three URLs loads none.
                if (cardLifeList.size()==1){
                    imageLoader.displayImage(cardLifeList.get(0),iv1);
                }
                if (cardLifeList.size()==2){
                    imageLoader.displayImage(cardLifeList.get(0),iv1);
                    imageLoader.displayImage(cardLifeList.get(1),iv2);
                }
                if (cardLifeList.size()==3){
                    imageLoader.displayImage(cardLifeList.get(0),iv1);
                    imageLoader.displayImage(cardLifeList.get(1),iv2);
                    imageLoader.displayImage(cardLifeList.get(2),iv3);
                }



                if (result.has("receiving")) {
                int nums = result.getInt("receiving");
                // The integer counts are turned into text by concatenation with an empty string.
                tvAllTake.setText(nums + "");
            }

                if (result.has("finish")) {
                int finishNum = result.getInt("finish");
                tvCompleted.setText(finishNum + "");
            }


                if (result.has("nofinish")) {
                int nofinishNum = result.getInt("nofinish");
                tvNotComplete.setText(nofinishNum + "");
            }


                if (result.has("kickout")) {
                int kickoutNum = result.getInt("kickout");
                tvKickOut.setText(kickoutNum + "");
            }

                if (result.has("evaluateNum")) {
                String score = result.getString("evaluateNum");
                tvScore.setText("服务评分: " + score + "分");
                // The rating comes from the same string; for example, "4.5" gives four and a half
                // stars.
                ratingBar.setRating(Float.parseFloat(score)); // 改变ratingbar的星数
            }

                //评论区

                JSONArray jsonArray = result.getJSONArray("userInfo");
                // The userInfo array above is read without a has() check, and org.json's
                // getJSONArray throws JSONException when the key is absent, in which case the
                // comment list is not updated.
                List<JSONObject> evaluateList = new ArrayList<JSONObject> ();
                for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                evaluateList.add(jsonObject);
            }

            // Replaces the adapter's items instead of appending to them.
            commentAdapter.setItems(evaluateList);

            refresher.setRefreshing(false);

                return null;
            }

            @Override
            public Response failure() {


                // On failure, only the spinner is cleared, and the views keep their previous
                // content.
                refresher.setRefreshing(false);

                return null;
            }
        });
    }

    /**
     * Scroll check: when the last rows are visible and pagination reports another page, it
     * schedules the runnable.
     */
    Response response = new Response() {

        @Override
        public Response success() throws JSONException {

            int childCount = recyclerView.getChildCount();
            int fPosition = commentLinearLayoutManager.findFirstVisibleItemPosition();
            int roomCount = commentLinearLayoutManager.getItemCount();

            // For example, with 20 items, 5 child views and first visible position 15, 20 - 5 = 15
            // ≤ 15, so the next load is scheduled.
            if ((roomCount - childCount <= fPosition) && pagination.hasNext()) {
                // Removing the callback before posting it means that repeated checks within 400 ms
                // lead to a single load.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 400L);

            }

            return null;
        }

        @Override
        public Response failure() {
            return null;
        }
    };

    public Runnable runnable = new Runnable() {
        public void run() {
            DistributionInfoActivity.this.loadData(false);
        }
    };

   public RecyclerItemClickListener getCommentClickListener() {
        return new RecyclerItemClickListener(this.getApplicationContext(), this.recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            public void onItemClick(View view, int position) throws JSONException {
                // The switch has no cases, so no view id triggers any action.
                switch (view.getId()) {

                }
            }

            public void onLongItemClick(View view, int position) {
            }
        });
    }

    @OnClick(R.id.tv_quit)
    void quit(){
        finish();
    }


    // 下拉刷新
    @Override
    public void onRefresh() {
        // A refresh calls only loadHeadInfo; it does not reset pagination or call loadData.
        loadHeadInfo();
    }
}
