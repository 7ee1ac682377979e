/*
 * Builds a Users object from each row of the response's "data" array, appends it to MyUser's
 * shared userList and refreshes the adapter. After parsing, successful or not, PendingTask mode 6
 * is posted with this listener. On a network error, the session dialog shows the error and
 * PendingTask mode 12 is posted with the MyUser screen.
 */
package com.miveto.topup.screens;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.miveto.topup.model.Users;

import helpers.AppLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Fills MyUser's list; PendingTask 6 (default on error) closes the dialog. */
public final class UsersListener implements Response.Listener<JSONObject>, Response.ErrorListener {

    public final MyUser myUser;

    public UsersListener(MyUser myUser) {
        this.myUser = myUser;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONArray data = response.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject row = data.getJSONObject(i);
                Users user = new Users();
                // All four keys are required. A missing one throws before the row is added, ends
                // the loop and skips the adapter refresh, leaving earlier rows in the list.
                user.name = row.getString("name");
                user.phone = row.getString("phone");
                user.code = row.getString("code");
                user.image = row.getString("image");
                myUser.userList.add(user);
            }
            myUser.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            AppLogger.logError(e, "@@@");
        }
        new Handler().post(new PendingTask(6, this));
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        myUser.sessionDialog.showError(myUser, myUser.progressDialog, error);
        // Posted, so the task runs after this callback and its showError call have returned.
        new Handler().post(new PendingTask(12, myUser));
    }
}
