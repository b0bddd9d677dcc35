/*
 * Gson model for a notification payload with a message and an integer read from the title key.
 */
package com.lorvoza.source.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationResponseModel implements Serializable {

    /**
     * The title key must hold a number here, since Gson fills this int from it.
     */
    @SerializedName("title")
    public int userId;

    @SerializedName("message")
    public String message;

    @Override
    public String toString() {
        return "NotificationResponseModel{" +
                ", message='" + message + '\'' +
                ", userId=" + userId +
                '}';
    }
}
