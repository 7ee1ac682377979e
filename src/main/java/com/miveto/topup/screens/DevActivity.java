package com.miveto.topup.screens;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.miveto.topup.R;

/** Follow us: Messenger, Telegram, WhatsApp and YouTube buttons (DevSocialClickListener 0..3). */
public class DevActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_links);
        findViewById(R.id.chat_messenger).setOnClickListener(new DevSocialClickListener(this, 0));
        findViewById(R.id.chat_telegram).setOnClickListener(new DevSocialClickListener(this, 1));
        findViewById(R.id.chat_whatsapp).setOnClickListener(new DevSocialClickListener(this, 2));
        findViewById(R.id.chat_youtube).setOnClickListener(new DevSocialClickListener(this, 3));
    }
}
