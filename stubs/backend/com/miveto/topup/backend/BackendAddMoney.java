package com.miveto.topup.backend;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The add-money endpoints: gateways, rates, add-money and bank deposits (pending), auto deposit (once per transaction). */
final class BackendAddMoney {

    static void register(Backend backend) {
        String uploads = backend.baseUrl() + "/uploads/";
        Set<String> paid = new HashSet<>();

        backend.on("GET", "/api/mobile-gateways", true, req -> new JSONObject().put("data", gateways(uploads, "0171100000", "bKash", "Nagad")));
        backend.on("GET", "/api/bank-gateways", true, req -> new JSONObject().put("data", gateways(uploads, "105110001234", "Dutch-Bangla Bank", "City Bank")));
        backend.on("GET", "/api/currency-rates", true, req -> new JSONObject().put("success", true).put("user_currency_code", req.user.currency)
                .put("data", new JSONArray().put(new JSONObject().put("base", "USD").put("base_flag", uploads + "usd.png")
                        .put("base_symbol", "$").put("rates", new JSONObject().put("BDT", 120.0)))));

        backend.on("POST", "/api/add-money", true, req -> {
            int id = req.body.optInt("gateway_id");
            if (!req.user.pin.equals(req.body.optString("pin"))) {
                return new JSONObject().put("status", false).put("pin", "Wrong PIN");
            } else if (id < 1 || id > 2 || !(req.body.optDouble("amount", 0) > 0)) {
                return Backend.fail("Invalid gateway or amount");
            }
            backend.addHistory(req.user, "Add Money", req.body.getDouble("amount"), "pending", new JSONObject()
                    .put("gateway", id == 1 ? "bKash" : "Nagad").put("account", "0171100000" + id)
                    .put("currency", req.body.optString("currency", "BDT")));
            return Backend.ok("Add money request submitted");
        });

        backend.on("POST", "/api/bank-deposit", true, req -> {
            int id = req.body.optInt("id");
            if (!req.user.pin.equals(req.body.optString("pin"))) {
                return Backend.fail("Wrong PIN");
            } else if (id < 1 || id > 2 || !(req.body.optDouble("amount", 0) > 0)) {
                return Backend.fail("Invalid bank or amount");
            }
            backend.addHistory(req.user, "Bank Deposit", req.body.getDouble("total_amount"), "pending", new JSONObject()
                    .put("bank", id == 1 ? "Dutch-Bangla Bank" : "City Bank").put("from_account", req.body.get("acNumber"))
                    .put("amount", req.body.get("amount")).put("bonus", req.body.get("bonus_amount"))
                    .put("screenshot", req.body.has("screenshot") ? "attached" : "none"));
            return Backend.ok("Deposit request submitted");
        });

        backend.on("POST", "/api/auto-deposit", true, req -> {
            String transaction = req.body.optString("transaction_id");
            double amount = req.body.optDouble("amount", 0);
            if (transaction.isEmpty() || !(amount > 0) || !paid.add(transaction)) {
                return Backend.fail("Payment not found or already added");
            }
            req.user.balance += amount;
            backend.addHistory(req.user, "Auto Add Money", amount, "completed", new JSONObject().put("transaction_id", transaction));
            return Backend.ok(String.format(Locale.US, "%.2f BDT added to your balance", amount));
        });
    }

    /** Two gateways, with the keys of both the mobile and the bank lists. */
    private static JSONArray gateways(String uploads, String account, String... names) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = 0; i < names.length; i++) {
            list.put(new JSONObject().put("id", i + 1).put("name", names[i]).put("code", names[i].toUpperCase())
                    .put("description", "Send money to this number").put("account_number", account + (i + 1))
                    .put("country", "Bangladesh").put("account_holder", "Miveto Topup Ltd").put("logo", uploads + i + ".png"));
        }
        return list;
    }
}
