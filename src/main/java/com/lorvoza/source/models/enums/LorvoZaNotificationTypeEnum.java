/*
 * Two notification kinds, INFORM and REDIRECT, with no extra data.
 */
package com.lorvoza.source.models.enums;

public enum LorvoZaNotificationTypeEnum {

    INFORM,
    REDIRECT;
}
