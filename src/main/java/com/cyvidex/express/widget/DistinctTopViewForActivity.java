/*
 * Shows a drop-down district picker under an anchor view and reports the chosen district to the
 * hosting Activity. The constructor stores the anchor and the current tag, casts the Activity to
 * DistinctChangeTitle, and at once calls initPopupWindow. That method builds and shows a
 * BackgroundDarkPopupWindow, marks the current district and installs the click handlers. Each
 * click repaints the five options so that only one is checked, stores its label in tagNow, passes
 * it to distinctChangeTitle and then dismisses the popup.
 */
package com.cyvidex.express.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvidex.express.tongchenghui.R;

public class DistinctTopViewForActivity {
    /**
     * Null until initPopupWindow runs, which is why dimss checks it.
     */
    public BackgroundDarkPopupWindow popupWindow ;
    private Activity activity;
    Context context;
    /**
     * Anchor for showAsDropDown and the view passed to darkBelow.
     */
    View fugaiView;
    public View popupWindowView;

    private TextView tvHailing;
    private TextView tvGaogang;
    private TextView tvJiangyan;
    private TextView tvXinghua;
    private TextView tvTaixing;
    DistinctChangeTitle changeTitle;

    /**
     * Label of the selected district, first set from the constructor argument and later replaced
     * by the text of the option that was clicked.
     */
    private String tagNow = "";

    /**
     * Each call inflates new views and builds a new popup, replacing the field without dismissing
     * any popup already showing. The parameter shadows the field, and a null tag throws
     * NullPointerException at isEmpty.
     */
    public void initPopupWindow(String tagNow){
        popupWindowView = LayoutInflater.from(context).inflate(R.layout.popup_distinct_type, null);
        tvHailing = (TextView) popupWindowView.findViewById(R.id.tv_hailing);
        tvGaogang = (TextView) popupWindowView.findViewById(R.id.tv_gaogang);
        tvJiangyan = (TextView) popupWindowView.findViewById(R.id.tv_jiangyan);
        tvXinghua = (TextView) popupWindowView.findViewById(R.id.tv_xinghua);
        tvTaixing = (TextView) popupWindowView.findViewById(R.id.tv_taixing);

        // MATCH_PARENT width spans the screen, and WRAP_CONTENT height fits the inflated option
        // layout.
        popupWindow = new BackgroundDarkPopupWindow(popupWindowView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setDarkStyle(R.style.DarkAnimation);
        popupWindow.setDarkColor(context.getResources().getColor(R.color.half_black));
        popupWindow.resetDarkPosition();
        popupWindow.darkBelow(fugaiView);
        //实例化一个白色的ColorDrawable
        ColorDrawable dw= new ColorDrawable(context.getResources().getColor(R.color.white));
        //设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The popup is shown before the options are marked, so the highlight changes below apply
        // to a window that is already visible.
        popupWindow.showAsDropDown(fugaiView);
        // An empty tag checks the first option by default, the same result as the 海陵区 case.
        if (tagNow.isEmpty()){
            tvHailing.setBackground(context.getResources().getDrawable(R.mipmap.order_type_checked));
            tvGaogang.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
            tvJiangyan.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
            tvXinghua.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
            tvTaixing.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
        }else{
            // Matching is exact on the label, so a tag that matches no case leaves every
            // background as the layout defines it.
            switch (tagNow){
                case "海陵区":
                    tvHailing.setBackground(context.getResources().getDrawable(R.mipmap.order_type_checked));
                    tvGaogang.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
                    tvJiangyan.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
                    tvXinghua.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
                    tvTaixing.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
                    break;
                case "高港":
                    tvHailing.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
                    tvGaogang.setBackground(context.getResources().getDrawable(R.mipmap.order_type_checked));
                    tvJiangyan.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
                    tvXinghua.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
                    tvTaixing.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
                    break;
                case "姜堰":
                    tvHailing.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
                    tvGaogang.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
                    tvJiangyan.setBackground(context.getResources().getDrawable(R.mipmap.order_type_checked));
                    tvXinghua.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
                    tvTaixing.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
                    break;
                case "兴化":
                    tvHailing.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
                    tvGaogang.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
                    tvJiangyan.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
                    tvXinghua.setBackground(context.getResources().getDrawable(R.mipmap.order_type_checked));
                    tvTaixing.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
                    break;
                case "泰兴":
                    tvHailing.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
                    tvGaogang.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
                    tvJiangyan.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
                    tvXinghua.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
                    tvTaixing.setBackground(context.getResources().getDrawable(R.mipmap.order_type_checked));
                    break;
            }
        }
        // Returning false leaves touches on the root view to its default handling.
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // The handlers are bound after the views exist, and they read tagNow and changeTitle from
        // this object.
        dealWithSelect();
    }

    /**
     * Resets all five options to unchecked, and each click handler calls it first so that exactly
     * one option ends up checked.
     */
    private void clearTag(){
        tvHailing.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
        tvGaogang.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
        tvJiangyan.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
        tvXinghua.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
        tvTaixing.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
    }

    private void dealWithSelect(){
        // The five handlers differ only in which view they read from and mark as checked.
        tvHailing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearTag();
                // Stores the displayed text, so the value passed on, and matched against the
                // switch labels on the next initPopupWindow call, is whatever the layout shows.
                tagNow = tvHailing.getText().toString();
                tvHailing.setBackground(context.getResources().getDrawable(R.mipmap.order_type_checked));
                // The Activity is notified before dismissal, so its callback runs while the popup
                // is still showing.
                changeTitle.distinctChangeTitle(tagNow);
                dimss();
            }
        });
        tvGaogang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearTag();
                tagNow = tvGaogang.getText().toString();
                tvGaogang.setBackground(context.getResources().getDrawable(R.mipmap.order_type_checked));
                changeTitle.distinctChangeTitle(tagNow);
                dimss();
            }
        });
        tvJiangyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearTag();
                tagNow = tvJiangyan.getText().toString();
                tvJiangyan.setBackground(context.getResources().getDrawable(R.mipmap.order_type_checked));
                changeTitle.distinctChangeTitle(tagNow);
                dimss();
            }
        });
        tvXinghua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearTag();
                tagNow = tvXinghua.getText().toString();
                tvXinghua.setBackground(context.getResources().getDrawable(R.mipmap.order_type_checked));
                changeTitle.distinctChangeTitle(tagNow);
                dimss();
            }
        });
        tvTaixing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearTag();
                tagNow = tvTaixing.getText().toString();
                tvTaixing.setBackground(context.getResources().getDrawable(R.mipmap.order_type_checked));
                changeTitle.distinctChangeTitle(tagNow);
                dimss();
            }
        });
    }


    /**
     * Implemented by the hosting Activity, and receives the label text of the option the user
     * tapped.
     */
    public interface DistinctChangeTitle{
        public void distinctChangeTitle(String distinctTitle);
    }

    /**
     * 设置添加屏幕的背景透明度
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha)
    {
        // context must be an Activity, or this cast throws ClassCastException. The alpha applies
        // to that Activity's whole window, so 0.5 makes everything behind the popup half
        // transparent.
        WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity)context).getWindow().setAttributes(lp);
    }

    /**
     * Guarded so that a call made before initPopupWindow has built the popup does nothing.
     */
    public void dimss(){
        if (popupWindow != null){
            popupWindow.dismiss();
        }
    }

    /**
     * Building the object also shows the popup, so constructing it is enough to display the
     * picker. The Activity must implement DistinctChangeTitle, or the cast throws
     * ClassCastException.
     */
    public DistinctTopViewForActivity(Activity activity, Context context, View fugaiView, String tag){
        this.activity = activity;
        this.context = context;
        this.fugaiView = fugaiView;
        this.tagNow = tag;
        changeTitle = (DistinctChangeTitle)activity;
        initPopupWindow(tag);
    }

}
