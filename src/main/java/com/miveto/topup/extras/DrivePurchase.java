/*
 * A bottom sheet for buying one offer. It shows the offer's title and amount and keeps its id and
 * amount. Both buttons go to PurchaseButtonListener, which works with the inputs, preferences,
 * loading dialog and purchaseUrl held here.
 */
package com.miveto.topup.extras;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.miveto.topup.R;
import com.miveto.topup.model.Offer;
import com.miveto.topup.utils.Base;

/** The bottom sheet buying one drive offer: number (11 digits) and PIN (4 digits). */
public class DrivePurchase extends BottomSheetDialog {

    public EditText numberInput;
    public EditText pinInput;
    public SharedPreferenceManager preferences;
    public Loading loading;
    public int packageId;
    public String amount;
    public String purchaseUrl;

    static {
        // The native library must be loaded before the constructor calls drive(), or that call
        // fails with UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    private native String drive();

    public DrivePurchase(Context context, Offer offer) {
        super(context);
        setContentView(R.layout.recharge_drive_purchase);
        purchaseUrl = Base.url(drive());
        preferences = new SharedPreferenceManager(context);
        loading = new Loading(context);
        packageId = offer.id;
        amount = offer.amount;
        ((TextView) findViewById(R.id.recharge_offer_title)).setText(offer.title);
        ((TextView) findViewById(R.id.recharge_offer_amount)).setText(offer.amount);
        numberInput = findViewById(R.id.recharge_offer_number);
        pinInput = findViewById(R.id.recharge_offer_pin);
        // One listener class serves both buttons, told apart by 0 for buy and 1 for close.
        findViewById(R.id.recharge_offer_buy).setOnClickListener(new PurchaseButtonListener(this, 0));
        findViewById(R.id.recharge_offer_close).setOnClickListener(new PurchaseButtonListener(this, 1));
    }
}
