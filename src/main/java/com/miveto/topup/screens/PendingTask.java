/*
 * Runs one of thirteen tasks chosen by mode on the object passed as target, which must have the
 * type its branch casts to, or a ClassCastException is thrown. Modes 0, 7 and 9 check a bank
 * transfer, bill payment or money transfer form in a fixed order and stop at the first gap by
 * marking the field or showing a toast. Once the form passes, they hide the keyboard, show the
 * progress dialog, build a JSON body and queue a request whose listeners report the result. Mode
 * 10 scrolls a group chat to its last message. Every other mode only dismisses a progress dialog
 * reached through the target.
 */
package com.miveto.topup.screens;

import android.widget.Toast;

import com.miveto.topup.extras.Helper;
import com.miveto.topup.utils.Fields;

import common.TransactionResponseListener;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.DefaultRetryPolicy;

import org.json.JSONException;
import org.json.JSONObject;

public final class PendingTask implements Runnable {
    /**
     * Values 0–11 select explicit branches. Any other value falls to default, which needs a MyUser
     * target.
     */
    public final int mode;
    /**
     * The target is typed Object so one class can serve every mode. Each branch casts it to the
     * type it expects.
     */
    public final Object target;

    public PendingTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                BankTransfer bankTransfer = (BankTransfer) this.target;
                String accountName = Fields.text(bankTransfer.accountNameInput);
                String district = Fields.text(bankTransfer.districtInput);
                String accountNumber = Fields.text(bankTransfer.accountNumberInput);
                String reference = Fields.text(bankTransfer.referenceInput);
                String amount = Fields.text(bankTransfer.amountInput);
                // The checks run in order: account name, district, account number, then PIN.
                // Reference and amount are not checked, so an empty amount is sent as an empty
                // string.
                if (accountName.isEmpty()) {
                    bankTransfer.accountNameInput.setError("Required...");
                    bankTransfer.accountNameInput.requestFocus();
                    return;
                } else if (district.isEmpty()) {
                    bankTransfer.districtInput.setError("Required...");
                    bankTransfer.districtInput.requestFocus();
                    return;
                } else if (accountNumber.isEmpty()) {
                    bankTransfer.accountNumberInput.setError("Required...");
                    bankTransfer.accountNumberInput.requestFocus();
                    return;
                } else if (bankTransfer.pin == null) {
                    Toast.makeText(bankTransfer, "Enter your pin", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Helper.hideKeyboard(bankTransfer);
                    // The dialog is shown before queuing. BankTransferResponseHandler dismisses it
                    // on every reply or error.
                    bankTransfer.progressDialog.show();
                    JSONObject requestBody = new JSONObject();
                    try {
                        requestBody.put("bank_name", bankTransfer.bankName);
                        requestBody.put("ac_name", accountName);
                        requestBody.put("ac_number", accountNumber);
                        requestBody.put("district_name", district);
                        requestBody.put("reference", reference);
                        requestBody.put("amount", amount);
                        requestBody.put("pin", bankTransfer.pin);
                    } catch (JSONException e) {
                        // JSONException is a checked exception and run() cannot declare it, so it
                        // is rethrown unchecked.
                        throw new RuntimeException(e);
                    }
                    // Both handlers wrap the same screen with modes 1 and 2. In
                    // BankTransferResponseHandler any mode but 0 reports errors with only a
                    // network-error toast.
                    JsonObjectRequest jsonObjectRequest = new BankTransferRequest(bankTransfer, bankTransfer.requestUrl, requestBody,
                            new BankTransferResponseHandler(bankTransfer, 1), new BankTransferResponseHandler(bankTransfer, 2));
                    // A new RequestQueue is created for every submission rather than reusing one.
                    RequestQueue requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(bankTransfer);
                    // The retry policy uses a 10 s initial timeout with Volley's default of one
                    // retry and a backoff multiplier of 1. The retry's timeout grows to 10000 +
                    // 10000 × 1 = 20000 ms, so the worst case waits about 30 s before the error
                    // listener runs.
                    DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                    jsonObjectRequest.setRetryPolicy(retryPolicy);
                    requestQueue.add(jsonObjectRequest);
                    return;
                }
            }
            case 1:
                ChatsListener chatsListener = (ChatsListener) this.target;
                // Modes 1–6, 8, 11 and the default only dismiss a progress dialog, reached through
                // the activity field of the listener or request given as target.
                chatsListener.chatActivity.progressDialog.dismiss();
                return;
            case 2:
                OperatorsListener operatorsListener = (OperatorsListener) this.target;
                operatorsListener.globalRecharge.progressDialog.dismiss();
                return;
            case 3:
                PaymentRequestsListener paymentRequestsListener = (PaymentRequestsListener) this.target;
                paymentRequestsListener.history.progressDialog.dismiss();
                return;
            case 4:
                InstallmentsRequest installmentsRequest = (InstallmentsRequest) this.target;
                installmentsRequest.activity.progressDialog.dismiss();
                return;
            case 5:
                LoanRecordsRequest loanRecordsRequest = (LoanRecordsRequest) this.target;
                loanRecordsRequest.activity.progressDialog.dismiss();
                return;
            case 6:
                UsersListener usersListener = (UsersListener) this.target;
                usersListener.myUser.progressDialog.dismiss();
                return;
            case 7: {
                PayBill payBill = (PayBill) this.target;
                String accountNumber = Fields.text(payBill.accountNumberInput);
                String billingDate = Fields.text(payBill.billingDateInput);
                String customerName = Fields.text(payBill.customerNameInput);
                String customerNumber = Fields.text(payBill.customerNumberInput);
                String amount = Fields.text(payBill.amountInput);
                // The order is account number, billing date, customer name, customer number,
                // billing provider, then PIN. The amount is not checked.
                if (accountNumber.isEmpty()) {
                    payBill.accountNumberInput.setError("Required...");
                    payBill.accountNumberInput.requestFocus();
                    return;
                } else if (billingDate.isEmpty()) {
                    payBill.billingDateInput.setError("Required...");
                    payBill.billingDateInput.requestFocus();
                    return;
                } else if (customerName.isEmpty()) {
                    payBill.customerNameInput.setError("Required...");
                    payBill.customerNameInput.requestFocus();
                    return;
                } else if (customerNumber.isEmpty()) {
                    payBill.customerNumberInput.setError("Required...");
                    payBill.customerNumberInput.requestFocus();
                    return;
                } else if (payBill.billingName == null) {
                    Toast.makeText(payBill, "Select Billing Provider", Toast.LENGTH_SHORT).show();
                    return;
                } else if (payBill.pin == null) {
                    Toast.makeText(payBill, "Enter your pin", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Helper.hideKeyboard(payBill);
                    payBill.progressDialog.show();
                    JSONObject requestBody = new JSONObject();
                    try {
                        requestBody.put("billing_name", payBill.billingName);
                        requestBody.put("account_number", accountNumber);
                        requestBody.put("billing_date", billingDate);
                        requestBody.put("customer_name", customerName);
                        requestBody.put("customer_number", customerNumber);
                        requestBody.put("amount", amount);
                        requestBody.put("pin", payBill.pin);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    // This follows the same pattern as mode 0, with PayBillRequest and
                    // PayBillResponseHandler modes 1 and 2 sharing the PayBill screen.
                    JsonObjectRequest jsonObjectRequest = new PayBillRequest(payBill, payBill.requestUrl, requestBody,
                            new PayBillResponseHandler(payBill, 1), new PayBillResponseHandler(payBill, 2));
                    RequestQueue requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(payBill);
                    DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                    jsonObjectRequest.setRetryPolicy(retryPolicy);
                    requestQueue.add(jsonObjectRequest);
                    return;
                }
            }
            case 8:
                RemittanceRequest remittanceRequest = (RemittanceRequest) this.target;
                remittanceRequest.remittanceActivity.progressDialog.dismiss();
                return;
            case 9: {
                SendMoney sendMoney = (SendMoney) this.target;
                String accountNumber = Fields.text(sendMoney.accountNumberInput);
                String amount = Fields.text(sendMoney.amountInput);
                if (accountNumber.isEmpty()) {
                    sendMoney.accountNumberInput.setError("Required...");
                    sendMoney.accountNumberInput.requestFocus();
                    return;
                } else if (amount.isEmpty()) {
                    sendMoney.amountInput.setError("Required...");
                    sendMoney.amountInput.requestFocus();
                    return;
                } else if (sendMoney.pin == null) {
                    Toast.makeText(sendMoney, "Enter your pin", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Helper.hideKeyboard(sendMoney);
                    sendMoney.progressDialog.show();
                    JSONObject requestBody = new JSONObject();
                    try {
                        requestBody.put("ac_number", accountNumber);
                        requestBody.put("amount", amount);
                        requestBody.put("pin", sendMoney.pin);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    // The listener built here receives the account number and amount, so it can
                    // use them when the reply comes. SendMoneyResponseHandler mode 9 goes with it.
                    JsonObjectRequest jsonObjectRequest = new TransferRequest(sendMoney, sendMoney.requestUrl, requestBody,
                            new TransactionResponseListener(sendMoney, accountNumber, amount, 6), new SendMoneyResponseHandler(sendMoney, 9));
                    RequestQueue requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(sendMoney);
                    DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                    jsonObjectRequest.setRetryPolicy(retryPolicy);
                    requestQueue.add(jsonObjectRequest);
                    return;
                }
            }
            case 10:
                GroupActivity groupActivity = (GroupActivity) this.target;
                // The argument is the last index of chatList. An empty list gives -1.
                groupActivity.recyclerView.scrollToPosition(groupActivity.chatList.size() - 1);
                return;
            case 11:
                ((History) this.target).progressDialog.dismiss();
                return;
            default:
                ((MyUser) this.target).progressDialog.dismiss();
                return;
        }
    }
}
