/* Stand-in for the bdautopay SDK's checkout page client (the SDK can't be had here); no page is loaded. */
package B1;

import android.webkit.WebViewClient;

import com.codecollection.bdautopay.bdautopay;

public class PaymentWebViewClient extends WebViewClient {

    public PaymentWebViewClient(bdautopay view) {
    }
}
