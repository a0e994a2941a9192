/*
 * Binds a SchoolPartTimeActivity to its layout. The constructor stores nineteen views in activity
 * fields: text views, edit texts, a grid, two layouts, an image and a button. It also attaches
 * debounced click listeners to six views, which call methods such as choseJzLocaton,
 * partTimeJobCollection, choseJzTime and pay. Five of the clicked views are also fields, so each
 * is looked up once, cast into its field and then given its listener. unbind reverses all of this,
 * nulling every field and removing every listener, and may run only once.
 */
package com.cyvidex.express.controllers.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.express.tongchenghui.R;

public class SchoolPartTimeActivity_ViewBinding<T extends SchoolPartTimeActivity> implements Unbinder {
  /**
   * The bound activity; it is null after unbind, and the guard in unbind relies on that.
   */
  protected T target;

  /**
   * The six view fields hold the clicked views only so that unbind can detach their listeners.
   */
  private View view2131689764;

  private View view2131690288;

  private View view2131690289;

  private View view2131690291;

  private View view2131690042;

  private View view2131689761;

  @UiThread
  public SchoolPartTimeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // A single lookup serves both the tvRight field and the dispatchMention click. The description
    // names both uses, so the error for a missing view says what needed it.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'dispatchMention'");
    // castView checks the already-found view against TextView and throws with the field
    // description if it is another class, so the field never holds the wrong type.
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131689764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dispatchMention();
      }
    });
    // These lookups only fill fields and attach no listener, so unbind just nulls them.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_type, "field 'gridView'", GridView.class);
    target.relaSchoolJzMoney = Utils.findRequiredViewAsType(source, R.id.rela_school_jzmoney, "field 'relaSchoolJzMoney'", RelativeLayout.class);
    target.linearOutSchool = Utils.findRequiredViewAsType(source, R.id.linear_out_school, "field 'linearOutSchool'", LinearLayout.class);
    target.etJzContent = Utils.findRequiredViewAsType(source, R.id.et_jz_content, "field 'etJzContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_chose_jzlocation, "field 'tvChoseJzLocation' and method 'choseJzLocaton'");
    target.tvChoseJzLocation = Utils.castView(view, R.id.tv_chose_jzlocation, "field 'tvChoseJzLocation'", TextView.class);
    view2131690288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseJzLocaton();
      }
    });
    // The favourite image is both a field and a click target, so partTimeJobCollection can change
    // the same view the activity keeps.
    view = Utils.findRequiredView(source, R.id.iv_shoucang, "field 'ivShoucang' and method 'partTimeJobCollection'");
    target.ivShoucang = Utils.castView(view, R.id.iv_shoucang, "field 'ivShoucang'", ImageView.class);
    view2131690289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.partTimeJobCollection();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chose_jztime, "field 'tvChoseJzTime' and method 'choseJzTime'");
    target.tvChoseJzTime = Utils.castView(view, R.id.tv_chose_jztime, "field 'tvChoseJzTime'", TextView.class);
    view2131690291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseJzTime();
      }
    });
    target.etJianzhiPhone = Utils.findRequiredViewAsType(source, R.id.et_jianzhi_phone, "field 'etJianzhiPhone'", EditText.class);
    target.etSchoolJzMoney = Utils.findRequiredViewAsType(source, R.id.et_school_jzmoney, "field 'etSchoolJzMoney'", EditText.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    // btnGoPay is kept as a field as well as wired to pay, so the activity can change the button
    // while its click still reaches pay.
    view = Utils.findRequiredView(source, R.id.btn_gopay, "field 'btnGoPay' and method 'pay'");
    target.btnGoPay = Utils.castView(view, R.id.btn_gopay, "field 'btnGoPay'", Button.class);
    view2131690042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    target.etChoseJzNum = Utils.findRequiredViewAsType(source, R.id.et_chose_jznum, "field 'etChoseJzNum'", EditText.class);
    target.etChoseJzMoney = Utils.findRequiredViewAsType(source, R.id.et_chose_jzmoney, "field 'etChoseJzMoney'", EditText.class);
    target.tvSpaceAll = Utils.findRequiredViewAsType(source, R.id.tv_space_all, "field 'tvSpaceAll'", TextView.class);
    target.tvJzLocation = Utils.findRequiredViewAsType(source, R.id.tv_jzlocation, "field 'tvJzLocation'", TextView.class);
    target.tvJzTime = Utils.findRequiredViewAsType(source, R.id.tv_jztime, "field 'tvJzTime'", TextView.class);
    target.tvSchoolJzMoney = Utils.findRequiredViewAsType(source, R.id.tv_school_jz_money, "field 'tvSchoolJzMoney'", TextView.class);
    // The back view has no field, so view2131689761 is the only reference unbind has for clearing
    // quit.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'quit'");
    view2131689761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so a repeated call throws here rather than running on
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field means code in the activity that runs after unbind sees null instead of a
    // view from the released layout.
    target.tvTitle = null;
    target.tvRight = null;
    target.gridView = null;
    target.relaSchoolJzMoney = null;
    target.linearOutSchool = null;
    target.etJzContent = null;
    target.tvChoseJzLocation = null;
    target.ivShoucang = null;
    target.tvChoseJzTime = null;
    target.etJianzhiPhone = null;
    target.etSchoolJzMoney = null;
    target.tvPay = null;
    target.btnGoPay = null;
    target.etChoseJzNum = null;
    target.etChoseJzMoney = null;
    target.tvSpaceAll = null;
    target.tvJzLocation = null;
    target.tvJzTime = null;
    target.tvSchoolJzMoney = null;

    // Removing listeners drops the anonymous classes that captured target, so the views no longer
    // keep the activity reachable.
    view2131689764.setOnClickListener(null);
    view2131689764 = null;
    view2131690288.setOnClickListener(null);
    view2131690288 = null;
    view2131690289.setOnClickListener(null);
    view2131690289 = null;
    view2131690291.setOnClickListener(null);
    view2131690291 = null;
    view2131690042.setOnClickListener(null);
    view2131690042 = null;
    view2131689761.setOnClickListener(null);
    view2131689761 = null;

    // Clearing target last marks the binding as finished, which arms the guard above.
    this.target = null;
  }
}
