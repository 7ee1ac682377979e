package com.miveto.topup.backend;

import org.json.JSONObject;

/** The backend stand-in's endpoints for this area (see Backend): send money, bank transfer, bill payment, remittance. */
final class BackendTransfers {

    static void register(Backend backend) {
        pay(backend, "/api/send-money", "Send Money", "success", "Send money successful", "ac_number");
        pay(backend, "/api/bank-transfer", "Bank Transfer", "pending", "Bank transfer request submitted",
                "bank_name", "ac_name", "ac_number", "district_name", "reference");
        pay(backend, "/api/pay-bill", "Bill Pay", "success", "Bill paid successfully",
                "billing_name", "account_number", "billing_date", "customer_name", "customer_number");
        pay(backend, "/api/remittance", "Remittance", "pending", "Remittance request submitted", "receiver_name", "ac_number");
    }

    /** Checks PIN and balance, debits, credits a receiving user (send money), records history with the body's keys. */
    private static void pay(Backend backend, String path, String type, String status, String message, String... keys) {
        backend.on("POST", path, true, req -> {
            double amount = req.body.optDouble("amount", 0);
            JSONObject refused = Backend.debit(req.user, req.body.optString("pin"), amount);
            if (refused != null) {
                return refused;
            }
            String trx = "TRX" + (100000 + backend.histories.size());
            JSONObject details = new JSONObject().put("transaction_id", trx);
            for (String key : keys) {
                details.put(key, req.body.optString(key));
            }
            Backend.User receiver = backend.userByPhone(req.body.optString("ac_number"));
            if (type.equals("Send Money") && receiver != null) {
                receiver.balance += amount;
                backend.addHistory(receiver, "Receive Money", amount, status, new JSONObject().put("from", req.user.phone).put("transaction_id", trx));
            }
            backend.addHistory(req.user, type, amount, status, details);
            return Backend.ok(message).put("transaction_id", trx);
        });
    }
}
