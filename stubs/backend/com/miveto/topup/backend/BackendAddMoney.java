package com.miveto.topup.backend;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The add-money endpoints (see Backend): mobile and bank gateways, currency rates, add-money and bank
 * deposit requests (recorded in history as pending) and the auto deposit, which credits the balance
 * once per payment transaction.
 */
final class BackendAddMoney {

    static void register(Backend backend) {
        try {
            routes(backend);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void routes(Backend backend) throws JSONException {
        String uploads = backend.baseUrl() + "/uploads/";
        JSONArray mobile = new JSONArray();
        JSONArray banks = new JSONArray();
        String[] names = {"bKash", "Nagad"};
        String[] bankNames = {"Dutch-Bangla Bank", "City Bank"};
        for (int i = 0; i < 2; i++) {
            mobile.put(new JSONObject().put("id", i + 1).put("name", names[i]).put("code", names[i].toUpperCase())
                    .put("description", "Send money to this number").put("account_number", "0171100000" + (i + 1))
                    .put("logo", uploads + names[i].toLowerCase() + ".png"));
            banks.put(new JSONObject().put("id", i + 1).put("name", bankNames[i]).put("country", "Bangladesh")
                    .put("account_number", i == 0 ? "1051100012345" : "2201300067890")
                    .put("account_holder", "Miveto Topup Ltd").put("logo", uploads + "bank-" + (i + 1) + ".png"));
        }
        JSONArray rates = new JSONArray()
                .put(new JSONObject().put("base", "USD").put("base_flag", uploads + "usd.png").put("base_symbol", "$")
                        .put("rates", new JSONObject().put("BDT", 120.0)))
                .put(new JSONObject().put("base", "BDT").put("base_flag", uploads + "bdt.png").put("base_symbol", "৳")
                        .put("rates", new JSONObject().put("USD", 1 / 120.0)));
        Set<String> paid = new HashSet<>();
        backend.store.put("addmoney.paidTransactions", paid);

        backend.on("GET", "/api/mobile-gateways", true, req -> new JSONObject().put("status", true).put("data", mobile));
        backend.on("GET", "/api/bank-gateways", true, req -> new JSONObject().put("status", true).put("data", banks));
        backend.on("GET", "/api/currency-rates", true, req ->
                new JSONObject().put("success", true).put("data", rates).put("user_currency_code", req.user.currency));

        backend.on("POST", "/api/add-money", true, req -> {
            int id = req.body.optInt("gateway_id");
            if (!req.user.pin.equals(req.body.optString("pin"))) {
                return new JSONObject().put("status", false).put("pin", "Wrong PIN");
            } else if (id < 1 || id > 2 || !(req.body.optDouble("amount", 0) > 0)) {
                return Backend.fail("Invalid gateway or amount");
            }
            JSONObject gateway = mobile.getJSONObject(id - 1);
            backend.addHistory(req.user, "Add Money", req.body.getDouble("amount"), "pending", new JSONObject()
                    .put("gateway", gateway.get("name")).put("account", gateway.get("account_number"))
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
                    .put("bank", banks.getJSONObject(id - 1).get("name")).put("from_account", req.body.get("acNumber"))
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
}
