package huawei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gamelib.GameApi;
import gamelib.api.AdsType;
import gamelib.api.income.SettingViewHolder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app with Robolectric as its host: the launcher screen, each screen the app starts and
 * the sign-in screen's answer, until the main screen; then the game's calls through GameApi.
 * Run it with `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(app, LoginActivity.class).setAction(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER);
        Activity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        Activity front = login;
        print(front);
        for (int seconds = 0; !(front instanceof HwMainActivity) && seconds < 30; seconds++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            for (Intent started; null != (started = shadowOf(app).getNextStartedActivity()); ) {
                if (null == started.getComponent()) {
                    // The sign-in screen answers with what it was given.
                    shadowOf(login).receiveResult(started, Activity.RESULT_OK, started);
                } else {
                    front = Robolectric.buildActivity(activityClass(started), started).setup().get();
                    print(front);
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        new SettingViewHolder(front).show();
        System.out.println("game: settings overlay shown");
        for (AdsType type : AdsType.values()) {
            GameApi.loadAds(type);
            GameApi.showAds(type);
            shadowOf(Looper.getMainLooper()).idle();
            GameApi.showAds(type);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("game: ad " + type + " can show " + GameApi.canShowAds(type)
                    + ", rate " + GameApi.rateShowAd(type.ordinal()));
        }
        GameApi.pay("HCR1002");
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("game: pay HCR1002 -> toast " + ShadowToast.getTextOfLatestToast());
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            System.out.println("game was sent: " + item.msg);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("screen: " + activity.getClass().getSimpleName() + " " + texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
