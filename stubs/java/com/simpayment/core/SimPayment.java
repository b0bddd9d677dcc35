// Stand-in for the SimPayment billing library (not served). There is no store here, so it answers
// unpaid: a requested item's purchase completes with null data (as a cancelled store dialog does)
// and no renewal is ever reported by itself. Only a test's own call to completePurchase or renew
// reports a paid purchase or renewal.
package com.simpayment.core;

import android.app.Activity;
import android.content.Intent;

import com.simpayment.callbacks.BillingAutoRenewCallback;
import com.simpayment.callbacks.BillingCompleteCallback;
import com.simpayment.utils.BillingType;

import java.util.List;

public class SimPayment {

    public static class PaymentBuilder {
        private BillingAutoRenewCallback renewCallback;
        private BillingCompleteCallback completeCallback;
        private boolean requesting;
        private boolean subscription;
        private String item;
        private String requestedItem;

        public PaymentBuilder(Activity activity) {
        }

        public PaymentBuilder paymentRenewCallback(BillingAutoRenewCallback callback) {
            renewCallback = callback;
            return this;
        }

        public PaymentBuilder paymentCompleteCallback(BillingCompleteCallback callback) {
            completeCallback = callback;
            return this;
        }

        public PaymentBuilder developerPayload(String payload) {
            return this;
        }

        public PaymentBuilder products(List<String> products) {
            return this;
        }

        public PaymentBuilder requestItem() {
            requesting = true;
            return this;
        }

        public PaymentBuilder isSubscription(boolean subscription) {
            this.subscription = subscription;
            return this;
        }

        public PaymentBuilder item(String item) {
            this.item = item;
            return this;
        }

        /** Without requestItem() this only sets up the callbacks; with it, the purchase is asked. */
        public void buildPayItem() {
            if (!requesting) {
                return;
            }
            requesting = false;
            requestedItem = item;
            completeCallback.onBillingComplete(null, billingType());
        }

        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }

        /** For tests: the item last asked for, or null. */
        public String requestedItem() {
            return requestedItem;
        }

        /** For tests: reports the requested item's purchase as paid with this data. */
        public void completePurchase(String purchaseData) {
            completeCallback.onBillingComplete(purchaseData, billingType());
        }

        /** For tests: reports a renewed subscription with this data. */
        public void renew(String purchaseData) {
            renewCallback.onBillingAutoRenew(purchaseData);
        }

        private String billingType() {
            return (subscription ? BillingType.SUBSCRIPTION : BillingType.IN_APP_BILLING).getType();
        }
    }
}
