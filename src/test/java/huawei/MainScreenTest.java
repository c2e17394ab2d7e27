/*
 * Drives the main game screen against the HMS stubs for a signed-in player, for nobody signed in,
 * for a failed init and from the account settings screen. Tests set static switches such as
 * HuaweiApiPatch.logined or JosAppsClient.initStatusCode before the code that reads them runs.
 * Stub listeners are posted to the main looper, so each check follows idle() or a runOneTask()
 * loop, and logs(tag) is compared with the calls recorded under that tag.
 */
package huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.jsdw.hcrzzfxyx.huawei.R;
import com.piao.renyong.CpConsts;
import com.piao.renyong.protocal.PolicyActivity;

import gamelib.GameApi;

import huawei.auth.AuthActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends HwTestBase {
    @Test
    public void signedInMainScreenChecksUpdateShowsBuoyAndReportsPlay() {
        // Fetches the player first and keeps it in HuaweiApiPatch.currentPlayer; the listener only
        // runs when the looper drains, so idle() must come before the screen is built.
        Games.getPlayersClient(null).getCurrentPlayer().addOnSuccessListener(p -> HuaweiApiPatch.currentPlayer = p);
        idle();
        HuaweiApiPatch.logined = true;
        // setup() takes the screen through create, start and resume; by then each of the three
        // clients below has recorded exactly one call.
        ActivityController<HwMainActivity> main = Robolectric.buildActivity(HwMainActivity.class).setup();
        idle();
        assertEquals(List.of("checkAppUpdate"), logs("AppUpdateClient"));
        assertEquals(List.of("showFloatWindow"), logs("BuoyClient"));
        assertEquals(List.of("submitPlayerEvent GAMEBEGIN"), logs("PlayersClient"));
        // Pausing adds exactly one call to each list: the buoy is hidden, and the end of play is
        // reported after the earlier begin.
        main.pause();
        assertEquals(List.of("showFloatWindow", "hideFloatWindow"), logs("BuoyClient"));
        assertEquals(List.of("submitPlayerEvent GAMEBEGIN", "submitPlayerEvent GAMEEND"), logs("PlayersClient"));
    }

    @Test
    public void mainScreenSignsInWhenNobodyDidAndBackKeyIsLeftToTheActivity() {
        // logined is not set here, so the screen must start the sign-in screen for a result.
        HwMainActivity main = mainScreen();
        idleFor(2000);
        IntentForResult signIn = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(HwMainActivity.code_login_auth, signIn.requestCode);
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("您必须登录才能进行游戏", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // false means GameApi does not consume the back key, so the activity's own handling stays
        // in effect.
        assertFalse(GameApi.onKeyDown(main, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    @Test
    public void initFailureOnMainScreenShowsOneDialogAndRetriesOnlyWhileHmsIsBusy() {
        // The screen is built as signed in so that it does not start sign-in; logined is cleared
        // before huaweiInit is called by hand.
        HuaweiApiPatch.logined = true;
        mainScreen();
        HuaweiApiPatch.logined = false;
        JosAppsClient.initStatusCode = 7002;
        HuaweiApiPatch.huaweiInit();
        // Runs posted tasks one at a time and stops at the first dialog, so the init count
        // reflects only what ran before it.
        while (null == ShadowAlertDialog.getLatestAlertDialog()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // A single init call shows that code 7002 leads to the dialog without a retry.
        assertEquals(1, logs("JosAppsClient").size());
        assertEquals("网络异常，请稍后再试", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        JosAppsClient.initStatusCode = 907135003;
        HuaweiApiPatch.huaweiInit();
        // The count was 1 and the new huaweiInit makes 2, so reaching 3 needs one retry for this
        // code.
        while (logs("JosAppsClient").size() < 3) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(3, logs("JosAppsClient").size());
        JosAppsClient.initStatusCode = 0;
        idle();
    }

    @Test
    public void cancellationIconOpensAccountSettings() {
        HuaweiApiPatch.logined = true;
        HwMainActivity main = mainScreen();
        idleFor(1000);
        find(main, v -> v instanceof ImageView && v.hasOnClickListeners()).performClick();
        assertEquals(AuthActivity.class.getName(), startedClass());
        // Robolectric only records started intents, so the account screen is built by hand in
        // order to click its rows.
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();

        auth.findViewById(R.id.ll_service).performClick();
        assertEquals(CpConsts.xml_path_2, nextStarted().getStringExtra("xml_path"));
        auth.findViewById(R.id.ll_privacy).performClick();
        Intent privacy = nextStarted();
        assertEquals(PolicyActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(CpConsts.xml_path_1, privacy.getStringExtra("xml_path"));
        assertEquals(CpConsts.textZoomCfg[0], privacy.getIntExtra("textZoom", 0));

        auth.findViewById(R.id.ll_cancellation).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("cancelAuthorization"), logs("HuaweiIdAuthService"));
        assertEquals("您的授权信息已删除，将退出游戏！", ShadowToast.getTextOfLatestToast());

        auth.findViewById(R.id.ll_back).performClick();
        assertTrue(auth.isFinishing());
    }
}
