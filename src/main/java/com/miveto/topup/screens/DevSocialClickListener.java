package com.miveto.topup.screens;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Same link actions as SocialLinkClickListener, but with fixed targets instead of passed-in
 * values.
 */
public final class DevSocialClickListener implements View.OnClickListener {
    public final int mode;
    public final DevActivity activity;

    public DevSocialClickListener(DevActivity developerActivity, int i) {
        mode = i;
        activity = developerActivity;
    }

    @Override
    public final void onClick(View view) {
        Context activity = this.activity;
        switch (mode) {
            case 0:
                // No user id follows "user/", unlike SocialLinkClickListener mode 0.
                Uri parse = Uri.parse("fb-messenger://user/");
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                try {
                    activity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "Please Install Facebook Messenger", Toast.LENGTH_LONG).show();
                    return;
                }
            case 1:
                try {
                    Intent intent3 = new Intent("android.intent.action.VIEW");
                    intent3.setData(Uri.parse("https://t.me/"));
                    activity.startActivity(intent3);
                    return;
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(activity, "Please Install Telegram", Toast.LENGTH_LONG).show();
                    return;
                }
            case 2:
                try {
                    // The phone parameter is only "+88", with no digits after it.
                    Uri parse3 = Uri.parse("https://api.whatsapp.com/send?phone=+88");
                    activity.startActivity(new Intent("android.intent.action.VIEW", parse3));
                    return;
                } catch (ActivityNotFoundException e2) {
                    Toast.makeText(activity, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
                    e2.printStackTrace();
                    return;
                }
            default:
                String Youtube_Link = "@demo-channel";
                Uri parse4 = Uri.parse("https://www.youtube.com/".concat(Youtube_Link));
                Intent intent4 = new Intent("android.intent.action.VIEW", parse4);
                intent4.setPackage("com.google.android.youtube");
                // resolveActivity returns null when the YouTube app cannot be resolved. In that
                // case the plain VIEW intent below is used.
                if (intent4.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent4);
                    return;
                } else {
                    activity.startActivity(new Intent("android.intent.action.VIEW", parse4));
                    return;
                }
        }
    }
}
