/*
 * Lists the users added under the current account. onCreate binds a UserAdapter over userList and
 * sends a request to Base.url(users()) through ApiRequest.send, passing progressDialog, a null
 * fourth argument, and a UsersListener holding this activity. The listener reaches userList,
 * adapter and sessionDialog through their public fields.
 */
package com.miveto.topup.screens;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miveto.topup.R;
import com.miveto.topup.adapters.UserAdapter;
import com.miveto.topup.extras.Loading;
import com.miveto.topup.extras.ResponseMsg;
import com.miveto.topup.model.Users;
import com.miveto.topup.utils.Base;
import com.miveto.topup.extras.ApiRequest;

import java.util.ArrayList;

/** Lists the users added under the logged-in user. */
public class MyUser extends AppCompatActivity {

    public Loading progressDialog;
    public ResponseMsg sessionDialog;
    /**
     * Shared with adapter; the listener must change it in place and then notify adapter.
     */
    public ArrayList<Users> userList = new ArrayList<>();
    public UserAdapter adapter;

    static {
        System.loadLibrary("native-lib");
    }

    private native String users();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_list);

        progressDialog = new Loading(this);
        sessionDialog = new ResponseMsg(this);
        RecyclerView recyclerView = findViewById(R.id.user_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserAdapter(this, userList);
        recyclerView.setAdapter(adapter);

        // Sent only after adapter is set, so the response can never arrive before the list is
        // bound.
        ApiRequest.send(this, progressDialog, Base.url(users()), null, new UsersListener(this));
    }
}
