/*
 * Holds a fixed table of purchasable bundles, each keyed by an item id and granting a gem change
 * and a money amount. The table is built on first use, and lookups scan it, falling back to an
 * all-zero entry with an empty id when no id matches.
 */
package gamelib.api;

import java.util.ArrayList;
import java.util.List;

public class Currency {
	static List<Currency> currencyList;
	public int gems;
	public int money;
	String itemId;

	public Currency(int gems, int money, String itemId) {
		this.gems = gems;
		this.money = money;
		this.itemId = itemId;
	}

	/**
	 * The list is built on the first call only, and later calls return the same instance. Entries
	 * with negative gems pair a gem deduction with a money grant, e.g. -3000 gems with 280000
	 * money.
	 */
	static List<Currency> getCurrencyList() {
		if (null == currencyList) {
			currencyList = new ArrayList<Currency>();
			currencyList.add(new Currency(300, 0, "HCR1001"));
			currencyList.add(new Currency(3500, 0, "HCR1002"));
			currencyList.add(new Currency(7200, 0, "HCR1003"));
			currencyList.add(new Currency(42000, 0, "HCR1004"));

			currencyList.add(new Currency(-300, 24000, "HCR1005"));
			currencyList.add(new Currency(-3000, 280000, "HCR1006"));
			currencyList.add(new Currency(-6000, 580000, "HCR1007"));
			currencyList.add(new Currency(-30000, 3400000, "HCR1008"));
			currencyList.add(new Currency(500, 0, "HCR1009"));
			currencyList.add(new Currency(50, 0, "HCR1010"));
			currencyList.add(new Currency(100, 0, "HCR10011"));
			currencyList.add(new Currency(0, 10000, "HCR10012"));
		}

		return currencyList;
	}

	/**
	 * Compares ids with equals, so a null argument never matches and yields the fallback. A match
	 * returns the shared table object itself, not a copy.
	 */
	public static Currency getCurrency(String itemId) {
		for (Currency cur : getCurrencyList()) {
			if (cur.itemId.equals(itemId)) {
				return cur;
			}
		}

		return new Currency(0, 0, "");
	}
}
