/*
 * Tests the sign-in screen end to end. It covers the protocol flow on launcher starts, successful
 * and failed sign-in, init failures that either offer only exit or retry quietly, and the restart
 * that login performs from the main screen.
 */
package huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.huawei.hms.jos.JosAppsClient;
import com.piao.renyong.CpConsts;
import com.piao.renyong.protocal.PolicyActivity;

import huawei.income.protocol.ProtocolActivity;
import huawei.income.util.SharedInfoService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

public class LoginTest extends HwTestBase {
    /**
     * The protocol check applies to launcher starts, so this intent carries the main action and
     * the launcher category.
     */
    static Intent launcher() {
        return new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    static LoginActivity signInScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Lets delayed work of up to one second run, so the sign-in request has been started.
        idleFor(1000);
        return login;
    }

    @Test
    public void launcherStartShowsProtocolUntilAgreed() throws Exception {
        Robolectric.buildActivity(LoginActivity.class, launcher()).setup();
        // The first launcher start, with no stored agreement, opens the protocol screen.
        Intent protocol = nextStarted();
        assertEquals(ProtocolActivity.class.getName(), protocol.getComponent().getClassName());
        ProtocolActivity screen = Robolectric.buildActivity(ProtocolActivity.class, protocol).setup().get();

        // Each link must carry its own page and zoom, and the page must load from the asset URL.
        findText(screen, "《服务协议》").performClick();
        Intent service = nextStarted();
        assertEquals(CpConsts.xml_path_2, service.getStringExtra("xml_path"));
        assertEquals(CpConsts.textZoomCfg[1], service.getIntExtra("textZoom", 0));
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, service).setup().get();
        WebView page = (WebView) find(policy, v -> v instanceof WebView);
        assertEquals("file:///android_asset/" + CpConsts.xml_path_2, shadowOf(page).getLastLoadedUrl());
        assertEquals(CpConsts.textZoomCfg[1], page.getSettings().getTextZoom());
        // Opening the asset proves the page exists; if the file is absent, open throws and the
        // test fails.
        policy.getAssets().open(CpConsts.xml_path_2).close();
        findText(screen, "《隐私政策》").performClick();
        Intent privacy = nextStarted();
        assertEquals(CpConsts.xml_path_1, privacy.getStringExtra("xml_path"));
        assertEquals(CpConsts.textZoomCfg[0], privacy.getIntExtra("textZoom", 0));
        policy.getAssets().open(CpConsts.xml_path_1).close();

        // Agreeing must finish the screen and store the flag before the next launcher start.
        findText(screen, "同意").performClick();
        assertTrue(screen.isFinishing());
        assertTrue(SharedInfoService.getInstance(screen).getIsAgreeProtocol());
        Robolectric.buildActivity(LoginActivity.class, launcher()).setup();
        // After agreement, a launcher start opens nothing.
        assertNull(nextStarted());
    }

    @Test
    public void signInAndPlayerOpenMainScreen() {
        LoginActivity login = signInScreen();
        IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(LoginActivity.code_login_auth, signIn.requestCode);
        // The sign-in intent is returned as its own result data.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, signIn.intent);
        idle();
        assertTrue(HuaweiApiPatch.logined);
        assertEquals(HwMainActivity.class.getName(), startedClass());
        assertTrue(login.isFinishing());
        // A signed-in player must have a non-empty id.
        assertTrue(HuaweiApiPatch.currentPlayer.getPlayerId().length() > 0);
    }

    @Test
    public void failedSignInOffersSignInAgainAndExit() {
        LoginActivity login = signInScreen();
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        // A cancelled result with no data stands for a failed sign-in.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您必须登录才能进行游戏", shadowOf(dialog).getMessage());
        assertEquals("退出", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        // The positive button must start sign-in again with the same request code.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(LoginActivity.code_login_auth, shadowOf(login).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void initStatus7401OffersOnlyExit() {
        // This status must show a dialog whose only visible button is exit, with one init log.
        JosAppsClient.initStatusCode = 7401;
        Robolectric.buildActivity(LoginActivity.class).setup();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("实名认证"));
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        assertEquals("退出", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        assertEquals(1, logs("JosAppsClient").size());
    }

    @Test
    public void otherInitFailureRetries() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        JosAppsClient.initStatusCode = 7002;
        login.huaweiInit();
        // Two main-looper tasks after huaweiInit give three init logs and no dialog, so this
        // status is retried rather than reported.
        shadowOf(Looper.getMainLooper()).runOneTask();
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(3, logs("JosAppsClient").size());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Success is restored and the looper drained, so pending retries stop.
        JosAppsClient.initStatusCode = 0;
        idle();
    }

    @Test
    public void loginRestartsAsLauncherEntry() {
        HuaweiApiPatch.logined = true;
        HwMainActivity main = mainScreen();
        // login must restart the sign-in screen as a launcher entry and finish the calling screen.
        LoginActivity.login(main);
        Intent restart = nextStarted();
        assertEquals(LoginActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals(Intent.ACTION_MAIN, restart.getAction());
        assertTrue(main.isFinishing());
    }
}
