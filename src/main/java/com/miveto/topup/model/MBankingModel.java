/*
 * A mobile-banking provider's name and image, shown in the grid.
 */
package com.miveto.topup.model;

public class MBankingModel {
    public String name;
    public String image;
}
