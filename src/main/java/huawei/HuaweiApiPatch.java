/*
 * Bridges the game's main activity to Huawei Mobile Services. init registers one shared instance
 * as application lifecycle callbacks, and only activities whose simple class name matches
 * HwMainActivity drive it. When that activity is created, the instance stores it in mActivity,
 * starts an app update check that reports back to onUpdateInfo, gets the floating buoy client and,
 * a second later, runs huaweiInit, which opens the account sign-in screen on success. Resume and
 * pause show or hide the buoy and, once a player is set, report game begin and end events linked
 * by transactionId. All state is static, so every method depends on init having run and on
 * mActivity having been set first.
 */
package huawei;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.piao.renyong.util.GUtils;

import gamelib.GameApi;

import java.io.Serializable;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiApiPatch implements Application.ActivityLifecycleCallbacks, CheckUpdateCallBack {
    /**
     * Created in onActivityCreate; onActivityResume and onActivityPause use it, so they rely on
     * that having run first.
     */
    static BuoyClient buoyClient;
    /**
     * Must be non-null before player events are sent; the resume and pause hooks check it together
     * with logined.
     */
    public static Player currentPlayer;
    static HuaweiApiPatch mPatch;
    static boolean once;
    /**
     * Set when the begin event fails with status 7006, or with 7002 while the network is
     * reachable.
     */
    static boolean skipFcm;
    /**
     * Returned by the begin event and sent back with the end event; it is not cleared after use,
     * so each later pause reuses the last value received.
     */
    static String transactionId;
    static Application mApp = null;
    static Activity mActivity = null;
    /**
     * Kept from onActivityCreate so that onUpdateInfo can show the update dialog on the same
     * client.
     */
    static AppUpdateClient client = null;
    public static boolean logined = false;
    public static final String Tag = "HuaweiApiPatch";

    @Override
    public void onMarketInstallInfo(Intent intent) {
    }

    @Override
    public void onMarketStoreError(int code) {
    }

    @Override
    public void onUpdateStoreError(int code) {
    }

    /**
     * Must run before HwMainActivity is created: it registers the callbacks that set mActivity and
     * creates mPatch, which is later passed as the update-check callback.
     */
    public static void init(Application application) {
        mApp = application;
        mPatch = new HuaweiApiPatch();
        application.registerActivityLifecycleCallbacks(mPatch);
        HuaweiMobileServicesUtil.setApplication(mApp);
    }

    /**
     * Order matters: the update check and the buoy client both need mActivity, which
     * onActivityCreated sets just before calling this. huaweiInit is posted to the main looper
     * with a one-second delay rather than run during activity creation, and it is skipped entirely
     * when logined is already true.
     */
    public static void onActivityCreate() {
        AppUpdateClient appUpdateClient = JosApps.getAppUpdateClient(mActivity);
        client = appUpdateClient;
        appUpdateClient.checkAppUpdate(mActivity, mPatch);
        buoyClient = Games.getBuoyClient(mActivity);
        if (!logined) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    HuaweiApiPatch.huaweiInit();
                }
            }, 1000L);
        }
    }

    /**
     * Begin events are sent only when logined is true and currentPlayer exists, so nothing is
     * reported until both are set.
     */
    public static void onActivityResume() {
        buoyClient.showFloatWindow();
        if (logined && currentPlayer != null) {
            submitPlayerEvent();
        }
    }

    /**
     * Mirrors onActivityResume; submitEndGame also returns early when no transactionId has been
     * received.
     */
    public static void onActivityPause() {
        buoyClient.hideFloatWindow();
        if (logined && currentPlayer != null) {
            submitEndGame();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Matching compares simple names only, so a class named HwMainActivity in any package is
        // treated as the main activity.
        if (HwMainActivity.class.getSimpleName().equals(activity.getClass().getSimpleName())) {
            mActivity = activity;
            onActivityCreate();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (HwMainActivity.class.getSimpleName().equals(activity.getClass().getSimpleName())) {
            onActivityPause();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (HwMainActivity.class.getSimpleName().equals(activity.getClass().getSimpleName())) {
            onActivityResume();
        }
        // Logs every resumed activity, whether or not it matched.
        Log.e(Tag, "onActivityResumed " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    /**
     * Initialises the game services with the default game auth parameters; the anti-addiction exit
     * callback leaves the app outright. On success it waits one second and opens sign-in. An
     * ApiException is mapped by status code: 7401 and 7002 show fixed messages with only an exit
     * button, 907135003 calls huaweiInit again at once, and any other code shows a message with
     * the code appended. Any other exception type also calls huaweiInit again.
     */
    public static void huaweiInit() {
        if (logined) {
            return;
        }
        AccountAuthParams accountAuthParams = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
        JosApps.getJosAppsClient(mActivity).init(new AppParams(accountAuthParams, new AntiAddictionCallback() {
            @Override
            public void onExit() {
                GUtils.gotoScreen(HuaweiApiPatch.mActivity);
                System.exit(0);
            }
        })).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {
                HuaweiApiPatch.connectAndLogin(1000L);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                boolean isApiException = e instanceof ApiException;
                if (isApiException) {
                    int statusCode = ((ApiException) e).getStatusCode();
                    if (statusCode == 7401) {
                        HuaweiApiPatch.loginFailed("您未同意华为联运隐私协议。");
                    } else if (statusCode == 7002) {
                        HuaweiApiPatch.loginFailed("网络异常，请稍后再试");
                    } else if (statusCode == 907135003) {
                        HuaweiApiPatch.huaweiInit();
                    } else {
                        HuaweiApiPatch.loginFailed("登录状态码错误，请稍后再试！" + statusCode);
                    }
                }
                // ApiException cases were fully handled above; only other exception types fall
                // through to the retry below.
                if (isApiException) {
                    return;
                }
                HuaweiApiPatch.huaweiInit();
            }
        });
    }

    /**
     * Builds auth parameters that request an authorization code and starts the sign-in activity
     * with code_login_auth, so the result arrives in HwMainActivity.onActivityResult. delayMillis
     * is 1000 after init and 10 from the dialog's sign-in button.
     */
    public static void connectAndLogin(long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM).setAuthorizationCode().createParams();
                HuaweiIdAuthService service = HuaweiIdAuthManager.getService(HuaweiApiPatch.mActivity, authParams);
                HuaweiApiPatch.mActivity.startActivityForResult(service.getSignInIntent(), HwMainActivity.code_login_auth);
            }
        }, delayMillis);
    }

    /**
     * An empty or null message selects the default text and adds a sign-in button; any other
     * message gets only the exit button. setCancelable(false) keeps back or an outside touch from
     * dismissing the dialog, so the user must pick a button. Example: loginFailed("") shows the
     * default text with both buttons, while the 7002 message from huaweiInit shows with exit only.
     */
    public static void loginFailed(String message) {
        boolean canSignIn;
        if (TextUtils.isEmpty(message)) {
            message = "您必须登录才能进行游戏";
            canSignIn = true;
        } else {
            canSignIn = false;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(message).setCancelable(false);
        if (canSignIn) {
            builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Clears once so the flag starts false for the new sign-in attempt.
                    HuaweiApiPatch.once = false;
                    HuaweiApiPatch.connectAndLogin(10L);
                }
            });
        }
        // Exit calls GUtils.gotoScreen, finishes the activity and then terminates the process.
        builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                GUtils.gotoScreen(HuaweiApiPatch.mActivity);
                HuaweiApiPatch.mActivity.finish();
                System.exit(0);
            }
        }).show();
    }

    /**
     * Sends a begin event with a random UUID and stores the transactionId parsed from the JSON
     * result for submitEndGame. A malformed result leaves the previous transactionId in place.
     * Returns early if no players client is available.
     */
    public static void submitPlayerEvent() {
        PlayersClient playersClient = Games.getPlayersClient(mActivity);
        if (playersClient == null) {
            return;
        }
        String uuid = UUID.randomUUID().toString();
        playersClient.submitPlayerEvent(currentPlayer.getPlayerId(), uuid, "GAMEBEGIN").addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    HuaweiApiPatch.transactionId = new JSONObject(result).getString("transactionId");
                } catch (JSONException ignored) {
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Failures that are not ApiException are ignored. Status 7006 sets skipFcm; 7002
                // sets it when GameApi reports a network, otherwise it shows the sign-in dialog
                // through loginFailed("").
                if (e instanceof ApiException) {
                    int statusCode = ((ApiException) e).getStatusCode();
                    if (statusCode == 7006) {
                        HuaweiApiPatch.skipFcm = true;
                    }
                    if (statusCode == 7002) {
                        if (GameApi.isNetworkAvailable(HuaweiApiPatch.mActivity)) {
                            HuaweiApiPatch.skipFcm = true;
                        } else {
                            HuaweiApiPatch.loginFailed("");
                        }
                    }
                    Log.e(HuaweiApiPatch.Tag, e.getMessage() + statusCode);
                }
            }
        });
    }

    /**
     * Does nothing until a begin event has yielded a transactionId; the result of the end event is
     * ignored either way.
     */
    public static void submitEndGame() {
        if (TextUtils.isEmpty(transactionId)) {
            return;
        }
        Games.getPlayersClient(mActivity).submitPlayerEvent(currentPlayer.getPlayerId(), transactionId, "GAMEEND").addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String result) {
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * Called by the update check started in onActivityCreate. Only an update-info extra of type
     * ApkUpgradeInfo opens the dialog; a null intent or any other extra is ignored.
     */
    @Override
    public void onUpdateInfo(Intent intent) {
        if (intent != null) {
            int status = intent.getIntExtra("status", -1);
            int failCause = intent.getIntExtra("failcause", -1);
            String failReason = intent.getStringExtra("failreason");
            Serializable updateInfo = intent.getSerializableExtra("updatesdk_update_info");
            if (updateInfo instanceof ApkUpgradeInfo) {
                client.showUpdateDialog(mApp, (ApkUpgradeInfo) updateInfo, true);
            }
        }
    }

    /**
     * Revokes the account authorization; on success it shows a toast and exits one second later.
     * No failure listener is attached, so a failed revoke leaves the app running.
     */
    public static void cancelAuthorization() {
        HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM).setAuthorizationCode().createParams();
        HuaweiIdAuthManager.getService(mActivity, authParams).cancelAuthorization().addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {
                GameApi.showToast("您的授权信息已删除，将退出游戏！");
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HuaweiApiPatch.mActivity.finish();
                        System.exit(0);
                    }
                }, 1000L);
            }
        });
    }
}
