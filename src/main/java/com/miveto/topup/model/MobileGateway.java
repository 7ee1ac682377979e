/*
 * One mobile gateway: its id, logo, name, code, description and account number.
 */
package com.miveto.topup.model;

public class MobileGateway {
    public int id;
    public String logo;
    public String name;
    public String code;
    public String description;
    public String accountNumber;
}
