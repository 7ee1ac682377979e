package com.miveto.topup.screens;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;
import com.miveto.topup.R;
import com.miveto.topup.extras.Loading;
import com.miveto.topup.extras.SharedPreferenceManager;

import com.miveto.topup.utils.Base;

/** Support contacts: Messenger, Telegram, WhatsApp and YouTube buttons, bound once loaded. */
public class Complain extends AppCompatActivity {

    public Loading progressDialog;
    public Button messengerButton, telegramButton, whatsappButton, youtubeButton;

    static {
        System.loadLibrary("native-lib");
    }

    private native String contacts();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_links);
        messengerButton = findViewById(R.id.chat_messenger);
        telegramButton = findViewById(R.id.chat_telegram);
        whatsappButton = findViewById(R.id.chat_whatsapp);
        youtubeButton = findViewById(R.id.chat_youtube);
        String[] parts = contacts().split(":");
        String url = Base.combine(parts[0], parts[1]) + parts[2];
        progressDialog = new Loading(this);
        progressDialog.show();
        Complain$1 listener = new Complain$1(this);
        Volley.newRequestQueue(this).add(new ChatRequest(new SharedPreferenceManager(this), 0, url, null, listener, listener));
    }
}
