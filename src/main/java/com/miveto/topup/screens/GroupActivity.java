/*
 * Group chat screen. onCreate reads "group_id" (0 if absent) and builds sendUrl from native
 * groupMessages(). It creates a ChatRowAdapter over chatList with the saved "user_id" (0 if
 * absent). It then loads the thread from sendUrl with the group id as a query, handled by
 * GroupMessagesListener mode 1. The send and close buttons use GroupClickListener modes 0 and 1,
 * and GroupScrollListener sets userScrolled when the user drags the list.
 */
package com.miveto.topup.screens;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.miveto.topup.R;
import com.miveto.topup.adapters.ChatRowAdapter;
import com.miveto.topup.extras.SharedPreferenceManager;
import com.miveto.topup.model.GroupChat;

import java.util.ArrayList;

import com.miveto.topup.utils.Base;
import com.miveto.topup.extras.ApiRequest;

/** A group chat: its messages (intent extra "group_id") and a message box. */
public class GroupActivity extends AppCompatActivity {

    public SharedPreferenceManager sessionManager;
    /**
     * The list the adapter displays; the message listeners reach it through this public field.
     */
    public ArrayList<GroupChat> chatList = new ArrayList<>();
    public ChatRowAdapter adapter;
    public RecyclerView recyclerView;
    public EditText messageInput;
    public TextView groupNameView;
    public int groupId;
    public boolean scrollPending;
    /**
     * Starts false, becomes true on the first drag, and nothing here sets it back.
     */
    public boolean userScrolled;
    /**
     * The base URL without a query. Loading appends the group id, while sending uses it bare.
     */
    public String sendUrl;

    static {
        System.loadLibrary("native-lib");
    }

    private native String groupMessages();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_thread);
        sendUrl = Base.url(groupMessages());
        groupId = getIntent().getIntExtra("group_id", 0);
        sessionManager = new SharedPreferenceManager(this);
        groupNameView = findViewById(R.id.chat_title);
        messageInput = findViewById(R.id.chat_input);
        recyclerView = findViewById(R.id.chat_messages);
        adapter = new ChatRowAdapter(recyclerView, chatList, sessionManager.prefs.getInt("user_id", 0));
        recyclerView.addOnScrollListener(new GroupScrollListener(this));
        findViewById(R.id.chat_send).setOnClickListener(new GroupClickListener(this, 0));
        findViewById(R.id.chat_close).setOnClickListener(new GroupClickListener(this, 1));
        // A groupId of 7 loads sendUrl + "?group_id=7".
        ApiRequest.load(this, sendUrl + "?group_id=" + groupId, new GroupMessagesListener(this, 1));
    }
}
