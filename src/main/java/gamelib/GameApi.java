/*
 * Bridges the game and one channel through static state. initLib stores the application and a
 * single object that must implement both ISdkApi and IAdApi, then starts audio, ads, the channel
 * and its ads switch. The activity hooks and the game-facing calls forward to that object, and
 * results go back to the engine as UnitySendMessage calls on the object named Game_Object. Every
 * forwarding method needs initLib to have run first, because the api fields are null until then.
 */
package gamelib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import gamelib.api.AdsType;
import gamelib.api.Channel;
import gamelib.api.IAdApi;
import gamelib.api.ISdkApi;
import gamelib.util.AudioSoundUtil;

/**
 * The hub between the game and its channel: the game calls the static methods, the channel's
 * ISdkApi / IAdApi answer, and the game is told of payments and rewards through the engine.
 */
public class GameApi {
	/** The engine object that receives the game's messages. */
	public static final String Game_Object = "GameApi";
	public static Application mApp;
	static ISdkApi sdkApi;
	static IAdApi adApi;
	static Channel channel;
	static Class<?> loginActivity;

	public static void initLib(Application app, ISdkApi api, Channel ch, Class<?> loginActivityClass) {
		mApp = app;
		sdkApi = api;
		// The same object is cast, so an api that does not also implement IAdApi fails here with a
		// ClassCastException.
		adApi = (IAdApi) api;
		channel = ch;
		loginActivity = loginActivityClass;
		// mApp is assigned before these steps, so anything they reach that reads GameApi.mApp,
		// such as AdsSwitch.init, finds it set.
		AudioSoundUtil.init(app);
		adApi.adApiInitAdApp(app);
		sdkApi.realInit();
		sdkApi.sdkApiInitSwitch();
		app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle bundle) {
				// The class must match exactly, so a subclass of the login activity does not
				// trigger the protocol, and activities created before this registration are never
				// seen.
				if (activity.getClass() == loginActivity) {
					sdkApi.huaweiShowProtocal(activity);
				}
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
			}
		});
	}

	public static void onActivityCreate(Activity activity) {
		adApi.adApiInitAd(activity, 0, false);
		sdkApi.sdkApiHandleOrderDrop();
	}

	public static void onResume(Activity activity) {
		adApi.adApiOnResume(activity);
	}

	public static void onPause(Activity activity) {
		adApi.adApiOnPause(activity);
	}

	public static void onDestroy(Activity activity) {
		adApi.adApiDestroyAd();
	}

	public static boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return false;
		}
		// The back key goes to the ads first, and the channel's exit handling runs only when the
		// ads do not consume it. Any other key returns false, so the activity handles it.
		return adApi.adApiBackPressed() || sdkApi.sdkApiOnGameExit();
	}

	public static void showToast(final String msg) {
		// Posting to the main looper lets the engine, or any other thread, request a toast.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(mApp, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network counts as unavailable.
		return null != info && info.isConnected();
	}

	public static String getAppName(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	public static int getAdsCtr() {
		return sdkApi.sdkApiGetCode();
	}

	/**
	 * adType is ignored: any switch value above 0, such as 2, allows the ad, and 0 blocks it.
	 */
	public static boolean defaultRateShowAd(int adType) {
		return getAdsCtr() > 0;
	}

	// What the game triggers.

	public static void pay(String itemId) {
		// When sdkApiNeedBuy is false the call is dropped; otherwise the item id is passed as both
		// the item id and the product id.
		if (sdkApi.sdkApiNeedBuy()) {
			sdkApi.sdkApiDoPay(itemId, itemId);
		}
	}

	public static boolean canShowAds(AdsType adsType) {
		return adApi.adApiCanShowAds(adsType);
	}

	public static void loadAds(AdsType adsType) {
		adApi.adApiLoadAds(adsType);
	}

	public static void showAds(AdsType adsType) {
		adApi.adApiShowAds(adsType);
	}

	public static void showCenter() {
		adApi.adApiShowCenter();
	}

	public static boolean rateShowAd(int adType) {
		return adApi.adApiRateShowAd(adType);
	}

	// What the game is told; it reads the amounts of an item with Currency.getCurrency(itemId).

	public static void onPaySuccess(String itemId) {
		UnityPlayer.UnitySendMessage(Game_Object, "OnPaySuccess", itemId);
	}

	public static void onDropOrderSuccess(String itemId) {
		UnityPlayer.UnitySendMessage(Game_Object, "OnDropOrderSuccess", itemId);
	}

	public static void onVideoReward() {
		// The reward carries no data, so an empty string is sent.
		UnityPlayer.UnitySendMessage(Game_Object, "OnVideoReward", "");
	}
}
