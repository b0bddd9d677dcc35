/*
 * Login reply that adds the XSRF-TOKEN value to the inherited status and message; toString shows
 * only the token.
 */
package com.lorvoza.source.models;

import com.google.gson.annotations.SerializedName;

public class UserLoginResponseModel extends BaseResponseModel {

    @SerializedName("XSRF-TOKEN")
    public String token;

    @Override
    public String toString() {
        return "UserLoginResponseModel{" +
                "token='" + token + '\'' +
                '}';
    }
}
