/*
 * Reads an EditText's current text with leading and trailing whitespace removed.
 */
package com.miveto.topup.utils;

import android.widget.EditText;

public final class Fields {

    /** The field's text, trimmed. */
    public static String text(EditText field) {
        return field.getText().toString().trim();
    }
}
