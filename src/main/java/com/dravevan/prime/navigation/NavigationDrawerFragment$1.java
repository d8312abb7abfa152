package com.dravevan.prime.navigation;

import android.view.View;

/**
 * Clicks on the drawer header go to the activity's handleDrawerClick.
 */
class NavigationDrawerFragment$1 implements android.view.View.OnClickListener
{
    
    NavigationDrawerFragment$1(NavigationDrawerFragment navigationdrawerfragment)
    {
        fragment = navigationdrawerfragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.activity.handleDrawerClick();
    }

    final NavigationDrawerFragment fragment;
}
