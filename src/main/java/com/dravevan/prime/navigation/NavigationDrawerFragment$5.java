package com.dravevan.prime.navigation;

/**
 * Runs the toggle's syncState() once the posted message is handled.
 */
class NavigationDrawerFragment$5
    implements Runnable
{
    
    NavigationDrawerFragment$5(NavigationDrawerFragment navigationdrawerfragment)
    {
        fragment = navigationdrawerfragment;
    }

    @Override
    public void run()
    {
        fragment.drawerToggle.syncState();
    }

    final NavigationDrawerFragment fragment;
}
