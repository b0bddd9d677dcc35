/*
 * Gson model for a Twitter report reply with its own status and message. Its profile carries
 * follower counts and a cover image, and its report holds four lists of people: random friends,
 * unfollowers, accounts not following back and new followers.
 */
package com.lorvoza.source.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ReportTwitterResponseModel implements Serializable {
    @SerializedName("status")
    public boolean status;

    @SerializedName("message")
    public String message;

    @SerializedName("profile")
    public Profile profile;

    @SerializedName("report")
    public ReportObject report;


    public class Profile  implements Serializable{
        /**
         * user is the account id as a string, while list entries carry a numeric long id.
         */
        @SerializedName("user")
        public String user;

        @SerializedName("username")
        public String userName;

        @SerializedName("first_name")
        public String firstName;

        @SerializedName("picture")
        public String picture;

        @SerializedName("followed_by")
        public long followedBy;

        @SerializedName("follows")
        public long follows;

        @SerializedName("cover")
        public String coverImage;

        /**
         * Both flags read as false when their keys are absent.
         */
        @SerializedName("account_invisible")
        public boolean accounInvisible;

        @SerializedName("premium_required")
        public boolean isPremiumRequired;
    }

    public class ReportObject  implements Serializable{

        /**
         * Every list uses the same ReportObjectDetails shape, and any list whose key is missing
         * stays null rather than empty.
         */
        @SerializedName("random_friends")
        public ArrayList<ReportObjectDetails> visitorsArray ;

        @SerializedName("unfollowed_me")
        public ArrayList<ReportObjectDetails> unfollowedArray ;

        @SerializedName("not_following_back")
        public ArrayList<ReportObjectDetails> notFollowigBackArray ;

        @SerializedName("new_followers")
        public ArrayList<ReportObjectDetails> newFollowersArray ;

    }

    public class ReportObjectDetails implements Serializable {
        @SerializedName("username")
        public String username;

        /**
         * fullName is filled from the first_name key, so it holds whatever that key carries.
         */
        @SerializedName("first_name")
        public String fullName;

        @SerializedName("picture")
        public String picture;

        @SerializedName("id")
        public long id;
    }
}
