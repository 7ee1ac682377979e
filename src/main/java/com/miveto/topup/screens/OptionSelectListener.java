/*
 * Makes a group of chip layouts act as a single choice. A tap restyles the previously selected
 * chip as unselected, highlights the tapped one, and copies its trimmed text into a shared value
 * and a target view. For this to work, all listeners of one group must share the same layouts and
 * values arrays, whose element 0 holds the selected chip and its text. Mode 0 uses one set of
 * drawables and a TextView target; any other mode uses the recharge drawables and needs the target
 * to be an EditText.
 */
package com.miveto.topup.screens;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miveto.topup.R;

public final class OptionSelectListener implements View.OnClickListener {
    public final androidx.appcompat.app.AppCompatActivity activity;
    public final int mode;
    /**
     * This is a one-element holder for the currently selected layout, and it is null before any
     * choice is made.
     */
    public final RelativeLayout[] layouts;
    public final RelativeLayout layout;
    public final TextView sourceView;
    public final String[] values;
    public final TextView targetView;

    public OptionSelectListener(androidx.appcompat.app.AppCompatActivity activity, RelativeLayout[] layouts, RelativeLayout layout, TextView sourceView, String[] values, TextView targetView, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.layouts = layouts;
        this.layout = layout;
        this.sourceView = sourceView;
        this.values = values;
        this.targetView = targetView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                RelativeLayout previousLayout = this.layouts[0];
                // Tapping the chip that is already selected changes nothing.
                if (previousLayout != this.layout) {
                    if (previousLayout != null) {
                        previousLayout.setBackgroundResource(R.drawable.chip_unselected);
                        // The previous chip's first child must be a TextView, or this cast fails.
                        TextView previousText = (TextView) previousLayout.getChildAt(0);
                        previousText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.text_unselected));
                    }
                    this.layout.setBackgroundResource(R.drawable.status_bg);
                    this.sourceView.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.text_selected));
                    // Example: tapping a chip labelled " 6 Months " stores "6 Months" in values[0]
                    // and shows that text in the target.
                    this.values[0] = this.sourceView.getText().toString().trim();
                    this.targetView.setText(this.values[0]);
                    this.layouts[0] = this.layout;
                }
                break;
            }
            default: {
                RelativeLayout previousLayout = this.layouts[0];
                if (previousLayout != this.layout) {
                    if (previousLayout != null) {
                        previousLayout.setBackgroundResource(R.drawable.chip_unselected_recharge);
                        TextView previousText = (TextView) previousLayout.getChildAt(0);
                        previousText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.text_unselected));
                    }
                    this.layout.setBackgroundResource(R.drawable.chip_selected_recharge);
                    this.sourceView.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.text_selected));
                    this.values[0] = this.sourceView.getText().toString().trim();
                    ((EditText) this.targetView).setText(this.values[0]);
                    this.layouts[0] = this.layout;
                }
                break;
            }
        }
    }
}

