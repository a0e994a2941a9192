/*
 * Shows a nine-page guide to grabbing orders, one page at a time. pageNow holds the current page,
 * starting at 1, and changeData fills in the title, message and image for that page. The prev and
 * next buttons move pageNow between 1 and 9, redraw the page and scroll back to the top; at either
 * end they show a toast instead.
 */
package com.cyvidex.express.controllers.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.UIPlugins.ToastUI;

import com.cyvidex.express.tongchenghui.R;

public class UserGrabGuideActivity extends BaseActivity {
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_guide_bg)
    ImageView ivGuideBg;
    @BindView(R.id.btn_prev)
    Button btnPrev;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_guide_title)
    TextView tvGuideTitle;
    @BindView(R.id.tv_guide_msg)
    TextView tvGuideMsg;
    @BindView(R.id.scorllview)
    ScrollView scrollView;
    /**
     * Current page number, kept between 1 and 9 by changePage; changeData depends on that range.
     */
    private int pageNow = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be bound before initTitle and changeData touch the @BindView fields.
        ButterKnife.bind(this);
        initTitle();

        changeData(pageNow);
    }

    private void initTitle() {
        tvTitle.setText("用户指南");
        tvRight.setVisibility(View.GONE);
    }

    /**
     * Maps a page number to its title, text and image; a number outside 1–9 matches no case and
     * leaves the page as it was. Pages 3 and 4, and pages 6 and 7, repeat the same title and text
     * and differ only in image; pages 8 and 9 share a title.
     */
    private void changeData(int page) {
        switch (page) {
            case 1:
                tvGuideTitle.setText("抢单界面");
                tvGuideMsg.setText("抢单界面有三种类型的订单，抢单人员根据自己的实际情况自行选择抢单。");
                ivGuideBg.setImageResource(R.mipmap.guide1_1);
                break;
            case 2:
                tvGuideTitle.setText("任务列表");
                tvGuideMsg.setText("抢的所有订单全部在任务里面显示，每个类型的订单可以进行筛选，订单都简略的显示一些信息。");
                ivGuideBg.setImageResource(R.mipmap.guide1_2);
                break;
            case 3:
                tvGuideTitle.setText("同城跑腿");
                tvGuideMsg.setText("同城跑腿抢单后，点任务界面列表可以进详情，查看订单的详细情况。");
                ivGuideBg.setImageResource(R.mipmap.guide1_3);
                break;
            case 4:
                tvGuideTitle.setText("同城跑腿");
                tvGuideMsg.setText("同城跑腿抢单后，点任务界面列表可以进详情，查看订单的详细情况。");
                ivGuideBg.setImageResource(R.mipmap.guide1_4);
                break;
            case 5:
                tvGuideTitle.setText("校外兼职");
                tvGuideMsg.setText("校外兼职抢单后，点任务界面列表可进详情，查看订单的详细情况。");
                ivGuideBg.setImageResource(R.mipmap.guide1_5);
                break;
            case 6:
                tvGuideTitle.setText("校园外卖");
                tvGuideMsg.setText("校园外卖抢单后，点任务界面列表可进详情，查看订单的详细情况。");
                ivGuideBg.setImageResource(R.mipmap.guide1_6);
                break;
            case 7:
                tvGuideTitle.setText("校园外卖");
                tvGuideMsg.setText("校园外卖抢单后，点任务界面列表可进详情，查看订单的详细情况。");
                ivGuideBg.setImageResource(R.mipmap.guide1_7);
                break;
            case 8:
                tvGuideTitle.setText("招募申请");
                tvGuideMsg.setText("想在平台进行抢单，首先要填写资料申请成为平台的服务人员。");
                ivGuideBg.setImageResource(R.mipmap.guide1_8);
                break;
            case 9:
                tvGuideTitle.setText("招募申请");
                tvGuideMsg.setText("填写完资料后，等待平台的审核。");
                ivGuideBg.setImageResource(R.mipmap.guide1_9);
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_grab_guide;
    }

    @OnClick(R.id.rl_back)
    void rlBack() {
        finish();
    }

    @OnClick({R.id.btn_prev, R.id.btn_next})
    void changePage(View view) {
        switch (view.getId()) {
            case R.id.btn_prev:
                // On page 1 the counter is left alone and a toast says this is already the first
                // page. Example: on page 3, prev sets pageNow to 2 and draws page 2.
                if (pageNow != 1) {
                    pageNow--;
                    changeData(pageNow);
                    // The scroll is posted rather than run at once, so it happens after the
                    // ScrollView has laid out the new text and image instead of measuring the old
                    // content.
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            //滚动到顶部。
                            scrollView.fullScroll(View.FOCUS_UP);
                        }
                    });
                } else {
                    ToastUI.show("已经是第一页", this);
                }
                break;
            case R.id.btn_next:
                // 9 is the last case in changeData, so pageNow never goes past it: from 8, next
                // shows page 9, and from 9 only the toast appears.
                if (pageNow != 9) {
                    pageNow++;
                    changeData(pageNow);
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            //滚动到顶部。
                            scrollView.fullScroll(View.FOCUS_UP);
                        }
                    });
                } else {
                    ToastUI.show("已经是最后一页", this);
                }
                break;
        }
    }
}
