/*
 * One chat message with its user id and text, filled from a "messages" row.
 */
package com.miveto.topup.model;

public class Chats {
    public int userId;
    public String message;
}
