/*
 * Shows a floating icon over an activity that opens AuthActivity when tapped. The static owner,
 * dvh and isShowing fields track a single icon per process, so repeated calls do not stack icons,
 * and the holder is rebuilt whenever a different activity asks. Used as a dialog listener, its
 * button triggers authorization cancellation.
 */
package huawei;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Handler;
import android.view.View;

import com.piao.renyong.view.DrawableViewHolder;

import gamelib.util.LayoutUtil;

import huawei.auth.AuthActivity;

public class CancellationAuth implements DialogInterface.OnClickListener {

	static DrawableViewHolder dvh;

	static Activity owner;

	static boolean isShowing;

	public static void postShowCancellationAuthIcon(final Activity activity, final long delay) {
		if (isShowing && owner == activity) {
			return;
		}

		if (null == dvh || owner != activity) {
			owner = activity;
			isShowing = false;
			int dp_30 = LayoutUtil.dip2px(activity, 30);
			int dp_60 = LayoutUtil.dip2px(activity, 60);
			Point point = new Point(dp_30, dp_60);
			dvh = new DrawableViewHolder(activity, "cancellation.png", 30, point);
			dvh.setOnClick(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent authActivityIntent = new Intent(activity, AuthActivity.class);
					activity.startActivity(authActivityIntent);
				}
			});
		}

		// The delayed task checks isShowing again because several posts may be queued before the
		// first one runs.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isShowing) {
					return;
				}
				dvh.postShowView();
				isShowing = true;
			}
		}, delay);
	}

	public static void postHideIcon() {
		if (null != dvh && isShowing) {
			dvh.postHideView();
			isShowing = false;
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		HuaweiApi.cancelAuthorization();
	}
}
