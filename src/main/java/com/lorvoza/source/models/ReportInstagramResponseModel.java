/*
 * Gson model for an Instagram report reply. It declares status and message itself instead of
 * extending BaseResponseModel, and adds a profile with follower, following and media counts plus a
 * report of profile and photo visitors.
 */
package com.lorvoza.source.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ReportInstagramResponseModel  implements Serializable{
    @SerializedName("status")
    public boolean status;

    @SerializedName("message")
    public String message;

    @SerializedName("profile")
    public Profile profile;

    @SerializedName("report")
    public ReportObject report;


    public class Profile  implements Serializable{
        @SerializedName("user")
        public String user;

        @SerializedName("username")
        public String userName;

        @SerializedName("first_name")
        public String firstName;

        @SerializedName("picture")
        public String picture;

        /**
         * Counts are longs, so Gson accepts values beyond the int range; a missing count reads as
         * 0.
         */
        @SerializedName("followed_by")
        public long followedBy;

        @SerializedName("follows")
        public long follows;

        @SerializedName("media")
        public long media;

        @SerializedName("account_invisible")
        public boolean accounInvisible;

        @SerializedName("premium_required")
        public boolean isPremiumRequired;
    }

    public class ReportObject  implements Serializable{

        /**
         * Both lists share ReportObjectDetails and stay null when their keys are absent, so
         * callers must check before iterating.
         */
        @SerializedName("profile_visits")
        public ArrayList<ReportObjectDetails> visitorsArray ;

        @SerializedName("photo_visits")
        public ArrayList<ReportObjectDetails> photoVisitors;

    }

    public class ReportObjectDetails implements Serializable {
        /**
         * username is filled from the name key, while the numeric id is kept as a long.
         */
        @SerializedName("name")
        public String username;

        @SerializedName("full_name")
        public String fullName;

        @SerializedName("picture")
        public String picture;

        @SerializedName("id")
        public long id;
    }
}
