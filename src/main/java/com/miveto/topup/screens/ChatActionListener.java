/*
 * One listener class for chat, support messages and videos, with mode deciding how target and
 * value are read. Clicks either open a chat screen (mode 0) or send the typed message (other
 * modes). Responses load either the support thread (mode 3) or the video list (other modes).
 * Errors always go through ResponseMsg on a MessageActivity, and a tapped video opens its URL.
 */
package com.miveto.topup.screens;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.miveto.topup.adapters.VideoAdapter;
import com.miveto.topup.extras.Loading;
import com.miveto.topup.model.Chats;
import com.miveto.topup.model.Videos;
import com.miveto.topup.extras.ResponseMsg;
import com.miveto.topup.extras.ApiRequest;
import com.miveto.topup.utils.Fields;

import helpers.AppLogger;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Modes: 0 a chat row opens its chat, 1 support send (and errors), 3 support thread loaded, 2 video tapped, 4 videos loaded. */
public final class ChatActionListener implements View.OnClickListener, Response.Listener<JSONObject>,
        Response.ErrorListener, VideoAdapter.OnClickListeners {
    public final int mode;
    public final Object target;
    public final Object value;

    public ChatActionListener(int mode, Object target, Object value) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        if (mode == 0) {
            ChatActivity activity = (ChatActivity) target;
            JSONObject chat = (JSONObject) value;
            Intent intent = new Intent(activity, MessageActivity.class);
            // A chat whose "type" is "group" opens GroupActivity with its id as "group_id". Any
            // other chat opens MessageActivity with no extras.
            if ("group".equals(chat.optString("type"))) {
                intent = new Intent(activity, GroupActivity.class).putExtra("group_id", chat.optInt("id"));
            }
            activity.startActivity(intent);
            return;
        }
        // Every mode other than 0 expects target to be a MessageActivity.
        MessageActivity activity = (MessageActivity) target;
        String message = Fields.text(activity.messageInput);
        // An empty message is flagged on the input, and nothing is sent.
        if (message.isEmpty()) {
            activity.messageInput.setError("Message is required...");
            activity.messageInput.requestFocus();
            return;
        }
        JSONObject body = new JSONObject(Collections.singletonMap("message", message));
        // SendMessageListener 0 receives the sent text for the success path, while this listener
        // handles a failure.
        Volley.newRequestQueue(activity).add(new ApiRequest(activity.sessionManager, 1, activity.messagesUrl, body,
                new SendMessageListener(activity, 0, message), this));
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // Mode 3 appends each message's user_id and text to the activity's chat list. A
            // missing key throws and is caught below.
            if (mode == 3) {
                MessageActivity activity = (MessageActivity) target;
                JSONArray messages = response.getJSONArray("messages");
                for (int i = 0; i < messages.length(); i++) {
                    Chats chat = new Chats();
                    chat.userId = messages.getJSONObject(i).getInt("user_id");
                    chat.message = messages.getJSONObject(i).getString("message");
                    activity.chatList.add(chat);
                }
                activity.adapter.notifyDataSetChanged();
                // The scroll is posted so that it runs after the list has taken in the new rows.
                activity.recyclerView.post(new ScrollToEndRunnable(activity, 0));
                activity.progressDialog.dismiss();
                return;
            }
            // In any other mode, target is the VideoAdapter and value is the Loading dialog to
            // close.
            VideoAdapter adapter = (VideoAdapter) target;
            JSONArray data = response.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                Videos video = new Videos();
                video.url = data.getJSONObject(i).getString("url");
                adapter.videos.add(video);
            }
            adapter.notifyDataSetChanged();
            ((Loading) value).dismiss();
        } catch (JSONException e) {
            // Whichever mode failed, its own loading dialog is closed so it does not stay on
            // screen.
            AppLogger.logError(e, "@@@");
            (mode == 3 ? ((MessageActivity) target).progressDialog : (Loading) value).dismiss();
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        MessageActivity activity = (MessageActivity) target;
        // A new ResponseMsg is built for each error. showError dismisses the activity's progress
        // dialog and, on a 401, shows the session dialog that logs the user out.
        new ResponseMsg(activity).showError(activity, activity.progressDialog, error);
    }

    @Override
    public final void onItemClick(ArrayList videos, int position) {
        // Here target is read as a Context. ACTION_VIEW hands the URL to whatever app can open it.
        Videos video = (Videos) videos.get(position);
        ((Context) target).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(video.url)));
    }
}
