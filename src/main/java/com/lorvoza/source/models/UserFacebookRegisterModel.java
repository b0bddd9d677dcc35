/*
 * Registration reply that inherits the XSRF token, status and message and adds a face_data object
 * of Facebook user details. Its toString prints only face_data, which expands through FaceData's
 * own toString into every field, email and token included.
 */
package com.lorvoza.source.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserFacebookRegisterModel  extends UserLoginResponseModel{

    @SerializedName("face_data")
    public FaceData faceData;

    @Override
    public String toString() {
        return "UserFacebookRegisterModel{" +
                "faceData=" + faceData +
                '}';
    }

    /**
     * Every field is a string, birthday included, so no date parsing happens here.
     */
    public class FaceData implements Serializable {
        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        @SerializedName("location")
        public String location;

        @SerializedName("birthday")
        public String birthday;

        @SerializedName("gender")
        public String gender;

        @SerializedName("email")
        public String email;

        @SerializedName("token")
        public String token;

        @Override
        public String toString() {
            // Each value is wrapped in quotes, and a null field prints as null inside them.
            return "FaceData{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", location='" + location + '\'' +
                    ", birthday='" + birthday + '\'' +
                    ", gender='" + gender + '\'' +
                    ", email='" + email + '\'' +
                    ", token='" + token + '\'' +
                    '}';
        }
    }
}
