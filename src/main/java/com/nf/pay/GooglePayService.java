/*
 * One lazily made instance registers itself in Init, opens a billing connection and, once
 * connected, sends two separate queries. Product details become one NFPayList passed to
 * onPayDataList. Each held purchase becomes its own NFPayData passed to onRecheckReturn. Both
 * callbacks read the static listener and payType when results arrive, not at Init. So a listener
 * set after Init but before the results still receives them, and a null listener drops them.
 */
package com.nf.pay;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.Arrays;

import cd.Services;
import ld.PayLib;
import ld.PaymentListener;
import td.AppConfig;

/**
 * The Google Play payment adapter ("nf_google_pay_lib"). Init connects to billing, reports the
 * configured products ("lib_google_pay_products") as a list, and re-checks the purchases the
 * store still holds, one RecheckReturnData each.
 */
public class GooglePayService extends PayLib {
    private static GooglePayService instance;
    private static PaymentListener paymentListener;
    private BillingClient billingClient;

    /**
     * Creates the instance on the first call and returns that same one on later calls.
     */
    public static GooglePayService getInstance() {
        if (instance == null) {
            instance = new GooglePayService();
        }
        return instance;
    }

    public static void setPaymentListener(PaymentListener listener) {
        paymentListener = listener;
    }

    public void Init(Activity activity) {
        mActivity = activity;
        Services.getAdapterService().putAdapter("nf_google_pay_lib", this);
        // the registry chooses the pay lib, which gives it its payType
        Services.getAdapterService().getPayLib();
        billingClient = new BillingClient(activity);
        billingClient.startConnection(() -> {
            // The setting is split on commas without trimming, so "coins,no_ads" gives two ids
            // while "coins, no_ads" keeps the leading space. An empty setting yields a single
            // empty id.
            String ids = AppConfig.getString("lib_google_pay_products");
            billingClient.queryProductDetails(Arrays.asList(ids.split(",")), products -> {
                NFPayList list = new NFPayList();
                list.mType = payType;
                for (ProductDetails product : products) {
                    NFPayData data = new NFPayData();
                    data.mPayType = payType;
                    data.mProductId = product.getProductId();
                    data.mPrice = product.getFormattedPrice();
                    // Micros are the price times one million, so a price of 0.99 arrives as 990000
                    // alongside its currency code.
                    data.mPriceAmountMicros = product.getPriceAmountMicros();
                    data.mPriceCurrencyCode = product.getPriceCurrencyCode();
                    list.addData(data);
                }
                if (paymentListener != null) {
                    paymentListener.onPayDataList(list);
                }
            });
            billingClient.queryPurchases(purchases -> {
                for (Purchase purchase : purchases) {
                    NFPayData data = new NFPayData();
                    data.mPayType = payType;
                    data.mOrderId = purchase.getOrderId();
                    data.mProductId = purchase.getProductId();
                    data.mPurchaseTime = purchase.getPurchaseTime();
                    // The store's purchase state goes into mStatus unchanged.
                    data.mStatus = purchase.getPurchaseState();
                    data.mQuantity = purchase.getQuantity();
                    // Checked for each purchase, so every held purchase yields one call when a
                    // listener is set.
                    if (paymentListener != null) {
                        paymentListener.onRecheckReturn(data);
                    }
                }
            });
        });
    }
}
