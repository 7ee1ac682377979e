package com.miveto.topup.backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The backend stand-in's loan endpoints (see Backend). Loans are kept in store "loans": each has
 * "id", "user_id", "amount", "month", "interest", "status" (a new one is "pending"; a test accepts it
 * by setting "accepted"), "paid" (installments paid) and "created_at".
 */
final class BackendLoans {

    @SuppressWarnings("unchecked")
    static List<JSONObject> loans(Backend backend) {
        return (List<JSONObject>) backend.store.computeIfAbsent("loans", k -> new ArrayList<JSONObject>());
    }

    static void register(Backend backend) {
        backend.on("POST", "/api/loan/apply", true, req -> {
            int amount = req.body.optInt("amount");
            int month = req.body.optInt("month");
            if (amount <= 0 || month <= 0) {
                return Backend.fail("Invalid amount or duration");
            }
            for (JSONObject loan : loans(backend)) {
                if (loan.getInt("user_id") == req.user.id && loan.getString("status").equals("pending")) {
                    return Backend.fail("You already have a pending loan application");
                }
            }
            loans(backend).add(new JSONObject().put("id", loans(backend).size() + 1).put("user_id", req.user.id)
                    .put("amount", amount).put("month", month).put("interest", req.body.optDouble("interest", 0))
                    .put("status", "pending").put("paid", 0).put("created_at", LocalDate.now().toString()));
            return Backend.ok("Your loan application has been submitted");
        });
        backend.on("GET", "/api/loan/records", true, req -> {
            JSONArray data = new JSONArray();
            for (JSONObject loan : loans(backend)) {
                if (loan.getInt("user_id") == req.user.id) {
                    data.put(new JSONObject(loan.toString()).put("details", String.format(Locale.US,
                            "%d BDT for %d months at %.0f%%, applied %s", loan.getInt("amount"), loan.getInt("month"),
                            loan.getDouble("interest"), loan.getString("created_at"))));
                }
            }
            return new JSONObject().put("status", true).put("data", data);
        });
        backend.on("GET", "/api/loan/installments", true, req -> {
            JSONArray data = new JSONArray();
            for (JSONObject loan : loans(backend)) {
                String status = loan.getString("status");
                if (loan.getInt("user_id") == req.user.id && String.valueOf(loan.getInt("id")).equals(req.query.get("loan_id"))
                        && (status.equals("accepted") || status.equals("closed"))) {
                    int month = loan.getInt("month");
                    double each = loan.getInt("amount") * (1 + loan.getDouble("interest") / 100) / month;
                    for (int i = 1; i <= month; i++) {
                        data.put(new JSONObject().put("bill_no", i).put("amount", String.format(Locale.US, "%.2f", each))
                                .put("last_date", LocalDate.parse(loan.getString("created_at")).plusMonths(i).toString())
                                .put("status", i <= loan.getInt("paid") ? "paid" : "unpaid"));
                    }
                }
            }
            return new JSONObject().put("status", true).put("data", data);
        });
    }
}
