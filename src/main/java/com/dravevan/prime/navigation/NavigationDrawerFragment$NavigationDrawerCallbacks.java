package com.dravevan.prime.navigation;

/**
 * Callbacks interface that all activities using this fragment must implement.
 */
public  interface NavigationDrawerFragment$NavigationDrawerCallbacks {
        /**
     * Called when an item in the navigation drawer is selected.
     */
    void onNavigationDrawerItemSelected(NavigationDrawerFragment$NavigationResource navigationresource);
}
