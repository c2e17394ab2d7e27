/*
 * Binds the game library to HMS: it registers itself as the ISdkApi at app start, relays activity
 * lifecycle calls, and runs sign-in, authorization cancellation and the in-app purchase flow. A
 * purchase goes from buyProductHms to realBuy2, which stores the pending item in a preference
 * before the IAP intent is shown; paySuccess later delivers the item and realReport2Hw consumes
 * it. dropOrderQuery recovers purchases left unconsumed, using that stored item as a marker. All
 * paths share the static mActivity, payItem, iapd and is_drop_order, so onActivityCreate must run
 * before any of them.
 */
package huawei;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.jsdw.hcrzzfxyx.huawei.AdsSwitch;

import gamelib.GameApi;
import gamelib.GameConfig;
import gamelib.api.Channel;
import gamelib.api.ISdkApi;
import gamelib.util.DevLog;
import gamelib.util.PrefUtil;

import huawei.income.AdImp;
import huawei.income.protocol.ProtocolActivity;
import huawei.income.util.PermissionUtil;
import huawei.income.util.SharedInfoService;

import java.util.List;

import org.json.JSONException;

import util.DailyCounterUtil;

public class HuaweiApi extends AdImp implements ISdkApi {
	private static final String Tag = "HuaweiApi";
	/**
	 * Seven days in ms: 1000*60*60*24*7 = 604,800,000, which stays within int range before
	 * widening to long.
	 */
	private static final long Ads_Never = 1000 * 60 * 60 * 24 * 7;
	/**
	 * Four minutes: 240,000 ms.
	 */
	private static final long Ads_Interval = 1000 * 60 * 4;
	public static String banner_pos_id = "YOUR_BANNER_SLOT_ID";

	public static String video_pos_id = "YOUR_VIDEO_SLOT_ID";
	public static String native_pos_id = "YOUR_NATIVE_SLOT_ID";
	private static Activity mActivity;
	static PlayersClient playersClient;
	static Application mApp;
	static PrefUtil pfDropOrder;
	static String[] msgs = {"根据健康系统限制，由于您是未成年玩家，仅周五周六周日和法定节假日每日20时至21时允许登录游戏。",
			"根据健康系统限制，您必须实名认证才能继续游戏。"};

	/**
	 * Must run in Application.onCreate before any activity. It sets the GameConfig fields first,
	 * then initLib registers a new HuaweiApi as the SDK implementation, with LoginActivity as the
	 * login screen.
	 */
	public static void onAppCreate(Application application) {
		mApp = application;
		GameConfig.switch_key = "YOUR_SWITCH_KEY";
		GameConfig.permissions = new String[]{
		};
		GameApi.initLib(application, new HuaweiApi(), Channel.Huawei, LoginActivity.class);
		HuaweiApiPatch.init(application);
		DailyCounterUtil.refreshTime();
	}

	public static void onActivityCreate(Activity activity) {
		// Every static helper below uses this activity for the IAP and sign-in clients, so it must
		// be set before they run.
		mActivity = activity;
		GameApi.onActivityCreate(activity);
	}

	public static void onResume(Activity activity) {
		GameApi.onResume(activity);
	}

	public static void onPause(Activity activity) {
		GameApi.onPause(activity);
	}

	public static void onDestroy(Activity activity) {
		GameApi.onDestroy(activity);
	}

	@Override
	public void sdkApiHandleOrderDrop() {
	}

	static String payItem;

	@Override
	public void sdkApiDoPay(String itemId, String productId) {
		payItem = productId;
		GameApi.showToast("暂不支持购买！");
	}


	static boolean is_drop_order = false;

	static String iapd;


	@Override
	public void realInit() {
	}

	@Override
	public boolean sdkApiNeedBuy() {
		return true;
	}

	@Override
	public boolean sdkApiOnGameExit() {
		return false;
	}

	@Override
	public int sdkApiInitSwitch() {
		return AdsSwitch.init();
	}

	@Override
	public int sdkApiGetCode() {
		return AdsSwitch.getCode();
	}

	@Override
	public boolean huaweiShowProtocal(Activity activity) {
		SharedInfoService instance = SharedInfoService.getInstance(activity);
		// Only launches that carry an action are checked. The protocol screen opens if permissions
		// are missing or the protocol is not yet agreed, and returning true tells the caller that
		// this screen took over.
		if (null != activity.getIntent().getAction()) {
			if (!PermissionUtil.verifyPermissions(activity, PermissionUtil.PERMISSIONS) || !instance.getIsAgreeProtocol()) {
				Intent i = new Intent(activity, ProtocolActivity.class);
				activity.startActivity(i);
				return true;
			}
		}
		return false;
	}

	private static void connectAndLogin() {
		HuaweiIdAuthParams authParams =
				new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM).setAuthorizationCode().createParams();
		HuaweiIdAuthService service = HuaweiIdAuthManager.getService(mActivity, authParams);
		// The result comes back to the activity's onActivityResult under
		// HwMainActivity.code_login_auth.
		mActivity.startActivityForResult(service.getSignInIntent(), HwMainActivity.code_login_auth);
	}

	public static void cancelAuthorization() {
		HuaweiIdAuthParams authParams =
				new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM).setAuthorizationCode().createParams();

		// On success the game shows a toast, then after 1 s finishes mActivity and exits the
		// process, so the toast is visible before the exit.
		Task<Void> task = HuaweiIdAuthManager.getService(mActivity, authParams).cancelAuthorization();
		task.addOnSuccessListener(new OnSuccessListener<Void>() {
			@Override
			public void onSuccess(Void unused) {
				GameApi.showToast("您的授权信息已删除，将退出游戏！");
				Handler handler = new Handler(Looper.getMainLooper());
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mActivity.finish();
						System.exit(0);
					}
				}, 1000L);
			}
		});
	}


	public static void buyProductHms() {
		// Checks that IAP is available first; only a ready environment goes on to realBuy2.
		// Otherwise a signed-out account is sent through the resolution flow, whose result arrives
		// under code_iap_env_check.
		Task<IsEnvReadyResult> task = Iap.getIapClient(mActivity).isEnvReady();
		task.addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
			@Override
			public void onSuccess(IsEnvReadyResult result) {
				realBuy2();
			}
		}).addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				if (e instanceof IapApiException) {
					IapApiException apiException = (IapApiException) e;
					Status status = apiException.getStatus();
					// 60050: the account is not signed in to HUAWEI IAP, let the user sign in
					if (status.getStatusCode() == 60050) {
						if (status.hasResolution()) {
							try {
								status.startResolutionForResult(mActivity, HwMainActivity.code_iap_env_check);
							} catch (IntentSender.SendIntentException ignored) {
							}
						}
					}
				}
			}
		});
	}

	/**
	 * These three wrappers delegate to IAP and log the input together with the mapped value.
	 */
	private static String productId2ItemId(String productId) {
		String item = IAP.productId2ItemId(productId);
		DevLog.e("DevLog", productId + " " + item);
		return item;
	}

	private static String getProductId(String itemId) {
		String productId = IAP.getProductId(itemId);
		DevLog.e("DevLog", itemId + " " + productId);
		return productId;
	}

	private static String getProductPayload(String itemId) {
		String payload = IAP.getProductPayload(itemId);
		DevLog.e("DevLog", itemId + " " + payload);
		return payload;
	}

	static void getPlayerClient() {
		if (playersClient == null) {
			playersClient = Games.getPlayersClient(mActivity);
		}
	}

	/**
	 * Created lazily with mActivity, so the first call needs onActivityCreate to have run. It
	 * stores one pending item id, which serves as the drop-order marker.
	 */
	static PrefUtil getPrefDropOrder() {
		if (null == pfDropOrder) {
			pfDropOrder = new PrefUtil(mActivity, "pref_util_drop_order_index", false);
		}

		return pfDropOrder;
	}

	public static void realBuy2() {

		getPrefDropOrder();
		String productId = getProductId(payItem);
		PurchaseIntentReq req = new PurchaseIntentReq();
		req.setProductId(productId);
		// Price type 0 matches the type that dropOrderQuery asks for.
		req.setPriceType(0);
		req.setDeveloperPayload(getProductPayload(payItem));
		// Saved before the request so that, if the app dies mid-purchase, dropOrderQuery can still
		// find which item was being bought.
		getPrefDropOrder().lSaveValue(payItem);

		Task<PurchaseIntentResult> task = Iap.getIapClient(mActivity).createPurchaseIntent(req);
		task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
			@Override
			public void onSuccess(PurchaseIntentResult result) {
				Status status = result.getStatus();
				boolean hasResolution = status.hasResolution();
				// With a resolution the payment UI opens and its result arrives under
				// code_iap_purchase; the marker stays set until delivery or a later query clears
				// it.
				if (hasResolution) {
					try {
						status.startResolutionForResult(mActivity, HwMainActivity.code_iap_purchase);
					} catch (IntentSender.SendIntentException exp) {
					}
				}

				if (!hasResolution) {
					// Without a payment UI no purchase can follow, so the marker is cleared; the
					// failure path below does the same.
					getPrefDropOrder().lSaveValue("");
				}
			}
		}).addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				if (e instanceof IapApiException) {
					IapApiException apiException = (IapApiException) e;
					Status status = apiException.getStatus();
					int returnCode = apiException.getStatusCode();
				}
				getPrefDropOrder().lSaveValue("");
			}
		});
	}

	/**
	 * Consumes the purchase described by iapd; if iapd fails to parse, the token stays empty and
	 * the request still goes out.
	 */
	public static void realReport2Hw() {//上报华为
		String purchaseToken = "";
		try {
			InAppPurchaseData inAppPurchaseData = new InAppPurchaseData(iapd);
			purchaseToken = inAppPurchaseData.getPurchaseToken();
		} catch (JSONException ignored) {
		}
		ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
		req.setPurchaseToken(purchaseToken);
		final Task<ConsumeOwnedPurchaseResult> task = Iap.getIapClient(mActivity).consumeOwnedPurchase(req);
		task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
			@Override
			public void onSuccess(ConsumeOwnedPurchaseResult result) {
				DevLog.e(Tag, "report to huawei ok");
			}
		}).addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				if (e instanceof IapApiException) {
					IapApiException apiException = (IapApiException) e;
					Status status = apiException.getStatus();
					int returnCode = apiException.getStatusCode();
				}
				DevLog.e(Tag, "report to huawei failed");
			}
		});

		// The marker is cleared right away, not in the callbacks, so it ends up cleared whether
		// consumption succeeds or fails.
		getPrefDropOrder().lSaveValue("");
	}

	/**
	 * Delivers payItem to the game, as a recovered order when is_drop_order is set (and resets
	 * that flag) or as a normal payment otherwise, then consumes it.
	 */
	public static void paySuccess(String iapd) {//通知游戏
		HuaweiApi.iapd = iapd;
		if (is_drop_order) {//补单
			GameApi.onDropOrderSuccess(payItem);
			is_drop_order = false;

			{
				GameApi.showToast("您的订单：" + payItem + " 已补单完成，请进入购买入口查看结果。");
			}
		} else {
			GameApi.onPaySuccess(payItem);
		}
		realReport2Hw();//上报华为
	}

	public static void dropOrderQuery(boolean autoQuery) {//漏单补单

		DevLog.e("DevLog", "dropOrderQuery " + autoQuery);

		// Automatic queries run only after login and only when a marker is stored. The marker is
		// read and cleared at once, so each stored item leads to one query attempt. Manual calls
		// skip this step and always query.
		if (autoQuery && HuaweiApiPatch.logined) {//查看是否有漏单
			payItem = getPrefDropOrder().lGetValue("");
			getPrefDropOrder().lSaveValue("");
			DevLog.e("DevLog", "payItem " + payItem);
			if (TextUtils.isEmpty(payItem)) {
				return;
			}
			is_drop_order = true;
			{
				GameApi.showToast("正在查询您的订单：" + payItem + " ，请进入购买入口查看结果。");
			}
		}
		final OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
		ownedPurchasesReq.setPriceType(0);
		Task<OwnedPurchasesResult> task = Iap.getIapClient(mActivity).obtainOwnedPurchases(ownedPurchasesReq);
		task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
			@Override
			public void onSuccess(OwnedPurchasesResult result) {
				if (result == null || result.getInAppPurchaseDataList() == null) {
					// 调用出错
					return;
				}
				List<String> inAppPurchaseDataList = result.getInAppPurchaseDataList();
				for (int i = 0; i < inAppPurchaseDataList.size(); i++) {
					String inAppPurchaseData = inAppPurchaseDataList.get(i);
					// Signatures are read at the same index as the data entries, so the two lists
					// are taken to be parallel.
					String signature = result.getInAppSignature().get(i);
					InAppPurchaseData inAppPurchaseDataBean;
					try {
						inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
						// 判断商品状态
						int purchaseState = inAppPurchaseDataBean.getPurchaseState();
						// Each purchased entry sets payItem from its own product id before
						// delivery, so several owned items are each delivered and consumed in
						// turn. Other states and entries that fail to parse only clear the marker.
						if (purchaseState == 0) {
							// 0: purchased, deliver the item and consume it
							payItem = productId2ItemId(inAppPurchaseDataBean.getProductId());
							paySuccess(inAppPurchaseData);
						} else {
							getPrefDropOrder().lSaveValue("");
						}
					} catch (JSONException e) {
						getPrefDropOrder().lSaveValue("");
					}
				}
			}
		}).addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				if (e instanceof IapApiException) {
					IapApiException apiException = (IapApiException) e;
					Status status = apiException.getStatus();
					int returnCode = apiException.getStatusCode();
				}
				getPrefDropOrder().lSaveValue("");
			}
		});
	}

	/**
	 * Ads control codes 2 through 5 give the 4-minute interval; any other code gives the 7-day
	 * value.
	 */
	private static long intervalByType() {
		int adsCtr = GameApi.getAdsCtr();
		if (adsCtr == 2 || adsCtr == 3 || adsCtr == 4 || adsCtr == 5) {
			return Ads_Interval;
		} else {
			return Ads_Never;
		}
	}
}
