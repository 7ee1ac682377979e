/*
 * Receives Volley results for the group chat. onResponse rebuilds the screen's chat list from a
 * "messages" array and refreshes the adapter, and onErrorResponse shows a toast whose text depends
 * on mode. It writes straight into GroupActivity's fields (chatList, groupId, the group name view
 * and the adapter), so each successful fetch replaces the activity's list rather than merging into
 * it.
 */
package com.miveto.topup.screens;

import android.util.Log;
import android.widget.Toast;

import com.miveto.topup.model.GroupChat;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GroupMessagesListener implements com.android.volley.Response.ErrorListener, com.android.volley.Response.Listener<JSONObject> {
    public final GroupActivity activity;
    public final int mode;

    public GroupMessagesListener(GroupActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Mode 0 reports the Volley error message; any other mode shows a fixed fetch-failure
        // text.
        switch (this.mode){
            case 0:{
                Toast.makeText(activity, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                break;
            }
            default:{
                Toast.makeText(activity, "Error fetching messages", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
    @Override
    public void onResponse(JSONObject response) {
            try {
                Log.i("API_RESPONSE", response.toString());
                if (response.has("messages")) {
                    // The list is cleared before parsing, so a JSONException partway through
                    // leaves only the entries added so far; the catch still notifies the adapter
                    // so that it shows that partial list.
                    activity.chatList.clear();
                    JSONArray messagesArray = response.getJSONArray("messages");
                    activity.groupNameView.setText(response.getString("group_name"));
                    // groupId is overwritten by every response, and later sends from
                    // GroupClickListener use this value.
                    activity.groupId = response.getInt("group_id");
                    for (int i = 0; i < messagesArray.length(); i++) {
                        JSONObject chatObject = messagesArray.getJSONObject(i);
                        GroupChat chat = new GroupChat();
                        chatObject.getInt("id");
                        chat.userId = chatObject.getInt("user_id");
                        chat.name = chatObject.getString("name");
                        chat.date = chatObject.getString("date");
                        chat.message = chatObject.getString("message");
                        activity.chatList.add(chat);
                    }
                    // Reversing flips the received order, e.g. [c, b, a] is shown as [a, b, c], so
                    // the last item received is listed first.
                    Collections.reverse(activity.chatList);
                    activity.adapter.notifyDataSetChanged();
                    // Check the current state and scroll only if needed
                    if (activity.scrollPending || !activity.userScrolled) {
                        activity.recyclerView.scrollToPosition(activity.chatList.size() - 1);
                    }
                } else {
                    Toast.makeText(activity, "No messages found.", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                activity.adapter.notifyDataSetChanged();
                Toast.makeText(activity, "Request failed. Please try again.", Toast.LENGTH_SHORT).show();
            }
    }
}
