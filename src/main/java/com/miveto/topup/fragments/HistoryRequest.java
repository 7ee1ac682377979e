package com.miveto.topup.fragments;

import U0.n_2;

import helpers.AppLogger;

import java.util.HashMap;
import java.util.Map;

class HistoryRequest extends V0.f_2 {

    public final HistoryFragment fragment;

    public HistoryRequest(HistoryFragment fragment1, String Url, n_2 listener, FragmentErrorCallbacks callbacks) {
        super(0, Url, null, listener, callbacks);
        this.fragment = fragment1;
    }

    @Override
    public final Map e() {
        HashMap<String, String> headers = new HashMap<>();
        StringBuilder sb = new StringBuilder("Bearer ");

        AppLogger.appendAuthorization(this.fragment.preferences, sb, headers, "Authorization");

        return headers;
    }
}
