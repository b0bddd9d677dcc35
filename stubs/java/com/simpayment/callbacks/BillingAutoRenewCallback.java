// Stand-in for the SimPayment billing library (not served): a renewed subscription.
package com.simpayment.callbacks;

public interface BillingAutoRenewCallback {
    void onBillingAutoRenew(String purchaseData);
}
