/*
 * Builds the whole picker in code when constructed, adds it to the activity's content view only on
 * show(), and removes it after the slide-out animation. The year wheel's positions are offsets
 * from startYear, and the month and day positions are zero-based, so getTime() and updateDays()
 * add these back when reading. Every closing path goes through onItemClickListener, whose
 * dismissing check lets only the first tap count while the box slides out. The context must be an
 * Activity.
 */
package com.cyvidex.express.listener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvidex.express.LooperView.LoopView;
import com.cyvidex.express.LooperView.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 时间选择框: year (startYear to endYear), month, day, hour and minute wheels in a box that slides
 * up from the bottom of the activity over a dimmed screen. It opens on the current time; 确定 hands
 * the chosen time as "yyyy-MM-dd HH:mm" to the OnConfirmeListener, 取消 or a tap on the dimmed part
 * closes it without an answer.
 */
public class AlertView {

    /**
     * Indexes passed to onItemClickListener; only CONFIRM delivers a time.
     */
    private static final int CANCEL = -1;
    private static final int CONFIRM = 0;

    private final Context context;
    private final OnConfirmeListener onConfirmeListener;
    private final ViewGroup decorView;
    private final FrameLayout rootView;
    private final LinearLayout contentContainer;
    private final int startYear;
    private final LoopView yearView, monthView, dayView, hourView, minuteView;
    /**
     * True between dismiss() and the removal of the view, while the slide-out runs.
     */
    private boolean dismissing;

    // The two buttons and the dimmed background all end here, with CONFIRM or CANCEL.
    private final OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(Object object, int index) {
            // A second tap during the slide-out is ignored, so result() is called at most once per
            // close.
            if (dismissing) {
                return;
            }
            if (index == CONFIRM) {
                onConfirmeListener.result(getTime());
            }
            dismiss();
        }
    };

    public AlertView(String title, Context context, int startYear, int endYear, OnConfirmeListener onConfirmeListener) {
        this.context = context;
        this.onConfirmeListener = onConfirmeListener;
        // Reversed years are swapped: 2030 and 2020 give a wheel from 2020 to 2030.
        this.startYear = Math.min(startYear, endYear);
        // Casts to Activity, so any other Context throws ClassCastException here.
        decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.addView(button("取消", CANCEL, density));
        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setTextSize(16);
        tvTitle.setTextColor(0xFF333333);
        tvTitle.setGravity(Gravity.CENTER);
        titleBar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(button("确定", CONFIRM, density));

        LinearLayout wheels = new LinearLayout(context);
        // Only the year wheel does not loop, so it stops at its first and last year.
        yearView = wheel(wheels, false);
        monthView = wheel(wheels, true);
        dayView = wheel(wheels, true);
        hourView = wheel(wheels, true);
        minuteView = wheel(wheels, true);

        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        // Taps inside the box must not reach the dimmed background.
        contentContainer.setClickable(true);
        contentContainer.addView(titleBar);
        contentContainer.addView(wheels);

        rootView = new FrameLayout(context);
        // Semi-transparent black that dims the screen; a tap on it counts as 取消.
        rootView.setBackgroundColor(0x60000000);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(AlertView.this, CANCEL);
            }
        });
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // The wheels open on now: the year as an offset from startYear, Calendar.MONTH already
        // zero-based, and the day shifted down by one.
        Calendar now = Calendar.getInstance(Locale.CHINA);
        yearView.setItems(numbers(this.startYear, Math.max(startYear, endYear), "年"));
        monthView.setItems(numbers(1, 12, "月"));
        hourView.setItems(numbers(0, 23, "时"));
        minuteView.setItems(numbers(0, 59, "分"));
        yearView.setCurrentPosition(now.get(Calendar.YEAR) - this.startYear);
        monthView.setCurrentPosition(now.get(Calendar.MONTH));
        // The day list has to exist, sized for the chosen year and month, before its position is
        // set.
        updateDays();
        dayView.setCurrentPosition(now.get(Calendar.DAY_OF_MONTH) - 1);
        hourView.setCurrentPosition(now.get(Calendar.HOUR_OF_DAY));
        minuteView.setCurrentPosition(now.get(Calendar.MINUTE));
        // The days follow the chosen year and month (28 to 31).
        OnItemSelectedListener daysUpdater = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(LoopView sender) {
                updateDays();
            }
        };
        // Only year and month changes rebuild the day list; hour and minute have no listener.
        yearView.setListener(daysUpdater);
        monthView.setListener(daysUpdater);
    }

    private TextView button(String text, final int index, float density) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(15);
        button.setTextColor(0xFF29A1F7);
        button.setPadding((int) (16 * density), (int) (12 * density), (int) (16 * density), (int) (12 * density));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(AlertView.this, index);
            }
        });
        return button;
    }

    private LoopView wheel(LinearLayout parent, boolean loop) {
        LoopView wheel = new LoopView(context);
        wheel.setLoop(loop);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * Inclusive range, zero-padded to two digits: (1, 12, "月") gives "01月" to "12月", while years
     * keep all four digits.
     */
    private static List<String> numbers(int from, int to, String unit) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.format(Locale.CHINA, "%02d%s", i, unit));
        }
        return list;
    }

    private void updateDays() {
        Calendar month = Calendar.getInstance(Locale.CHINA);
        month.clear();
        // Day 1 of the chosen month, so the maximum is that month's length: 2024 with month
        // position 1 (February) gives 29 days.
        month.set(startYear + yearView.getSelectedItem(), monthView.getSelectedItem(), 1);
        dayView.setItems(numbers(1, month.getActualMaximum(Calendar.DAY_OF_MONTH), "日"));
    }

    private String getTime() {
        // Positions are turned back into values: startYear 2020 with positions 4, 1, 28, 9, 5
        // gives "2024-02-29 09:05".
        return String.format(Locale.CHINA, "%d-%02d-%02d %02d:%02d", startYear + yearView.getSelectedItem(),
                monthView.getSelectedItem() + 1, dayView.getSelectedItem() + 1,
                hourView.getSelectedItem(), minuteView.getSelectedItem());
    }

    public void show() {
        // Keeps the view from being added twice, which ViewGroup.addView rejects while it still
        // has a parent.
        if (isShowing()) {
            return;
        }
        decorView.addView(rootView);
        contentContainer.startAnimation(AnimationUtils.loadAnimation(context,
                AlertAnimateUtil.getAnimationResource(Gravity.BOTTOM, true)));
    }

    /**
     * True from show() until the closing animation has ended.
     */
    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void dismiss() {
        if (dismissing || !isShowing()) {
            return;
        }
        // Set before the animation starts, so repeated calls and clicks do nothing until the view
        // is removed.
        dismissing = true;
        Animation out = AnimationUtils.loadAnimation(context, AlertAnimateUtil.getAnimationResource(Gravity.BOTTOM, false));
        contentContainer.startAnimation(out);
        // The view is removed once the out animation's duration has passed, and dismissing is
        // cleared with it, after which show() works again.
        decorView.postDelayed(new Runnable() {
            @Override
            public void run() {
                decorView.removeView(rootView);
                dismissing = false;
            }
        }, out.getDuration());
    }
}
