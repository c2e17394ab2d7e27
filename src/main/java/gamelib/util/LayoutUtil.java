/*
 * View and resource helpers: the decor view as a ViewGroup, resource ids looked up by name,
 * bitmaps from assets, and dp-to-pixel conversion.
 */
package gamelib.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.InputStream;

public class LayoutUtil {
	public static ViewGroup getDecorView(Activity activity) {
		return (ViewGroup) activity.getWindow().getDecorView();
	}

	public static int getLayoutResourceId(Context context, String name) {
		// getIdentifier returns 0 when no resource has that name.
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}

	public static int getIdResourceId(Context context, String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}

	public static Bitmap getBitMapFromAssets(Context context, String name) {
		try (InputStream in = context.getAssets().open(name)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			DevLog.e("LayoutUtil", "no asset " + name);
			// A missing asset gives the caller null; BitmapFactory also returns null for data it
			// cannot decode.
			return null;
		}
	}

	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before truncating rounds the result: 10 dp at density 2.75 is 27.5, plus 0.5
		// is 28.0, which gives 28.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
