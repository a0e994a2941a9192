/*
 * Drives the home screen's bottom tab bar and title. It binds the tab labels, icons and clickable
 * containers, and changeTab highlights one tab after clear has reset the others. The selected
 * position is stored in fragment_tag. The header block's visibility and the title text are
 * switched per tab, and settitlealpha fades the title. setListener attaches one click listener to
 * all five tab containers.
 */
package com.cyvidex.express.viewholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvidex.express.controllers.activitys.HomeActivity;
import com.cyvidex.express.tongchenghui.R;

public class HomeHolder extends BaseHolder {
    /**
     * The activity is stored in this class's own field after the base constructor runs; clear and
     * changeTab read colours through it.
     */
    public HomeHolder(HomeActivity activity, View rootview) {
        super(activity, rootview);
        this.activity = activity;
    }

    @BindView(R.id.partial_title)
    public TextView vHeadBg;
    @BindView(R.id.float_title)
    public View floattitle;
    HomeActivity activity;
    @BindView(R.id.iv_getorder)
    public ImageView ivGetorder;         //抢单
    @BindView(R.id.tv_getorder)
    public TextView tvGetorder;
    @BindView(R.id.iv_myorder)
    public ImageView ivMyorder;         //我的任务
    @BindView(R.id.tv_myorder)
    public TextView tvMyorder;
    @BindView(R.id.iv_myrelease)
    public ImageView ivMyrelease;         //我要下单
    @BindView(R.id.tv_myrelease)
    public TextView tvMyrelease;
    @BindView(R.id.tv_mine)
    public TextView tvMine;
    @BindView(R.id.ll_getorder)
    public RelativeLayout llGetorder;
    @BindView(R.id.ll_myorder)
    public RelativeLayout llMyorder;
    @BindView(R.id.ll_myrelease)
    public RelativeLayout llMyrelease;
    @BindView(R.id.ll_help)
    public RelativeLayout llHelp;
    @BindView(R.id.ll_mine)
    public RelativeLayout llMine;
    @BindView(R.id.head)
    public RelativeLayout head;
    @BindView(R.id.iv_mine)
    public ImageView ivMine;
    @BindView(R.id.tv_found)
    public TextView tvFound;
    @BindView(R.id.iv_found)
    public ImageView ivFound;
    @BindView(R.id.fragment_content)
    public FrameLayout frameLayout;
    /**
     * Starts at 1, the grab-order tab; changeTab overwrites it with any position it is given,
     * including positions that have no case.
     */
    protected int fragment_tag = 1;

    /**
     * Changes only the title text view's alpha. Tabs 2 and 3 force it back to 1, which undoes any
     * fade set earlier.
     */
    public void settitlealpha(float alpha) {
        vHeadBg.setAlpha(alpha);
    }

    /**
     * Calls clear first, so for positions 1 to 5 exactly one tab ends up highlighted. Any other
     * position leaves every tab unhighlighted and the title untouched, but still stores the
     * position. Tabs 4 and 5 keep the title text the previous tab set. Example: changeTab(2, …)
     * hides head, sets the title to "我的任务" with alpha 1, and colours only the task tab.
     */
    public void changeTab(int position, boolean willchange) {
        clear();
        fragment_tag = position;
        switch (fragment_tag) {
            case 1:
                head.setVisibility(View.VISIBLE);
                vHeadBg.setText("抢单");
                floattitle.setVisibility(View.GONE);
                tvGetorder.setTextColor(activity.getResources().getColor(R.color.bottom_text_checked));
                ivGetorder.setImageResource(R.mipmap.qiangdanchecked);
                break;
            case 2:
                head.setVisibility(View.GONE);
                vHeadBg.setText("我的任务");
                floattitle.setVisibility(View.GONE);
                settitlealpha(1);
                tvMyorder.setTextColor(activity.getResources().getColor(R.color.bottom_text_checked));
                ivMyorder.setImageResource(R.mipmap.renwuchecked);
                break;
            case 3:
                head.setVisibility(View.GONE);
                vHeadBg.setText("下单");
                settitlealpha(1);
                floattitle.setVisibility(View.GONE);
                tvMyrelease.setTextColor(activity.getResources().getColor(R.color.bottom_text_checked));
                break;
            case 4:
                head.setVisibility(View.GONE);
                floattitle.setVisibility(View.GONE);
                tvFound.setTextColor(activity.getResources().getColor(R.color.bottom_text_checked));
                ivFound.setImageResource(R.mipmap.faxianchecked);
                break;
            case 5:
                head.setVisibility(View.GONE);
                floattitle.setVisibility(View.GONE);
                tvMine.setTextColor(activity.getResources().getColor(R.color.bottom_text_checked));
                ivMine.setImageResource(R.mipmap.wodechecked);
                break;
        }
    }

    /**
     * Resets each tab's text colour and icon to the unchecked state. The release tab only has its
     * text colour reset, because neither this method nor changeTab changes its icon.
     */
    public void clear() {
        tvGetorder.setTextColor(activity.getResources().getColor(R.color.bottom_text_uncheck));
        ivGetorder.setImageResource(R.mipmap.qiangdan);
        tvMyorder.setTextColor(activity.getResources().getColor(R.color.bottom_text_uncheck));
        ivMyorder.setImageResource(R.mipmap.renwu);
        tvMyrelease.setTextColor(activity.getResources().getColor(R.color.bottom_text_uncheck));
        tvMine.setTextColor(activity.getResources().getColor(R.color.bottom_text_uncheck));
        ivMine.setImageResource(R.mipmap.wode);
        tvFound.setTextColor(activity.getResources().getColor(R.color.bottom_text_uncheck));
        ivFound.setImageResource(R.mipmap.faxian);
    }

    /**
     * The same listener is attached to all five containers, including llHelp, so it receives the
     * clicked layout as its argument and must tell the five apart from that.
     */
    public void setListener(View.OnClickListener listener) {
        llGetorder.setOnClickListener(listener);
        llMyorder.setOnClickListener(listener);
        llMyrelease.setOnClickListener(listener);
        llHelp.setOnClickListener(listener);
        llMine.setOnClickListener(listener);
    }
}
