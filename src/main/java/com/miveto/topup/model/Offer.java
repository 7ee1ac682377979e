/*
 * One offer filled from an "offers" row: its id, title, image and amount.
 */
package com.miveto.topup.model;

public class Offer {
    public int id;
    public String title;
    public String image;
    public String amount;
}
