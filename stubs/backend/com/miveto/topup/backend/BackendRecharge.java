package com.miveto.topup.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The backend stand-in's endpoints for this area (see Backend): recharge, global recharge, drive offers. */
final class BackendRecharge {

    /** The drive offers on sale, kept in backend.store. */
    static JSONArray offers(Backend backend) throws JSONException {
        if (!backend.store.containsKey("recharge_offers")) {
            JSONArray offers = new JSONArray();
            String[][] rows = {{"1", "10 GB 7 days", "199"}, {"2", "30 GB 30 days", "499"}, {"3", "300 minutes 30 days", "299"}};
            for (String[] row : rows) {
                offers.put(new JSONObject().put("id", Integer.parseInt(row[0])).put("title", row[1]).put("amount", row[2])
                        .put("image", backend.baseUrl() + "/uploads/offer" + row[0] + ".png"));
            }
            backend.store.put("recharge_offers", offers);
        }
        return (JSONArray) backend.store.get("recharge_offers");
    }

    static void register(Backend backend) {
        backend.on("POST", "/api/recharge", true, req -> {
            String number = req.body.optString("number");
            if (number.isEmpty()) {
                return Backend.fail("Number is required");
            }
            double amount = req.body.optDouble("amount", 0);
            JSONObject failed = Backend.debit(req.user, req.body.optString("pin"), amount);
            if (failed != null) {
                return failed;
            }
            backend.addHistory(req.user, "Recharge", amount, "success",
                    new JSONObject().put("number", number).put("operator", req.body.optString("operator")));
            return Backend.ok("Recharge of " + req.body.optString("amount") + " to " + number + " successful");
        });

        backend.on("GET", "/api/global-operators", true, req -> {
            JSONArray operators = new JSONArray();
            String[] names = {"Jio (India)", "Airtel (India)", "Etisalat (UAE)", "STC (Saudi Arabia)"};
            for (int i = 0; i < names.length; i++) {
                operators.put(new JSONObject().put("id", i + 1).put("name", names[i]));
            }
            return new JSONObject().put("status", true).put("operators", operators);
        });

        backend.on("POST", "/api/global-recharge", true, req -> {
            String operator = req.body.optString("operator");
            if (operator.isEmpty()) {
                return Backend.fail("Select an operator");
            }
            double amount = req.body.optDouble("amount", 0);
            JSONObject failed = Backend.debit(req.user, req.user.pin, amount);
            if (failed != null) {
                return failed;
            }
            backend.addHistory(req.user, "Global Recharge", amount, "success",
                    new JSONObject().put("number", req.body.optString("number")).put("operator", operator));
            return Backend.ok("Global recharge of " + req.body.optString("amount") + " to " + req.body.optString("number") + " successful");
        });

        backend.on("GET", "/api/offers", true, req -> new JSONObject().put("status", true).put("offers", offers(backend)));

        backend.on("POST", "/api/drive-purchase", true, req -> {
            JSONArray offers = offers(backend);
            JSONObject offer = null;
            for (int i = 0; i < offers.length(); i++) {
                if (offers.getJSONObject(i).getInt("id") == req.body.optInt("package_id")) {
                    offer = offers.getJSONObject(i);
                }
            }
            if (offer == null) {
                return Backend.fail("Offer not found");
            }
            double amount = offer.getDouble("amount");
            JSONObject failed = Backend.debit(req.user, req.user.pin, amount);
            if (failed != null) {
                return failed;
            }
            backend.addHistory(req.user, "Drive Offer", amount, "success",
                    new JSONObject().put("number", req.body.optString("number")).put("offer", offer.getString("title")));
            return Backend.ok(offer.getString("title") + " bought for " + req.body.optString("number"));
        });
    }
}
