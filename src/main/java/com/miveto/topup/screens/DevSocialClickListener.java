/*
 * Opens one of four contact links from DevActivity, chosen by mode: 0 Messenger, 1 Telegram, 2
 * WhatsApp, anything else YouTube. The first three start an ACTION_VIEW intent and turn
 * ActivityNotFoundException into a toast. The YouTube branch first checks whether the YouTube app
 * can take the link and otherwise sends a plain view intent that any app handling https links may
 * open.
 */
package com.miveto.topup.screens;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public final class DevSocialClickListener implements View.OnClickListener {
    public final int mode;
    public final DevActivity activity;

    public DevSocialClickListener(DevActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // The fb-messenger scheme resolves only when an installed app registers it.
                // Otherwise startActivity throws ActivityNotFoundException, which the catch turns
                // into a toast.
                Uri messengerUri = Uri.parse("fb-messenger://user/");
                Intent messengerIntent = new Intent(Intent.ACTION_VIEW, messengerUri);
                try {
                    activity.startActivity(messengerIntent);
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "Please Install Facebook Messenger", Toast.LENGTH_LONG).show();
                    return;
                }
            case 1:
                try {
                    Intent telegramIntent = new Intent(Intent.ACTION_VIEW);
                    // An https link can normally be opened by a browser, so this catch is reached
                    // only when no app handles web links.
                    telegramIntent.setData(Uri.parse("https://t.me/"));
                    activity.startActivity(telegramIntent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(activity, "Please Install Telegram", Toast.LENGTH_LONG).show();
                    return;
                }
            case 2:
                try {
                    Uri whatsappUri = Uri.parse("https://api.whatsapp.com/send?phone=+88");
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, whatsappUri));
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                    return;
                }
            default:
                String youtubeLink = "@demo-channel";
                Uri youtubeUri = Uri.parse("https://www.youtube.com/".concat(youtubeLink));
                Intent youtubeIntent = new Intent(Intent.ACTION_VIEW, youtubeUri);
                // setPackage restricts the intent to the YouTube app. resolveActivity returns null
                // when that app is not installed.
                youtubeIntent.setPackage("com.google.android.youtube");
                if (youtubeIntent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(youtubeIntent);
                    return;
                } else {
                    // The fallback intent has no package, so any app that handles the https link
                    // may open it.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, youtubeUri));
                    return;
                }
        }
    }
}
