package com.miveto.topup.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The backend stand-in's endpoints for this area (see Backend): recharge, global recharge, drive offers. */
final class BackendRecharge {

    /** The drive offers on sale. */
    static JSONArray offers(Backend backend) throws JSONException {
        JSONArray offers = new JSONArray();
        String[][] rows = {{"1", "10 GB 7 days", "199"}, {"2", "30 GB 30 days", "499"}, {"3", "300 minutes 30 days", "299"}};
        for (String[] row : rows) {
            offers.put(new JSONObject().put("id", Integer.parseInt(row[0])).put("title", row[1]).put("amount", row[2])
                    .put("image", backend.baseUrl() + "/uploads/offer" + row[0] + ".png"));
        }
        return offers;
    }

    /** Debits the caller and records the history: the failure answer, or ok(message). */
    static JSONObject charge(Backend backend, Backend.Req req, String pin, double amount, String type, JSONObject details, String message) throws JSONException {
        JSONObject failed = Backend.debit(req.user, pin, amount);
        if (failed != null) {
            return failed;
        }
        backend.addHistory(req.user, type, amount, "success", details);
        return Backend.ok(message);
    }

    static void register(Backend backend) {
        backend.on("POST", "/api/recharge", true, req -> {
            String number = req.body.optString("number");
            return charge(backend, req, req.body.optString("pin"), req.body.optDouble("amount", 0), "Recharge",
                    new JSONObject().put("number", number).put("operator", req.body.optString("operator")),
                    "Recharge of " + req.body.optString("amount") + " to " + number + " successful");
        });

        backend.on("GET", "/api/global-operators", true, req -> {
            JSONArray operators = new JSONArray();
            for (String name : new String[] {"Jio (India)", "Airtel (India)", "Etisalat (UAE)", "STC (Saudi Arabia)"}) {
                operators.put(new JSONObject().put("name", name));
            }
            return new JSONObject().put("status", true).put("operators", operators);
        });

        backend.on("POST", "/api/global-recharge", true, req -> {
            String operator = req.body.optString("operator");
            if (operator.isEmpty()) {
                return Backend.fail("Select an operator");
            }
            String number = req.body.optString("number");
            return charge(backend, req, req.user.pin, req.body.optDouble("amount", 0), "Global Recharge",
                    new JSONObject().put("number", number).put("operator", operator),
                    "Global recharge of " + req.body.optString("amount") + " to " + number + " successful");
        });

        backend.on("GET", "/api/offers", true, req -> new JSONObject().put("status", true).put("offers", offers(backend)));

        backend.on("POST", "/api/drive-purchase", true, req -> {
            JSONArray offers = offers(backend);
            for (int i = 0; i < offers.length(); i++) {
                JSONObject offer = offers.getJSONObject(i);
                if (offer.getInt("id") == req.body.optInt("package_id")) {
                    String number = req.body.optString("number");
                    return charge(backend, req, req.user.pin, offer.getDouble("amount"), "Drive Offer",
                            new JSONObject().put("number", number).put("offer", offer.getString("title")),
                            offer.getString("title") + " bought for " + number);
                }
            }
            return Backend.fail("Offer not found");
        });
    }
}
