package androidx.fragment.app;

import android.widget.EditText;

public final class V_2 {

    /** The field's text, trimmed. */
    public static String d(EditText field) {
        return field.getText().toString().trim();
    }
}
