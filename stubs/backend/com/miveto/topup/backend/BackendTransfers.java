package com.miveto.topup.backend;

import org.json.JSONObject;

/** The backend stand-in's endpoints for this area (see Backend): send money, bank transfer, bill payment, remittance. */
final class BackendTransfers {

    static void register(Backend backend) {
        pay(backend, "/api/send-money", "Send Money", "success", "Send money successful");
        pay(backend, "/api/bank-transfer", "Bank Transfer", "pending", "Bank transfer request submitted");
        pay(backend, "/api/pay-bill", "Bill Pay", "success", "Bill paid successfully");
        pay(backend, "/api/remittance", "Remittance", "pending", "Remittance request submitted");
    }

    /** Checks PIN and balance, debits, credits a receiving user (send money), records history with the body's other keys. */
    private static void pay(Backend backend, String path, String type, String status, String message) {
        backend.on("POST", path, true, req -> {
            double amount = req.body.optDouble("amount", 0);
            JSONObject refused = Backend.debit(req.user, req.body.optString("pin"), amount);
            if (refused != null) {
                return refused;
            }
            String trx = "TRX" + (100000 + backend.histories.size());
            JSONObject details = new JSONObject(req.body.toString()).put("transaction_id", trx);
            details.remove("amount");
            details.remove("pin");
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
