package huawei;

import java.util.ArrayList;
import java.util.List;

public class IAP {
    static List<Item> iapItems;

    static String productId2ItemId(String str) {
        getIapItems();
        for (Item item : iapItems) {
            if (str.equals(item.productId)) {
                return item.itemId;
            }
        }
        return iapItems.get(0).itemId;
    }

    static String getProductId(String str) {
        getIapItems();
        for (Item item : iapItems) {
            if (str.equals(item.itemId)) {
                return item.productId;
            }
        }
        return iapItems.get(0).productId;
    }

    static String getProductPayload(String str) {
        getIapItems();
        for (Item item : iapItems) {
            if (str.equals(item.itemId)) {
                return item.payload;
            }
        }
        return iapItems.get(0).payload;
    }

    static List<Item> getIapItems() {
        List<Item> list = iapItems;
        if (list != null) {
            return list;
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

        Item(String str, String str2, String str3) {
            this.productId = str;
            this.itemId = str2;
            this.payload = str3;
        }
    }
}
