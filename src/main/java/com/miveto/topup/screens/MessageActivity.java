/*
 * Support chat screen that reuses the chat_thread layout, with the title set to "Support" and the
 * close control hidden. onCreate builds messagesUrl from native supportMessages() and a
 * ChatRowAdapter over chatList with the saved "user_id" (0 if absent). It then shows
 * progressDialog and loads messagesUrl with ChatActionListener mode 3. The send button uses mode 1
 * of the same class, and both modes reach the input, list, adapter and URL through the public
 * fields.
 */
package com.miveto.topup.screens;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.miveto.topup.R;
import com.miveto.topup.adapters.ChatRowAdapter;
import com.miveto.topup.extras.Loading;
import com.miveto.topup.extras.SharedPreferenceManager;
import com.miveto.topup.model.Chats;

import java.util.ArrayList;

import com.miveto.topup.utils.Base;
import com.miveto.topup.extras.ApiRequest;

/** The support chat: the thread and a message box. */
public class MessageActivity extends AppCompatActivity {

    public SharedPreferenceManager sessionManager;
    /**
     * The adapter holds this same list, so listeners must change it in place and then notify
     * adapter.
     */
    public ArrayList<Chats> chatList = new ArrayList<>();
    public ChatRowAdapter adapter;
    public RecyclerView recyclerView;
    public EditText messageInput;
    public Loading progressDialog;
    public String messagesUrl;

    static {
        System.loadLibrary("native-lib");
    }

    private native String supportMessages();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_thread);
        messagesUrl = Base.url(supportMessages());
        sessionManager = new SharedPreferenceManager(this);
        progressDialog = new Loading(this);
        ((TextView) findViewById(R.id.chat_title)).setText("Support");
        // Hidden because this thread has no close action, unlike the group chat that shares the
        // layout.
        findViewById(R.id.chat_close).setVisibility(View.GONE);
        messageInput = findViewById(R.id.chat_input);
        recyclerView = findViewById(R.id.chat_messages);
        adapter = new ChatRowAdapter(recyclerView, chatList, sessionManager.prefs.getInt("user_id", 0));
        // No chat object is passed, because the support thread has no entry from the chat list,
        // unlike mode 0 in ChatsListener.
        findViewById(R.id.chat_send).setOnClickListener(new ChatActionListener(1, this, null));
        progressDialog.show();
        ApiRequest.load(this, messagesUrl, new ChatActionListener(3, this, null));
    }
}
