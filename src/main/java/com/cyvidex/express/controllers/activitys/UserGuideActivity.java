/*
 * Shows the user guide menu. Three explanatory texts each get a coloured, clickable range, and the
 * grab and new-order entries open their own guide screens. initView wraps each text in a
 * SpannableString, attaches a Clickable span that shares one listener, and turns on
 * LinkMovementMethod so that taps reach the span. Clickable passes taps on to that listener and
 * draws its text in the guide colour.
 */
package com.cyvidex.express.controllers.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvidex.express.tongchenghui.R;

public class UserGuideActivity extends BaseActivity {
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_guide_3)
    TextView tvGuide3;
    @BindView(R.id.tv_guide_2)
    TextView tvGuide2;
    @BindView(R.id.tv_guide_1)
    TextView tvGuide1;
    @BindView(R.id.tv_guide_grab)
    TextView tvGuideGrab;
    @BindView(R.id.tv_new_order)
    TextView tvNewOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initTitle and initView use the @BindView fields.
        ButterKnife.bind(this);
        initTitle();
        initView();
    }

    private void initView() {

        //设置文字可点
        tvGuide1.setHighlightColor(getResources().getColor(android.R.color.transparent));
        String info = "成为e到的服务人员，先必须填写个人身份资料，然后等待平台的审核，审核通过后，才能在平台进行抢单。";
        SpannableString spanableInfo = new SpannableString(info);

        // Span ends are exclusive: 15 to 21 colours the six characters at indices 15 through 20,
        // and EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        spanableInfo.setSpan(new Clickable(clickListener), 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvGuide1.setText(spanableInfo);
        // Without a LinkMovementMethod the TextView does not pass touches to a ClickableSpan, so
        // the range would be coloured but would not respond.
        tvGuide1.setMovementMethod(LinkMovementMethod.getInstance());

        tvGuide2.setHighlightColor(getResources().getColor(android.R.color.transparent));
        String info2 = "同城跑腿和校内兼职可以在下单界面直接发布需求,";
        SpannableString spanableInfo2 = new SpannableString(info2);

        // Here the span covers indices 16 and 17; in the third text it covers indices 11 through
        // 14.
        spanableInfo2.setSpan(new Clickable(clickListener), 16, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvGuide2.setText(spanableInfo2);
        tvGuide2.setMovementMethod(LinkMovementMethod.getInstance());

        tvGuide3.setHighlightColor(getResources().getColor(android.R.color.transparent));
        String info3 = "校外兼职和校园外卖需要商户入驻后，才能发布需求";
        SpannableString spanableInfo3 = new SpannableString(info3);
        spanableInfo3.setSpan(new Clickable(clickListener), 11, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvGuide3.setText(spanableInfo3);
        tvGuide3.setMovementMethod(LinkMovementMethod.getInstance());


    }


    private void initTitle() {
        tvTitle.setText("用户指南");
        tvRight.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_guide;
    }

    @OnClick(R.id.rl_back)
    void rlBack() {
        finish();
    }

    @OnClick(R.id.tv_guide_grab)
    void guideGrab() {
        Intent intent = new Intent(this, UserGrabGuideActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_new_order)
    void newOrder() {
        Intent intent = new Intent(this, UserNewOrderGuideActivity.class);
        startActivity(intent);
    }


    // textview 超链接点击
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

        }
    };

    /**
     * An inner class, so updateDrawState can reach the activity's resources.
     */
    class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        /*
         * 重写父类点击事件
         */
        @Override
        public void onClick(View v) {
            // Passes the tap to the listener given at construction; all three spans share
            // clickListener.
            mListener.onClick(v);
        }

        /*
         * 重写父类updateDrawState方法  我们可以给TextView设置字体颜色,背景颜色等等...
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // The superclass is not called, so the default link colour and underline are replaced
            // by this colour alone.
            ds.setColor(getResources().getColor(R.color.user_guide_light));
        }

    }
}
