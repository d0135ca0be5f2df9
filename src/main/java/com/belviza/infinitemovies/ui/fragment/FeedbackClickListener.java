/*
 * Menu row click handler that closes the main activity's navigation drawer and then opens the
 * feedback screen through a new FeedbackAgent bound to the host activity.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.view.View;

import com.umeng.fb.FeedbackAgent;

class FeedbackClickListener implements View.OnClickListener {

    FeedbackClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.mainActivity.drawerLayout.closeDrawers();
        FeedbackAgent agent = new FeedbackAgent(fragment.getActivity());
        agent.startFeedbackActivity();
    
    }
    
    final MenuFragment fragment;

}
