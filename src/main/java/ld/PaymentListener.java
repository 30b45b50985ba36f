/*
 * Defines the callbacks a payment flow reports through: the list of pay items, a payment's result
 * and a recheck's result.
 */
package ld;

import com.nf.pay.NFPayData;
import com.nf.pay.NFPayList;

public interface PaymentListener {
    void onPayDataList(NFPayList payList);

    void onPaymentReturn(NFPayData payData);

    void onRecheckReturn(NFPayData payData);
}
