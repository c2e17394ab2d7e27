/*
 * Holds today's day key, which refreshTime sets.
 */
package util;

import java.util.Calendar;

/**
 * Keeps the day that daily counts belong to.
 */
public class DailyCounterUtil {
	public static int today;

	public static void refreshTime() {
		Calendar now = Calendar.getInstance();
		// Day 45 becomes year × 1000 + 45. A day never exceeds 366, so later days always give
		// larger keys.
		today = now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR);
	}
}
