/*
 * Holds the views of a two-tab screen: a title, an on-way tab and a finished tab, each with an
 * underline view, a ViewPager and a pull-to-refresh wrapper. It also keeps the two colours used to
 * mark the active tab. MyReleaseHolder_ViewBinding fills the @BindView fields by looking up each
 * id under the root view. chage then restyles both tabs together from a single flag.
 */
package com.cyvidex.express.viewholders;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.widget.CustomSwipeToRefresh;

public class MyReleaseHolder extends BaseHolder {

  @BindView(R.id.tv_release) public TextView tv_release;
  @BindView(R.id.tv_onway) public TextView tvOnway;
  @BindView(R.id.v_left) public View vLeft;
  @BindView(R.id.rl_onway) public RelativeLayout rlOnway;
  @BindView(R.id.tv_over) public TextView tvOver;
  @BindView(R.id.v_right) public View vRight;
  @BindView(R.id.rl_over) public RelativeLayout rlOver;
  @BindView(R.id.vp) public ViewPager vp;
  @BindView(R.id.refresher) public CustomSwipeToRefresh refresher;

  /**
   * Colour ints resolved once in the constructor and reused on every tab switch.
   */
  int blue;
  int grey;

  public MyReleaseHolder(Context context, View rootview) {
    super(context, rootview);
    blue = context.getResources().getColor(R.color.darkSkyBlue);
    grey = context.getResources().getColor(R.color.gunmetal);
  }

  // Highlights the on-way tab when selected is true, otherwise the finished tab.
  public void chage(boolean selected) {
    // Each branch sets both tabs, so the result does not depend on the previous state. GONE rather
    // than INVISIBLE means the hidden underline takes no layout space.
    if (selected) {
      tvOnway.setTextColor(blue);
      tvOver.setTextColor(grey);
      vLeft.setVisibility(View.VISIBLE);
      vRight.setVisibility(View.GONE);
    } else {
      tvOnway.setTextColor(grey);
      tvOver.setTextColor(blue);
      vLeft.setVisibility(View.GONE);
      vRight.setVisibility(View.VISIBLE);
    }
  }
}
