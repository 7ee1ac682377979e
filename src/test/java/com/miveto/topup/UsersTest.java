/*
 * Robolectric tests for the account screens: AddUser with its location-filled address, the MyUser
 * list, Profile updates and CompanyActivity's document images. Users are added or changed through
 * the screens and then read back from the test backend. The error cases feed duplicate data, a
 * sub-user's account and an expired token, and check the field errors, refusal toasts and session
 * dialogs that follow. DhakaGeocoder replaces Geocoder lookups only in the test configured with
 * it.
 */
package com.miveto.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ImageView;

import com.miveto.topup.backend.Backend;
import com.miveto.topup.model.Users;
import com.miveto.topup.screens.AddUser;
import com.miveto.topup.screens.CompanyActivity;
import com.miveto.topup.screens.MyUser;
import com.miveto.topup.screens.Profile;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UsersTest extends AppTestBase {

    /** Every location is one place in Dhaka. */
    @Implements(Geocoder.class)
    public static class DhakaGeocoder {
        /**
         * Ignores the coordinates and max and returns the same single address, so the located text
         * is always "Mirpur, Dhaka, Bangladesh".
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.US);
            address.setLocality("Mirpur");
            address.setAdminArea("Dhaka");
            address.setCountryName("Bangladesh");
            return List.of(address);
        }
    }

    /**
     * Fills every form field including address, so a caller that needs another address must set it
     * after this call.
     */
    private static void fill(AddUser screen, String email, String phone, String nid) {
        screen.nameInput.setText("New Member");
        screen.emailInput.setText(email);
        screen.phoneInput.setText(phone);
        screen.nidPassportInput.setText(nid);
        screen.passwordInput.setText("secret12");
        screen.pinInput.setText("5555");
        screen.addressInput.setText("Dhaka");
    }

    @Test
    @Config(shadows = DhakaGeocoder.class)
    public void addedUserWithLocatedAddressShowsInMyUser() {
        signIn("01700000000");
        Application app = RuntimeEnvironment.getApplication();
        // Granting fine location and giving the passive provider a last known location lets
        // AddUser look up an address when it starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, new Location(LocationManager.GPS_PROVIDER));

        AddUser screen = Robolectric.buildActivity(AddUser.class).setup().get();
        // The address arrives after the lookup, so it is waited for; the text joins locality,
        // admin area and country with a comma and a space.
        waitFor(() -> screen.addressInput.getText().length() > 0);
        String address = screen.addressInput.getText().toString();
        assertEquals("Mirpur, Dhaka, Bangladesh", address);
        fill(screen, "new@miveto.test", "01900000000", "NID-9");
        // fill overwrote the address with "Dhaka", so the located one is put back before
        // submitting.
        screen.addressInput.setText(address);
        screen.findViewById(R.id.user_submit).performClick();
        waitFor(screen::isFinishing);
        assertEquals("User added successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("", screen.nameInput.getText().toString());
        Backend.User added = backend.userByPhone("01900000000");
        // The new user gets parentId 1, the same value the next test gives a user to make it a
        // sub-user.
        assertEquals(1, added.parentId);
        assertEquals(address, added.address);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyUser.class.getName(), next.getComponent().getClassName());

        MyUser list = Robolectric.buildActivity(MyUser.class, next).setup().get();
        // MyUser is started from the intent AddUser sent, and its list holds only the one added
        // user.
        waitFor(() -> list.adapter.getItemCount() == 1 && !list.progressDialog.isShowing());
        assertEquals("New Member", ((Users) list.adapter.users.get(0)).name);
    }

    @Test
    public void addUserStopsOnEmptyFieldsServerErrorsAndExpiredSession() {
        // Giving 01800000000 the NID used below makes the email, phone and NID all clash in the
        // next submit.
        backend.userByPhone("01800000000").nid = "NID-2";
        signIn("01700000000");
        AddUser screen = Robolectric.buildActivity(AddUser.class).setup().get();
        fill(screen, "", "01900000000", "NID-9");
        // An empty email is caught on the device before any request, so the progress dialog never
        // shows.
        screen.findViewById(R.id.user_submit).performClick();
        assertEquals("Required...", screen.emailInput.getError().toString());
        assertFalse(screen.progressDialog.isShowing());

        fill(screen, "second@miveto.test", "01800000000", "NID-2");
        screen.findViewById(R.id.user_submit).performClick();
        // The server's validation errors are set on each field; waiting for the NID error covers
        // the reply, and the user count stays at 2.
        waitFor(() -> screen.nidPassportInput.getError() != null);
        assertEquals("The email has already been taken.", screen.emailInput.getError().toString());
        assertEquals("The phone has already been taken.", screen.phoneInput.getError().toString());
        assertFalse(screen.progressDialog.isShowing());
        assertEquals(2, backend.users.size());

        // A user added under another one may not add users.
        Backend.User member = backend.addUser("Member", "01900000000", "m@miveto.test", "1111", 0);
        member.parentId = 1;
        signIn("01900000000");
        fill(screen, "x@miveto.test", "01600000000", "NID-3");
        screen.findViewById(R.id.user_submit).performClick();
        waitFor(() -> "Your level can not add users.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.progressDialog.isShowing());
        // The three users are the two first ones plus the member added straight to the backend;
        // the refused submit adds none.
        assertEquals(3, backend.users.size());

        // Once the member's token expires, the same form shows the session dialog and stays on
        // screen.
        member.token = "expired";
        screen.findViewById(R.id.user_submit).performClick();
        waitFor(() -> screen.sessionDialog.isShowing() && !screen.progressDialog.isShowing());
        assertTrue(screen.findViewById(R.id.user_submit).isShown());

        // Each of the other three screens loads data when it starts and shows its own session
        // dialog when the token is rejected.
        MyUser list = Robolectric.buildActivity(MyUser.class).setup().get();
        waitFor(() -> list.sessionDialog.isShowing() && !list.progressDialog.isShowing());
        Profile profile = Robolectric.buildActivity(Profile.class).setup().get();
        waitFor(() -> profile.sessionDialog.isShowing() && !profile.progressDialog.isShowing());
        CompanyActivity company = Robolectric.buildActivity(CompanyActivity.class).setup().get();
        waitFor(() -> company.sessionDialog.isShowing() && !company.progressDialog.isShowing());
    }

    @Test
    public void profileUpdateShowsAfterReload() {
        signIn("01700000000");
        Profile profile = Robolectric.buildActivity(Profile.class).setup().get();
        // Name and phone text appear only after the profile loads, hence the wait.
        waitFor(() -> "Demo User".equals(profile.nameText.getText().toString()));
        assertEquals("01700000000", profile.phoneText.getText().toString());

        profile.emailInput.setText("second@miveto.test");
        profile.findViewById(R.id.user_profile_update).performClick();
        // A taken email is refused with a toast and the stored email is left unchanged.
        waitFor(() -> "The email has already been taken.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("demo@miveto.test", backend.userByPhone("01700000000").email);

        profile.nameInput.setText("Renamed User");
        profile.emailInput.setText("renamed@miveto.test");
        profile.addressInput.setText("Chittagong");
        profile.findViewById(R.id.user_profile_update).performClick();
        // The header name changes only once the profile is reloaded after the update, so the wait
        // also requires the progress dialog to be closed.
        waitFor(() -> "Renamed User".equals(profile.nameText.getText().toString()) && !profile.progressDialog.isShowing());
        assertEquals("Profile updated successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Chittagong", backend.userByPhone("01700000000").address);
    }

    @Test
    public void companyDocumentsLoadAndOpen() {
        signIn("01700000000");
        CompanyActivity company = Robolectric.buildActivity(CompanyActivity.class).setup().get();
        // Both document images load asynchronously, and each view's tag holds its image URL.
        waitFor(() -> company.frontImageView.getDrawable() != null && company.backImageView.getDrawable() != null);
        String front = (String) company.frontImageView.getTag();
        assertTrue(front.endsWith("/uploads/documents/1_front.png"));

        company.frontImageView.performClick();
        // Clicking an image opens a dialog whose ImageView is tagged with the same URL and loads
        // its own copy of the image.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView shown = (ImageView) dialog.getWindow().getDecorView().findViewWithTag(front);
        waitFor(() -> shown.getDrawable() != null);
        company.backImageView.performClick();
        assertTrue(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(company.backImageView.getTag()) != null);

        // The close button finishes the activity.
        company.findViewById(R.id.user_company_close).performClick();
        assertTrue(company.isFinishing());
    }
}
