/*
 * Keeps a button enabled exactly while a compound button, such as a checkbox, is checked, by
 * copying each checked-state change into setEnabled.
 */
package com.miveto.topup.extras;

import android.widget.Button;
import android.widget.CompoundButton;

public final class EnableButtonListener implements CompoundButton.OnCheckedChangeListener {

    public final Button button;

    public EnableButtonListener(Button button) {
        this.button = button;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.button.setEnabled(isChecked);
    }
}
