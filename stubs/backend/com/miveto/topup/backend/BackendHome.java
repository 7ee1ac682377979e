package com.miveto.topup.backend;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/** The backend stand-in's login, dashboard and history endpoints (see Backend). */
final class BackendHome {

    static void register(Backend backend) {
        backend.on("POST", "/api/login", false, req -> {
            Backend.User user = backend.userByPhone(req.body.optString("phone"));
            if (user == null || !user.pin.equals(req.body.optString("pin"))) {
                return new JSONObject().put("status", false).put("message", "Wrong phone number or PIN");
            }
            user.token = UUID.randomUUID().toString();
            return new JSONObject().put("status", true).put("token", user.token)
                    .put("user", new JSONObject().put("id", user.id).put("name", user.name).put("phone", user.phone));
        });
        backend.on("GET", "/api/dashboard", true, req -> {
            Backend.User user = req.user;
            JSONObject data = new JSONObject().put("balance", user.balance).put("name", user.name)
                    .put("phone", user.phone).put("email", user.email);
            JSONArray banners = new JSONArray()
                    .put(new JSONObject().put("banner", "uploads/banner-1.png"))
                    .put(new JSONObject().put("banner", "uploads/banner-2.png"));
            JSONArray banking = new JSONArray();
            for (String name : new String[]{"bKash", "Nagad", "Rocket", "Upay"}) {
                banking.put(new JSONObject().put("name", name).put("logo", backend.baseUrl() + "/uploads/" + name.toLowerCase() + ".png"));
            }
            return new JSONObject().put("status", true).put("data", data).put("banners", banners)
                    .put("notice", new JSONObject().put("notice", "<p>Welcome to Miveto Topup: recharge and pay bills any time.</p>"))
                    .put("m_banking", banking)
                    .put("settings", new JSONObject().put("terms", backend.baseUrl() + "/terms")
                            .put("privacy", backend.baseUrl() + "/privacy").put("noway", ""))
                    .put("dashboard_notice", new JSONObject().put("notice", "Service hours: 9am to 11pm.")
                            .put("package_notice", "New drive packs every week.").put("rate_notice", "1 USD = 120 BDT"));
        });
        backend.on("GET", "/api/histories", true, req ->
                new JSONObject().put("status", true).put("data", backend.historiesOf(req.user, req.query.get("type"))));
    }
}
