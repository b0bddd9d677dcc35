/*
 * Common Gson base carrying the status flag and message text that extending response models
 * inherit.
 */
package com.lorvoza.source.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResponseModel  implements Serializable{
   @SerializedName("status")
   public boolean status;

    @SerializedName("message")
    public String message;
}
