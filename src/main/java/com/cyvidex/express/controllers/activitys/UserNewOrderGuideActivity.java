/*
 * Shows a twelve-page usage walkthrough, one page at a time, each page being a title, a message
 * and an image inside a scroll view. onCreate binds the views, sets the header and renders page 1.
 * The previous and next buttons move the shared pageNow counter within 1..12, re-render it through
 * changeData and scroll back to the top. Page 12 is the only one that turns parts of its message
 * into tappable text, through the inner Clickable span.
 */
package com.cyvidex.express.controllers.activitys;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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

public class UserNewOrderGuideActivity extends BaseActivity
{

	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_right)
	TextView tvRight;
	@BindView(R.id.scorllview)
	ScrollView scrollView;
	@BindView(R.id.tv_guide_title)
	TextView tvGuideTitle;
	@BindView(R.id.tv_guide_msg)
	TextView tvGuideMsg;
	@BindView(R.id.iv_guide_bg)
	ImageView ivGuideBg;
	@BindView(R.id.btn_prev)
	Button btnPrev;
	@BindView(R.id.btn_next)
	Button btnNext;


	/**
	 * Current page, counted from 1; changePage keeps it between 1 and 12, and it starts at 1 so
	 * onCreate shows the first page.
	 */
	private int pageNow = 1;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Binding must come before initTitle and changeData, because both write to the bound view
		// fields.
		ButterKnife.bind(this);
		initTitle();

		changeData(pageNow);
	}

	private void initTitle()
	{
		tvTitle.setText("用户指南");

		tvRight.setVisibility(View.GONE);
	}

	//根据点击页面的次序去改变对应的数据
	private void changeData(int pageNow)
	{

		// Each case sets title, message and image together; a value outside 1..12 reaches default
		// and leaves the previous page's content on screen.
		switch (pageNow)
		{
			case 1:

				tvGuideTitle.setText("发布界面");
				tvGuideMsg.setText("发布需求到下单界面进行下单。");
				ivGuideBg.setImageResource(R.mipmap.guide2_1);
				break;
			case 2:

				tvGuideTitle.setText("同城跑腿");
				tvGuideMsg.setText("同城跑腿发布跑腿需求。");
				ivGuideBg.setImageResource(R.mipmap.guide2_2);
				break;
			case 3:

				tvGuideTitle.setText("校园兼职");
				tvGuideMsg.setText("校园兼职发布校内的一些常见需求。");
				ivGuideBg.setImageResource(R.mipmap.guide2_3);
				break;
			case 4:

				tvGuideTitle.setText("校园外卖");
				tvGuideMsg.setText("商家入驻后才可以发布校园外卖。");
				ivGuideBg.setImageResource(R.mipmap.guide2_4);
				break;

			case 5:

				tvGuideTitle.setText("查看订单");
				tvGuideMsg.setText("下单后的订单到此处可以查看。");
				ivGuideBg.setImageResource(R.mipmap.guide2_5);
				break;
			case 6:

				tvGuideTitle.setText("我的订单");
				tvGuideMsg.setText("所有发布的订单，全在我的订单里面显示。");
				ivGuideBg.setImageResource(R.mipmap.guide2_6);
				break;
			case 7:

				tvGuideTitle.setText("同城跑腿");
				tvGuideMsg.setText("发布的同城跑腿的详情界面。");
				ivGuideBg.setImageResource(R.mipmap.guide2_7);
				break;
			case 8:

				tvGuideTitle.setText("校园兼职");
				tvGuideMsg.setText("校园兼职的发布详情。");
				ivGuideBg.setImageResource(R.mipmap.guide2_8);
				break;
			case 9:

				tvGuideTitle.setText("校园兼职");
				tvGuideMsg.setText("校园兼职内校外兼职的发布详情。");
				ivGuideBg.setImageResource(R.mipmap.guide2_9);
				break;
			case 10:

				tvGuideTitle.setText("校园兼职");
				tvGuideMsg.setText("校园兼职内校外兼职的发布详情。");
				ivGuideBg.setImageResource(R.mipmap.guide2_10);
				break;
			case 11:

				tvGuideTitle.setText("校园兼职");
				tvGuideMsg.setText("校园兼职内校外兼职的发布详情。");
				ivGuideBg.setImageResource(R.mipmap.guide2_11);
				break;
			case 12:

				tvGuideTitle.setText("商户入驻");
				// A transparent highlight keeps a tapped span from showing a coloured background
				// while it is pressed.
				tvGuideMsg.setHighlightColor(getResources().getColor(android.R.color.transparent));

				// 为SpannableString设定内容 和 点击事件
				SpannableString spanableInfo = new SpannableString("校外兼职和校园外卖是需要商户入驻的。");

				// Span ends are exclusive, so 0..4 covers characters 0–3 and the next span 5..9
				// covers characters 5–8, leaving character 4 unstyled between them.
				spanableInfo.setSpan(new Clickable(clickListener), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spanableInfo.setSpan(new Clickable(clickListener), 5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tvGuideMsg.setText(spanableInfo);
				// LinkMovementMethod passes touches on the text to the spans' onClick; without it
				// the spans would be drawn but would never receive taps.
				tvGuideMsg.setMovementMethod(LinkMovementMethod.getInstance());

				ivGuideBg.setImageResource(R.mipmap.guide2_12);
				break;
			default:
				break;
		}

	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_new_order_guide;
	}


	// 需要设置可点击文字的点击事件
	private View.OnClickListener clickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View view)
		{
		}
	};

	/**
	 * Span that forwards taps to the listener it was given and paints its text in the
	 * user_guide_light colour.
	 */
	class Clickable extends ClickableSpan
	{
		private final View.OnClickListener mListener;

		public Clickable(View.OnClickListener l)
		{
			mListener = l;
		}

		@Override
		public void onClick(View v)
		{
			mListener.onClick(v);
		}

		/**
		 * 重写updateDrawState 这个方法即可实现绘制文字的颜色和样式
		 */
		@Override
		public void updateDrawState(TextPaint ds)
		{
			// The base ClickableSpan styling is replaced rather than extended, so only the colour
			// is set and the default link underline is not applied.
			ds.setColor(getResources().getColor(R.color.user_guide_light));
		}
	}

	@OnClick(R.id.rl_back)
	void rlBack()
	{
		finish();
	}

	@OnClick({R.id.btn_prev, R.id.btn_next})
	void changePage(View view)
	{
		switch (view.getId())
		{
			case R.id.btn_prev:

				// At the first page the counter stays unchanged and a toast is shown instead.
				if (pageNow != 1)
				{
					pageNow -= 1;
					changeData(pageNow);
					// The scroll is posted so it runs after the new text and image have been laid
					// out; scrolling at once would use the old page's layout.
					scrollView.post(new Runnable()
					{
						public void run()
						{
							scrollView.fullScroll(ScrollView.FOCUS_UP);
						}
					});
				}
				else
				{
					ToastUI.show("已经是第一页", this);
				}
				break;
			case R.id.btn_next:

				// Twelve is the last page that changeData handles.
				if (pageNow != 12)
				{
					pageNow += 1;
					changeData(pageNow);
					scrollView.post(new Runnable()
					{
						public void run()
						{
							scrollView.fullScroll(ScrollView.FOCUS_UP);
						}
					});
				}
				else
				{
					ToastUI.show("已经是最后一页", this);
				}
				break;
			default:
				break;
		}
	}
}
