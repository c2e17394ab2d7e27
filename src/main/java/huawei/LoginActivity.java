/*
 * Runs the startup sign-in: HMS app initialisation, then an account sign-in screen that returns an
 * authorization code, then a current-player lookup, and only after that it opens HwMainActivity.
 * Each step hands off to the next through asynchronous task listeners. A failure ends in a dialog
 * that cannot be dismissed, which offers another try or exits the process. The mCanJump flag is
 * shared by onResume, onPause and next(), and it delays navigation until the player lookup has
 * succeeded and the activity is resumed. The static login() restarts this flow from another
 * activity.
 */
package huawei;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.piao.renyong.util.GUtils;

public class LoginActivity extends Activity{

    private static final String Tag = "LoginActivity";
    /**
     * Request code that links the sign-in intent started by onSignin to the matching branch in
     * onActivityResult.
     */
    public static final int code_login_auth = 8888;
    /**
     * Set true by onResume and by next(), cleared by onPause; whichever comes second, player
     * loaded or activity resumed, triggers nextActivity.
     */
    private boolean mCanJump = false;
    /**
     * Static, assigned in onCreate; onResume and onPause dereference it, so it must be set before
     * the first resume.
     */
    static BuoyClient buoyClient;

    static final int Code_Go_Next = 272;
    Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Handler bound to the main looper; huaweiInit also uses it to post the delayed sign-in.
        mHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == Code_Go_Next) {
                    next();
                }
            }
        };
        // huaweiInit's success listener uses mHandler, so the handler has to exist before this
        // call.
        huaweiInit();
        buoyClient = Games.getBuoyClient(this);
    }
    public void huaweiInit(){
        AccountAuthParams accountAuthParams = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
        // The callback given to the init params moves to another screen through GUtils and then
        // ends the whole process with exit code 0.
        AppParams appParams = new AppParams(accountAuthParams, () -> {
            GUtils.gotoScreen(LoginActivity.this);
            System.exit(0);
        });
        JosAppsClient josAppsClient = JosApps.getJosAppsClient(this);
        Task<Void> task = josAppsClient.init(appParams);
        // On success the sign-in screen is posted to start one second later on the main thread,
        // not inline.
        task.addOnSuccessListener(aVoid -> {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onSignin();
                }
            },1000);
        }).addOnFailureListener(e -> {
            if (e instanceof ApiException) {
                ApiException apiException = (ApiException) e;
                // Status 7401 gets a dialog with this text; because the text is not empty,
                // loginFailed shows only the exit button, and no retry follows.
                if (apiException.getStatusCode() == 7401) {
                    loginFailed("根据国家健康系统限制，您需要实名认证后才能继续游戏。该游戏为华为联运游戏，实名认证功能由华为联运游戏服务提供，请重启游戏并同意《联运游戏服务声明》。");
                    return;
                }
                Log.e(Tag, "init_failure" + apiException.getStatusCode());
            }
            Log.e(Tag, "init_failure" + e.getMessage());
            // Every other failure is logged and huaweiInit runs again at once, with no delay and
            // no limit on attempts.
            huaweiInit();
        });
    }

    private void onSignin() {
        HuaweiIdAuthParamsHelper helper = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM);
        // Asks for an authorization code; the result comes back in onActivityResult under
        // code_login_auth.
        HuaweiIdAuthParams authParams = helper.setAuthorizationCode().createParams();
        HuaweiIdAuthService authService = HuaweiIdAuthManager.getService(this, authParams);
        Intent authIntent = authService.getSignInIntent();
        startActivityForResult(authIntent, code_login_auth);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Example: the sign-in screen closes before the player lookup ends; onPause left the flag
        // false, so next() is skipped here and the flag is set true, and the later next() from
        // loginSuccess navigates.
        if(mCanJump){
            next();
        }
        mCanJump = true;
        buoyClient.showFloatWindow();
    }
    @Override
    protected void onPause() {
        super.onPause();
        mCanJump = false;
        buoyClient.hideFloatWindow();
    }

    /**
     * A true flag means the activity is resumed, so navigation happens now; otherwise the flag
     * records that the player is loaded and the next onResume navigates.
     */
    private void next() {
        if(mCanJump){
            nextActivity();
        }else{
            mCanJump = true;
        }
    }
    public void nextActivity() {
        Log.e(Tag, "to Next Activity");
        // Posted to the UI thread because it is reached from task listeners; finish() removes this
        // screen so Back does not return to sign-in.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e(Tag, "to Next Activity 2");
                Intent intent = new Intent(LoginActivity.this, HwMainActivity.class);
                startActivity(intent);
                finish();
                Log.e(Tag, "to Next Activity 3");

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == code_login_auth) {
            // A failed result shows the default dialog, whose sign-in button starts onSignin
            // again.
            Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
            authHuaweiIdTask.addOnSuccessListener(authHuaweiId -> {
                // The sign-in succeeded.
                Log.i(Tag, "Authorization code obtained");
                loginSuccess();
            }).addOnFailureListener(e -> {
                // The sign-in failed.
                Log.e(Tag, "sign in failed : " + ((ApiException) e).getStatusCode());
                loginFailed("");
            });
        }
    }


    public void loginSuccess() {
        Task<Player> playerInfoTask = Games.getPlayersClient(this).getCurrentPlayer();
        playerInfoTask.addOnSuccessListener(player -> {
            // The player and the logined flag are stored in HuaweiApiPatch static fields before
            // next(), so both are set by the time the main activity starts.
            HuaweiApiPatch.currentPlayer = player;
            Log.i(Tag, "getPlayerInfo Success, player info: " + player.toString());
            HuaweiApiPatch.logined = true;
            next();
        }).addOnFailureListener(e -> {
            if (e instanceof ApiException) {
                Log.e(Tag, "getPlayerInfo failed, status: " + ((ApiException) e).getStatusCode());
            }
            loginFailed("");
        });
    }

    public void loginFailed(String failed){
        boolean isHaveSignin;
        // An empty message marks a sign-in failure: it is replaced by the default text and a
        // sign-in button is added, while a non-empty message gets only the exit button.
        if(TextUtils.isEmpty(failed)){
            isHaveSignin = true;
            failed = "您必须登录才能进行游戏";
        }else{
            isHaveSignin = false;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog can be left only through its buttons.
        builder.setMessage(failed).setCancelable(false);
        if(isHaveSignin){
            builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    onSignin();
                }
            });
        }
        builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                GUtils.gotoScreen(LoginActivity.this);
                finish();
                System.exit(0);
            }
        }).show();
    }

    /**
     * Starts this screen with the launcher action and category plus NEW_TASK and finishes the
     * calling activity; the work is posted to the caller's UI thread.
     */
    public static void login(Activity activity) {
        Log.e(Tag, "to Next Activity");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e(Tag, "to Next Activity 2");

                Intent intent = new Intent(activity, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                activity.startActivity(intent);
                activity.finish();

                Log.e(Tag, "to Next Activity 3");

            }
        });
    }
}
