/*
 * Displays the user's front and back document images. onCreate puts CompanyClickListener modes 0,
 * 1 and 2 on the close button, the front image and the back image. It then sends a request to
 * Base.url(documents()) whose response goes to UserResponseListener mode 2. showImageDialog puts a
 * single image into a fresh ImageView, loads it with Glide and shows it in an AlertDialog with a
 * Close button.
 */
package com.miveto.topup.screens;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.miveto.topup.R;
import com.miveto.topup.extras.Loading;
import com.miveto.topup.extras.ResponseMsg;
import com.miveto.topup.utils.Base;
import com.miveto.topup.extras.ApiRequest;

/** Shows the user's front and back document images; a tap opens one large in a dialog. */
public class CompanyActivity extends AppCompatActivity {

    /**
     * Public, along with the other fields, so the click and response listeners that receive this
     * activity can use them.
     */
    public Loading progressDialog;
    public ResponseMsg sessionDialog;
    public ImageView frontImageView;
    public ImageView backImageView;

    static {
        System.loadLibrary("native-lib");
    }

    private native String documents();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_company);

        progressDialog = new Loading(this);
        sessionDialog = new ResponseMsg(this);
        frontImageView = findViewById(R.id.user_company_front);
        backImageView = findViewById(R.id.user_company_back);
        findViewById(R.id.user_company_close).setOnClickListener(new CompanyClickListener(this, 0));
        frontImageView.setOnClickListener(new CompanyClickListener(this, 1));
        backImageView.setOnClickListener(new CompanyClickListener(this, 2));

        // The progress dialog is passed into send instead of being shown here. The body argument
        // is null.
        ApiRequest.send(this, progressDialog, Base.url(documents()), null, new UserResponseListener(this, 2));
    }

    /**
     * Opens any image URL in a new dialog on each call; nothing is cached between calls.
     */
    public void showImageDialog(String url) {
        ImageView imageView = new ImageView(this);
        imageView.setTag(url);
        // At height 0 in the dialog Glide would never load.
        imageView.setMinimumHeight((int) (300 * getResources().getDisplayMetrics().density));
        Glide.with(this).load(url).into(imageView);
        // DismissDialogListener is attached to the Close button.
        new AlertDialog.Builder(this).setView(imageView).setPositiveButton("Close", new DismissDialogListener()).show();
    }
}
