/*
 * Opens a main screen with the sign-in flag already set and checks the ads on it. Banners attach
 * at the bottom, a video rewards once per load, native ads show their title only after showCenter,
 * and the rate follows the ads switch.
 */
package huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.huawei.hms.ads.banner.BannerView;

import gamelib.GameApi;
import gamelib.api.AdsType;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** Ads as the game drives them: through GameApi to AdImp to HiAdApi, once the main screen made them. */
public class AdsTest extends HwTestBase {
    HwMainActivity main;

    @Before
    public void openMainScreen() {
        HuaweiApiPatch.logined = true;
        main = mainScreen();
    }

    @Test
    public void bannerShowsAtBottomAndCanShowOnceLoaded() {
        // The banner is ready only after the first show has run its posted work.
        assertFalse(GameApi.canShowAds(AdsType.Banner));
        GameApi.showAds(AdsType.Banner);
        idle();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) find(main, v -> v instanceof BannerView).getLayoutParams();
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertTrue(GameApi.canShowAds(AdsType.Banner));
    }

    @Test
    public void videoRewardsTheGameOncePerLoad() {
        GameApi.showAds(AdsType.Video);
        // Showing a video that is not loaded neither loads it nor rewards it.
        assertFalse(GameApi.canShowAds(AdsType.Video));
        GameApi.loadAds(AdsType.Video);
        idle();
        assertTrue(GameApi.canShowAds(AdsType.Video));
        GameApi.showAds(AdsType.Video);
        // Exactly one reward message, although showAds was called twice.
        assertEquals(List.of("GameApi.OnVideoReward()"), logs("UnityPlayer"));
        assertFalse(GameApi.canShowAds(AdsType.Video));
    }

    @Test
    public void nativeAndInterLoadOnFirstShowAndShowTitleNext() {
        assertTrue(GameApi.canShowAds(AdsType.Native) && GameApi.canShowAds(AdsType.Inter));
        GameApi.showAds(AdsType.Native);
        idle();
        // The first native show only loads, so no close button appears yet.
        assertNull(findText(main, "关闭"));
        GameApi.showCenter();
        assertNotNull(findText(main, "广告 " + HuaweiApi.native_pos_id));
        findText(main, "关闭").performClick();
        assertNull(findText(main, "关闭"));
    }

    @Test
    public void rateFollowsTheAdsSwitchInTheManifest() {
        // 2 is the switch value this test app supplies, and any value above 0 allows the ad.
        assertEquals(2, GameApi.getAdsCtr());
        assertTrue(GameApi.rateShowAd(AdsType.Video.ordinal()));
    }
}
