/*
 * Stand-in for Play Billing (a billing service, not rebuilt). It answers unpaid: the user owns
 * nothing. Products are those of the setting billing.catalog ("id:priceMicros:currency,...");
 * ids it does not list are unknown. Answers arrive on the main looper.
 */
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public class BillingClient {
    private static final List<Purchase> owned = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BillingClient(Context context) {
    }

    public void startConnection(Runnable onReady) {
        handler.post(onReady);
    }

    public void queryProductDetails(List<String> productIds, Consumer<List<ProductDetails>> onResult) {
        List<ProductDetails> found = new ArrayList<>();
        for (String entry : System.getProperty("billing.catalog", "").split(",")) {
            String[] f = entry.trim().split(":");
            if (f.length == 3 && productIds.contains(f[0])) {
                found.add(new ProductDetails(f[0], Long.parseLong(f[1]), f[2]));
            }
        }
        handler.post(() -> onResult.accept(found));
    }

    public void queryPurchases(Consumer<List<Purchase>> onResult) {
        List<Purchase> purchases = Collections.unmodifiableList(new ArrayList<>(owned));
        handler.post(() -> onResult.accept(purchases));
    }
}
