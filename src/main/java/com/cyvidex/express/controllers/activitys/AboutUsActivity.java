/*
 * Shows the installed version and checks the server for a newer one. bootstrap binds the views and
 * runs a quiet check, and pull-to-refresh repeats it. Tapping the check row runs it with prompt
 * on, which opens the update dialog or toasts that the app is current. A successful check stores
 * the download address and notes in fields that showUpdateDialog reads, and the dialog is only
 * opened right after those fields are filled.
 */
package com.cyvidex.express.controllers.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.UIPlugins.ToastUI;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Response;

import com.cyvidex.express.controllers.fragments.MineFragment;
import com.cyvidex.express.model.Others;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.widget.CustomSwipeToRefresh;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关于我们: 显示当前版本, 检查新版本 (user/version_update), 联系客服
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_copy_right)
    TextView tvCopyRight;
    @BindView(R.id.refresher)
    CustomSwipeToRefresh refresher;
    @BindView(R.id.tv_version_num)
    TextView tvVersionNum;
    @BindView(R.id.tv_is_new)
    TextView tvIsNew;

    // 服务器上有新版本时的下载地址和更新说明, 已是最新版本时为 null
    private String updateUrl;
    private String updateInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void bootstrap() {
        // Binding must come first, because every line after it uses the bound views.
        ButterKnife.bind(this);
        tvTitle.setText("关于我们");
        tvRight.setVisibility(View.GONE);
        // If the package cannot be found, the version name is empty and the screen shows just "V".
        tvVersionNum.setText("V" + getVersionName());
        refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                checkVersion(false);
            }
        });
        // The first check is silent: it only sets the status text, with no dialog or toast.
        checkVersion(false);
    }

    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    // 与 HomeActivity.checkUpdate 相同: 服务器版本号与本机 versionName 不同即视为有新版本
    private void checkVersion(final boolean prompt) {
        new Others().updateApp(new Response() {
            @Override
            public Response success() throws JSONException {
                // The refresh spinner is stopped in both success and failure, whether or not the
                // check came from a pull.
                refresher.setRefreshing(false);
                JSONObject result = getJsonResult();
                LogUtils.e("updateApp", result);
                // If the result has no list object, getJSONObject throws a JSONException out of
                // success.
                JSONObject list = result.getJSONObject("list");
                // optString gives an empty string when the key is missing, and that counts as no
                // update. Any other value that differs from the local name counts as new, since
                // the names are only compared for equality. For example, 1.2.0 on the server
                // against 1.3.0 here still shows an update.
                String version = list.optString("ed_android_version");
                if (!version.isEmpty() && !version.equals(getVersionName())) {
                    updateUrl = list.optString("ed_android_filename");
                    updateInfo = list.optString("ed_android_upgrade");
                    tvIsNew.setText("发现新版本 V" + version);
                    if (prompt) {
                        showUpdateDialog();
                    }
                } else {
                    updateUrl = null;
                    tvIsNew.setText("已是最新版本");
                    if (prompt) {
                        ToastUI.show("已是最新版本", AboutUsActivity.this);
                    }
                }
                return null;
            }

            @Override
            public Response failure() {
                refresher.setRefreshing(false);
                return null;
            }
        });
    }

    // 更新时交给系统 (浏览器/下载) 打开安装包地址
    private void showUpdateDialog() {
        new AlertDialog.Builder(this)
                .setTitle("软件更新")
                .setMessage(updateInfo)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // updateUrl was set by the check that opened this dialog, and the system
                        // picks the app that handles the address.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl)));
                    }
                })
                .setNegativeButton("稍后更新", null)
                .show();
    }

    @OnClick(R.id.rela_check_is_new)
    void checkIsNew() {
        // This is a prompted check, so the user gets either the update dialog or a toast as its
        // result.
        checkVersion(true);
    }

    @OnClick(R.id.rl_back)
    void quit() {
        finish();
    }

    @OnClick(R.id.rela_kefu)
    void kefu() {
        // Opens customer service through MineFragment, with this screen's title.
        MineFragment.consultService(this, "https://service.example/", "关于我们", null);
    }
}
