package com.dravevan.prime.navigation;

/**
 * Runs the toggle's a() once the posted message is handled.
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
        fragment.drawerToggle.a();
    }

    final NavigationDrawerFragment fragment;
}
