package com.cyvidex.express.listener;

import android.content.Context;

/**
 * The AlertView time picker for the time of a store visit: same wheels, same "yyyy-MM-dd HH:mm"
 * answer.
 */
public class VisitTimeView extends AlertView {

    public VisitTimeView(String title, Context context, int startYear, int endYear, OnConfirmeListener onConfirmeListener) {
        super(title, context, startYear, endYear, onConfirmeListener);
    }
}
