/*
 * Each pass advances the looper by one second, then drains every started intent. An intent with no
 * component is an implicit request and goes back to the login screen as its answer; any other
 * intent is built as the new front screen. Passes stop at HwMainActivity or after 30. The game
 * half then shows the settings overlay, loads and shows each ad type, and tries a payment,
 * printing the visible texts and what the game was sent.
 */
package huawei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import gamelib.GameApi;
import gamelib.api.AdsType;
import gamelib.api.income.SettingViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app with Robolectric as its host: the launcher screen, each screen the app starts and
 * the sign-in screen's answer, until the main screen; then the game's calls through GameApi.
 * Run it with `mvn -q test -Dtest=Start`.
 */
public class Start extends HwTestBase {
    @Test
    public void start() throws ClassNotFoundException {
        // login is kept apart from front because results must go back to the activity that asked
        // for them.
        Activity login = Robolectric.buildActivity(LoginActivity.class, LoginTest.launcher()).setup().get();
        Activity front = login;
        print(front);
        for (int seconds = 0; !(front instanceof HwMainActivity) && seconds < 30; seconds++) {
            idleFor(1000);
            for (Intent started; null != (started = nextStarted()); ) {
                if (null == started.getComponent()) {
                    // The sign-in screen answers with what it was given.
                    shadowOf(login).receiveResult(started, Activity.RESULT_OK, started);
                } else {
                    // Class.forName throws for an unknown class, and asSubclass throws for one
                    // that is not an Activity, so a bad intent fails the run.
                    Class<? extends Activity> screen =
                            Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                    front = Robolectric.buildActivity(screen, started).setup().get();
                    print(front);
                }
            }
        }
        idleFor(1000);

        new SettingViewHolder(front).show();
        System.out.println("game: settings overlay shown");
        // canShowAds is read after the load and before any show; each type is then shown twice,
        // with the looper drained after each show.
        for (AdsType type : AdsType.values()) {
            GameApi.loadAds(type);
            idle();
            boolean canShow = GameApi.canShowAds(type);
            GameApi.showAds(type);
            idle();
            GameApi.showAds(type);
            idle();
            System.out.println("game: ad " + type + " could show " + canShow + ", rate " + GameApi.rateShowAd(type.ordinal()));
        }
        GameApi.pay("HCR1002");
        idle();
        System.out.println("game: pay HCR1002, toast " + ShadowToast.getTextOfLatestToast());
        System.out.println("game was sent " + logs("UnityPlayer"));
        print(front);
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        // Collects each shown text and matches nothing, so the walk visits every view.
        find(activity, v -> v instanceof TextView && v.isShown() && !texts.add(((TextView) v).getText().toString()));
        System.out.println("screen: " + activity.getClass().getSimpleName() + " " + texts);
    }
}
