package com.spring.happy;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PositionPopupView;
import com.spring.happy.bean.CommonBean;
import com.spring.happy.bean.HelloBean;
import com.spring.happy.bean.NewGiftBagBean;
import com.spring.happy.bean.SignInBean;
import com.spring.happy.dialog.HelloDialog;
import com.spring.happy.dialog.NewGiftDialog;
import com.spring.happy.dialog.SignInDialog;
import com.spring.happy.event.NewMessageComeEvent;
import com.spring.happy.widget.NoSmoothViewPager;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.common.util.toast.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.main.ui.KeepOnlineCallback;
import app.main.ui.MainPresenter;
import app.main.ui.MainView;
import app.main.ui.NewerGiftCallback;
import app.main.ui.OldUserCallback;
import app.main.ui.api.ApiClient;
import com.spring.happy.userinfo.BaseActivity;
import app.chat.gift.chat.BasePresenter;
import app.main.ui.home.adapter.TabPagerAdapter;
import app.main.ui.home.fragment.DiscoverFragment;
import app.main.ui.home.fragment.HomeFragment;
import app.main.ui.home.fragment.MessageFragment;
import app.main.ui.home.fragment.MineFragment;
import app.main.ui.im.ImSdkListener;
import com.lxj.xpopup.core.PopupInfo;
import org.greenrobot.eventbus.Subscribe;
import androidx.core.content.ContextCompat;
import io.reactivex.rxjava3.core.Observable;

@SuppressWarnings("ConstantConditions")
public class MainActivity extends BaseActivity implements MainView,
		TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener{
	// IM SDKAppID（正式环境）
	private static final int IM_SDK_APP_ID_PRODUCT = 0;
	// IM SDKAppID（测试环境）
	private static final int IM_SDK_APP_ID_TEST = 0;

	public String newUserFlag;
	public NoSmoothViewPager viewPager;
	public TabLayout tabLayout;
	public List<String> titles = new ArrayList<>();
	public List<Fragment> fragments = new ArrayList<>();
	public TabPagerAdapter pagerAdapter;

	public int[] selectedTabIcons = {2131231321, 2131231323, 2131231317, 2131231319};
	public int[] unselectedTabIcons = {2131231322, 2131231324, 2131231318, 2131231320};


	public String message = "";
	public List<HelloBean.DatasBean> helloDatas = new ArrayList<>();
	public SignInDialog signInDialog;
	public HelloDialog helloDialog;
	public NewGiftDialog newGiftDialog;
	public Timer refreshTimer;
	public int toolbarColor;
	public boolean sayHelloShown;
	public boolean newerGiftShown;

	public long lastBackPressTime = 0;

	public int currentAnchor;

	public final void updateUnreadCount() {
		// Index 2 is the third tab, which holds MessageFragment in the order set up in initView.
		// Its custom view must already exist, because it is set in initView and read here.
		TabLayout.Tab tab = tabLayout.getTabAt(2);
		TextView unreadView = tab.getCustomView().findViewById(R.id.tv_unread_count);

		V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
			@Override public void onSuccess(Long aLong) {
				log("aLong=" + aLong);
				// A positive total shows the number on the badge, so 7 unread messages shows "7".
				if (aLong > 0) {
					unreadView.setVisibility(View.VISIBLE);
					unreadView.setText(String.valueOf(aLong));
				} else {
					// INVISIBLE rather than GONE keeps the badge's space, so the tab layout does
					// not shift when the count drops to zero.
					unreadView.setVisibility(View.INVISIBLE);
				}
			}

			// On failure the badge keeps whatever it showed before.
			@Override public void onError(int code, String desc) {

			}
		});
	}

	@Override
	public void showNewGift(NewGiftBagBean.DatasBean datas) {
		String coupon = datas.getCoupon();
		String goldCoin = datas.getGoldCoin();

		// Both values must be decimal integer strings, or Integer.valueOf throws. The popup opens
		// only when at least one of them is above zero.
		if (Integer.valueOf(coupon) > 0 || Integer.valueOf(goldCoin) > 0) {
			newGiftDialog.setGift(coupon, goldCoin);
			PopupInfo popupConfig = new PopupInfo();
			popupConfig.popupType = 1;
			popupConfig.autoOpenSoftInput = false;
			// Neither an outside touch nor the back key closes the popup, so the dialog's own
			// controls must close it.
			popupConfig.dismissOnTouchOutside = popupConfig.dismissOnBackPressed = Boolean.FALSE;
			BasePopupView popupView = newGiftDialog;
			if (!(popupView instanceof CenterPopupView) && !(popupView instanceof BottomPopupView)
					&& !(popupView instanceof AttachPopupView) && !(popupView instanceof ImageViewerPopupView)) {
				boolean isPositionPopup = popupView instanceof PositionPopupView;
			}
			popupView.popupInfo = popupConfig;
			popupView.show();
		}
	}

	/**
	 * 选中某个标签
	 *
	 * @param tab 要选中的标签
	 */
	public final void selectTab(TabLayout.Tab tab) {
		View customView = tab.getCustomView();
		TextView textView = customView.findViewById(R.id.icon_title);
		ImageView icon1 = customView.findViewById(R.id.tab_icon_01);
		ImageView icon2 = customView.findViewById(R.id.tab_icon_02);

		textView.setTextColor(ContextCompat.getColor(this, 2131099720));
		textView.getText().toString();

		// Each tab stacks two icons and switches between them by alpha: tab_icon_02 shows the
		// selected state and tab_icon_01 the normal state. This must match the styling set in
		// initView and unselectTab.
		icon2.setAlpha(1.0f);
		icon1.setAlpha(0.0f);
	}

	/**
	 * 将标签设置为未选中状态
	 *
	 * @param tab 要取消选中的标签
	 */
	public final void unselectTab(TabLayout.Tab tab) {
		View customView = tab.getCustomView();
		TextView textView = customView.findViewById(R.id.icon_title);
		ImageView icon1 = customView.findViewById(R.id.tab_icon_01);
		ImageView icon2 = customView.findViewById(R.id.tab_icon_02);

		textView.setTextColor(ContextCompat.getColor(this, 2131099699));
		textView.getText().toString();

		icon1.setAlpha(1.0f);
		icon2.setAlpha(0.0f);
	}

	@Override
	public void initView() {
		newUserFlag = getField("NEW_USER", "");

		viewPager = findViewById(R.id.view_pager);
		tabLayout = findViewById(R.id.tab_layout);

		//分页标题数据
		titles.clear();
		// Titles, fragments, selectedTabIcons and unselectedTabIcons are matched by index, so all
		// four lists must keep the same order and length.
		titles.add(getString(2131821004));
		titles.add(getString(2131821035));
		titles.add(getString(2131821020));
		titles.add(getString(2131821019));

		fragments.clear();
		fragments.add(new HomeFragment());
		fragments.add(new DiscoverFragment());
		fragments.add(new MessageFragment());
		fragments.add(new MineFragment());

		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this,
				fragments, titles, selectedTabIcons, unselectedTabIcons);

		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		// A limit of 3 keeps all four pages alive, since every other page is at most 3 positions
		// away.
		viewPager.setOffscreenPageLimit(3);
		tabLayout.setupWithViewPager(viewPager);
		tabLayout.setTabMode(TabLayout.MODE_FIXED);

		// setupWithViewPager has just built the tabs from the adapter, so custom views can only be
		// attached after it. The loop uses the adapter's view fields as scratch space for each tab
		// in turn.
		for (int i = 0; i < tabLayout.getTabCount(); i++) {
			TabLayout.Tab tabAt = tabLayout.getTabAt(i);
			// 为每个标签创建自定义视图，第一个标签默认选中
			TabPagerAdapter adapter = pagerAdapter;
			View tabView = LayoutInflater.from(adapter.context).inflate(2131493094, null);
			adapter.normalIconView = tabView.findViewById(R.id.tab_icon_01);
			adapter.titleView = tabView.findViewById(R.id.icon_title);
			adapter.selectedIconView = tabView.findViewById(R.id.tab_icon_02);
			adapter.normalIconView.setImageResource(adapter.normalIcons[i]);
			adapter.titleView.setText(adapter.titles.get(i));
			adapter.selectedIconView.setImageResource(adapter.selectedIcons[i]);
			// This styles the first tab as selected by hand to match setCurrentItem(0), because
			// the listener is not yet registered.
			if (i == 0) {
				adapter.titleView.setTextColor(ContextCompat.getColor(adapter.context, 2131099720));
				adapter.normalIconView.setAlpha(0.0f);
				adapter.selectedIconView.setAlpha(1.0f);
			} else {
				adapter.normalIconView.setAlpha(1.0f);
				adapter.selectedIconView.setAlpha(0.0f);
			}
			tabAt.setCustomView(tabView);
		}
		// The listener is added only after every tab has a custom view, since selectTab and
		// unselectTab read from that view.
		tabLayout.addOnTabSelectedListener(this);

		currentAnchor = ContextCompat.getColor(this, 2131099771);
		Color.red(currentAnchor);
		Color.green(currentAnchor);
		Color.blue(currentAnchor);
		toolbarColor = ContextCompat.getColor(this, 2131099937);
		Color.red(toolbarColor);
		Color.green(toolbarColor);
		Color.blue(toolbarColor);

		viewPager.addOnPageChangeListener(this);



		String userId = getField("USERID", "");
		String userSig = getField("SIGNATURE", "");

		// 统计此次登录用户id：
		MobclickAgent.onProfileSignIn(userId);

		// With no stored value the production id is used. Any value other than
		// "ENVIRONMENT_PRODUCT" selects the test id.
		String ENVIRONMENT = common.data.core.prefs.AppPreferences.getInstance().preferences.getString("KEY_ENVIRONMENT", "ENVIRONMENT_PRODUCT");

		int sdkAppId;
		if (ENVIRONMENT.equals("ENVIRONMENT_PRODUCT")) {
			sdkAppId = IM_SDK_APP_ID_PRODUCT;
		} else {
			sdkAppId = IM_SDK_APP_ID_TEST;
		}

		String msg = "environment=" + ENVIRONMENT + ",sig=" + sdkAppId;

		V2TIMSDKConfig config = new V2TIMSDKConfig();
		// set log level
		config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_DEBUG);

		// The SDK is initialised before login is called.
		V2TIMManager.getInstance().initSDK(this, sdkAppId, config, new ImSdkListener());

		log("sig=***");

		// 传入自己的token
		V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
			@Override
			public void onSuccess() {
				log("IM登录成功");


			}

			@Override
			public void onError(int code, String desc) {
				log("IM登录失败=>" + desc );
				String failImMessage = "IM登录失败code=" + code + ",message=" + desc;
				ToastUtil.show(failImMessage);
			}
		});


		// 每10秒上报一次在线状态
		refreshTimer = new Timer();
		// The first report runs at once, then every 10000 ms on the Timer's background thread. The
		// timer is cancelled in onDestroy.
		refreshTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				BasePresenter basePresenter = (MainPresenter) MainActivity.this.presenter;
				Observable<CommonBean> keepOnlineCall = ApiClient.getInstance().getService().keepOnline();
				basePresenter.subscribe(keepOnlineCall, new KeepOnlineCallback());
			}
		}, 0, 10000);

		signInDialog = new SignInDialog(this, 2131493034);
		signInDialog.setOnSignInListener(new SignInDialog.OnSignInListener() {});

		helloDialog = new HelloDialog(this, 2131493024);
		helloDialog.setOnSayHelloListener(new SayHelloListener());

		newGiftDialog = new NewGiftDialog(this, 2131493028);

		newGiftDialog.setOnNewGiftListener(new NewGiftDialog.OnNewGiftListener() {});


		// "0" marks an existing user and "1" a new one. An empty or any other value makes neither
		// request.
		if ("0".equals(newUserFlag)) {
			// 老用户调用请求接口
			MainPresenter mainPresenter = (MainPresenter) presenter;
			mainPresenter.subscribe(ApiClient.getInstance().getService().querySignInRecord(), new OldUserCallback(mainPresenter));
		}

		if ("1".equals(newUserFlag)) {
			// 新用户：未领取新人礼包时请求礼包接口
			sayHelloShown = getBoolean("SAY_HELLO", false);

			// sayHelloShown was read before SAY_HELLO is written below, so this launch still sees
			// the earlier stored value. The gift request is sent only while NEWER_GIFT is false.
			if (!(newerGiftShown = getBoolean("NEWER_GIFT", false))) {
				MainPresenter mainPresenter = (MainPresenter) presenter;
				mainPresenter.saveBoolean("SAY_HELLO", true);
				mainPresenter.subscribe(ApiClient.getInstance().getService().newcomerGift(), new NewerGiftCallback(mainPresenter));
			}
		}
	}

	@Override
	public void showMessage(String message) {
		ToastUtil.show(message);
		// Any message shown through this view also closes the sign-in dialog.
		signInDialog.dismiss();
	}

	@Override
	public MainPresenter createPresenter() {
		return new MainPresenter(this);
	}

	@Override
	public int getLayoutId() {
		return 2131492938;
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// lastBackPressTime starts at 0, so the first back press always shows the hint. A
			// second press within 2000 ms signs off and finishes the activity.
			if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
				ToastUtil.show(getString(2131820743));
				lastBackPressTime = System.currentTimeMillis();
			} else {
				// 账号退出统计
				MobclickAgent.onProfileSignOff();
				finish();
			}
			// Both presses are consumed, so the default back handling never runs.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {


		selectTab(tab);
	}

	@Override
	public void onHelloDatas(List<HelloBean.DatasBean> datas) {
		// The existing list instance is refilled rather than replaced, so holders of this
		// reference see the new data.
		helloDatas.clear();
		helloDatas.addAll(datas);
		PopupInfo popupConfig = new PopupInfo();
		popupConfig.popupType = 1;
		popupConfig.autoOpenSoftInput = false;
		popupConfig.dismissOnTouchOutside = popupConfig.dismissOnBackPressed = Boolean.FALSE;
		BasePopupView popupView = helloDialog;
		if (!(popupView instanceof CenterPopupView) && !(popupView instanceof BottomPopupView)
				&& !(popupView instanceof AttachPopupView) && !(popupView instanceof ImageViewerPopupView)) {
			boolean isPositionPopup = popupView instanceof PositionPopupView;
		}
		popupView.popupInfo = popupConfig;
		popupView.show();
	}

	@Override
	public void showSignInPopup() {

		PopupInfo popupConfig = new PopupInfo();
		popupConfig.popupType = 1;
		popupConfig.autoOpenSoftInput = false;
		popupConfig.dismissOnTouchOutside = popupConfig.dismissOnBackPressed = Boolean.FALSE;
		BasePopupView popupView = signInDialog;
		if (!(popupView instanceof CenterPopupView) && !(popupView instanceof BottomPopupView)
				&& !(popupView instanceof AttachPopupView) && !(popupView instanceof ImageViewerPopupView)) {
			boolean isPositionPopup = popupView instanceof PositionPopupView;
		}
		popupView.popupInfo = popupConfig;
		popupView.show();

	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		unselectTab(tab);
	}

	@Override
	public void onHelloFinished() {
		helloDialog.dismiss();
	}

	@Override
	public void onSayHelloSuccess() {
		helloDialog.dismiss();
		ToastUtil.show("打招呼成功");
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onResume() {
		super.onResume();
		updateUnreadCount();
	}



	@Override
	public void checkPopupShown() {
		// The popup request is made only when the hello popup is not marked as shown.
		if (!sayHelloShown) {
			((MainPresenter) presenter).showPopup();
		}
	}

	/**
	 * 已签到成功
	 */
	@Override
	public void onSignInSuccess(SignInBean.DatasBean datas) {

		signInDialog.setHasSigned(true);
		SignInDialog dialog = signInDialog;
		String award = datas.getAward();
		// With no stored gender the value "1" is used, which selects the first image.
		String gender = getField("GENDER", "1");
		LinearLayout signedLayout = dialog.contentLayout;
		signedLayout.setVisibility(View.VISIBLE);
		ViewGroup unsignedLayout = dialog.rootLayout;
		unsignedLayout.setVisibility(View.INVISIBLE);
		TextView awardText = dialog.statusText;
		// The award is prefixed with "x", so an award of "20" reads "x20".
		awardText.setText("x" + award);
		TextView confirmText = dialog.doneText;
		confirmText.setText("我知道了");
		// 按性别选择图片
		RequestBuilder<Drawable> imageRequest = Glide.with(dialog.getContext())
				.load("1".equals(gender) ? 2131231122 : 2131231096).placeholder(2131231145);
		ImageView avatarImage = dialog.closeIcon;
		imageRequest.into(avatarImage);
	}

	@Override
	public void keepScreenOn() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}


	@Subscribe
	public void newMessage(NewMessageComeEvent event) {
		updateUnreadCount();
	}

	@Override
	public void onLoadFinished() {

	}

	@Override
	public void onDataEmpty() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Cancelling stops further keep-online reports. Setting the field to null makes a repeated
		// call skip this block.
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer.purge();
			refreshTimer = null;
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// With no extra given, the index is 0, the first tab. An index outside 0..tabCount-1
		// leaves every tab unselected and does not change the page.
		int switch2Index = intent.getIntExtra("switch2Index", 0);
		for (int i = 0; i < tabLayout.getTabCount(); i++) {
			if (switch2Index == i) {
				selectTab(tabLayout.getTabAt(switch2Index));
				// Tabs are restyled directly here, and the pager is moved only for the matching
				// index.
				viewPager.setCurrentItem(switch2Index);
			} else {
				unselectTab(tabLayout.getTabAt(i));
			}
		}
	}

	/** The say-hello popup's host: its OK button reaches this screen's presenter and the ids to greet. */
	public class SayHelloListener implements HelloDialog.HelloDialogListener {
		public final MainActivity activity = MainActivity.this;
	}
}
