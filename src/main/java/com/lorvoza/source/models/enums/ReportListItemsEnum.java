/*
 * Report list kinds, each holding a type string spelled exactly like its constant, so getType
 * matches name() for every value.
 */
package com.lorvoza.source.models.enums;

public  enum ReportListItemsEnum {
    VISITERS("VISITERS"),PHOTO_VISITS("PHOTO_VISITS"),
    NEW_FOLLOWERS("NEW_FOLLOWERS"),
    UNFOLLOWED_ME("UNFOLLOWED_ME"),
    NOT_FOLLOW_BACK("NOT_FOLLOW_BACK"),IM_NOT_FOLLOWING_BACK("IM_NOT_FOLLOWING_BACK");

    private String type;
    private ReportListItemsEnum(String type){
        this.type = type;
    }

    public String getType(){
        return this.type;
    }

}
