/*
 * Serializable user profile read by Gson, mapping the user key to socialUserId and picture to
 * profileImage; age is the only numeric field and stays 0 when its key is missing.
 */
package com.lorvoza.source.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseLorvoZaUserModel  implements Serializable{
    @SerializedName("user")
    public String socialUserId;

    @SerializedName("first_name")
    public String firstName;

    @SerializedName("birthday")
    public String birthday;

    @SerializedName("gender")
    public String gender;

    @SerializedName("picture")
    public String profileImage;

    @SerializedName("school")
    public String school;

    @SerializedName("age")
    public int age;
}
