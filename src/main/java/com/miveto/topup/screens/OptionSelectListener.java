package com.miveto.topup.screens;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class OptionSelectListener implements View.OnClickListener {
    public final androidx.appcompat.app.AppCompatActivity activity;
    public final int mode;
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
                int loanCode = LoanActivity.screenCode;
                LoanActivity activity = (LoanActivity) this.activity;
                RelativeLayout previousLayout = this.layouts[0];
                if (previousLayout != this.layout) {
                    if (previousLayout != null) {
                        previousLayout.setBackgroundResource(2131231234);
                        TextView previousText = (TextView) previousLayout.getChildAt(0);
                        previousText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, 2131099683));
                    }
                    this.layout.setBackgroundResource(2131230874);
                    this.sourceView.setTextColor(androidx.core.content.ContextCompat.getColor(activity, 2131100475));
                    this.values[0] = this.sourceView.getText().toString().trim();
                    this.targetView.setText(this.values[0]);
                    this.layouts[0] = this.layout;
                }
                break;
            }
            default: {
                int requestCode = Recharge.screenCode;
                Recharge recharge = (Recharge) this.activity;
                RelativeLayout previousLayout = this.layouts[0];
                if (previousLayout != this.layout) {
                    if (previousLayout != null) {
                        previousLayout.setBackgroundResource(2131230934);
                        TextView previousText = (TextView) previousLayout.getChildAt(0);
                        previousText.setTextColor(androidx.core.content.ContextCompat.getColor(recharge, 2131099683));
                    }
                    this.layout.setBackgroundResource(2131231235);
                    this.sourceView.setTextColor(androidx.core.content.ContextCompat.getColor(recharge, 2131100475));
                    this.values[0] = this.sourceView.getText().toString().trim();
                    ((EditText) this.targetView).setText(this.values[0]);
                    this.layouts[0] = this.layout;
                }
                break;
            }
        }
    }
}
