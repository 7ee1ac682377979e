package com.miveto.topup.utils;

public final class Base {

    public static String combine(String first, String second) {
        return first + ":" + second;
    }
}
