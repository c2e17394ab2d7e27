/*
 * The channels initLib accepts; only one is defined.
 */
package gamelib.api;

public enum Channel {
	Huawei
}
