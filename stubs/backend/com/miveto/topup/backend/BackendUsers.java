package com.miveto.topup.backend;

import org.json.JSONArray;
import org.json.JSONObject;

/** The users and profile endpoints. */
final class BackendUsers {

    static void register(Backend backend) {
        // A second-level user may not add users; email, phone and NID must be unused.
        backend.on("POST", "/api/users/add", true, req -> {
            if (req.user.parentId != 0) {
                return new JSONObject().put("status", false).put("level_error", "Your level can not add users.");
            }
            JSONObject b = req.body;
            JSONObject errors = new JSONObject();
            for (Backend.User u : backend.users) {
                for (String[] field : new String[][]{{"email", u.email}, {"phone", u.phone}, {"nid_passport", u.nid}}) {
                    if (!field[1].isEmpty() && field[1].equalsIgnoreCase(b.optString(field[0]))) {
                        errors.put(field[0], new JSONArray().put("The " + field[0].replace('_', ' ') + " has already been taken."));
                    }
                }
            }
            if (errors.length() > 0) {
                return new JSONObject().put("status", false).put("errors", errors);
            }
            Backend.User user = backend.addUser(b.getString("name"), b.getString("phone"), b.getString("email"), b.getString("pin"), 0);
            user.nid = b.getString("nid_passport");
            user.address = b.getString("address");
            user.parentId = req.user.id;
            return Backend.ok("User added successfully");
        });
        backend.on("GET", "/api/users", true, req -> {
            JSONArray data = new JSONArray();
            for (Backend.User u : backend.users) {
                if (u.parentId == req.user.id) {
                    data.put(new JSONObject().put("name", u.name).put("phone", u.phone).put("code", "MV" + (1000 + u.id)).put("image", u.image));
                }
            }
            return new JSONObject().put("status", true).put("data", data);
        });
        backend.on("GET", "/api/profile", true, req -> new JSONObject().put("status", true).put("data", new JSONObject()
                .put("name", req.user.name).put("phone", req.user.phone).put("email", req.user.email).put("address", req.user.address)));
        backend.on("POST", "/api/profile/update", true, req -> {
            String email = req.body.optString("email");
            if (backend.users.stream().anyMatch(u -> u != req.user && u.email.equalsIgnoreCase(email))) {
                return Backend.fail("The email has already been taken.");
            }
            req.user.name = req.body.optString("name");
            req.user.email = email;
            req.user.address = req.body.optString("address");
            return Backend.ok("Profile updated successfully");
        });
        backend.on("GET", "/api/documents", true, req -> {
            String path = backend.baseUrl() + "/uploads/documents/" + req.user.id;
            return new JSONObject().put("status", true).put("data", new JSONObject().put("front_image", path + "_front.png").put("back_image", path + "_back.png"));
        });
    }
}
