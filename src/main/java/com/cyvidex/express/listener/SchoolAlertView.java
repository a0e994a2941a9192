package com.cyvidex.express.listener;

import android.content.Context;

/**
 * The AlertView time picker for the part-time post and store-visit screens: same wheels, same
 * "yyyy-MM-dd HH:mm" answer.
 */
public class SchoolAlertView extends AlertView {

    public SchoolAlertView(String title, Context context, int startYear, int endYear, OnConfirmeListener onConfirmeListener) {
        super(title, context, startYear, endYear, onConfirmeListener);
    }
}
