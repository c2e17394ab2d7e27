/*
 * The kinds of ad; their ordinals are what rateShowAd receives as its int ad type.
 */
package gamelib.api;

public enum AdsType {
	Banner, Native, Inter, Video
}
