/*
 * Holds a fixed, lazily built table of four purchase items, looked up by product id or item id
 * with a linear scan. Every lookup falls back to the first item when nothing matches, so a
 * non-null id never yields null.
 */
package huawei;

import java.util.ArrayList;
import java.util.List;

public class IAP {
    static List<Item> iapItems;

    /**
     * Example: "HCR1003" returns "HCR1003" because both ids are equal in every entry, and an
     * unknown id returns "HCR1001". A null productId throws when equals is called on it.
     */
    static String productId2ItemId(String productId) {
        getIapItems();
        for (Item item : iapItems) {
            if (productId.equals(item.productId)) {
                return item.itemId;
            }
        }
        return iapItems.get(0).itemId;
    }

    static String getProductId(String itemId) {
        getIapItems();
        for (Item item : iapItems) {
            if (itemId.equals(item.itemId)) {
                return item.productId;
            }
        }
        return iapItems.get(0).productId;
    }

    /**
     * An unknown itemId yields the first item's payload, "300宝石".
     */
    static String getProductPayload(String itemId) {
        getIapItems();
        for (Item item : iapItems) {
            if (itemId.equals(item.itemId)) {
                return item.payload;
            }
        }
        return iapItems.get(0).payload;
    }

    /**
     * Builds the list on the first call only. Every lookup calls this first, so iapItems is never
     * null when scanned.
     */
    static List<Item> getIapItems() {
        if (iapItems != null) {
            return iapItems;
        }
        iapItems = new ArrayList<>();
        iapItems.add(new Item("HCR1001", "HCR1001", "300宝石"));
        iapItems.add(new Item("HCR1002", "HCR1002", "3500宝石"));
        iapItems.add(new Item("HCR1003", "HCR1003", "7200宝石"));
        iapItems.add(new Item("HCR1004", "HCR1004", "42000宝石"));
        return iapItems;
    }

    static class Item {
        String itemId;
        String payload;
        String productId;

        Item(String productId, String itemId, String payload) {
            this.productId = productId;
            this.itemId = itemId;
            this.payload = payload;
        }
    }
}
