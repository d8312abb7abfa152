package com.dravevan.prime.navigation;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Drawer toggle for this fragment. Each override runs the toggle's own handling first, then reacts
 * only when l() is true.
 */
class NavigationDrawerFragment$4 extends ActionBarDrawerToggle
{
    
    NavigationDrawerFragment$4(NavigationDrawerFragment navigationdrawerfragment, Activity activity, DrawerLayout drawerlayout, int iconRes, int openDescRes, int closeDescRes)
    {
        super(activity, drawerlayout, iconRes, openDescRes, closeDescRes);
        fragment = navigationdrawerfragment;
    }

    @Override
    public void b(View drawerView)
    {
        super.b(drawerView);
        if(!fragment.l())
            return;
        else
            fragment.getActivity().d();
    }

    @Override
    public void a(View drawerView)
    {
        super.a(drawerView);
        // The list is refreshed before the l() check, so it happens whether or not the activity is
        // then called.
        fragment.adapter.notifyDataSetChanged();
        if(!fragment.l())
            return;
        else
            fragment.getActivity().d();
    }

    final NavigationDrawerFragment fragment;
}
