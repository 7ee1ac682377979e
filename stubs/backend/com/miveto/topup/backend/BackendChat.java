package com.miveto.topup.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** The backend stand-in's chat endpoints: chats, support and group messages, payment requests, contacts, videos. */
final class BackendChat {

    static void register(Backend backend) {
        Map<Integer, JSONArray> support = new HashMap<>();
        List<JSONObject> group = new ArrayList<>();
        int groupId = 1;
        String groupName = "Miveto Community";

        backend.on("GET", "/api/chats", true, req -> new JSONObject().put("chats", new JSONArray()
                .put(new JSONObject().put("type", "support").put("name", "Support"))
                .put(new JSONObject().put("type", "group").put("id", groupId).put("name", groupName))));

        backend.on("GET", "/api/support-messages", true, req -> new JSONObject()
                .put("messages", support.getOrDefault(req.user.id, new JSONArray())));
        backend.on("POST", "/api/support-messages", true, req -> {
            support.computeIfAbsent(req.user.id, id -> new JSONArray())
                    .put(new JSONObject().put("user_id", req.user.id).put("message", req.body.getString("message")));
            return new JSONObject().put("success", true).put("message", "Message sent");
        });

        // group messages newest first
        backend.on("GET", "/api/group-messages", true, req -> {
            if (!String.valueOf(groupId).equals(req.query.get("group_id"))) {
                return Backend.fail("Group not found");
            }
            return new JSONObject().put("group_id", groupId).put("group_name", groupName)
                    .put("messages", new JSONArray(group));
        });
        backend.on("POST", "/api/group-messages", true, req -> {
            if (req.body.optInt("group_id") != groupId) {
                req.status = 422;
                return Backend.fail("Group not found");
            }
            group.add(0, new JSONObject().put("id", group.size() + 1).put("user_id", req.user.id).put("name", req.user.name)
                    .put("date", String.format("%tF %<tR", System.currentTimeMillis())).put("message", req.body.getString("message")));
            return new JSONObject().put("success", true).put("message", "Message sent");
        });

        backend.on("GET", "/api/payment-requests", true, req -> {
            JSONArray rows = new JSONArray();
            JSONArray all = backend.historiesOf(req.user, null);
            for (int i = 0; i < all.length(); i++) {
                String type = all.getJSONObject(i).getString("history_type");
                if (type.equals("Add Money") || type.equals("Bank Deposit")) {
                    rows.put(all.getJSONObject(i));
                }
            }
            return new JSONObject().put("data", rows);
        });

        backend.on("GET", "/api/support-contacts", true, req -> new JSONObject().put("data", new JSONObject()
                .put("messenger", "miveto.support").put("telegram", "miveto_support")
                .put("whatsapp", "+8801700000099").put("youtube", "miveto")));

        backend.on("GET", "/api/videos", true, req -> new JSONObject().put("data", new JSONArray()
                .put(new JSONObject().put("url", "https://www.youtube.com/watch?v=dQw4w9WgXcQ"))
                .put(new JSONObject().put("url", "https://youtu.be/9bZkp7q19f0"))));
    }
}
