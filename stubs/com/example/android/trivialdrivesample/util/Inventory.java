// Stand-in for the in-app billing helper (billing is not rebuilt here): the items the player owns.
package com.example.android.trivialdrivesample.util;

import java.util.Set;

public class Inventory {

    private final Set<String> owned;

    Inventory(Set<String> owned) {
        this.owned = owned;
    }

    public Purchase getPurchase(String sku) {
        return owned.contains(sku) ? new Purchase(sku) : null;
    }
}
