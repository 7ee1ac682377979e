package com.miveto.topup.screens;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;
import com.miveto.topup.R;
import com.miveto.topup.extras.Loading;
import com.miveto.topup.extras.SharedPreferenceManager;

import com.miveto.topup.utils.Base;

/** The user's chats: the support chat opens MessageActivity, a group opens GroupActivity. */
public class ChatActivity extends AppCompatActivity {

    public Loading progressDialog;
    public SharedPreferenceManager sessionManager;
    public LinearLayout chatListView;

    static {
        System.loadLibrary("native-lib");
    }

    private native String chats();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_list);
        chatListView = findViewById(R.id.chat_list);
        sessionManager = new SharedPreferenceManager(this);
        progressDialog = new Loading(this);
        String[] parts = chats().split(":");
        String url = Base.combine(parts[0], parts[1]) + parts[2];
        progressDialog.show();
        ChatActivity$1 listener = new ChatActivity$1(this);
        Volley.newRequestQueue(this).add(new ChatRequest(sessionManager, 0, url, null, listener, listener));
    }
}
