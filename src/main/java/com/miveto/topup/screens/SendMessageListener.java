/*
 * Handles a successful send reply for either chat screen. The constructor used sets mode 0 for
 * GroupActivity or mode 1 for MessageActivity, and onResponse casts the stored activity back to
 * that type. When "success" is true, it appends the sent text as a new chat entry under the stored
 * user id, notifies the adapter of the one inserted row, scrolls to it, clears the input and shows
 * the server's reply 100 ms later. A false "success" changes nothing, and a malformed reply is
 * only logged.
 */
package com.miveto.topup.screens;

import android.os.Handler;

import com.miveto.topup.auth.PInActivity;
import com.miveto.topup.model.Chats;
import com.miveto.topup.model.GroupChat;

import org.json.JSONException;
import org.json.JSONObject;

public final class SendMessageListener implements com.android.volley.Response.Listener<JSONObject> {
    public final androidx.appcompat.app.AppCompatActivity activity;
    public final int mode;
    /**
     * Sent text, stored as the new chat entry's message.
     */
    public final String message;

    public SendMessageListener(GroupActivity activity, String message) {
        this.mode = 0;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void onResponse(JSONObject response) {
        switch (this.mode) {
            case 0: {
                GroupActivity groupActivity = (GroupActivity) this.activity;
                try {
                    boolean success = response.getBoolean("success");
                    if (success) {
                        // This local message shadows the field: it holds the server's reply and
                        // only feeds the toast, while this.message becomes the chat text.
                        String message = response.getString("message");
                        GroupChat chat = new GroupChat();
                        // The user id comes from the session preferences and falls back to 0 when
                        // "user_id" is absent; the name comes from PInActivity's static userName.
                        chat.userId =groupActivity.sessionManager.prefs.getInt("user_id", 0);
                        chat.name = PInActivity.userName;
                        chat.message = this.message;
                        groupActivity.chatList.add(chat);
                        // The new row is at index size - 1; e.g. a list of 5 entries grows to 6,
                        // and row 5 is inserted and scrolled to.
                        groupActivity.adapter.notifyItemInserted(groupActivity.chatList.size() - 1);
                        groupActivity.recyclerView.scrollToPosition(groupActivity.chatList.size() - 1);
                        groupActivity.recyclerView.post(new PendingTask(10, groupActivity));
                        groupActivity.messageInput.setText("");
                        new Handler().postDelayed(new ToastRunnable(groupActivity, message, 0), 100);
                    }
                } catch (JSONException e) {
                    helpers.AppLogger.logError(e,
                        new StringBuilder("Error1: "),
                        "@@@");
                }
                break;
            }
            default: {
                MessageActivity messageActivity = (MessageActivity) this.activity;
                try {
                    boolean success = response.getBoolean("success");
                    if (success) {
                        String message = response.getString("message");
                        Chats chats = new Chats();
                        chats.userId =messageActivity
                                .sessionManager
                                .prefs.getInt("user_id", 0);
                        chats.message = this.message;
                        messageActivity.chatList.add(chats);
                        messageActivity.adapter.notifyItemInserted(messageActivity.chatList.size() - 1);
                        messageActivity.recyclerView.scrollToPosition(messageActivity.chatList.size() - 1);
                        // In this branch the follow-up scroll uses ScrollToEndRunnable instead of
                        // PendingTask, and no sender name is set on the entry.
                        messageActivity.recyclerView.post(new ScrollToEndRunnable(messageActivity,0));
                        messageActivity.messageInput.setText("");
                        new Handler().postDelayed(new ToastRunnable(messageActivity, message,1), 100);
                    }
                } catch (JSONException e) {
                    helpers.AppLogger.logError(e,
                        new StringBuilder("Error1: "),
                        "@@@");
                }
                break;
            }
        }
    }

    public SendMessageListener(MessageActivity activity, int marker, String message) {
        this.mode = 1;
        this.activity = activity;
        this.message = message;
    }
}
