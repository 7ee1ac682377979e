package com.miveto.topup.utils;

public final class Base {

    public static String combine(String first, String second) {
        return first + ":" + second;
    }

    /** A URL from a native method's "scheme:host:path" string. */
    public static String url(String raw) {
        String[] parts = raw.split(":");
        return combine(parts[0], parts[1]) + parts[2];
    }
}
