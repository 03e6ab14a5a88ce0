/*
 * Runnable that starts the group list container's automatic refresh for the given fragment when
 * run.
 */
package com.quameto.ui.fragment.examgroup;

class RefreshRunnable implements Runnable
{
    @Override
    public void run()
    {
        fragment.lvCircleContainer.autoRefresh();
    }
    
    RefreshRunnable(GroupListFragment grouplistfragment)
    {
        super();
        fragment = grouplistfragment;
    }
    
    final GroupListFragment fragment;
}
