/*
 * Gson model for the package list reply: status, message and a list of purchasable packages, each
 * with display texts, a float price, a currency code and an integer discount read from the
 * discound key.
 */
package com.lorvoza.source.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PaymentPackagesResponeModel implements Serializable {
    @SerializedName("status")
    public boolean status;

    @SerializedName("message")
    public String message;

    @SerializedName("packages")
    public ArrayList<Packages> packages;


    public class Packages implements Serializable {

        @SerializedName("name")
        public String name;

        @SerializedName("title")
        public String title;

        @SerializedName("description")
        public String description;

        @SerializedName("promo")
        public String promo;

        /**
         * Held as a float, so a price such as 0.1 is stored only approximately.
         */
        @SerializedName("price")
        public float price;

        @SerializedName("currency")
        public String currency;

        @SerializedName("discound")
        public int discound;
    }
}
