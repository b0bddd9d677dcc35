/*
 * Gson target for an account status reply. It carries the inherited status and message, a premium
 * flag, and two nested sets of per-network flags read from the system and accounts objects.
 */
package com.lorvoza.source.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccountsResponseModel extends BaseResponseModel {
    @SerializedName("premium")
    public boolean isPremium;

    @SerializedName("system")
    public System system;

    @SerializedName("accounts")
    public Accounts accounts;


    /**
     * Flags under the system key, one per network; each stays false when its key is absent.
     */
    public class System  implements Serializable{
        @SerializedName("facebook")
        public boolean sysFacebook;

        @SerializedName("twitter")
        public boolean sysTwitter;

        @SerializedName("instagram")
        public boolean sysInstagram;


    }
    /**
     * The same three keys as System, read from the accounts object instead.
     */
    public class Accounts  implements Serializable{
        @SerializedName("instagram")
        public boolean boolInstagram;

        @SerializedName("twitter")
        public boolean boolTwitter;

        @SerializedName("facebook")
        public boolean boolFacebook;


    }
}
