/*
 * Picks slide animations for exactly BOTTOM and fade for exactly CENTER, in or out; any other
 * gravity, combined flags included, gets -1.
 */
package com.cyvidex.express.listener;

import android.view.Gravity;

import com.cyvidex.express.tongchenghui.R;

public class AlertAnimateUtil {

	private static final int INVALID = -1;

	static int getAnimationResource(int gravity, boolean isInAnimation) {
		switch (gravity) {
			case Gravity.BOTTOM:
				return isInAnimation ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
			case Gravity.CENTER:
				return isInAnimation ? R.anim.fade_in_center : R.anim.fade_out_center;
			default:
				return INVALID;
		}
	}

}
