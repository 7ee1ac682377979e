/*
 * Handles taps on the group chat screen: mode 0 sends the typed message to the group, and any
 * other mode closes the screen. The send path checks the input, builds a JSON body with the text
 * and the screen's current group id, and queues it with Volley. A SendMessageListener appends the
 * message on success, and a GroupMessagesListener in mode 0 shows the network error toast on
 * failure.
 */
package com.miveto.topup.screens;

import android.view.View;

import com.miveto.topup.utils.Fields;

import org.json.JSONException;
import org.json.JSONObject;

public final class GroupClickListener implements View.OnClickListener {
    public final GroupActivity activity;
    public final int mode;

    public GroupClickListener(GroupActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode){
            case 0:{
                String message = Fields.text(activity.messageInput);
                // The text from Fields.text is only tested for emptiness; an empty field gets an
                // inline error and focus instead of being sent.
                if (!message.isEmpty()) {
                    // Prepare chat data
                    JSONObject chatData = new JSONObject();
                    try {
                        chatData.put("message", message);
                        chatData.put("group_id", activity.groupId);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }

                    GroupMessageRequest request = new GroupMessageRequest(
                            activity,
                            activity.sendUrl,
                            chatData,
                            new SendMessageListener(activity,message),  // Success
                            new GroupMessagesListener(activity, 0)  // Error
                    );

                    // A new request queue is created for every send.
                    com.android.volley.toolbox.Volley.newRequestQueue(activity).add(request);
                } else {
                    activity.messageInput.setError("Message is required...");
                    activity.messageInput.requestFocus();
                }
                break;
        }
        default:{
            this.activity.finish();
            break;
        }
        }
    }
}
