/* Stand-in for the bdautopay SDK's checkout view (the SDK can't be had here); payments are answered by A.PaymentClient. */
package com.codecollection.bdautopay;

import A.PaymentClient;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import org.json.JSONObject;

public class bdautopay extends FrameLayout {

    public interface OnPaymentListener {
        void onPaymentResult(boolean paid, JSONObject result);
    }

    public final ProgressBar progressBar;
    public final WebView webView;
    public final PaymentClient paymentClient = new PaymentClient();
    public OnPaymentListener paymentListener;

    public bdautopay(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(webView);
        addView(progressBar);
    }
}
