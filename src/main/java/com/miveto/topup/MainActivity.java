/*
 * Hosts the signed-in screens in one container. onCreate wires a BottomNavListener to the bottom
 * bar, and both the activity and that listener swap screens through showFragment.
 */
package com.miveto.topup;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.miveto.topup.fragments.DashboardFragment;

/** The screen after login: its bottom bar switches between the dashboard, auto add money and history. */
public class MainActivity extends AppCompatActivity {

    public BottomNavigationView bottomNav;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bottomNav = findViewById(R.id.bottom_nav);
        bottomNav.setOnItemSelectedListener(new BottomNavListener(this));
        // When the activity is recreated, the fragment manager restores the last shown fragment,
        // so the dashboard is added only on a first start.
        if (savedInstanceState == null) {
            showFragment(new DashboardFragment());
        }
    }

    public void showFragment(Fragment fragment) {
        // replace drops whatever fragment sits in main_container. Nothing is added to the back
        // stack, so Back leaves the activity instead of stepping through earlier tabs.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
    }
}
