/*
 * One group chat message with its user id, name, text and date.
 */
package com.miveto.topup.model;

public class GroupChat {
    public int userId;
    public String name;
    public String message;
    public String date;
}
