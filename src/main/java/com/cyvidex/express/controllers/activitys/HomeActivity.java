/*
 * Runs the app's main screen: a bottom bar of five tabs backed by fragments, a sector menu whose
 * buttons open service screens, and an in-app update check. onCreate binds the views, builds the
 * fragments and shows the first one, loads the category list that the menu buttons pass on, sets
 * up the menu, and then asks the server for the latest version. Tab switching always goes through
 * changeTab, which keeps fragmentTag (1-based) in step with the fragments array and with the
 * fragment tags "0" to "4". The update path runs from checkUpdate to a notice dialog, then a
 * download dialog and a background download thread, and returns to the UI thread through mHandler,
 * which installs the package only after a signature comparison. Actions that need a logged-in user
 * check storage for "id" and otherwise open the login screen with request code 997.
 */
package com.cyvidex.express.controllers.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.eltanix.UIPlugins.ToastUI;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Response;

import com.cyvidex.express.controllers.fragments.BaseFragment;
import com.cyvidex.express.controllers.fragments.FoundFragment;
import com.cyvidex.express.controllers.fragments.GetOrderFragment;
import com.cyvidex.express.controllers.fragments.MineFragment;
import com.cyvidex.express.controllers.fragments.MyOrderFragment;
import com.cyvidex.express.controllers.fragments.MyReleaseFragment;
import com.cyvidex.express.controllers.fragments.MyReleaseMainFragment;
import com.cyvidex.express.model.Member;
import com.cyvidex.express.model.Order;
import com.cyvidex.express.model.Others;
import com.cyvidex.express.module.Type;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.viewholders.HomeHolder;
import com.cyvidex.express.widget.ButtonData;
import com.cyvidex.express.widget.ButtonEventListener;
import com.cyvidex.express.widget.SectorMenuButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity implements View.OnClickListener {


	/**
	 * Built in initviews; it draws the tab bar and passes tab clicks to this activity's onClick.
	 */
	public HomeHolder homeHolder;

	/**
	 * The array order defines the tab numbers, with index = tab - 1: tab 1 getorder, 2 myorder, 3
	 * myrelease, 4 the found fragment, 5 mineFragment.
	 */
	protected Fragment[] fragments;
	/**
	 * The tab currently shown, counted from 1. It starts at 1, so setfragments first adds
	 * fragments[0] under the tag "0".
	 */
	public int fragmentTag = 1;

	private FragmentManager mFragmentManager;
	private FragmentTransaction trx;
	private GetOrderFragment getorder;
	private MyOrderFragment myorder;
	private MyReleaseMainFragment myrelease;
	private MineFragment mineFragment;
	@BindView(R.id.ll_getorder)
	RelativeLayout relaGetOrder;
	@BindView(R.id.ll_myrelease)
	RelativeLayout llMyRelease;
	@BindView(R.id.ll_myorder)
	RelativeLayout llMyOrder;
	@BindView(R.id.ll_help)
	RelativeLayout llHelp;
	@BindView(R.id.ll_mine)
	RelativeLayout llMine;
	@BindView(R.id.bottom_sector_menu)
	SectorMenuButton bottomSectorMenu;
	@BindView(R.id.rela_bg)
	RelativeLayout relaBg;
	@BindView(R.id.view_bottom_line)
	View viewBottomLine;

	/**
	 * Time of the previous back press, used by onBackPressed to require a second press within 2000
	 * ms.
	 */
	private long exitTime = 0;

	/* 下载中 */
	private static final int DOWNLOAD = 1;
	/* 下载结束 */
	private static final int DOWNLOAD_FINISH = 2;

	/* 下载保存路径 */
	private String mSavePath;
	/* 记录进度条数量 */
	private int progress;
	/* 是否取消更新 */
	private boolean cancelUpdate = false;
	/* 更新进度条 */
	private ProgressBar mProgress;
	/**
	 * Created in showDownloadDialog and dismissed by the download thread when it ends, whatever
	 * the outcome.
	 */
	private AlertDialog mDownloadDialog;

	/**
	 * Filled by checkUpdate from the server response before the dialogs and the download thread
	 * read it. It keeps its old value, or null, when the key is missing.
	 */
	private String updateUrl;
	private String updateInfo;

	/**
	 * Filled by getMainType. Menu buttons read indexes 0 to 2 only when the list is long enough,
	 * so a click that comes before the response starts the screen without the id and className
	 * extras.
	 */
	private List<Type> typeList = new ArrayList<>();

	/**
	 * The field is built while the activity is constructed on the main thread, so messages sent
	 * from the download thread are handled on the UI thread. DOWNLOAD redraws the bar from the
	 * shared progress field, and DOWNLOAD_FINISH starts the install.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
				case DOWNLOAD:
					mProgress.setProgress(progress);
					break;
				case DOWNLOAD_FINISH:
					installApk();
					break;
				default:
					break;
			}
		}
	};

	/**
	 * A value of "1" makes the notice dialog's negative button close the activity. Any other
	 * value, including this empty default, lets the user postpone.
	 */
	private String isForcedUpgrade = "";

	@Override
	protected int getLayoutId() {
		return R.layout.activity_home;
	}

	/**
	 * Order matters: initviews sets mFragmentManager, which setfragments uses, and the ButterKnife
	 * binding must come before initBottomSectorMenuButton touches bottomSectorMenu.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		initviews();
		setfragments();
		getMainType();
		initBottomSectorMenuButton();
		checkUpdate();
	}

	/**
	 * Builds four icon buttons. A button's position in the drawable array is the index later
	 * passed to onButtonClicked: 0 does nothing, and 1 to 3 open screens.
	 */
	private void initBottomSectorMenuButton() {
		List<ButtonData> buttonDatas = new ArrayList<>();
		int[] drawable = new int[]{R.mipmap.bottom_click, R.mipmap.sendout, R.mipmap.school, R.mipmap.tcpt};
		for (int i = 0; i < 4; i++) {
			ButtonData buttonData = ButtonData.buildIconButton(this, drawable[i], 0);
			buttonDatas.add(buttonData);
		}
		bottomSectorMenu.setButtonDatas(buttonDatas);
		setListener(bottomSectorMenu);
	}

	private void setListener(SectorMenuButton bottomSectorMenu) {
		// Set listeners
		bottomSectorMenu.setButtonEventListener(new ButtonEventListener() {

			@Override
			public void onButtonClicked(int index) {
				switch (index) {
					case 0:
						break;
					case 1:
						//商户配送
						if (storage.has("id")) {
							Member member = new Member();
							LogUtils.e("user_id", storage.get("id"));
							// The server decides entry. A tag of 1 or 2 opens the screen, 0 offers
							// to apply, and any other value does nothing.
							member.canInSendOut(storage.get("id"), new Response() {
								@Override
								public Response success() throws JSONException {
									JSONObject result = getJsonResult();
									LogUtils.e("canInSendOut", result);
									int tag = result.getInt("tag");
									LogUtils.e("tag", tag + "");
									if (tag == 1 || tag == 2) {
										Intent intent1 = new Intent(getApplicationContext(), SendOutSpecializedActivity.class);
										if (typeList != null && typeList.size() > 2) {
											intent1.putExtra("id", typeList.get(2).getId());
											intent1.putExtra("className", typeList.get(2).getClassName());
										}
										startActivity(intent1);
									}

									if (tag == 0) {
										new AlertDialog.Builder(HomeActivity.this)
												.setTitle("提示")
												.setMessage("你还不是商户，是否申请?")
												.setPositiveButton("确认", new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialogInterface, int i) {
														Intent intent2 = new Intent(getApplicationContext(), BusinessEnterActivity.class);
														startActivity(intent2);
													}
												})
												.setNegativeButton("取消", new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialogInterface, int i) {

													}
												})
												.show();
									}
									return null;
								}

								@Override
								public Response failure() {
									return null;
								}
							});

						} else {
							// With no logged-in user, storage is cleared and the login screen
							// opens with request 997, so that onActivityResult can refresh the
							// order lists afterwards. The launching intent's "account" extra is
							// passed on whenever it is non-null.
							storage.clear();
							Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
							String antShow = getIntent().getStringExtra("account");
							if ("".equals(antShow) || antShow != null) {
								intent.putExtra("account", antShow);
							}
							startActivityForResult(intent, 997);
						}
						break;
					case 2:
						//兼职专区
						if (storage.has("id")) {
							Intent intent2 = new Intent(getApplicationContext(), SchoolPartTimeActivity.class);
							if (typeList != null && typeList.size() > 1) {
								intent2.putExtra("id", typeList.get(1).getId());
								intent2.putExtra("className", typeList.get(1).getClassName());
							}
							startActivity(intent2);
						} else {
							storage.clear();
							Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
							String antShow = getIntent().getStringExtra("account");
							if ("".equals(antShow) || antShow != null) {
								intent.putExtra("account", antShow);
							}
							startActivityForResult(intent, 997);
						}
						break;
					case 3:
						//同城配送
						if (storage.has("id")) {
							Intent intent3 = new Intent(getApplicationContext(), IssueNewOrderActivity.class);
							if (typeList != null && typeList.size() > 0) {
								intent3.putExtra("id", typeList.get(0).getId());
								intent3.putExtra("className", typeList.get(0).getClassName());
							}
							startActivity(intent3);
						} else {
							storage.clear();
							Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
							String antShow = getIntent().getStringExtra("account");
							if ("".equals(antShow) || antShow != null) {
								intent.putExtra("account", antShow);
							}
							startActivityForResult(intent, 997);
						}
						break;
					default:
						break;
				}
			}

			@Override
			public void onExpand() {
				changeTab(3, false);
				if (relaBg != null) {
					relaBg.setVisibility(View.VISIBLE);
				}

				relaGetOrder.setBackgroundColor(getResources().getColor(R.color.linear_bottom_bg));
				llMyRelease.setBackgroundColor(getResources().getColor(R.color.linear_bottom_bg));
				llHelp.setBackgroundColor(getResources().getColor(R.color.linear_bottom_bg));
				llMine.setBackgroundColor(getResources().getColor(R.color.linear_bottom_bg));
				llMyOrder.setBackgroundColor(getResources().getColor(R.color.linear_bottom_bg));
				viewBottomLine.setBackgroundColor(getResources().getColor(R.color.linear_bottom_bg));
			}

			@Override
			public void onCollapse() {
				// The colours are restored only when relaBg is bound, because all the restoring
				// calls sit inside this check.
				if (relaBg != null) {
					relaBg.setVisibility(View.GONE);
					relaGetOrder.setBackgroundColor(getResources().getColor(R.color.white));

					llMyRelease.setBackgroundColor(getResources().getColor(R.color.white));
					llHelp.setBackgroundColor(getResources().getColor(R.color.white));
					llMine.setBackgroundColor(getResources().getColor(R.color.white));
					llMyOrder.setBackgroundColor(getResources().getColor(R.color.white));

					viewBottomLine.setBackgroundColor(getResources().getColor(R.color.bottom_selector_line));
				}

			}

		});
	}

	/**
	 * 安装APK文件
	 */
	private void installApk() {
		// The file name is fixed and shared with the download thread. A missing file aborts
		// silently, and a file that fails hasInstalledSignature is deleted before anything is
		// launched.
		File apkfile = new File(mSavePath, "tced");
		if (!apkfile.exists()) {
			return;
		}
		if (!hasInstalledSignature(apkfile)) {
			apkfile.delete();
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		if (Build.VERSION.SDK_INT >= 24) {
			//判读版本是否在7.0以上
			i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//加入标志
			Uri contentUri = FileProvider.getUriForFile(
					mContext, "com.cyvidex.express.tongchenghui.fileprovider", new File(mSavePath, "tced"));
			i.setDataAndType(contentUri, "application/vnd.android.package-archive");
		} else {
			i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
		}

		mContext.startActivity(i);
	}

	// 比较安装包与已安装应用的签名
	private boolean hasInstalledSignature(File apkFile) {
		PackageManager pm = mContext.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo("com.cyvidex.express.tongchenghui", PackageManager.GET_SIGNATURES);
			if (installed.signatures == null || installed.signatures.length == 0) {
				return false;
			}
			return "com.cyvidex.express.tongchenghui".equals(archive.packageName)
					&& new HashSet<Signature>(Arrays.asList(installed.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	// 获取versionName
	private String getVersionName(Context ctx) {
		String version = "";
		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo PI = pm.getPackageInfo("com.cyvidex.express.tongchenghui", 0);
			version = PI.versionName;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * 版本更新
	 */
	private void checkUpdate() {
		Others others = new Others();
		others.updateApp(new Response() {
			@Override
			public Response success() throws JSONException {
				JSONObject result = getJsonResult();
				LogUtils.e("updateApp", result);
				JSONObject listObject = result.getJSONObject("list");
				if (listObject.has("ed_android_version")) {
					String etVersion = listObject.getString("ed_android_version");
					if (!etVersion.equals(getVersionName(getApplicationContext()))) {
						if (listObject.has("ed_android_filename")) {
							updateUrl = listObject.getString("ed_android_filename");
						}
						if (listObject.has("ed_android_upgrade")) {
							updateInfo = listObject.getString("ed_android_upgrade");
						}
						if (listObject.has("ed_android_forced_upgrade")) {
							isForcedUpgrade = listObject.getString("ed_android_forced_upgrade");
						}
						showUpdateNoticeDialog();
					}
				}
				return null;
			}

			@Override
			public Response failure() {
				return null;
			}
		});

	}


	/**
	 * 显示更新对话框
	 */
	private void showUpdateNoticeDialog() {
		// The dialog can't be cancelled, so the user must pick a button. The positive one always
		// goes on to the download dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("软件更新");
		builder.setMessage(updateInfo);
		builder.setCancelable(false);
		// 跳转到更新界面
		builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// 显示下载对话框
				showDownloadDialog();
			}
		});
		// 强制升级
		if (isForcedUpgrade.equals("1")) {
			builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					finish();
				}
			});
		} else {
			builder.setNegativeButton("稍后更新", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
		}

		Dialog noticeDialog = builder.create();
		noticeDialog.show();
	}


	/**
	 * 显示下载对话框
	 */
	private void showDownloadDialog() {
		// mProgress is assigned here before the thread starts, because mHandler writes to it on
		// every DOWNLOAD message. Cancel sets cancelUpdate, which the download loop checks after
		// each write, and then closes the activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("正在更新");
		builder.setCancelable(false);
		View view = LayoutInflater.from(mContext).inflate(R.layout.softupdate_progress, null);
		mProgress = (ProgressBar) view.findViewById(R.id.update_progress);
		builder.setView(view);
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				cancelUpdate = true;
				finish();
			}
		});
		mDownloadDialog = builder.create();
		mDownloadDialog.show();
		// 下载文件
		downloadApk();
	}

	/**
	 * Downloads only when external storage is mounted, into a "download" folder at the storage
	 * root. It sets mSavePath, which installApk reads. If storage isn't mounted, nothing is
	 * written and only the dialog is dismissed.
	 */
	private class downloadApkThread extends Thread {
		public void run() {
			HttpURLConnection conn = null;
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				String sdpath;
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					sdpath = Environment.getExternalStorageDirectory() + "/";
					mSavePath = sdpath + "download";
					URL url = new URL(updateUrl);
					conn = (HttpURLConnection) url.openConnection();
					conn.connect();
					int length = conn.getContentLength();
					is = conn.getInputStream();
					File file = new File(mSavePath);
					if (!file.exists()) {
						file.mkdir();
					}
					File apkFile = new File(mSavePath, "tced");
					fos = new FileOutputStream(apkFile);
					int count = 0;
					byte buf[] = new byte[1024];
					// Reads 1024-byte chunks and posts a progress message for each one; for
					// example, 1024000 of 2048000 bytes gives (1024000/2048000)*100 = 50. A read
					// returning 0 or less ends the loop with DOWNLOAD_FINISH. Cancelling ends it
					// without that message, so no install starts.
					do {
						int numread = is.read(buf);
						count += numread;
						progress = (int) (((float) count / length) * 100);
						mHandler.sendEmptyMessage(DOWNLOAD);
						if (numread <= 0) {
							// 下载完成通知安装
							mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
							break;
						}
						fos.write(buf, 0, numread);
					} while (!cancelUpdate);
					fos.close();
					is.close();
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (fos != null) {
						fos.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					if (is != null) {
						is.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (conn != null) {
					conn.disconnect();
				}
			}
			// Runs after success, failure or cancellation alike, since it follows the try block.
			mDownloadDialog.dismiss();
		}
	}

	/**
	 * 下载apk
	 */
	private void downloadApk() {

		new downloadApkThread().start();
	}

	/**
	 * The title starts fully transparent. The holder's listener is this activity, so bar clicks
	 * reach onClick.
	 */
	public void initviews() {
		mFragmentManager = getSupportFragmentManager();
		homeHolder = new HomeHolder(this, getWindow().getDecorView());
		homeHolder.settitlealpha(0);
		homeHolder.setListener(this);
	}

	/**
	 * All five fragments are created up front, but only the current one is added here; changeTab
	 * adds the others the first time they are shown. An intent with "from" equal to "confirorder"
	 * jumps straight to tab 3.
	 */
	public void setfragments() {
		getorder = GetOrderFragment.newInstance(this);
		myorder = MyOrderFragment.newInstance(this);
		myrelease = MyReleaseMainFragment.newInstance(this);
		mineFragment = MineFragment.newInstance(this);
		FoundFragment foundFragment = FoundFragment.newInstance(this);
		fragments = new Fragment[]{getorder, myorder, myrelease, foundFragment, mineFragment};
		trx = mFragmentManager.beginTransaction();
		trx.add(R.id.fragment_content, fragments[fragmentTag - 1], "" + (fragmentTag - 1))
				.show(fragments[fragmentTag - 1]).commitAllowingStateLoss();
		Intent intent = getIntent();
		if (intent != null) {
			String from = intent.getStringExtra("from");
			if (from != null && from.equals("confirorder")) {
				changeTab(3, false);
			}
		}
	}

	/**
	 * A request for the current tab does nothing. Otherwise the old fragment is hidden and the new
	 * one is added once, after it gets the context and storage, under the tag tab - 1. For
	 * example, going from 1 to 3 hides tag "0" and shows tag "2". Tab 3 refreshes the map before
	 * it is shown.
	 */
	public void changeTab(int tab, boolean refreshing) {
		if (fragmentTag == tab) {
			return;
		}
		if (tab == 3) {
			myrelease.onRefreshMap();
		}
		homeHolder.changeTab(tab, refreshing);
		trx = mFragmentManager.beginTransaction();
		Fragment lastFragment = fragments[fragmentTag - 1];
		trx.hide(lastFragment);
		fragmentTag = tab;
		Fragment currFragment = fragments[fragmentTag - 1];
		if (!currFragment.isAdded()) {
			((BaseFragment) currFragment).setContext(mContext);
			((BaseFragment) currFragment).setStorage(storage);
			trx.add(R.id.fragment_content, currFragment, "" + (fragmentTag - 1));
		}
		trx.show(currFragment).commitAllowingStateLoss();

	}

	@Override
	public void onClick(View v) {
		// The get-order and help tabs open without login. My-order, release and mine need a stored
		// "id", and only mine passes refreshing = true.
		switch (v.getId()) {
			case R.id.ll_getorder:
				changeTab(1, false);
				break;
			case R.id.ll_myorder:
				if (storage.has("id")) {
					changeTab(2, false);
				} else {
					storage.clear();
					Intent intent = new Intent(this, LoginActivity.class);
					String antShow = getIntent().getStringExtra("account");
					if ("".equals(antShow) || antShow != null) {
						intent.putExtra("account", antShow);
					}
					startActivityForResult(intent, 997);
				}
				break;
			case R.id.ll_myrelease:
				if (storage.has("id")) {
					changeTab(3, false);
				} else {
					storage.clear();
					Intent intent = new Intent(this, LoginActivity.class);
					String antShow = getIntent().getStringExtra("account");
					if ("".equals(antShow) || antShow != null) {
						intent.putExtra("account", antShow);
					}
					startActivityForResult(intent, 997);
				}
				break;
			case R.id.ll_help:
				changeTab(4, false);
				break;
			case R.id.ll_mine:
				if (storage.has("id")) {
					changeTab(5, true);
				} else {
					storage.clear();
					Intent i = new Intent(this, LoginActivity.class);
					String antShow = getIntent().getStringExtra("account");
					if ("".equals(antShow) || antShow != null) {
						i.putExtra("account", antShow);
					}
					startActivityForResult(i, 997);
				}
				break;
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 997) {
			Fragment currFragment = mFragmentManager.findFragmentByTag("" + (fragmentTag - 1));
			if (currFragment instanceof MyOrderFragment) {
				LogUtils.e("MyOrderFragment");
				((MyOrderFragment) currFragment).adapter.update(0, true);
				((MyOrderFragment) currFragment).adapter.update(1, true);
			} else if (currFragment instanceof MyReleaseFragment) {
				LogUtils.e("MyReleaseFragment");
				((MyReleaseFragment) currFragment).adapter.update(0, true);
				((MyReleaseFragment) currFragment).adapter.update(1, true);
			}
		}
	}

	/**
	 * 首页分类
	 */
	public void getMainType() {
		// typeList is cleared before the loop. A JSONException on a later entry therefore leaves
		// only the entries parsed before it.
		Order getType = new Order();
		getType.getdeliveryTypeMain(new Response() {
			@Override
			public Response success() throws JSONException {
				JSONObject result = getJsonResult();
				JSONArray distributes = result.getJSONArray("sys_class");
				List<JSONObject> items = new ArrayList<>();
				typeList.clear();
				for (int i = 0; i < distributes.length(); i++) {
					JSONObject object = distributes.getJSONObject(i);
					items.add(object);
					String id = object.getString("id");
					String className = object.getString("class_name");
					Type type = new Type();
					type.setClassName(className);
					type.setId(id);
					typeList.add(type);
				}
				return null;
			}

			@Override
			public Response failure() {
				return null;
			}
		});
	}

	@Override
	public void onResume() {
		if (fragmentTag == 3) {
			myrelease.onRefreshMap();
		}
		super.onResume();
	}


	@Override
	public void onBackPressed() {
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			ToastUI.show("再点一次退出", this);
		} else {
			if (storage != null && storage.has("isFirstStart")) {
				storage.set("isFirstStart", "0");
			}

			Intent MyIntent = new Intent(Intent.ACTION_MAIN);
			MyIntent.addCategory(Intent.CATEGORY_HOME);
			startActivity(MyIntent);
			System.exit(0);
			finish();
		}
		exitTime = System.currentTimeMillis();
	}
}
