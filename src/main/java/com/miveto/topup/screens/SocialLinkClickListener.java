/*
 * Opens a support contact link or copies a transaction ID, chosen by mode. Modes 0–2 append the
 * value to a Messenger, Telegram or WhatsApp link and start it through the SupportLinksListener's
 * context, showing a toast when no app can handle it. Mode 3 prefers the YouTube app for a channel
 * link and otherwise uses a view intent with no package. The default mode copies a TextView's text
 * to the clipboard and confirms with a toast.
 */
package com.miveto.topup.screens;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Modes 0–3 expect a SupportLinksListener target and a String value. The default mode expects a
 * ConfirmScreenActivity target and a TextView value.
 */
public final class SocialLinkClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    /**
     * Modes 0–2 join the value by string concatenation, so a null value becomes the text "null".
     * Mode 3 and the default cast it, and a value of the wrong type throws ClassCastException.
     */
    public final Object value;

    public SocialLinkClickListener(int mode, Object target, Object value) {

        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Context messengerContext = ((SupportLinksListener) this.target).context;
                Uri messengerUri = Uri.parse("fb-messenger://user/" + value);
                Intent messengerIntent = new Intent(Intent.ACTION_VIEW, messengerUri);
                try {
                    messengerContext.startActivity(messengerIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(messengerContext, "Please Install Facebook Messenger", Toast.LENGTH_LONG).show();
                }
                break;
            case 1:
                Context context = ((SupportLinksListener) this.target).context;

                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://t.me/" + value));
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(
                            context,
                            "Please Install Telegram",
                            Toast.LENGTH_LONG
                    ).show();
                }
                break;
            case 2:
                Context whatsappContext = ((SupportLinksListener) this.target).context;
                try {
                    String url = "https://api.whatsapp.com/send?phone=" + value;
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    whatsappContext.startActivity(i);
                } catch (ActivityNotFoundException e) {

                    Toast.makeText(whatsappContext, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            case 3:
                SupportLinksListener supportLinksListener = (SupportLinksListener) this.target;
                Uri parse = Uri.parse("https://www.youtube.com/@".concat((String) value));
                Intent intent = new Intent(Intent.ACTION_VIEW, parse);
                intent.setPackage("com.google.android.youtube");
                Context youtubeContext = supportLinksListener.context;
                // resolveActivity is null when the YouTube app is absent. The same link is then
                // sent without a package, so another app, such as a browser, may open it.
                if (intent.resolveActivity(youtubeContext.getPackageManager()) != null) {
                    youtubeContext.startActivity(intent);
                    return;
                } else {
                    youtubeContext.startActivity(new Intent(Intent.ACTION_VIEW, parse));
                    return;
                }
            default:
                Context confirmScreen = (ConfirmScreenActivity) target;
                // The text is read at click time, so the copy matches what the TextView shows at
                // that moment.
                String transactionId = ((TextView) value).getText().toString();

                ClipboardManager clipboard = (ClipboardManager) confirmScreen.getSystemService(Context.CLIPBOARD_SERVICE);
                // "Transaction ID" is only the clip's label. The copied content is transactionId.
                ClipData clip = ClipData.newPlainText("Transaction ID", transactionId);
                clipboard.setPrimaryClip(clip);

                Toast.makeText(confirmScreen, "Transaction ID copied", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
