/*
 * One loan record with its status, progress, total, count and details.
 */
package com.miveto.topup.model;

public class LoanRecords {
    public int id;
    public int count;
    public String status;
    public int progress;
    public int total;
    public String details;
}
