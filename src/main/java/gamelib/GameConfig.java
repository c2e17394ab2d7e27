/*
 * Settings read by the channel layer: the meta-data key of the ads switch and the permissions to
 * request.
 */
package gamelib;

public class GameConfig {
	/** Name of the manifest meta-data that holds the ads switch. */
	public static String switch_key;
	public static String[] permissions = {};
}
