/*
 * Lists the user's chats as buttons. onCreate inflates chat_list, shows a Loading dialog, and
 * loads the URL that Base.url builds from native chats(). A ChatsListener handles the response and
 * reaches chatListView and progressDialog through this activity's public fields.
 */
package com.miveto.topup.screens;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.miveto.topup.R;
import com.miveto.topup.extras.Loading;

import com.miveto.topup.utils.Base;
import com.miveto.topup.extras.ApiRequest;

/** The user's chats: the support chat opens MessageActivity, a group opens GroupActivity. */
public class ChatActivity extends AppCompatActivity {

    /**
     * Public so ChatsListener can reach it. It is shown before the load starts and handed to
     * ResponseMsg if the load fails.
     */
    public Loading progressDialog;
    public LinearLayout chatListView;

    static {
        // Runs when the class is initialised, so the library is in place before onCreate calls
        // chats().
        System.loadLibrary("native-lib");
    }

    private native String chats();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_list);
        chatListView = findViewById(R.id.chat_list);
        progressDialog = new Loading(this);
        progressDialog.show();
        ApiRequest.load(this, Base.url(chats()), new ChatsListener(this));
    }
}
