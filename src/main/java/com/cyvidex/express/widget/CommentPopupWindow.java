/*
 * Full-screen rating dialog that inflates the comment layout and exposes its head image, name,
 * time, comment field and tag layout for the caller to fill. Every rating change goes to the
 * hosting Activity through ChangeRating. The sure and close buttons both report to the caller's
 * single click listener, which tells them apart by view, and a release above the content panel
 * dismisses the window.
 */
package com.cyvidex.express.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyvidex.express.tongchenghui.R;

public class CommentPopupWindow extends PopupWindow{
    private View view;
    private Context mContext;
    private ImageView ivClosePopup;
    public final SimpleDraweeView ivHead;
    public final TextView tvQsName;
    public final TextView tvCompleteTime;
    private final RatingBar ratingbar;

    ChangeRating changeRating;

    public EditText etComments;

    public FlowTagLayout flowTagLayout;

    private final TextView tvSure;Activity activity;

    public CommentPopupWindow(Activity activity , Context mContext, View.OnClickListener itemsOnClick){
        this.activity = activity;
        // The Activity must implement ChangeRating, otherwise this cast throws ClassCastException.
        changeRating = (ChangeRating)activity;

        view = LayoutInflater.from(mContext).inflate(R.layout.activity_comment_view , null);

        ivClosePopup = (ImageView) view.findViewById(R.id.iv_close_popup);
        ivHead = (SimpleDraweeView) view.findViewById(R.id.iv_head);
        tvQsName = (TextView) view.findViewById(R.id.tv_name);
        tvCompleteTime = (TextView) view.findViewById(R.id.tv_complete_time);
        ratingbar = (RatingBar) view.findViewById(R.id.ratingbar);
        tvSure = (TextView) view.findViewById(R.id.tv_sure);
        etComments = (EditText) view.findViewById(R.id.et_comments);
        flowTagLayout = (FlowTagLayout) view.findViewById(R.id.flowTagLayout);

        tvSure.setOnClickListener(itemsOnClick);
        ivClosePopup.setOnClickListener(itemsOnClick);
        ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // fromUser is not checked, so programmatic rating changes are forwarded as well.
                changeRating.changeRating(rating);
            }
        });

        //点击弹出窗体外部可关闭
        this.setOutsideTouchable(true);
        //触摸位置在内容区域上方时关闭弹出框
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // getTop is measured from the panel's parent and compared with the touch y in the
                // root view, so a release above the panel counts as a tap on the empty area.
                int height = view.findViewById(R.id.linear_popup_all).getTop();
                int y=(int) event.getY();
                if(event.getAction()== MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                // Returning true consumes every touch that reaches the root, and only an ACTION_UP
                // above the panel dismisses.
                return true;
            }
        });
        this.setContentView(view);

        // Full width and height let the root cover the screen, so the area above the panel can
        // receive touches.
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可获取焦点
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.take_photo_anim);

    }

    public interface ChangeRating{
        public void changeRating(float rating);
    }
}
