/*
 * One installment: its bill number, amount, last date and status.
 */
package com.miveto.topup.model;

public class Installment {
    public int billNo;
    public String amount;
    public String lastDate;
    public String status;
}
