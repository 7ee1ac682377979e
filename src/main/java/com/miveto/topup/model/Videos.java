/*
 * One video, holding only the URL that opens when it is tapped.
 */
package com.miveto.topup.model;

public class Videos {
    public String url;
}
