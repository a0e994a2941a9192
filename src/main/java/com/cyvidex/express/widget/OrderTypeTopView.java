/*
 * Shows a drop-down picker of four order types under an anchor view and reports the tapped entry's
 * text back to the owning fragment. The constructor stores the context, anchor and current type,
 * then calls initPopupWindow. That method inflates the layout, builds and at once shows the popup,
 * highlights the current type and wires up the entries through dealWithSelect. A click clears
 * every highlight, checks the tapped entry, stores its text in tagNow, passes that text to
 * ChangeTitle and closes the popup through dimss. Selection state lives only in the four TextView
 * backgrounds and tagNow.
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

import com.cyvidex.express.controllers.fragments.MyOrderFragment;
import com.cyvidex.express.tongchenghui.R;

public class OrderTypeTopView {

    /**
     * Public so the caller can reach the popup after construction; the constructor always assigns
     * it through initPopupWindow.
     */
    public BackgroundDarkPopupWindow popupWindow;
    /**
     * Anchor view: the popup is shown as a drop-down from it, and it is also passed to darkBelow.
     */
    View fugaiView;
    public View popupWindowView;

    private TextView tvAllTask;
    private TextView tvPaotuiTask;
    private TextView tvSchoolTask;
    private TextView tvSendOutTask;
    /**
     * Text of the selected entry. The empty string means no explicit choice and is highlighted
     * like the first entry.
     */
    private String tagNow = "";

    ChangeTitle changeTitle;

    Context context;

    /**
     * The fragment is held as ChangeTitle, so MyOrderFragment has to implement that interface. The
     * popup is shown from inside this constructor, with no separate show call.
     */
    public OrderTypeTopView( MyOrderFragment fragment, Context context, View fugaiView, String tagNow) {
        this.context = context;
        this.fugaiView = fugaiView;
        this.tagNow = tagNow;
        this.changeTitle = fragment;
        initPopupWindow(tagNow);
    }


    /**
     * Picks the initial highlight from its parameter, not the field. Calling it again inflates a
     * new view and builds a new popup, overwriting the fields; the earlier popup is not dismissed
     * here.
     */
    public void initPopupWindow(String tagNow) {
        popupWindowView = LayoutInflater.from(context).inflate(R.layout.popup_order_type, null);

        tvAllTask = popupWindowView.findViewById(R.id.tv_all_task);
        tvPaotuiTask = popupWindowView.findViewById(R.id.tv_paotui_task);
        tvSchoolTask = popupWindowView.findViewById(R.id.tv_school_task);
        tvSendOutTask = popupWindowView.findViewById(R.id.tv_send_out_task);


        //构建PopupWindow
        popupWindow = new BackgroundDarkPopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //给背景着色
        popupWindow.setDarkStyle(R.style.DarkAnimation);
        popupWindow.setDarkColor(context.getResources().getColor(R.color.half_black));
        popupWindow.resetDarkPosition();
        popupWindow.darkBelow(fugaiView);
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.white));
        popupWindow.setBackgroundDrawable(dw);
        //点击外部关闭
        popupWindow.setOutsideTouchable(true);
        //PopupWindow获取焦点
        popupWindow.setFocusable(true);
        // The popup is shown before the highlights and click listeners are set. Both follow in
        // this same call, so they are in place before the method returns.
        popupWindow.showAsDropDown(fugaiView);


        //设置初始
        if (tagNow.isEmpty()) {
            tvAllTask.setBackground(context.getResources().getDrawable(R.mipmap.order_type_checked));
            tvPaotuiTask.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
            tvSchoolTask.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
            tvSendOutTask.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
        } else {
            // The case labels must equal the entries' displayed texts exactly. Clicks report
            // getText() as the tag, and a later instance built with that tag finds its entry only
            // on an exact match.
            switch (tagNow) {
                case "全部任务":
                    tvAllTask.setBackground(context.getResources().getDrawable(R.mipmap.order_type_checked));
                    tvPaotuiTask.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
                    tvSchoolTask.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
                    tvSendOutTask.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
                    break;
                case "同城跑腿":
                    tvAllTask.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
                    tvPaotuiTask.setBackground(context.getResources().getDrawable(R.mipmap.order_type_checked));
                    tvSchoolTask.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
                    tvSendOutTask.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
                    break;

                case "校园兼职":
                    tvAllTask.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
                    tvPaotuiTask.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
                    tvSchoolTask.setBackground(context.getResources().getDrawable(R.mipmap.order_type_checked));
                    tvSendOutTask.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
                    break;

                case "校园外卖":
                    tvAllTask.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
                    tvPaotuiTask.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
                    tvSchoolTask.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
                    tvSendOutTask.setBackground(context.getResources().getDrawable(R.mipmap.order_type_checked));
                    break;
            }
        }

        // Returning false leaves each touch unconsumed, so the view's normal touch handling still
        // runs.
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        dealWithSelect();
    }

    /**
     * Resets all four entries to unchecked. Each click handler calls this first so that exactly
     * one entry ends up checked.
     */
    private void clearTag() {
        tvAllTask.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
        tvPaotuiTask.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
        tvSchoolTask.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
        tvSendOutTask.setBackground(context.getResources().getDrawable(R.mipmap.order_type_unchecked));
    }

    /**
     * All four handlers run the same steps in the same order: clear, record the text, check the
     * tapped entry, notify, dismiss. The callback runs while the popup is still showing, and it
     * receives the displayed text rather than an id.
     */
    private void dealWithSelect() {


        tvAllTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消选择
                clearTag();
                //设置状态
                tagNow = tvAllTask.getText().toString();
                //修改
                tvAllTask.setBackground(context.getResources().getDrawable(R.mipmap.order_type_checked));
                changeTitle.changeTitle(tagNow);
                //消失框体
                dimss();
            }
        });

        tvPaotuiTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消选择
                clearTag();
                //设置状态
                tagNow = tvPaotuiTask.getText().toString();
                //修改
                tvPaotuiTask.setBackground(context.getResources().getDrawable(R.mipmap.order_type_checked));
                changeTitle.changeTitle(tagNow);
                //消失框体
                dimss();
            }
        });

        tvSchoolTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消选择
                clearTag();
                //设置状态
                tagNow = tvSchoolTask.getText().toString();
                //修改
                tvSchoolTask.setBackground(context.getResources().getDrawable(R.mipmap.order_type_checked));
                changeTitle.changeTitle(tagNow);
                //消失框体
                dimss();
            }
        });

        tvSendOutTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消选择
                clearTag();
                //设置状态
                tagNow = tvSendOutTask.getText().toString();
                //修改
                tvSendOutTask.setBackground(context.getResources().getDrawable(R.mipmap.order_type_checked));
                changeTitle.changeTitle(tagNow);
                //消失框体
                dimss();
            }
        });

    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Requires context to be an Activity; any other Context makes this cast throw
        // ClassCastException. The value changes the alpha of the whole host window, not of the
        // popup.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * 关闭pop
     */
    public void dimss() {
        // Does nothing when popupWindow is null; otherwise dismisses the current popup only.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }


    /**
     * Called once per click with the tapped entry's text, before the popup is dismissed.
     */
    public interface ChangeTitle {
        void changeTitle(String title);
    }
}
