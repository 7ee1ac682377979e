/*
 * A GET JsonObjectRequest with null URL, body and listeners, whose getHeaders never returns
 * because it ends in throw null.
 */
package com.miveto.topup.fragments;

import java.util.HashMap;
import java.util.Map;

class DashboardPlaceholderRequest extends com.android.volley.toolbox.JsonObjectRequest {

    protected DashboardPlaceholderRequest() {
        super(0, null, null, null, null);
    }

    @Override
    public final Map getHeaders() {
        new HashMap();
        throw null;
    }
}
