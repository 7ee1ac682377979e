/*
 * Moves focus to the previous EditText when backspace is pressed in an empty field, so a chain of
 * fields can be stepped back through. Each instance watches one field and holds a reference to the
 * field before it. The mode picks a switch branch, but every branch, default included, applies the
 * same test, so in the shown code mode does not change behaviour. Returning true consumes the key
 * so the empty field does not handle it too. Returning false leaves the key to the field's normal
 * handling.
 */
package com.miveto.topup.screens;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public final class BackspaceFocusListener implements View.OnKeyListener {
    /**
     * This only selects a switch branch. All branches apply the same backspace test.
     */
    public final int mode;
    public final EditText currentField;
    public final EditText previousField;

    /**
     * Pass null as previousField for the first field of a chain. Backspace there is then never
     * consumed.
     */
    public BackspaceFocusListener(EditText currentField, EditText previousField, int mode) {
        this.mode = mode;
        this.currentField = currentField;
        this.previousField = previousField;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (mode) {
            case 0:
                // Only ACTION_DOWN is handled, so one press moves focus once and not again on
                // key-up. A null previousField means the key is never consumed here.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && currentField.getText().toString().isEmpty() && previousField != null) {
                    previousField.requestFocus();
                    // Consuming the key-down keeps this key press from reaching the now-unfocused
                    // empty field.
                    return true;
                }
                return false;

            case 1:
                // This is the same test as case 0, written as nested ifs.
                if (keyCode == KeyEvent.KEYCODE_DEL) { // Backspace key
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // The text is read on key-down, before the key edits it. With "5" in the
                        // field, the first backspace sees non-empty text, returns false and lets
                        // the field delete the digit. Only a second backspace moves focus back.
                        if (currentField.getText().toString().isEmpty() && previousField != null) {
                            previousField.requestFocus();
                            return true;
                        }
                    }
                }
                return false;


            case 2:
                if (keyCode == KeyEvent.KEYCODE_DEL) { // Backspace key
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (currentField.getText().toString().isEmpty() && previousField != null) {
                            previousField.requestFocus();
                            return true;
                        }
                    }
                }
                return false;


            case 3:
                if (keyCode == KeyEvent.KEYCODE_DEL) { // Backspace key
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (currentField.getText().toString().isEmpty() && previousField != null) {
                            previousField.requestFocus();
                            return true;
                        }
                    }
                }
                return false;


            case 4:
                if (keyCode == KeyEvent.KEYCODE_DEL) { // Backspace key
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (currentField.getText().toString().isEmpty() && previousField != null) {
                            previousField.requestFocus();
                            return true;
                        }
                    }
                }
                return false;


            case 5:
                if (keyCode == KeyEvent.KEYCODE_DEL) { // Backspace key
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (currentField.getText().toString().isEmpty() && previousField != null) {
                            previousField.requestFocus();
                            return true;
                        }
                    }
                }
                return false;


            // Any mode outside 0–5, negative values included, lands here with identical behaviour.
            default:
                if (keyCode == KeyEvent.KEYCODE_DEL) { // Backspace key
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (currentField.getText().toString().isEmpty() && previousField != null) {
                            previousField.requestFocus();
                            return true;
                        }
                    }
                }
                return false;
        }
    }
}
