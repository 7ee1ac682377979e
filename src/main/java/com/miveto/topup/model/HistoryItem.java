/*
 * An immutable history entry holding an id, title, amount, status, date and a map of extra detail
 * fields. The map reference is stored as passed, not copied.
 */
package com.miveto.topup.model;

import java.util.HashMap;

public class HistoryItem {
    public final int id;
    public final String title;
    public final String amount;
    public final String status;
    public final String date;
    public final HashMap<String, String> details;

    public HistoryItem(int id, String title, String amount, String status, String date, HashMap<String, String> details) {
        this.id = id;
        this.title = title;
        this.amount = amount;
        this.status = status;
        this.date = date;
        this.details = details;
    }
}
