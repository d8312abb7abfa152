package com.dravevan.prime.navigation;

/**
 * Carries the clicked position so selectItem can run later, from the handler's queue.
 */
class NavigationDrawerFragment$3$1
    implements Runnable
{

    NavigationDrawerFragment$3$1(NavigationDrawerFragment$3 listener, int position)
    {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run()
    {
        listener.fragment.selectItem(position);
    }

    final int position;
    final NavigationDrawerFragment$3 listener;
}
