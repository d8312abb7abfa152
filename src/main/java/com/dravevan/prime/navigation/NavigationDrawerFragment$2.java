package com.dravevan.prime.navigation;

import android.view.View;

/**
 * Clicks on the track-order row go to the same handler as the header.
 */
class NavigationDrawerFragment$2 implements android.view.View.OnClickListener
{

    NavigationDrawerFragment$2(NavigationDrawerFragment navigationdrawerfragment)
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
