package com.dravevan.prime.navigation;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Drawer toggle for this fragment. Each override runs the toggle's own handling first, then reacts
 * only when isAdded() is true.
 */
class NavigationDrawerFragment$4 extends ActionBarDrawerToggle
{
    
    NavigationDrawerFragment$4(NavigationDrawerFragment navigationdrawerfragment, Activity activity, DrawerLayout drawerlayout, int iconRes, int openDescRes, int closeDescRes)
    {
        super(activity, drawerlayout, iconRes, openDescRes, closeDescRes);
        fragment = navigationdrawerfragment;
    }

    @Override
    public void onDrawerClosed(View drawerView)
    {
        super.onDrawerClosed(drawerView);
        if(!fragment.isAdded())
            return;
        else
            fragment.getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public void onDrawerOpened(View drawerView)
    {
        super.onDrawerOpened(drawerView);
        // The list is refreshed before the isAdded() check, so it happens whether or not the
        // activity is then called.
        fragment.adapter.notifyDataSetChanged();
        if(!fragment.isAdded())
            return;
        else
            fragment.getActivity().supportInvalidateOptionsMenu();
    }

    final NavigationDrawerFragment fragment;
}
