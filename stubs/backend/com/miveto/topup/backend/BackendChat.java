package com.miveto.topup.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The backend stand-in's endpoints for this area (see Backend): the user's chats (support and
 * one community group), support messages per user, group messages, payment requests (the user's
 * history rows waiting for or given an admin's decision, i.e. not an instant "success"), support
 * contacts and videos.
 */
final class BackendChat {

    static void register(Backend backend) {
        List<JSONObject> support = new ArrayList<>();
        List<JSONObject> group = new ArrayList<>();
        backend.store.put("chat.support", support);
        backend.store.put("chat.group", group);
        int groupId = 1;
        String groupName = "Miveto Community";

        backend.on("GET", "/api/chats", true, req -> new JSONObject().put("status", true).put("chats", new JSONArray()
                .put(new JSONObject().put("type", "support").put("name", "Support"))
                .put(new JSONObject().put("type", "group").put("id", groupId).put("name", groupName))));

        backend.on("GET", "/api/support-messages", true, req -> {
            JSONArray rows = new JSONArray();
            for (JSONObject row : support) {
                if (row.getInt("thread") == req.user.id) {
                    rows.put(row);
                }
            }
            return new JSONObject().put("status", true).put("messages", rows);
        });
        backend.on("POST", "/api/support-messages", true, req -> {
            String message = req.body.optString("message").trim();
            if (message.isEmpty()) {
                req.status = 422;
                return Backend.fail("The message field is required.");
            }
            support.add(new JSONObject().put("thread", req.user.id).put("user_id", req.user.id).put("message", message));
            return new JSONObject().put("success", true).put("message", "Message sent");
        });

        backend.on("GET", "/api/group-messages", true, req -> {
            if (!String.valueOf(groupId).equals(req.query.get("group_id"))) {
                return Backend.fail("Group not found");
            }
            JSONArray rows = new JSONArray();
            for (int i = group.size() - 1; i >= 0; i--) {
                rows.put(group.get(i));
            }
            return new JSONObject().put("status", true).put("group_id", groupId).put("group_name", groupName).put("messages", rows);
        });
        backend.on("POST", "/api/group-messages", true, req -> {
            String message = req.body.optString("message").trim();
            if (req.body.optInt("group_id") != groupId || message.isEmpty()) {
                req.status = 422;
                return Backend.fail(message.isEmpty() ? "The message field is required." : "Group not found");
            }
            group.add(new JSONObject().put("id", group.size() + 1).put("user_id", req.user.id).put("name", req.user.name)
                    .put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date())).put("message", message));
            return new JSONObject().put("success", true).put("message", "Message sent");
        });

        backend.on("GET", "/api/payment-requests", true, req -> {
            JSONArray rows = new JSONArray();
            JSONArray all = backend.historiesOf(req.user, null);
            for (int i = 0; i < all.length(); i++) {
                if (!"success".equalsIgnoreCase(all.getJSONObject(i).getString("status"))) {
                    rows.put(all.getJSONObject(i));
                }
            }
            return new JSONObject().put("status", true).put("data", rows);
        });

        backend.on("GET", "/api/support-contacts", true, req -> new JSONObject().put("status", true).put("data", new JSONObject()
                .put("messenger", "miveto.support").put("telegram", "miveto_support")
                .put("whatsapp", "+8801700000099").put("youtube", "miveto")));

        backend.on("GET", "/api/videos", true, req -> new JSONObject().put("status", true).put("data", new JSONArray()
                .put(new JSONObject().put("url", "https://www.youtube.com/watch?v=dQw4w9WgXcQ"))
                .put(new JSONObject().put("url", "https://youtu.be/9bZkp7q19f0"))));
    }
}
