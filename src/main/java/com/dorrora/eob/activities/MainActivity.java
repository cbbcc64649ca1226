/*
 * Hosts the app's four main pages in a non-swipeable ViewPager driven by a TabLayout, and runs the
 * startup chain around them. Choosing the third or fourth tab first checks the cached login,
 * sending the user to the login or phone-binding screen instead. onCreate starts a version check.
 * Its response may show an update dialog and then asks for a home popup ad. When no ad is shown,
 * it posts a red-rain event. dialogList counts the startup dialogs so that no more than two stack
 * up. The activity also keeps the JPush alias and server registration in step with the logged-in
 * member, and downloads and installs update APKs.
 */
package com.dorrora.eob.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.viewpagerindicator.IconPagerAdapter;
import com.dorrora.eob.MyApplication;
import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.constants.Constant;
import com.dorrora.eob.fragments.HomeParentFragment_;
import com.dorrora.eob.fragments.ShoppingMallSecondFragment;
import com.dorrora.eob.fragments.ShoppingMallSecondFragment_;
import com.dorrora.eob.fragments.ShoppingcartFragment_;
import com.dorrora.eob.fragments.TrailerItemNewFragment;
import com.dorrora.eob.fragments.TrailerItemNewFragment_;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.fragments.mine.MineFragment;
import com.dorrora.eob.interfaces.AcitivtyFinishListener;
import com.dorrora.eob.interfaces.DownLoadListener;
import com.dorrora.eob.interfaces.EventBusNormal;
import com.dorrora.eob.interfaces.FragmentClosePop;
import com.dorrora.eob.interfaces.JupshReceiveListener;
import com.dorrora.eob.interfaces.PermissionInterface;
import com.dorrora.eob.interfaces.RefreshListener;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.interfaces.ResultResponseListener;
import com.dorrora.eob.interfaces.SetCurturpageListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.models.JpushResistIdModel;
import com.dorrora.eob.network.DownloadPictureTask;
import com.dorrora.eob.network.DownloadTask;
import com.dorrora.eob.network.InterfaceManager;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.network.models.requests.AddJgRelationRequest;
import com.dorrora.eob.network.models.requests.GetIndexPopupAdsRequest;
import com.dorrora.eob.network.models.responses.BundlePictureResponse;
import com.dorrora.eob.network.models.responses.GetIndexPopupAdsResponse;
import com.dorrora.eob.network.models.responses.IndexPopupAdsItemResponse;
import com.dorrora.eob.network.models.responses.LoginResponse;
import com.dorrora.eob.network.models.responses.UserInfoResponse;
import com.dorrora.eob.network.models.responses.VersionResponse;
import com.dorrora.eob.utils.ExecutorsUtil;
import com.dorrora.eob.utils.IntentMethod;
import com.dorrora.eob.utils.LogUtil;
import com.dorrora.eob.utils.PermissionUtili;
import com.dorrora.eob.utils.StatusBarUtil;
import com.dorrora.eob.utils.Tool;
import com.dorrora.eob.utils.Utils;
import com.dorrora.eob.views.widget.NoScrollViewPager;
import com.dorrora.eob.views.widget.ToastUtil;
import com.dorrora.eob.views.widget.dialog.MainCustomDialog;
import com.dorrora.eob.views.widget.dialog.MyAlertDialog;
import com.dorrora.eob.views.widget.dialog.UploadAlertDialog;
import com.xuanwu.jiyansdk.AuthHelper;
import com.xuanwu.jiyansdk.InitState;
import com.xuanwu.jiyansdk.InitStateObserver;
import com.xuanwu.jiyansdk.utils.CompletionCallback;
import com.xuanwu.jiyansdk.utils.JiYanException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_main)
public class MainActivity extends BaseActivity implements PermissionInterface {

	/**
	 * The update dialog currently on screen (optional, forced or "already latest"); each new one
	 * replaces it, and downLoadListener writes download progress into whichever instance is held
	 * here.
	 */
	private UploadAlertDialog myAlertDialog;
	/**
	 * Set when a DownloadTask starts and cleared in finishNotify, so repeated taps on the update
	 * button start at most one download at a time.
	 */
	private boolean isdownLoad = false;
	/**
	 * Set to true as soon as a version response is handled, whether or not an update exists.
	 */
	private boolean isUpdateShow = false;
	/**
	 * Copies the argument of the latest getAppNewVersion call; true marks a manual check, which
	 * shows an "already latest" dialog and neither counts in dialogList nor chains to the popup-ad
	 * request.
	 */
	private boolean fromMineFragment = false;
	/**
	 * Static so it can be read without an instance; it becomes true in onResume and false only in
	 * onDestroy, so it stays true while the activity is paused.
	 */
	public static boolean isForeground = false;
	/**
	 * Set through setChildFragmentShowing; while true, onBackPressed posts FragmentClosePop
	 * instead of leaving the activity.
	 */
	private boolean	childFragmentShowing = false;
	private int 	preSelectTab = 0;				// 先前index
	/**
	 * Tab that onResume restores; it is written even when a tap on tab 2 or 3 was redirected to
	 * login or binding, so returning logged in lands on the tab the user asked for.
	 */
	private int		cacheTabSelect = 0;				// 先前index
	private String 	gotoJumpShopmall = "";	// 是否跳转商城
	private String 	jumpCatalog = "";	// 跳转商城的二级目录Id
	/**
	 * Holds one marker per startup dialog shown (version dialog, popup ad); at size 2 or more,
	 * getIndexPopupAds returns early and the red-rain flag and event are skipped. Example: an
	 * update dialog adds one and the ad popup a second, giving size 2.
	 */
	private List 	dialogList = new ArrayList<>();
	@ViewById(R.id.tab)
	TabLayout mTab;
	@ViewById(R.id.pager)
	NoScrollViewPager mPager;
	/**
	 * Non-null while the install-permission dialog is pending; onResume re-runs
	 * showRequestPermissionDialog so a permission granted in system settings leads straight to
	 * installing.
	 */
	MyAlertDialog myAlertDialogPer;
	private TabFragmentAdapter adapterFragment;
	private LocalBroadcastManager mLocalBroadcastManager;

	/**
	 * Runs after view injection. It builds the tabs, requests permissions, optionally downloads
	 * the splash image, starts the AuthHelper SDK when possible and sends users who must bind a
	 * phone to the right screen.
	 */
	@AfterViews
	public void initView() {
		setup();
		// Swiping is disabled, so pages change only through tab selection or setCurrentItem calls.
		mPager.setNoScroll(true);
		// A limit of 1 at first keeps startup light; the delayed task below raises it to 5, which
		// with four pages keeps all three non-current fragments alive.
		mPager.setOffscreenPageLimit(1);
		//下载闪屏相关用的数据
		applyPermissions();
		// Kept in a static field because onRequestPermissionsResult reads it again when storage
		// access is granted later.
		isDownLoadFlashPicture = getIntent().getBooleanExtra("isDownLoadFlashPicture", false);
		BundlePictureResponse systemBootPage = (BundlePictureResponse) getIntent().getSerializableExtra("systemBootPage");
		if (isDownLoadFlashPicture) {
			downloadPic(systemBootPage);
		}
		// One second later the pager holds every page and any shop-mall jump requested in the
		// launch intent is carried out, after the fragments have been created.
		mPager.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPager.setOffscreenPageLimit(5);
				gotoJumpShopmall();
			}
		},1000);
		// The SDK is started here only if it has not already succeeded and READ_PHONE_STATE is
		// already granted; otherwise onRequestPermissionsResult starts it once the permission is
		// granted.
		if (InitStateObserver.getState() != InitState.SUCCESSED) {
			if (PermissionUtili.checkPermission(MainActivity.this,new String[]{Manifest.permission.READ_PHONE_STATE})) {
				AuthHelper.initJiYanSDK(MainActivity.this, new CompletionCallback() {
					@Override
					public <T> void handler(T returnMsg, JiYanException exception) {
					}
				});
			}
		}
		//判断是否绑定过手机
		boolean 	bingMobile = UserSpreManager.getInstance().getLoginResponseCache().isBingMobile();
		String 		mustBeBoundMobile = UserSpreManager.getInstance().getLoginResponseCache().getMustBeBoundMobile();
		// Constant-first equals tolerates a null flag; the gate applies only when the phone is
		// unbound and the server value is exactly "1".
		if(!bingMobile && "1".equals(mustBeBoundMobile)) {
			String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
			// With no member id the user goes to login; with one, the bind screen opens with
			// registration hidden.
			if(TextUtils.isEmpty(memberId)) {
				Intent intent = new Intent(this, LoginNewActivity_.class);
				startActivity(intent);
			}else {
				Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
				intent.putExtra("visitor", true);
				intent.putExtra("isLoginSuccess", true);
				intent.putExtra("hindeRegist", true);
				startActivityForResult(intent, 20178);
			}
		}
	}

	/**
	 * 申请必要的权限
	 */
	private void applyPermissions() {
		// The boolean result is ignored; the granted path is handled in
		// onRequestPermissionsResult.
		PermissionUtili.checkPermission(MainActivity.this,new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}
					,"需要获取手机权限",
					"需要使用电话权限和获取读取手机文件权限，请到设置中设置应用权限");
	}


	/** 进入商城 **/
	public void gotoJumpShopmall () {
		// Reads the current intent, which onNewIntent replaces, so both the first launch and later
		// deliveries are handled.
		Intent intent = getIntent();
		gotoJumpShopmall = intent.getStringExtra("gotoJumpShopmall");
		jumpCatalog = intent.getStringExtra("jumpCatalog");
		// Only the value "1" triggers the jump; a null or empty catalog becomes "" so jumpShopmall
		// always receives a non-null id.
		if ("1".equals(gotoJumpShopmall)) {
			if (TextUtils.isEmpty(jumpCatalog)) {
				jumpCatalog = "";
			}
			jumpShopmall(jumpCatalog);
			gotoJumpShopmall = "";
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Without setIntent, getIntent would still return the original launch intent and the new
		// extras would be ignored.
		setIntent(intent);
		gotoJumpShopmall ();
	}

	/**
	 * The dialog is built once per activity, so later calls reuse the ad passed the first time.
	 * Each showing adds a dialogList marker. Both buttons set the red-rain flag only while fewer
	 * than two markers exist; only the close button also posts the "0016" event.
	 */
	private void showMainCustomDialog(final IndexPopupAdsItemResponse indexPopupAdsItemResponse) {
		if (mainCustomDialog == null) {
			mainCustomDialog = new MainCustomDialog(this,indexPopupAdsItemResponse);
		}
		if (!mainCustomDialog.isShowing()) {
			dialogList.add("home_dialog_pop_ad");
			mainCustomDialog.show();
			mainCustomDialog.setNegtiveClistenerClistener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mainCustomDialog.dismiss();
					if (dialogList.size() < 2){
						UserSpreManager.getInstance().setIsShowRedRain(true);
						EventBus.getDefault().post(new EventBusNormal("0016","",""));
					}
				}
			});

			mainCustomDialog.setPositiveClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					IntentMethod intentMethod = new IntentMethod();
					intentMethod.setFromType("from_home_custom_dialog");
					// Integer.valueOf throws NumberFormatException if the ad's link type is not
					// numeric, and the dialog then stays open.
					intentMethod.intentResourceBannerMethod(getActivity(), Integer.valueOf(indexPopupAdsItemResponse.getLinkType()),indexPopupAdsItemResponse.getLinkValue());
					mainCustomDialog.dismiss();
					if (dialogList.size() < 2){
						UserSpreManager.getInstance().setIsShowRedRain(true);
					}
				}
			});
		}
	}
	MainCustomDialog mainCustomDialog;

	/**
	 * Tab order fixes the indices that the rest of the class tests: 0 and 1 are open to everyone,
	 * 2 and 3 require a login and possibly a bound phone.
	 */
	private void setup() {
		ArrayList<TabInfo> tabInfos = new ArrayList<>();
		tabInfos.add(new TabInfo(HomeParentFragment_.builder().build(), R.drawable.tab_home, R.string.tab_home));
		tabInfos.add(
				new TabInfo(ShoppingMallSecondFragment_.builder().build(),R.drawable.tab_preheating, R.string.tab_home_shangchegn));
		tabInfos.add(
				new TabInfo(ShoppingcartFragment_.builder().build(), R.drawable.tab_shoping, R.string.tab_shoping));
		tabInfos.add(new TabInfo(new MineFragment(), R.drawable.tab_mine, R.string.tab_mine));

		adapterFragment = new TabFragmentAdapter(tabInfos);
		mPager.setAdapter(adapterFragment);
		//  设置view
		for (int i = 0; i < adapterFragment.getCount(); i++) {
			// The second argument selects only the first tab when it is added.
			mTab.addTab(mTab.newTab()
					.setCustomView(createTabView(adapterFragment.getIconResId(i), adapterFragment.getTitleResId(i))), i == 0);
		}

		mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				int curIndex = tab.getPosition();
				LoginResponse loginResponseCache = UserSpreManager.getInstance().getLoginResponseCache();
				String loginFlag = loginResponseCache.getMemberId();
				boolean isbingMobile = loginResponseCache.isBingMobile();
				boolean muserBeBondMobile = loginResponseCache.isMuserBeBondMobile();
				// The TabLayout already shows the tapped tab as selected, but the pager moves only
				// when the checks pass. When the user is redirected instead, onResume later
				// reconciles the tab and the page. The binding check here reads
				// isMuserBeBondMobile, while initView compares the string flag to "1".
				if(curIndex == 2 || curIndex == 3) {//页面选择为购物车，我的
					cacheTabSelect = curIndex;
					if(!isbingMobile && muserBeBondMobile) {
					Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
					intent.putExtra("resultLogin", true);
					intent.putExtra("visitor", true);
					intent.putExtra("hindeRegist", false);
					startActivity(intent);
				}else {
					if(TextUtils.isEmpty(loginFlag)) {//判断登陆状态，未登陆的话跳转登录
						cacheTabSelect = curIndex;
						Intent intent = new Intent(MainActivity.this, LoginNewActivity_.class);
						startActivity(intent);
					}else {
						preSelectTab = curIndex;
						cacheTabSelect = preSelectTab;
						mPager.setCurrentItem(curIndex);
					}
				}
				}else {
					preSelectTab = curIndex;
					cacheTabSelect = preSelectTab;
					mPager.setCurrentItem(curIndex);
				}
				// 点击到首页和商城真的时候，发送事件到相关子Fragment中去
				if(curIndex == 0 || curIndex == 1) {
					// The tab index travels as the third event argument so the page fragments can
					// tell which of the first two pages was chosen.
					EventBus.getDefault().post(new EventBusNormal("0017", "", curIndex + ""));
				}

				StatusBarUtil.setStatusTextColor(true,MainActivity.this, true);
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				// Runs before onTabSelected for the new tab, which then overwrites preSelectTab
				// whenever the pager actually moves.
				preSelectTab = tab.getPosition();
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});
	}
	/**
	 * Plain holder pairing a prebuilt page fragment with its tab icon and title resources.
	 */
	private class TabInfo {

		private Fragment fragment;
		private int iconResId;
		private int titleResId;

		public TabInfo(Fragment fragment, int iconResId, int titleResId) {
			this.fragment = fragment;
			this.iconResId = iconResId;
			this.titleResId = titleResId;

		}

	}

	/**
	 * Returns the same prebuilt fragment instances from getItem, so jumpShopmall can reach the
	 * mall page object directly by index.
	 */
	private class TabFragmentAdapter extends FragmentPagerAdapter implements IconPagerAdapter {

		private ArrayList<TabInfo> tabInfos;

		public TabFragmentAdapter(ArrayList<TabInfo> tabInfos) {
			super(getSupportFragmentManager());
			this.tabInfos = tabInfos;
		}

		@Override
		public int getIconResId(int index) {
			return tabInfos.get(index).iconResId;
		}

		public int getTitleResId(int index) {
			return tabInfos.get(index).titleResId;
		}

		@Override
		public int getCount() {
			return tabInfos.size();
		}

		@Override
		public Fragment getItem(int position) {
			return tabInfos.get(position).fragment;
		}

		/**
		 * Not calling super means the adapter never detaches a page's fragment when it leaves the
		 * offscreen window.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

		}

	}

	/**
	 * Inflated with a null parent; TabLayout supplies the layout parameters when the view becomes
	 * the tab's custom view.
	 */
	private View createTabView(int iconResId, int titleResId) {
		View tabView = getLayoutInflater().inflate(R.layout.item_home, null);
		// 图标
		ImageView icon = (ImageView) tabView.findViewById(R.id.homeIcon);
		icon.setImageResource(iconResId);

		// 文字
		TextView title = (TextView) tabView.findViewById(R.id.homeTitle);
		title.setText(titleResId);
		return tabView;
	}

	/**
	 * Starts the startup chain: the version check's callback decides whether an update dialog
	 * appears before the popup-ad request. The user profile is also refreshed when logged in.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(!isUpdateShow) {
			getAppNewVersion(false);
		}else {
			if(myAlertDialog != null) {
				// Defers the popup-ad request until any update dialog is dismissed.
				myAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						if(!isUpdateShow) {
							getIndexPopupAds(true);
						}
					}
				});
			}
		}
		getUserInfo();
	}

	@Override
	public void onStart() {
		super.onStart();
		mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("android.intent.action.SetTab");
		// onStop does not unregister, so the receiver is removed first to avoid double
		// registration on each onStart; removing an unregistered receiver from
		// LocalBroadcastManager does nothing.
		mLocalBroadcastManager.unregisterReceiver(mItemViewListClickReceiver);
		mLocalBroadcastManager.registerReceiver(mItemViewListClickReceiver, myIntentFilter);
	}

	@Override
	protected void onResume() {
		// Set before super.onResume so code that runs during resume already sees the activity as
		// in the foreground.
		isForeground = true;
		super.onResume();
		JPushInterface.onResume(this);
		// Re-syncs the push alias on every resume, so a login or logout done in another screen is
		// picked up.
		setAlias();
		String 	userId = UserSpreManager.getInstance().getUserId();
		String  memberType = UserSpreManager.getInstance().getMemberType();
		// Logged-in members other than type "3" get the cached tab back. Others are moved off tabs
		// 2 and 3. Example: a logged-out user taps the cart, so cacheTabSelect is 2 and login
		// opens. If they log in, the cart shows on return; if they back out, tab 2 is still
		// selected and the page snaps to 0.
		if(!TextUtils.isEmpty(userId) && !memberType.equals("3")) {
			mPager.setCurrentItem(cacheTabSelect);
			mTab.getTabAt(cacheTabSelect).select();

		}else {
			if(mTab.getSelectedTabPosition() == 2 || mTab.getSelectedTabPosition() == 3) {
				mPager.setCurrentItem(0);
				mTab.getTabAt(0).select();
			}
		}

		// Covers returning from the unknown-sources settings screen: if permission is now granted,
		// the APK install starts.
		if (myAlertDialogPer != null) {
			showRequestPermissionDialog();
		}
	}

	// 当activity在切换阶段收到该事件时做相关操作
	@Subscribe
	public void setCurturnPage(SetCurturpageListener isfresh) {
		mPager.setCurrentItem(isfresh.curturnpage);
		if(mTab != null && mTab.getTabAt(isfresh.curturnpage) != null ) {
			mTab.getTabAt(isfresh.curturnpage).select();
		}

	}

	@Subscribe
	public void setRefresh(RefreshListener isfresh) {

		if (isfresh != null && !TextUtils.isEmpty(isfresh.Tag)) {
			// A refresh tagged "REFRESHSHOPINGCAR" re-runs the alias sync.
			if (isfresh.isfresh && isfresh.Tag.equals("REFRESHSHOPINGCAR")) {
				setAlias();
			}
			// After a login refresh, a logged-in member whose account requires a bound phone is
			// sent to the bind screen with registration hidden.
			if (isfresh.isfresh && "4LOGINREFRESH".equals(isfresh.Tag)) {
				if(TextUtils.isEmpty(UserSpreManager.getInstance().getUserId())) {
					return;
				}
				boolean muserBeBondMobile = UserSpreManager.getInstance().getLoginResponseCache().isMuserBeBondMobile();
				if(muserBeBondMobile) {
					Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
					intent.putExtra("visitor", true);
					intent.putExtra("isLoginSuccess", true);
					intent.putExtra("hindeRegist", true);
					startActivityForResult(intent, 20178);
				}
			}
			return;
		}
	}

	@Override
	public void acceptpermission() {

	}

	/**
	 * Calls the overridden finish, so a refused permission sends the app to the background instead
	 * of destroying the activity.
	 */
	@Override
	public void failpermission() {
		finish();
	}

	@Override
	protected void onDestroy() {
		isForeground = false;
		// JPush takes an int sequence to tag the request's callback; a random value from 0 to 9999
		// is used here as in setAlias.
		JPushInterface.deleteAlias(this, new Random().nextInt(10000));
		super.onDestroy();
		if (mItemViewListClickReceiver != null) {
			mLocalBroadcastManager.unregisterReceiver(mItemViewListClickReceiver);
		}
	}

	@Override
	public void onBackPressed() {
	 // Lets an overlay fragment close itself first; only when none is showing does back fall
	 // through to the default, which calls the overridden finish.
	 if (childFragmentShowing) {
			EventBus.getDefault().post(new FragmentClosePop(true));
		}else {
			super.onBackPressed();
		}
	}

	/**
	 * Moves the whole task to the background instead of finishing, so the activity and its tabs
	 * stay alive for the next launch.
	 */
	@Override
	public void finish() {
		this.moveTaskToBack(true);
	}

	/*** Activity的二级界面finish ****/
	@Override
	@Subscribe
	public void finishActivity(AcitivtyFinishListener isfinish) {
		if (isfinish.isfinish) {
			//清除用户信息
			UserSpreManager userSpreManager = UserSpreManager.getInstance();
			userSpreManager.setLoginConnect(false);
			LoginResponse loginResponse = new LoginResponse();
			loginResponse.clearLogin();
			userSpreManager.setLoginResponseCache(loginResponse);
			setAlias();
			if (isfinish.intentLogin) {
				startActivity(new Intent(this, LoginNewActivity_.class));
			}

		}
	}

	// 是否下载闪屏图片
	public static boolean isDownLoadFlashPicture;

	//设置推送样式
	private void setStyleBasic() {
		// Registers builder id 1: the app icon in the status bar, auto-cancel on tap, lights, plus
		// default sound, vibration and lights.
		BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
		builder.statusBarDrawable = R.drawable.icon_app;
		builder.notificationFlags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;  //设置点击后自动消失和呼吸灯
		builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;  // 设置为震动 铃声和呼吸灯均生效
		JPushInterface.setPushNotificationBuilder(1, builder);
	}


	// 设置别名
	private void setAlias() {
		// No member id deletes the alias. An id that Utils.isValidTagAndAlias rejects changes
		// nothing. A valid id first reports the registration to the server, then sets it as the
		// alias.
		String aliasStr = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
		if (TextUtils.isEmpty(aliasStr)) {
			JPushInterface.deleteAlias(this, new Random().nextInt(10000));
			return;
		}
		if (!TextUtils.isEmpty(aliasStr) && !Utils.isValidTagAndAlias(aliasStr)) {
			return;
		}
		addJgRelation();
		JPushInterface.setAlias(getActivity(), new Random().nextInt(10000), aliasStr);
		return;
	}

	// 建立极光ID和个人ID对应关系
	private void addJgRelation() {


		// Skips the server call when the cached record matches the current registration id and
		// member and was already pushed. Example: same device, same member, pushed flag true means
		// no request; a new member id or a new registration id sends one.
		String aliasStr = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
		JpushResistIdModel registrationIdCache = UserSpreManager.getInstance().getRegistrationId();
		String registrationIdCacheMemberId = registrationIdCache.getMemberId();
		String registrationIdCacheRegistrationId = registrationIdCache.getRegistrationId();
		if (TextUtils.isEmpty(aliasStr)) {
			return;
		}
		if (TextUtils.isEmpty(JPushInterface.getRegistrationID(getActivity()))) {
			return;
		}
		if (!TextUtils.isEmpty(registrationIdCacheRegistrationId) && JPushInterface.getRegistrationID(getActivity()).equals(registrationIdCacheRegistrationId) && !TextUtils.isEmpty(registrationIdCacheMemberId) && registrationIdCacheMemberId.equals(aliasStr) && registrationIdCache.isPushToServer()) {
			return;
		}

		AddJgRelationRequest addJgRelationRequest = new AddJgRelationRequest();
		addJgRelationRequest.setMemberId(aliasStr);
		addJgRelationRequest.setRegistrationId(JPushInterface.getRegistrationID(getActivity()));
		InterfaceManager interfaceManager = new InterfaceManager();
		// A failure leaves the cache unchanged, so the next setAlias call tries again.
		interfaceManager.addJgRelation(addJgRelationRequest, new ResultResponseListener<String>() {
			@Override
			public void fialed(String a, String b, boolean c) {

			}

			@Override
			public void success(String code, String message, String request, String response) {
				// Reads the member id when the response arrives, not the one that was sent.
				JpushResistIdModel jpushResistId = new JpushResistIdModel();
				jpushResistId.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
				jpushResistId.setPushToServer(true);
				jpushResistId.setRegistrationId(JPushInterface.getRegistrationID(getActivity()));
				UserSpreManager.getInstance().setRegistrationId(jpushResistId);
			}
		});
	}

	/**
	 * 检查APP版本
	 */
	public void getAppNewVersion(boolean isShowNewVersionDialog) {
		// Stored in a field because the shared callback_version needs to know whether the check
		// was manual or part of startup.
		this.fromMineFragment = isShowNewVersionDialog;
		UserManager.getAppNewVersion(new PostSubscriber<>().getSubscriber(callback_version));
	}

	ResponseResultListener<VersionResponse> callback_version = new ResponseResultListener<VersionResponse>() {

		@Override
		public void success(final VersionResponse returnMsg) {
			try {
				isUpdateShow = true;
				PackageManager manager = getPackageManager();
				PackageInfo info = null;
				info = manager.getPackageInfo(getPackageName(), 0);
				int version = info.versionCode;
				// Example: installed versionCode 12 and server version 13 means a dialog; a server
				// value of 12 or lower counts as up to date. isMust equal to "1" picks the
				// non-cancelable dialog.
				if (version < returnMsg.getAppVersion()) {
					if (returnMsg.isMust().equals("1")) {
						UpdateCorrect(returnMsg);
					} else {
						AlertUpdate(returnMsg);
					}
					// Only startup checks count toward the two-dialog limit.
					if (!fromMineFragment){
						dialogList.add("home_dialog_version");
					}
				}else {
					if (fromMineFragment) {
						if (myAlertDialog!=null&&myAlertDialog.isShowing()) {
							myAlertDialog.dismiss();
						}
						myAlertDialog = new UploadAlertDialog(getActivity(),false);
						myAlertDialog.show();
						myAlertDialog.setCancelable(true);
						myAlertDialog.setContentNew("已是最新版本！");
						myAlertDialog.setLeftText("确定");
						myAlertDialog.setSeekBarVisiable(View.GONE);
						myAlertDialog.setOnPositiveListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								myAlertDialog.dismiss();
							}
						});
					}else {
						// With no update at startup, the popup-ad request follows at once instead
						// of waiting for a dialog to close.
						getIndexPopupAds(true);
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void fialed(String code, String message) {

			// Failure only logs, so the popup-ad request is not made on this path.
			LogUtil.E("VersionResponse", "VersionResponse");
		}
	};

	ResponseResultListener<UserInfoResponse> callback_getuserinfo = new ResponseResultListener<UserInfoResponse>() {

		@Override
		public void success(UserInfoResponse userInfoResponse) {
			UserSpreManager.getInstance().setUserInfoResponseCache(userInfoResponse);
		}

		@Override
		public void fialed(String code, String message) {

		}
	};

	// 获取用户信息
	private void getUserInfo() {
		// The profile request is made only for a logged-in member; on success the response is
		// cached.
		String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
		if (TextUtils.isEmpty(memberId)) {
			return;
		}
		UserManager.getUserInfo(new PostSubscriber<>().getSubscriber(callback_getuserinfo));
	}

	/**
	 * Optional update: the dialog can be canceled and shows a close icon. Closing a startup
	 * check's dialog in any way triggers the popup-ad request. Starting the download hides the
	 * close icon.
	 */
	private void AlertUpdate(final VersionResponse returnMsg) {
		if (myAlertDialog!=null&&myAlertDialog.isShowing()) {
			myAlertDialog.dismiss();
		}
		myAlertDialog = new UploadAlertDialog(this,false);
		myAlertDialog.show();
		myAlertDialog.setCancelable(true);
		myAlertDialog.setContent(Html.fromHtml(returnMsg.getLaunchContent()));
		myAlertDialog.setLeftText("立即更新");
		myAlertDialog.getIvCancel().setVisibility(View.VISIBLE);
		myAlertDialog.setOnPositiveListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (myAlertDialog != null){
					myAlertDialog.getIvCancel().setVisibility(View.GONE);
				}
				UpdateNow(returnMsg.getPackageUrl(), returnMsg.getPackage_size());
			}
		});

		myAlertDialog.setNegTiveListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myAlertDialog.dismiss();
			}
		});

		myAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (!fromMineFragment) {
					getIndexPopupAds(true);
				}
			}
		});
	}

	/**
	 * Forced update: the dialog cannot be canceled, has no close icon and no dismiss listener, so
	 * the popup-ad request is not made. It closes only through dismisNotification from the
	 * download.
	 */
	private void UpdateCorrect(final VersionResponse returnMsg) {
		if (myAlertDialog!=null&&myAlertDialog.isShowing()) {
			myAlertDialog.dismiss();
		}
		myAlertDialog = new UploadAlertDialog(this,false);
		myAlertDialog.show();
		myAlertDialog.setCancelable(false);
		myAlertDialog.setContent(Html.fromHtml(returnMsg.getLaunchContent()));
		myAlertDialog.setLeftText("立即更新");
		myAlertDialog.getIvCancel().setVisibility(View.GONE);
		myAlertDialog.setOnPositiveListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (myAlertDialog != null){
					myAlertDialog.getIvCancel().setVisibility(View.GONE);
				}
				UpdateNow(returnMsg.getPackageUrl(), returnMsg.getPackage_size());
			}
		});
	}

	/**
	 * Checks storage permission with a rationale. The toast appears on every permitted tap, but
	 * isdownLoad starts the task only once until finishNotify clears it.
	 */
	public void UpdateNow(String absUrl, int packageSize) {
		String []permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
		boolean result = PermissionUtili.checkPermission(getActivity(),permissions,"需要获取手机权限","需要获取读取手机文件权限，请设置对应的权限。");
		if (result) {
			ToastUtil.showToast("正在下载，请稍后...");
			if (!isdownLoad) {
				isdownLoad = true;
				new DownloadTask(packageSize, downLoadListener).executeOnExecutor(ExecutorsUtil.getExecutorsThreadPool(), absUrl);
			}
		}
	}


	/**
	 * Callbacks from DownloadTask that feed progress into the current update dialog, close it,
	 * report network trouble and trigger installation.
	 */
	DownLoadListener downLoadListener = new DownLoadListener() {
		@Override
		public void finishNotify() {
			isdownLoad = false;
			finishNotifyV();
		}

		@Override
		public void shownotifi() {
			shownotifiV();
		}

		@Override
		public void installApk() {
			installApkV();
		}

		public void refreshView(int fileSize, int downLoadFileSize) {
			// downLoadFileSize is handed to the dialog unchanged as its progress value.
			int progress = downLoadFileSize ;
			myAlertDialog.setProgress(progress);
		}

		@Override
		public void dismisNotification() {
			myAlertDialog.dismiss();
		}

		@Override
		public void cancleNotification() {

		}

		@Override
		public void noConnect() {
			ToastUtil.showToast("您的网络好像不太给力，请稍后重试");
		}

	};

	public void finishNotifyV() {
	}

	public void shownotifiV() {
	}

	/**
	 * Installs from the fixed save path in Constant.SAVEAPPFILEPATH, where the download is
	 * expected to have written the APK.
	 */
	private void installApkV() {
		openAPKFile(getActivity(), Constant.SAVEAPPFILEPATH);
	}

	// 极光推送JSON消息
	@Subscribe
	public void jupshIntent(JupshReceiveListener extras) {
		Bundle bundle = extras.bundle;
		String extrajson = bundle.getString("cn.jpush.android.EXTRA");
		String source;
		try {
			JSONObject extra = new JSONObject(extrajson);
			String remark3 = extra.getString("remark3");
			source = extra.getString("source");
			String remark1 = extra.getString("remark1");
			String id = extra.getString("id");
			String remark2 = extra.getString("remark2");
			String activityName = extra.getString("name");
			String activityAreaId = extra.getString("activityAreaId");
			String activityId = extra.getString("activityId");


			if (TextUtils.isEmpty(source)) {
				if (!TextUtils.isEmpty(id)) {
					// 商品
					Intent intent1 = new Intent(this,
							ProductDetailActivity_.class);
					intent1.putExtra("propValId", id);
					intent1.putExtra("activityAreaId", activityAreaId);
					startActivity(intent1);
				}

			} else {
				if (source.equals("1")) {

				} else if (source.equals("2")) {// 会场
					TrailerItemNewFragment trailerItemNewFragment = TrailerItemNewFragment_.builder().build();
					Bundle  bundle1  = new Bundle ();
					bundle1.putString("activityName",activityName);
					// The venue fragment receives the message's id as its activityId; the separate
					// activityId key is not passed.
					bundle1.putString("activityId",""+id);
					trailerItemNewFragment.setArguments(bundle1);
					showFragment(trailerItemNewFragment);
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/*
	1:每次启动app只弹一次;
	2:每次进入首页都弹；
	3:每天只弹一次；
	4:间隔多少天弹一次；
	5:每次进入首页都弹；
*/
	public void showCustomByType(IndexPopupAdsItemResponse indexPopupAdsItemResponse, String curDateTimestamp){
		if (TextUtils.isEmpty(curDateTimestamp)){
			// When the server sends no date, the device clock in milliseconds since the epoch is
			// used.
			curDateTimestamp = System.currentTimeMillis()+"";
		}
		if (indexPopupAdsItemResponse == null){
			return;
		}
		if ("2".equals(indexPopupAdsItemResponse.getPrpupCountType())){   //*每次进入首页都弹
			if (!MyApplication.getInstance().getIsCustomDialog()) {
				showMainCustomDialog(indexPopupAdsItemResponse);
				UserSpreManager.getInstance().setIndexPopupAdsIsShowTime("2",curDateTimestamp);   //*缓存此次时间
				MyApplication.getInstance().setIsCustomDialog(true);
			}
		}else if ("1".equals(indexPopupAdsItemResponse.getPrpupCountType())){   //*每次启动app只弹一次
			// Type 1 shows only while no time has yet been stored under key "1".
			String lastTime = UserSpreManager.getInstance().getIndexPopupAdsIsShowTime("1");
			if (TextUtils.isEmpty(lastTime)){
				if (!MyApplication.getInstance().getIsCustomDialog()) {
					showMainCustomDialog(indexPopupAdsItemResponse);
					UserSpreManager.getInstance().setIndexPopupAdsIsShowTime("1",curDateTimestamp);  //*缓存此次时间
					MyApplication.getInstance().setIsCustomDialog(true);
				}
			}
		}else if ("3".equals(indexPopupAdsItemResponse.getPrpupCountType())){   //* 每天弹一次
			String lastTime = UserSpreManager.getInstance().getIndexPopupAdsIsShowTime("3");   //*上次显示的时间
			if (!TextUtils.isEmpty(lastTime)){
				// Type 3 returns early when Tool.isSameData reports that the stored time and the
				// current time fall on the same day.
				if (Tool.isSameData(lastTime, curDateTimestamp)){  //*同一天
					return;
				}
			}
			if (!MyApplication.getInstance().getIsCustomDialog()) {
				showMainCustomDialog(indexPopupAdsItemResponse);
				UserSpreManager.getInstance().setIndexPopupAdsIsShowTime("3",curDateTimestamp);    //*缓存此次时间
				MyApplication.getInstance().setIsCustomDialog(true);
			}
		}else if ("4".equals(indexPopupAdsItemResponse.getPrpupCountType())){   //*间隔多少天弹一次
			String lastTime = UserSpreManager.getInstance().getIndexPopupAdsIsShowTime("4");
			String countDay = indexPopupAdsItemResponse.getCount();  //*间隔天数

			// An empty or non-positive interval means the ad is never shown; a non-numeric value
			// makes Long.parseLong throw.
			if (TextUtils.isEmpty(countDay)){   //*防空
				return;
			}else {
				if (!TextUtils.isEmpty(countDay)) {
					if (Long.parseLong(countDay) <= 0) {
						return;
					}
				}
			}
			if (!TextUtils.isEmpty(curDateTimestamp) && !TextUtils.isEmpty(lastTime)) {
				// Example: an interval of "3" with a distance of 2 returns early; a distance of 3
				// or more shows the ad. With no stored time, the ad shows at once.
				long dissDay = Tool.getDistanceDay(Long.parseLong(curDateTimestamp),Long.parseLong(lastTime));
				if (dissDay < Long.parseLong(countDay)){
					return;
				}
			}

			if (!MyApplication.getInstance().getIsCustomDialog()) {
				showMainCustomDialog(indexPopupAdsItemResponse);
				UserSpreManager.getInstance().setIndexPopupAdsIsShowTime("4",curDateTimestamp);  //*缓存此次时间
				MyApplication.getInstance().setIsCustomDialog(true);
			}
		}else if ("5".equals(indexPopupAdsItemResponse.getPrpupCountType())){
			if (!MyApplication.getInstance().getIsCustomDialog()) {
				showMainCustomDialog(indexPopupAdsItemResponse);
				UserSpreManager.getInstance().setIndexPopupAdsIsShowTime("5",curDateTimestamp);   //*缓存此次时间
				MyApplication.getInstance().setIsCustomDialog(true);
			}
		}
	}

	/**
	 * 启动APP时AD弹窗获取（首页）
	 */
	public void getIndexPopupAds(boolean isFromHomeParen) {
		if (dialogList.size() >= 2) {
			return;
		}
		String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
		GetIndexPopupAdsRequest getIndexPopupAdsRequest = new GetIndexPopupAdsRequest(memberId,isFromHomeParen);
		addSubscription(new InterfaceManager().getIndexPopupAds(getIndexPopupAdsRequest, new ResultResponseListener<GetIndexPopupAdsResponse>() {
				@Override
				public void success(GetIndexPopupAdsResponse response, String a, String b, String c) {
					if (response!=null&&response.getList()!=null&& response.getList().size()>0) {
						IndexPopupAdsItemResponse indexPopupAdsItemResponse = (IndexPopupAdsItemResponse) response.getList().get(0);
						showCustomByType(indexPopupAdsItemResponse,response.getCurrentDate());
					}else {
						if (dialogList.size() < 2) {
							UserSpreManager.getInstance().setIsShowRedRain(true);
							EventBus.getDefault().post(new EventBusNormal("0016", "", ""));
						}
					}
				}

				@Override
				public void fialed(String errorCode, String errorMessage, boolean isNetworkError) {
					if (dialogList.size() < 2) {
						UserSpreManager.getInstance().setIsShowRedRain(true);
						EventBus.getDefault().post(new EventBusNormal("0016", "", ""));
					}
				}
			}));
	}

	/**
	 * 下载APP闪屏页图片
	 * @param systemBootPage  数据来源
	 */
	private void downloadPic(BundlePictureResponse systemBootPage) {
		if (getActivity() == null || systemBootPage == null) {
			return;
		}
		String []permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
		boolean result = PermissionUtili.checkPermission(getActivity(),permissions);   //* 当且仅当有读取，写文件权限时候下载
		if (result) {
			new DownloadPictureTask(systemBootPage).executeOnExecutor(ExecutorsUtil.getExecutorsThreadPool());
		}
	}

	public void setChildFragmentShowing(boolean childFragmentShowing) {
		this.childFragmentShowing = childFragmentShowing;
	}

	/**
	 * On API 24+ the APK is exposed through the FileProvider authority with a read grant; older
	 * versions use a file Uri in a new task. On API 26+, without install permission, the
	 * permission dialog is shown and nothing is launched. The intent starts only if some activity
	 * can handle it.
	 */
	public void openAPKFile(Activity context, String fileFullName) {
		if (fileFullName == null)
			return;
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			File f = new File(fileFullName);
			//兼容7.0和其他版本
			if (Build.VERSION.SDK_INT >= 24) {
				intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				Uri apkUri = FileProvider.getUriForFile(MainActivity.this,
						"com.dorrora.eob.fileProvider", f);
				intent.setDataAndType(apkUri,
						"application/vnd.android.package-archive");
			} else {
				intent.setDataAndType(Uri.fromFile(f),
						"application/vnd.android.package-archive");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				boolean haveInstallPermission = context.getPackageManager().canRequestPackageInstalls();
				if (!haveInstallPermission) {
					showRequestPermissionDialog();
					return;
				}
			}

			List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
			if (list.size() > 0) {
				context.startActivity(intent);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	/**
	 * 用户点击去设置，跳转到应用设置界面
	 */
	@RequiresApi(api = Build.VERSION_CODES.O)
	private void startInstallPermissionSettingActivity() {
		Intent intent = new Intent();
		intent.setData(Uri.parse("package:" + getPackageName()));
		if (Build.VERSION.SDK_INT >= 26) {
			intent.setAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);  //*注意就是"android.settings.MANAGE_UNKNOWN_APP_SOURCES"常量在26+才被添加
		} else {
			intent.setAction(Settings.ACTION_SECURITY_SETTINGS);
		}
		startActivity(intent);
	}

	/**
	 * When install permission is already granted, this installs the APK and clears
	 * myAlertDialogPer, which stops onResume from calling back in. Otherwise it builds a new
	 * dialog; its button opens settings only on API 26+ while permission is still missing.
	 */
	void showRequestPermissionDialog() {
		//* 已经获取到权限，就不显示了
		if ((Build.VERSION.SDK_INT >= 26 && getActivity().getPackageManager().canRequestPackageInstalls())) {
			openAPKFile(getActivity(), Constant.SAVEAPPFILEPATH);
			if (myAlertDialogPer != null && myAlertDialogPer.isShowing()) {
				myAlertDialogPer.dismiss();
			}
			myAlertDialogPer = null;
			return;
		}
		myAlertDialogPer = new MyAlertDialog(getActivity(), false);
		myAlertDialogPer.show();
		myAlertDialogPer.setTitle("升级应用权限申请");
		myAlertDialogPer.setContent("需要获取应用的升级权限，请在安装未知应用列表中，找到《E购网》并点击允许。");
		myAlertDialogPer.setOnPositiveListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Build.VERSION.SDK_INT >= 26 && !getActivity().getPackageManager().canRequestPackageInstalls()) {
					startInstallPermissionSettingActivity();
					myAlertDialogPer.dismiss();
				}
			}
		});
	}

	/**
	 * Maps the "curturnPage" extra to a tab. A missing value means home, and "messagefragment" or
	 * any unknown value changes nothing. Selecting a tab runs the normal tab listener, so the
	 * login checks still apply to tabs 2 and 3.
	 */
	BroadcastReceiver mItemViewListClickReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				String curturnPage = intent.getStringExtra("curturnPage");
				if (TextUtils.isEmpty(curturnPage)){
					curturnPage = "homefragment";
				}
				switch (curturnPage){
					case "homefragment":  // *首页
						mTab.getTabAt(0).select();
						break;
					case "shopmallfragment":  // *商城
						mTab.getTabAt(1).select();
						break;
					case "messagefragment":  // *消息
						break;
					case "shopcarfragment":  // *购物车
						mTab.getTabAt(2).select();
						break;
					case "minefragment":   // * 我的
						mTab.getTabAt(3).select();
						break;
				}
			} else {
				mTab.getTabAt(0).select();
			}
		}
	};
	/**
	 * 进入商城二级分类
	 */
	public void jumpShopmall(String secondClassify){
		mPager.setCurrentItem(1);
		if (adapterFragment != null && adapterFragment.getCount() > 1) {
			BaseFragment baseFragment = ((BaseFragment) adapterFragment.getItem(1));
			if (baseFragment instanceof ShoppingMallSecondFragment) {
				((ShoppingMallSecondFragment) baseFragment).setMenuSelect(secondClassify, true);
			}
		}
		if (mTab != null && mTab.getTabAt(1) != null) {
			mTab.getTabAt(1).select();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Requires more than two permissions and more than one result, which matches the
		// three-permission request in applyPermissions. The two-permission request from UpdateNow
		// fails this test and is ignored here. Positions 0 and 1 are checked by name before
		// acting.
		if (requestCode == PermissionUtili.REQUEST_CODE) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (permissions.length > 2 && grantResults.length > 1) {
					String readPhoneState = permissions[0];
					String readExternalStorage = permissions[1];
					int resultPhoneState = grantResults[0];
					int resultExternalStorage = grantResults[1];
					if (Manifest.permission.READ_PHONE_STATE.equals(readPhoneState)) {
						if (resultPhoneState == PackageManager.PERMISSION_GRANTED) {
							AuthHelper.initJiYanSDK(MainActivity.this, new CompletionCallback() {
								@Override
								public <T> void handler(T returnMsg, JiYanException exception) {

								}
							});
						}
					}
					if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(readExternalStorage)) {
						if (resultExternalStorage == PackageManager.PERMISSION_GRANTED) {
							//下载闪屏相关用的数据动态加载权限
							BundlePictureResponse systemBootPage = (BundlePictureResponse) getIntent().getSerializableExtra("systemBootPage");
							if (isDownLoadFlashPicture) {
								downloadPic(systemBootPage);
							}
						}
					}

				}
			}
		}
	}

}
