/*
 * One user entry: name, phone, code and image.
 */
package com.miveto.topup.model;

public class Users {
    public String name;
    public String phone;
    public String code;
    public String image;
}
