/*
 * Gson model for a Facebook report reply. It inherits status and message and adds the viewed
 * profile and a report with two lists of viewer entries that share one element type.
 */
package com.lorvoza.source.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ReportFacebookResponseModel extends BaseResponseModel {

    @SerializedName("profile")
    public Profile profile;

    @SerializedName("report")
    public ReportObject report;


    /**
     * Profile header; account_invisible and premium_required arrive as booleans and read as false
     * when absent.
     */
    public class Profile  implements Serializable{
        @SerializedName("user")
        public String user;

        @SerializedName("first_name")
        public String firstName;

        @SerializedName("middle_name")
        public String middleName;

        @SerializedName("last_name")
        public String lastName;

        @SerializedName("picture")
        public String picture;

        @SerializedName("gender")
        public String gender;

        @SerializedName("cover")
        public String cover;

        @SerializedName("account_invisible")
        public boolean accounInvisible;

        @SerializedName("premium_required")
        public boolean isPremiumRequired;
    }

    public class ReportObject  implements Serializable{
        /**
         * Read from the random_friends key; either list stays null rather than empty when its key
         * is missing, so callers must check before iterating.
         */
        @SerializedName("random_friends")
        public ArrayList<ViewerProfile> profileVisitors ;

        @SerializedName("photo_visits")
        public ArrayList<ViewerProfile> photoVisitors;

    }
    /**
     * One entry in either report list, identified by its fb_id string.
     */
    public class ViewerProfile implements Serializable {
        @SerializedName("name")
        public String name;

        @SerializedName("picture")
        public String picture;

        @SerializedName("fb_id")
        public String facebookId;
    }
}
