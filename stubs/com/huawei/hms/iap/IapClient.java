package com.huawei.hms.iap;

import android.content.Intent;
import android.util.Log;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.*;
import com.huawei.hms.support.api.client.Status;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;

/** Stand-in for HMS's purchases: unpaid unless a test adds one. */
public class IapClient {
    public static int envStatusCode;
    public static final List<String> ownedPurchases = new ArrayList<>();

    public Task<IsEnvReadyResult> isEnvReady() {
        Log.i("IapClient", "isEnvReady");
        if (envStatusCode == 0) {
            return Task.success(new IsEnvReadyResult());
        }
        Intent signIn = new Intent("com.huawei.hms.iap.signIn");
        return Task.failure(new IapApiException(new Status(envStatusCode, signIn)));
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        Log.i("IapClient", "createPurchaseIntent " + req.getProductId());
        Intent screen = new Intent("com.huawei.hms.iap.purchase")
                .putExtra("productId", req.getProductId())
                .putExtra("developerPayload", req.getDeveloperPayload());
        return Task.success(new PurchaseIntentResult(new Status(0, screen)));
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(data);
    }

    /**
     * Ignores the request and copies every stored purchase; the real client filters by the
     * request's price type.
     */
    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        Log.i("IapClient", "obtainOwnedPurchases");
        return Task.success(new OwnedPurchasesResult(new ArrayList<>(ownedPurchases)));
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        String token = req.getPurchaseToken();
        Log.i("IapClient", "consumeOwnedPurchase " + token);
        ownedPurchases.removeIf(json -> token != null && token.equals(tokenOf(json)));
        return Task.success(new ConsumeOwnedPurchaseResult());
    }

    private static String tokenOf(String json) {
        try {
            return new InAppPurchaseData(json).getPurchaseToken();
        } catch (JSONException e) {
            return null;
        }
    }
}
