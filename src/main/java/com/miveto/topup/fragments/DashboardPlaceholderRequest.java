package com.miveto.topup.fragments;

import java.util.HashMap;
import java.util.Map;

class DashboardPlaceholderRequest extends V0.f_2 {

    protected DashboardPlaceholderRequest() {
        super(0, null, null, null, null);
    }

    @Override
    public final Map e() {
        new HashMap();
        throw null;
    }
}
