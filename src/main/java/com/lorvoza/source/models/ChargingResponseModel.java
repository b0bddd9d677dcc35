/*
 * Gson model for a charge reply that declares its own status and message instead of inheriting
 * them from BaseResponseModel.
 */
package com.lorvoza.source.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChargingResponseModel  implements Serializable{
    @SerializedName("status")
    public boolean status;

    @SerializedName("message")
    public String message;
}
