package com.dravevan.prime.navigation;

import com.dravevan.prime.BaseFragment;

/**
 * One drawer entry. setOffersVisible identifies the offers entry by comparing fragmentClass by
 * reference.
 */
public class NavigationDrawerFragment$NavigationResource {
    final NavigationDrawerFragment fragment;
    public Class<? extends BaseFragment> fragmentClass;
    public String title;
    /**
     * Every entry built in the fragment passes null here.
     */
    public String argument;
    public int iconResId;

    public NavigationDrawerFragment$NavigationResource(NavigationDrawerFragment fragment, String title, int iconResId, Class<? extends BaseFragment> fragmentClass, String argument) {
        this.fragment = fragment;
        this.title = title;
        this.iconResId = iconResId;
        this.fragmentClass = fragmentClass;
        this.argument = argument;
    }
}
