/*
 * Plain data holder for one payment: order and product identifiers, a long amount next to a
 * localized price string and currency code, purchase and expiry times that stay 0 until set,
 * status, type and quantity. UnitySendMessage sends it as JSON, each field under the key its
 * SerializedName annotation gives, which here equals the field name.
 */
package com.nf.pay;

import serialization.SerializedName;

public class NFPayData {
    @SerializedName(name = "mPayType")
    public int      mPayType;

    @SerializedName(name = "mPayId")
    public int      mPayId;
    /**
     * orderid
     */
    @SerializedName(name = "mOrderId")
    public String   mOrderId;

    /**
     * 商品Id
     */
    @SerializedName(name = "mProductId")
    public String   mProductId;
    /**
     * 金额
     */
    @SerializedName(name = "mPriceAmountMicros")
    public long     mPriceAmountMicros;

    /**
     * 本地化价格
     */
    @SerializedName(name = "mPrice")
    public String   mPrice;
    /**
     * 货币
     */
    @SerializedName(name = "mPriceCurrencyCode")
    public String   mPriceCurrencyCode;
    /**
     * 购买时间
     */
    @SerializedName(name = "mPurchaseTime")
    public long     mPurchaseTime = 0;
    /**
     * 过期时间
     */
    @SerializedName(name = "mPurchaseDateTo")
    public long     mPurchaseDateTo = 0;
    /**
     * 状态
     */
    @SerializedName(name = "mStatus")
    public int      mStatus;
    /**
     * 商品类型
     */
    @SerializedName(name = "mType")
    public int      mType;

    @SerializedName(name = "mQuantity")
    public int      mQuantity;
}
