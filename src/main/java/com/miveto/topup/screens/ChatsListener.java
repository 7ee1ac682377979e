/*
 * Turns ChatActivity's chats response into buttons. Each entry of the "chats" array becomes a
 * button titled with its "name", and a click on it goes to ChatActionListener mode 0 with that
 * entry. After a response, parsed or not, it posts PendingTask 1. On a network error it posts the
 * same task and shows the error through ResponseMsg.
 */
package com.miveto.topup.screens;

import android.os.Handler;
import android.widget.Button;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.miveto.topup.extras.ResponseMsg;

import helpers.AppLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The chats load: one button per chat, then PendingTask 1 dismisses the progress dialog. */
public final class ChatsListener implements Response.Listener<JSONObject>, Response.ErrorListener {

    public final ChatActivity chatActivity;

    public ChatsListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            JSONArray chats = response.getJSONArray("chats");
            for (int i = 0; i < chats.length(); i++) {
                JSONObject chat = chats.getJSONObject(i);
                Button button = new Button(chatActivity);
                button.setText(chat.getString("name"));
                // The listener holds the whole entry object, not just the name, so the click
                // handler can read any of its fields.
                button.setOnClickListener(new ChatActionListener(0, chatActivity, chat));
                chatActivity.chatListView.addView(button);
            }
        } catch (JSONException e) {
            AppLogger.logError(e, "@@@");
        }
        // Posted rather than run inline, so the task runs after this callback returns. It is
        // reached on success and after a JSON error alike.
        new Handler().post(new PendingTask(1, this));
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        new Handler().post(new PendingTask(1, this));
        new ResponseMsg(chatActivity).showError(chatActivity, chatActivity.progressDialog, error);
    }
}
