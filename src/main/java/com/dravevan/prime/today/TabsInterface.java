/*
 * Callbacks a tab page receives when the pager shows or hides it.
 */
package com.dravevan.prime.today;

public interface TabsInterface {
    void onTabShown();

    void onTabHidden();
}
