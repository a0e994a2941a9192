/*
 * Base for the app's screens: onCreate runs a fixed setup and then hands control to subclasses
 * through two hooks, getLayoutId for the content view and bootstrap for their own start-up. The
 * order is push-agent start, action-bar hiding, status-bar colouring, a runtime permission request
 * on API 23 and above, the content view, then storage and context, and finally bootstrap. Login
 * state is read from the Storage object under the "member" key. The class also provides drawable
 * tinting, title setting and a portrait lock on resume, and it holds the broadcast action names
 * shared by the pages.
 */
package com.cyvidex.express.controllers.activitys;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cc.eltanix.utils.Storage;

import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.utils.SystemBarTintManager;
import com.umeng.message.PushAgent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

import org.json.JSONException;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Tag used by debugShow when logging.
     */
    protected static final String TAG = "base view";

    //对应所有页面可能发生的广播
    //登录成功的广播
    public static final String LOGIN_SUCCESS = "login";
    //登出成功的广播
    public static final String LOGOUT_SUCCESS = "logout";
    //成功微信登录后的广播
    public static final String WX_LOGIN = "wx_login";
    //成功微信分享后的广播
    public static final String WX_SHARE_SUCCESS = "wx_share_success";
    //更新用户资料的广播
    public static final String UPDATE_INFO_SUCCESS = "update_info";
    //更新用户积分的广播
    public static final String SCORE_CHANGE_SUCCESS = "score_change";
    public static final String ADD_CAR_SUCCESS = "add_car";
    public static final String REMOVE_CAR_SUCCESS = "remove_car";
    public static final String COIN_CHANGE = "coin_change";
    //用户分享或完善资料后更新状态的广播
    public static final String SHARE_CHANGE = "share_change";
    //用户支付订单成功是的广播
    public static final String PAYMENT_OVER = "payment_over";

    //储用户信息
    public Storage storage;
    //储存页面的上下文
    protected Context mContext;

    /**
     * Read only once, by setActionBarView during onCreate, so a subclass must change it before
     * BaseActivity.onCreate reaches that call for the change to matter.
     */
    protected boolean showActionBar = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化友盟推送
        PushAgent.getInstance(this).onAppStart();
        //隐藏屏幕的actionBar
        setActionBarView();

        Window window = getWindow();
        // A value above 20 means API 21 or later, where Window.setStatusBarColor exists.
        if (Build.VERSION.SDK_INT > 20) {
            window.setStatusBarColor(getResources().getColor(R.color.darkSkyBlue));
        }

        //SystemTinBar 工具类 让状态栏改成不被侵占的状态（开发的页面需要把加一个状态栏的高度）
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        // 激活状态栏设置
        tintManager.setStatusBarTintEnabled(true);
        // The tint manager paints the same darkSkyBlue behind the status bar, so older versions
        // without setStatusBarColor get that colour as well.
        tintManager.setStatusBarTintResource(R.color.darkSkyBlue);

        // Runtime permissions apply only from API 23. Request code 100 is handed back to the
        // listener's onSucceed and onFailed.
        if (Build.VERSION.SDK_INT >= 23) {
            // 申请6个权限
            AndPermission.with(this)
                    .requestCode(100)
                    .callback(listener)
                    .permission(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.CAMERA,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    .send();
        }

        //设置页面
        setContentView(getLayoutId());

        //储存一个存储对象
        this.storage = new Storage(getApplicationContext());
        // storage and mContext are set after setContentView and before bootstrap, so bootstrap and
        // later callbacks can use them, but code run while the layout is inflated still sees null.
        this.mContext = this;

        //初始化
        bootstrap();
    }

    //设置沉浸式屏幕
    @TargetApi(19)
    private static void setTranslucentStatus(Activity activity, boolean on) {
        // The window's layout params are read, changed and written back, since the change takes
        // effect only once setAttributes is called.
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // OR-ing sets only the translucent-status bit, and AND-ing with its complement clears only
        // that bit, leaving every other flag as it was.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    protected void setShowActionBar(boolean rs) {
        showActionBar = rs;
    }

    protected boolean getShowActionBar() {
        return showActionBar;
    }

    protected void setActionBarView() {
        // getSupportActionBar is null when the theme has no action bar, so that case is skipped
        // rather than calling hide on null.
        if (!getShowActionBar() && (getSupportActionBar() != null))
            getSupportActionBar().hide();
    }

    //应用程序初始化
    protected void bootstrap() {
    }

    //获取要显示的id
    protected abstract int getLayoutId();

    //回退键回调
    public void back(View view) {
        finish();
    }

    //输出状态
    protected void debugShow(String msg) {
        Log.e(TAG, msg);
    }

    //改变标题栏
    protected void setTitle(String title) {
        // Looks up tv_title in the current content view and silently does nothing when the layout
        // lacks it, so it only has an effect after setContentView.
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        if (tvTitle != null)
            tvTitle.setText(title);
    }

    //给Drawable着色
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    //判断是否已登录
    public boolean checkLogin() {
        // Logged in means storage exists and holds a "member" entry, so this is false before
        // onCreate has created storage.
        return this.storage != null && this.storage.has("member");
    }

    //判断手机号码是否绑定
    public boolean checkBindPhone() {
        // The result stays false when not logged in, when the member JSON has no "id" (the
        // JSONException is caught and printed), or when the id is "0". For example, id "15" gives
        // true and "0" gives false.
        boolean result = false;
        if (checkLogin()) {
            try {
                String memberId = this.storage.getJson("member").getString("id");
                result = !("0".equals(memberId));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    //播放加载更多的视图
    public void playLoadMoreGif(View loadingView) {
    }

    // 获取Api Drawable的方法
    @SuppressWarnings("deprecation")
    public Drawable getDrawableById(int id) {
        // API 21 and later use the theme-aware getDrawable, and older versions use the deprecated
        // one-argument form.
        return (Build.VERSION.SDK_INT > 20) ?
                getResources().getDrawable(id, getTheme()) : getResources().getDrawable(id);
    }

    // 获取Api Drawable的方法
    @SuppressWarnings("deprecation")
    public Drawable getDrawableById(int id, int colorId) {
        // mutate() gives this drawable its own state, so tinting it does not recolour other
        // drawables loaded from the same resource. The colour lookup is theme-aware from API 23.
        final Drawable drawable = getDrawableById(id).mutate();
        int color = (Build.VERSION.SDK_INT > 22) ?
                getResources().getColor(colorId, getTheme()) : getResources().getColor(colorId);
        return tintDrawable(drawable, ColorStateList.valueOf(color));
    }


    //强制竖屏
    @Override
    public void onResume() {
        // The orientation is requested only when it differs from portrait, and this happens before
        // super.onResume.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A child activity that returns result code 998 makes this activity finish too, so a stack
        // of screens can be closed one after another.
        if (resultCode == 998) {
            // 退出主页面
            this.finish();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // AndPermission 1.0.7 takes the result in its own PermissionActivity and calls the listener
        // below (set with callback in onCreate), sorting it into onSucceed or onFailed.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private static final int READ_CONTACTS = 0;
    private static final int CALL_PHONE = 1;
    private static final int WRITE_EXTERNAL_STORAGE = 2;
    private static final int ACCESS_COARSE_LOCATION = 3;
    private static final int READ_PHONE_STATE = 4;
    private static final int CAMERA = 5;
    private static final int ACCESS_FINE_LOCATION = 6;

    /**
     * This is the callback passed to AndPermission in onCreate. Success does nothing. Failure
     * shows the settings dialog only when a denied permission was marked never-ask-again, and a
     * plain denial does nothing.
     */
    private PermissionListener listener = new PermissionListener() {

        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {

            // 申请权限成功。requestCode就是申请时设置的requestCode。

        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {

            // 申请权限失败。 requestCode就是申请时设置的requestCode。

            // 用户勾选了不再询问
            // 提示用户打开权限
            if (AndPermission.hasAlwaysDeniedPermission(BaseActivity.this, deniedPermissions)) {
                // The dialog uses request code CALL_PHONE, which is 1, not the 100 used for the
                // permission request.
                AndPermission.defaultSettingDialog(BaseActivity.this, CALL_PHONE)
                        .setTitle("权限申请失败")
                        .setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
                        .setPositiveButton("好，去设置")
                        .show();
            }
        }
    };
}
