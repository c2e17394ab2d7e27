/*
 * Runs the purchase flow on the main screen: GameApi.pay names the item, HuaweiApi.buyProductHms
 * asks the stub IapClient for a purchase screen, and the test answers that request with a crafted
 * result Intent. Outcomes are read from the game callbacks logged under UnityPlayer, from the
 * IapClient log and from the pending-order preference. IapClient.envStatusCode and ownedPurchases
 * are static switches that the stub reads on each call.
 */
package huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.huawei.hms.iap.IapClient;

import gamelib.GameApi;
import gamelib.api.Currency;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

public class PurchaseTest extends HwTestBase {
    HwMainActivity main;

    @Before
    public void openMainScreen() {
        HuaweiApiPatch.logined = true;
        main = mainScreen();
    }

    /**
     * Builds purchase JSON with the three fields the stub reads; the state is passed through as
     * given.
     */
    static String purchase(String productId, String token, int state) throws Exception {
        return new JSONObject().put("productId", productId).put("purchaseToken", token)
                .put("purchaseState", state).toString();
    }

    /**
     * pay names the item, and buyProductHms starts the chain of stub tasks; after idle(), the
     * purchase or sign-in screen request is waiting, or the result is null if nothing was started.
     */
    IntentForResult buy(String itemId) {
        GameApi.pay(itemId);
        HuaweiApi.buyProductHms();
        idle();
        return shadowOf(main).getNextStartedActivityForResult();
    }

    /**
     * Delivers RESULT_OK with data through receiveResult, then drains the looper so that tasks
     * chained by the result handler also finish.
     */
    void answer(IntentForResult request, Intent data) {
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, data);
        idle();
    }

    @Test
    public void payRequestIsNotSupported() {
        GameApi.pay("HCR1002");
        idle();
        assertEquals("暂不支持购买！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyOpensPurchaseScreenAndKeepsPendingOrder() {
        IntentForResult purchase = buy("HCR1002");
        assertEquals(HwMainActivity.code_iap_purchase, purchase.requestCode);
        assertEquals("HCR1002", purchase.intent.getStringExtra("productId"));
        assertEquals("3500宝石", purchase.intent.getStringExtra("developerPayload"));
        // The item is saved as pending before any result comes back; an empty string means no
        // pending order.
        assertEquals("HCR1002", HuaweiApi.getPrefDropOrder().lGetValue(""));
    }

    @Test
    public void iapSignInIsResolvedBeforeBuying() {
        // A nonzero code makes isEnvReady fail with a sign-in Intent, which the app starts under
        // code_iap_env_check instead of buying.
        IapClient.envStatusCode = 60050;
        IntentForResult resolution = buy("HCR1002");
        assertEquals(HwMainActivity.code_iap_env_check, resolution.requestCode);
        IapClient.envStatusCode = 0;
        answer(resolution, new Intent().putExtra("returnCode", 0));
        assertEquals(HwMainActivity.code_iap_purchase, shadowOf(main).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void paidResultTellsGameAndConsumes() throws Exception {
        IntentForResult purchase = buy("HCR1002");
        answer(purchase, new Intent().putExtra("returnCode", 0)
                .putExtra("inAppPurchaseData", purchase("HCR1002", "t2", 0)));
        assertEquals(List.of("GameApi.OnPaySuccess(HCR1002)"), logs("UnityPlayer"));
        assertTrue(logs("IapClient").contains("consumeOwnedPurchase t2"));
        assertEquals("", HuaweiApi.getPrefDropOrder().lGetValue(""));
    }

    @Test
    public void cancelledResultClearsPendingOrder() {
        IntentForResult purchase = buy("HCR1002");
        // The request intent has no returnCode extra, so the stub reads 60000 and the cancelled
        // path runs: there is no game call, and the pending order is cleared.
        answer(purchase, purchase.intent);
        assertEquals(List.of(), logs("UnityPlayer"));
        assertEquals("", HuaweiApi.getPrefDropOrder().lGetValue(""));
    }

    @Test
    public void failedResultDeliversOwnedPurchases() throws Exception {
        IntentForResult purchase = buy("HCR1003");
        // Added after the screen request but before the answer, so code 60051 makes the app query
        // owned purchases, deliver this one and consume its token, which empties the list.
        IapClient.ownedPurchases.add(purchase("HCR1003", "t3", 0));
        answer(purchase, new Intent().putExtra("returnCode", 60051));
        assertEquals(List.of("GameApi.OnPaySuccess(HCR1003)"), logs("UnityPlayer"));
        assertEquals(List.of(), IapClient.ownedPurchases);
    }

    @Test
    public void droppedOrderIsQueriedAndDelivered() throws Exception {
        HuaweiApi.getPrefDropOrder().lSaveValue("HCR1002");
        // Only the HCR1002 entry with state 0 should be delivered; the HCR1004 entry with state 1
        // must stay unconsumed.
        IapClient.ownedPurchases.add(purchase("HCR1004", "t4", 1));
        IapClient.ownedPurchases.add(purchase("HCR1002", "t2", 0));
        HuaweiApi.dropOrderQuery(true);
        // Runs only the first posted task, so the query toast is read before the completion toast
        // replaces it.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("正在查询您的订单：HCR1002"));
        idle();
        assertEquals(List.of("GameApi.OnDropOrderSuccess(HCR1002)"), logs("UnityPlayer"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("您的订单：HCR1002 已补单完成"));
        assertEquals(List.of(purchase("HCR1004", "t4", 1)), IapClient.ownedPurchases);
    }

    @Test
    public void itemTables() {
        assertEquals(3500, Currency.getCurrency("HCR1002").gems);
        assertEquals(280000, Currency.getCurrency("HCR1006").money);
        assertEquals(-3000, Currency.getCurrency("HCR1006").gems);
        assertEquals(0, Currency.getCurrency("HCR9999").gems + Currency.getCurrency("HCR9999").money);
        assertEquals("7200宝石", IAP.getProductPayload("HCR1003"));
        assertEquals("HCR1004", IAP.productId2ItemId("HCR1004"));
        assertEquals("HCR1001", IAP.getProductId("HCR9999"));
    }
}
