/*
 * Hosts the game as the main activity, forwards its lifecycle to HuaweiApi and routes activity
 * results by request code: sign-in results from HuaweiApiPatch.connectAndLogin, the purchase
 * environment check and purchase results. A failed sign-in falls back to
 * HuaweiApiPatch.loginFailed. Purchase outcomes go to HuaweiApi's pay-success, saved drop-order or
 * drop-order query paths. Its simple class name is what HuaweiApiPatch uses to recognise it.
 */
package huawei;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import gamelib.GameApi;
import gamelib.activity.BaseActivity;
import gamelib.util.DevLog;

public class HwMainActivity extends BaseActivity {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult;
     * code_login_auth is the one used by HuaweiApiPatch.connectAndLogin.
     */
    public static final int code_iap_env_check = 6666;
    public static final int code_iap_purchase = 7777;
    public static final int code_login_auth = 8888;
    private static final String Tag = "HwMainActivity";
    View loginView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HuaweiApi.onActivityCreate(this);
        CancellationAuth.postShowCancellationAuthIcon(this, 1000L);
        showLogin();
    }

    void showLogin() {
        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    void hideLogin() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When GameApi.onKeyDown returns true it has consumed the key; otherwise the default
        // handling runs.
        if (!GameApi.onKeyDown(this, keyCode, event)) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        HuaweiApi.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        HuaweiApi.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HuaweiApi.onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a failed sign-in, loginFailed("") shows the default message with a sign-in button,
        // giving the user another attempt.
        if (requestCode == code_login_auth) {
            HuaweiIdAuthManager.parseAuthResultFromIntent(data).addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
                @Override
                public void onSuccess(AuthHuaweiId authHuaweiId) {
                    DevLog.i(HwMainActivity.Tag, "Authorization code:" + authHuaweiId.getAuthorizationCode());
                    HwMainActivity.this.hideLogin();
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    DevLog.e(HwMainActivity.Tag, "sign in failed : " + ((ApiException) e).getStatusCode());
                    HuaweiApiPatch.loginFailed("");
                }
            });
        }
        // returnCode defaults to 1 when the extra is absent, so only an explicit 0 continues to
        // realBuy2.
        if (requestCode == code_iap_env_check && data != null) {
            if (data.getIntExtra("returnCode", 1) == 0) {
                HuaweiApi.realBuy2();
            }
        }
        if (requestCode == code_iap_purchase) {
            if (data == null) {
                DevLog.e("onActivityResult", "data is null");
                return;
            }
            PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(this).parsePurchaseResultInfoFromIntent(data);
            int returnCode = purchaseResultInfo.getReturnCode();
            // Return code 0 passes the purchase data to paySuccess and 60000 clears the saved
            // drop-order value. Every other code except -1 and 60051 stops here.
            if (returnCode != -1) {
                if (returnCode == 0) {
                    HuaweiApi.paySuccess(purchaseResultInfo.getInAppPurchaseData());
                    return;
                }
                if (returnCode == 60000) {
                    HuaweiApi.getPrefDropOrder().lSaveValue("");
                    return;
                }
                if (returnCode != 60051) {
                    return;
                }
            }
            // -1 and 60051: query for a dropped order
            HuaweiApi.dropOrderQuery(false);
        }
    }
}
