package com.cyvidex.express.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * One round button of a SectorMenuButton: an icon on a white disc, inset by iconPaddingDp.
 */
public class ButtonData {

    Drawable icon;
    float iconPaddingDp;
    int backgroundColor = Color.WHITE;

    public static ButtonData buildIconButton(Context context, int iconResId, float iconPaddingDp) {
        ButtonData buttonData = new ButtonData();
        buttonData.icon = ContextCompat.getDrawable(context, iconResId);
        buttonData.iconPaddingDp = iconPaddingDp;
        return buttonData;
    }
}
