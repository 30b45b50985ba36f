/* Stand-in for Play Billing's product details (a billing service, not rebuilt). */
package com.android.billingclient.api;

public class ProductDetails {
    private final String productId;
    private final long priceAmountMicros;
    private final String currency;

    ProductDetails(String productId, long priceAmountMicros, String currency) {
        this.productId = productId;
        this.priceAmountMicros = priceAmountMicros;
        this.currency = currency;
    }

    public String getProductId() {
        return productId;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return currency;
    }

    /**
     * Built here, e.g. 990000 micros gives "0.99 USD"; Play Billing supplies a localized string.
     */
    public String getFormattedPrice() {
        return String.format(java.util.Locale.US, "%.2f %s", priceAmountMicros / 1_000_000.0, currency);
    }
}
