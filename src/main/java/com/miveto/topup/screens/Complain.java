/*
 * Support contacts screen. It inflates chat_links, shows a Loading dialog and loads the URL built
 * by Base.url from native contacts(). SupportLinksListener receives the response with this
 * activity and reaches progressDialog through its public field.
 */
package com.miveto.topup.screens;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.miveto.topup.R;
import com.miveto.topup.extras.Loading;

import com.miveto.topup.utils.Base;
import com.miveto.topup.extras.ApiRequest;

/** Support contacts: Messenger, Telegram, WhatsApp and YouTube buttons, bound once loaded. */
public class Complain extends AppCompatActivity {

    public Loading progressDialog;

    static {
        System.loadLibrary("native-lib");
    }

    private native String contacts();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_links);
        progressDialog = new Loading(this);
        progressDialog.show();
        ApiRequest.load(this, Base.url(contacts()), new SupportLinksListener(this));
    }
}
