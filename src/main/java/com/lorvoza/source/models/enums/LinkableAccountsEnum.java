/*
 * Lists the linkable account types, each carrying a type string equal to its constant name and
 * returned by getType.
 */
package com.lorvoza.source.models.enums;

public enum LinkableAccountsEnum {

    FACEBOOK("FACEBOOK"),
    TWITTER("TWITTER"),
    TUMBLR("TUMBLR"),
    INSTAGRAM("INSTAGRAM"),
    PINTEREST("PINTEREST"),
    VK("VK"),
    ;

    private String type;

    private LinkableAccountsEnum(String type) {
        this.type=type;
    }
    public String getType(){
        return type;
    }
}
