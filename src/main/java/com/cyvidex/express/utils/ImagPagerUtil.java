/*
 * Shows a list of image URLs in a full-screen dialog. The constructor builds the whole view at
 * once: a black frame holding a ViewPager, whose adapter creates one ImageView per page and loads
 * it with Glide, and two captions at the bottom for caller text and the page counter. Changing the
 * page updates the counter, and tapping an image dismisses the dialog. Callers set the text and
 * then call show(); the pager opens on the first page.
 */
package com.cyvidex.express.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 全屏查看一组图片: 左右滑动翻页, 底部显示说明文字和页码, 点图片关闭
 */
public class ImagPagerUtil {
    private Activity activity;
    private List<String> urls;
    private Dialog dialog;
    private TextView tvContent;
    private TextView tvIndex;

    public ImagPagerUtil(Activity activity, List<String> urls) {
        this.activity = activity;
        this.urls = urls;
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        ViewPager viewPager = new ViewPager(activity);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        root.addView(viewPager);
        // Both captions are added after the pager, so they are drawn on top of it.
        tvContent = addText(root, Gravity.BOTTOM | Gravity.LEFT);
        tvIndex = addText(root, Gravity.BOTTOM | Gravity.RIGHT);
        // The counter is set by hand for the first page because ViewPager does not call
        // onPageSelected for the page it starts on.
        showIndex(0);
        dialog.setContentView(root);
    }

    private TextView addText(FrameLayout root, int gravity) {
        TextView tv = new TextView(activity);
        tv.setTextColor(Color.WHITE);
        // The padding is in raw pixels, not dp.
        tv.setPadding(30, 30, 30, 30);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = gravity;
        root.addView(tv, params);
        return tv;
    }

    private void showIndex(int position) {
        // Pages are counted from 1, e.g. position 2 of 5 URLs shows "3/5"; an empty list shows no
        // counter.
        tvIndex.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }

    public void setContentText(String text) {
        tvContent.setText(text);
    }

    public void show() {
        dialog.show();
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key object of each page is the ImageView that instantiateItem returns, so an
            // identity check is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The page is added to the container before Glide loads into it, because PagerAdapter
            // expects the view to be in the container when instantiateItem returns.
            container.addView(imageView);
            Glide.with(activity).load(urls.get(position)).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added, so pages that leave the pager's
            // retained range drop their views.
            container.removeView((View) object);
        }
    }
}
