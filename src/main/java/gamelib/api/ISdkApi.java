/*
 * The channel operations GameApi forwards to. initLib calls realInit before sdkApiInitSwitch, and
 * huaweiShowProtocal runs when the login activity is created.
 */
package gamelib.api;

import android.app.Activity;

/**
 * What a channel does for the game: init, ads switch, pay, dropped orders, exit and the protocol.
 */
public interface ISdkApi {
	void realInit();

	int sdkApiInitSwitch();

	int sdkApiGetCode();

	void sdkApiHandleOrderDrop();

	boolean sdkApiNeedBuy();

	void sdkApiDoPay(String itemId, String productId);

	boolean sdkApiOnGameExit();

	boolean huaweiShowProtocal(Activity activity);
}
