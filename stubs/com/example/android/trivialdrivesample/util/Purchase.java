// Stand-in for the in-app billing helper (billing is not rebuilt here): one bought item.
package com.example.android.trivialdrivesample.util;

public class Purchase {

    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
