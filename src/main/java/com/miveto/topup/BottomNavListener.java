/*
 * Routes bottom-bar taps to MainActivity.showFragment. The add-money item opens an AutoAddMoney
 * fragment, the history item opens a HistoryFragment, and every other item id falls through to the
 * dashboard.
 */
package com.miveto.topup;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;
import com.miveto.topup.addmoney.AutoAddMoney;
import com.miveto.topup.fragments.DashboardFragment;
import com.miveto.topup.fragments.HistoryFragment;

public final class BottomNavListener implements NavigationBarView.OnItemSelectedListener {
    public final MainActivity activity;

    public BottomNavListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_add_money) {
            activity.showFragment(new AutoAddMoney());
        } else if (id == R.id.nav_history) {
            activity.showFragment(new HistoryFragment());
        } else {
            activity.showFragment(new DashboardFragment());
        }
        // Returning true marks the tapped item as selected. Each tap builds a new fragment
        // instance, even when that item is already shown.
        return true;
    }
}
