/*
 * The ad operations GameApi forwards to. initLib calls adApiInitAdApp once, and each created
 * activity calls adApiInitAd with 0 hours and isTest false.
 */
package gamelib.api;

import android.app.Activity;
import android.app.Application;

/**
 * What a channel's ads do for the game.
 */
public interface IAdApi {
	void adApiInitAdApp(Application application);

	void adApiInitAd(Activity activity, int keepTimeInHours, boolean isTest);

	boolean adApiCanShowAds(AdsType adsType);

	void adApiLoadAds(AdsType adsType);

	void adApiShowAds(AdsType adsType);

	void adApiShowCenter();

	boolean adApiRateShowAd(int adType);

	void adApiDestroyAd();

	boolean adApiBackPressed();

	void adApiOnPause(Activity activity);

	void adApiOnResume(Activity activity);

	void forceTriggerBanner(boolean b);
}
