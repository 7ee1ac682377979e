/*
 * One bank gateway: its id, name, logo, country and account details.
 */
package com.miveto.topup.model;

public class BankGateway {
    public int id;
    public String name;
    public String logo;
    public String country;
    public String accountNumber;
    public String accountHolder;
}
