/*
 * Dispatches clicks on the CompanyActivity screen by mode: 0 closes the screen, 1 opens the image
 * dialog for the front image, and any other value opens it for the back image.
 */
package com.miveto.topup.screens;

import android.view.View;

public final class CompanyClickListener implements View.OnClickListener {
    public final int mode;
    public final CompanyActivity activity;

    public CompanyClickListener(CompanyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                return;
            case 1:
                // The image reference is read from the view's tag at click time. The cast requires
                // the tag to be a String or null.
                activity.showImageDialog((String) activity.frontImageView.getTag());
                return;
            default:
                activity.showImageDialog((String) activity.backImageView.getTag());
                return;
        }
    }
}
