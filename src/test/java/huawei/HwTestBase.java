/*
 * Shared setup and helpers for the channel tests. Every test starts with the statics of the
 * channel layer and of the SDK client classes cleared. The helpers run the main looper, read
 * started intents and logs, and search an activity's view tree.
 */
package huawei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.jos.JosAppsClient;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Runs the app as Robolectric creates it from the manifest, with the channel layer's statics reset. */
@RunWith(RobolectricTestRunner.class)
public abstract class HwTestBase {
    @Before
    public void resetStatics() {
        // Static fields keep their values from one test to the next in the same run, so each one
        // is reset before every test.
        HuaweiApiPatch.logined = false;
        HuaweiApiPatch.currentPlayer = null;
        HuaweiApiPatch.transactionId = null;
        HuaweiApi.pfDropOrder = null;
        HuaweiApi.payItem = null;
        HuaweiApi.is_drop_order = false;
        CancellationAuth.dvh = null;
        CancellationAuth.isShowing = false;
        JosAppsClient.initStatusCode = 0;
        IapClient.envStatusCode = 0;
        IapClient.ownedPurchases.clear();
    }

    static void idle() {
        // Runs every task already due on the main looper, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        // Advances the clock and runs whatever becomes due, for work posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static Intent nextStarted() {
        // Takes the next recorded start and removes it; gives null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String startedClass() {
        // Throws if nothing was started.
        return nextStarted().getComponent().getClassName();
    }

    static HwMainActivity mainScreen() {
        return Robolectric.buildActivity(HwMainActivity.class).setup().get();
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // Messages come back in the order they were logged under the tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static View find(Activity activity, Predicate<View> match) {
        return find(activity.getWindow().getDecorView(), match);
    }

    static View findText(Activity activity, String text) {
        // The whole text must match exactly.
        return find(activity, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    private static View find(View view, Predicate<View> match) {
        // Searches depth-first, checking each view before its children, and the first match wins.
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (null != found) {
                    return found;
                }
            }
        }
        return null;
    }
}
