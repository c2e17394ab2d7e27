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
    public static final int code_iap_env_check = 6666;
    public static final int code_iap_purchase = 7777;
    public static final int code_login_auth = 8888;
    private static final String Tag = "HwMainActivity";
    View loginView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        HuaweiApi.onActivityCreate(this);
        CancellationAuth.postShowCancellationAuthIcon(this, 1000L);
        showLogin();
    }

    void showLogin() {
        new FrameLayout.LayoutParams(-1, -1);
    }

    void hideLogin() {
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (!GameApi.onKeyDown(this, i, keyEvent)) {
            return super.onKeyDown(i, keyEvent);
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
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 8888) {
            HuaweiIdAuthManager.parseAuthResultFromIntent(intent).addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
                @Override
                public void onSuccess(AuthHuaweiId authHuaweiId) {
                    DevLog.i(HwMainActivity.Tag, "Authorization code:" + authHuaweiId.getAuthorizationCode());
                    HwMainActivity.this.hideLogin();
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exc) {
                    DevLog.e(HwMainActivity.Tag, "sign in failed : " + ((ApiException) exc).getStatusCode());
                    HuaweiApiPatch.loginFailed("");
                }
            });
        }
        if (i == 6666 && intent != null) {
            int intExtra = intent.getIntExtra("returnCode", 1);
            if (intExtra == 0) {
                HuaweiApi.realBuy2();
            }
        }
        if (i == 7777) {
            if (intent == null) {
                DevLog.e("onActivityResult", "data is null");
                return;
            }
            PurchaseResultInfo parsePurchaseResultInfoFromIntent = Iap.getIapClient(this).parsePurchaseResultInfoFromIntent(intent);
            int returnCode = parsePurchaseResultInfoFromIntent.getReturnCode();
            if (returnCode != -1) {
                if (returnCode == 0) {
                    HuaweiApi.paySuccess(parsePurchaseResultInfoFromIntent.getInAppPurchaseData());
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
