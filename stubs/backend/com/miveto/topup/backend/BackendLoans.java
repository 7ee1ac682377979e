package com.miveto.topup.backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/** The backend stand-in's loan endpoints; loans live in store "loans" (a test may set "status"/"paid"). */
final class BackendLoans {

    static void register(Backend backend) {
        List<JSONObject> loans = new ArrayList<>();
        backend.store.put("loans", loans);
        backend.on("POST", "/api/loan/apply", true, req -> {
            for (JSONObject loan : loans) {
                if (loan.getInt("user_id") == req.user.id && loan.getString("status").equals("pending")) {
                    return Backend.fail("You already have a pending loan application");
                }
            }
            loans.add(new JSONObject().put("id", loans.size() + 1).put("user_id", req.user.id)
                    .put("amount", req.body.optInt("amount")).put("month", req.body.optInt("month")).put("interest", req.body.optDouble("interest", 0))
                    .put("status", "pending").put("paid", 0).put("created_at", LocalDate.now().toString()));
            return Backend.ok("Your loan application has been submitted");
        });
        backend.on("GET", "/api/loan/records", true, req -> {
            JSONArray data = new JSONArray();
            for (JSONObject loan : loans) {
                if (loan.getInt("user_id") == req.user.id) {
                    data.put(loan.put("details", String.format(Locale.US,
                            "%d BDT for %d months at %.0f%%, applied %s", loan.getInt("amount"), loan.getInt("month"),
                            loan.getDouble("interest"), loan.getString("created_at"))));
                }
            }
            return new JSONObject().put("data", data);
        });
        backend.on("GET", "/api/loan/installments", true, req -> {
            JSONArray data = new JSONArray();
            for (JSONObject loan : loans) {
                if (loan.getInt("user_id") == req.user.id && String.valueOf(loan.getInt("id")).equals(req.query.get("loan_id"))) {
                    int month = loan.getInt("month");
                    double each = loan.getInt("amount") * (1 + loan.getDouble("interest") / 100) / month;
                    for (int i = 1; i <= month; i++) {
                        data.put(new JSONObject().put("bill_no", i).put("amount", String.format(Locale.US, "%.2f", each))
                                .put("last_date", LocalDate.parse(loan.getString("created_at")).plusMonths(i).toString())
                                .put("status", i <= loan.getInt("paid") ? "paid" : "unpaid"));
                    }
                }
            }
            return new JSONObject().put("data", data);
        });
    }
}
