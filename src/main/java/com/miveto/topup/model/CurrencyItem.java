/*
 * A currency code with its flag. toString returns the code, so lists built from these items
 * display the code.
 */
package com.miveto.topup.model;

public class CurrencyItem {
    public final String code;
    public final String flag;

    public CurrencyItem(String code, String flag) {
        this.code = code;
        this.flag = flag;
    }

    @Override
    public String toString() {
        return code;
    }
}
