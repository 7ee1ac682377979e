package com.miveto.topup.backend;

import org.json.JSONArray;
import org.json.JSONObject;

/** The backend stand-in's endpoints for this area (see Backend). */
final class BackendUsers {

    static void register(Backend backend) {
        // Adds a user under the caller; email, phone and NID/passport must be unused. A user added
        // under another one (a second level) may not add users.
        backend.on("POST", "/api/users/add", true, req -> {
            if (req.user.parentId != 0) {
                return new JSONObject().put("status", false).put("level_error", "Your level can not add users.");
            }
            JSONObject b = req.body;
            JSONObject errors = new JSONObject();
            for (Backend.User u : backend.users) {
                if (u.email.equalsIgnoreCase(b.optString("email"))) {
                    errors.put("email", new JSONArray().put("The email has already been taken."));
                }
                if (u.phone.equals(b.optString("phone"))) {
                    errors.put("phone", new JSONArray().put("The phone has already been taken."));
                }
                if (!u.nid.isEmpty() && u.nid.equals(b.optString("nid_passport"))) {
                    errors.put("nid_passport", new JSONArray().put("The nid passport has already been taken."));
                }
            }
            if (errors.length() > 0) {
                return new JSONObject().put("status", false).put("errors", errors);
            }
            Backend.User user = backend.addUser(b.getString("name"), b.getString("phone"), b.getString("email"), b.getString("pin"), 0);
            user.password = b.getString("password");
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
            for (Backend.User u : backend.users) {
                if (u != req.user && u.email.equalsIgnoreCase(email)) {
                    return Backend.fail("The email has already been taken.");
                }
            }
            if (req.body.optString("name").isEmpty()) {
                return Backend.fail("The name field is required.");
            }
            req.user.name = req.body.getString("name");
            req.user.email = email;
            req.user.address = req.body.optString("address");
            return Backend.ok("Profile updated successfully");
        });
        // The caller's NID documents, served as images under /uploads/.
        backend.on("GET", "/api/documents", true, req -> new JSONObject().put("status", true).put("data", new JSONObject()
                .put("front_image", backend.baseUrl() + "/uploads/documents/" + req.user.id + "_front.png")
                .put("back_image", backend.baseUrl() + "/uploads/documents/" + req.user.id + "_back.png")));
    }
}
