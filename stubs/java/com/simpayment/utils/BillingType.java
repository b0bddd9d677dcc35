// Stand-in for the SimPayment billing library (not served): the kind of a purchase.
package com.simpayment.utils;

public enum BillingType {
    IN_APP_BILLING("inapp"),
    SUBSCRIPTION("subs");

    private final String type;

    BillingType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
