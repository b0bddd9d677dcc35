/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.lorvoza.source.views;

public class ReportActionAvatarView {
}
