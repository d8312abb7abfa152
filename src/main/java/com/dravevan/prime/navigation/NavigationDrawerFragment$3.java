package com.dravevan.prime.navigation;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the raw list position, header included, on to selectItem.
 */
class NavigationDrawerFragment$3
    implements android.widget.AdapterView.OnItemClickListener
{

    NavigationDrawerFragment$3(NavigationDrawerFragment navigationdrawerfragment)
    {
        fragment = navigationdrawerfragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
    {
        // Closes the drawer view only when the drawer layout has been set.
        if(fragment.drawerLayout != null)
            fragment.drawerLayout.closeDrawer(fragment.drawerView);
        // Select the item only after the drawer has had time to close.
        (new Handler()).postDelayed(new NavigationDrawerFragment$3$1(this, position), 250L);
    }

    final NavigationDrawerFragment fragment;

}
