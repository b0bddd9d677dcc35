// Stand-in for the SimPayment billing library (not served): a finished purchase; null data means
// the store dialog was cancelled.
package com.simpayment.callbacks;

public interface BillingCompleteCallback {
    void onBillingComplete(String purchaseData, String billingType);
}
