package com.miveto.topup.screens;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.miveto.topup.R;

/** Follow us: Messenger, Telegram, WhatsApp and YouTube buttons (DevSocialClickListener 0..3). */
public class DevActivity extends AppCompatActivity {

    /** chat_links' buttons, in the link listeners' mode order. */
    public static final int[] linkButtonIds = {R.id.chat_messenger, R.id.chat_telegram, R.id.chat_whatsapp, R.id.chat_youtube};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_links);
        for (int i = 0; i < 4; i++) {
            findViewById(linkButtonIds[i]).setOnClickListener(new DevSocialClickListener(this, i));
        }
    }
}
