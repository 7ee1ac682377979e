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
    public final Object value;

    public SocialLinkClickListener(int i, Object obj, Object obj2) {

        mode = i;
        this.target = obj;
        this.value = obj2;
    }

    @Override
    public final void onClick(View view) {
        Object value = this.value;

        switch (mode) {
            case 0:
                Context messengerContext = ((SupportLinksListener) this.target).context;
                // value is appended to the URI without encoding.
                Uri messengerUri = Uri.parse("fb-messenger://user/" + (String) value);
                Intent messengerIntent = new Intent(Intent.ACTION_VIEW, messengerUri);
                try {
                    // ActivityNotFoundException means nothing on the device handles the scheme. It
                    // is caught so a toast is shown instead of a crash.
                    messengerContext.startActivity(messengerIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(messengerContext, "Please Install Facebook Messenger", Toast.LENGTH_LONG).show();
                }
                break;
            case 1:
                String username = (String) value;
                Context context = ((SupportLinksListener) this.target).context;

                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // An https link can also be opened by a browser, so this toast appears only
                    // when no app handles the link at all.
                    intent.setData(Uri.parse("https://t.me/" + username));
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
                String phone = (String) value;
                Context context2 = ((SupportLinksListener) this.target).context;
                try {
                    String url = "https://api.whatsapp.com/send?phone=" + phone;
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    context2.startActivity(i);
                } catch (ActivityNotFoundException e) {

                    Toast.makeText(context2, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            case 3:
                SupportLinksListener supportLinksListener = (SupportLinksListener) this.target;
                Uri parse = Uri.parse("https://www.youtube.com/@".concat((String) value));
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                intent.setPackage("com.google.android.youtube");
                Context context3 = supportLinksListener.context;
                // The YouTube app is preferred. If it cannot be resolved, the same URI is opened
                // with a plain VIEW intent.
                if (intent.resolveActivity(context3.getPackageManager()) != null) {
                    context3.startActivity(intent);
                    return;
                } else {
                    context3.startActivity(new Intent("android.intent.action.VIEW", parse));
                    return;
                }
            default:
                Object value2 = this.target;
                Object value3 = this.value;

                Context context4 = (ConfirmScreenActivity) value2;
                // The default mode copies the TextView's text to the clipboard under the
                // "Transaction ID" label.
                String transactionId = ((TextView) value3).getText().toString();

                ClipboardManager clipboard = (ClipboardManager) context4.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Transaction ID", transactionId);
                clipboard.setPrimaryClip(clip);

                Toast.makeText(context4, "Transaction ID copied", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
