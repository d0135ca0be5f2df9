/*
 * Routes clicks from the three feedback popup buttons by view id; each handled branch first
 * dismisses the popup if it is showing.
 */
package com.belviza.infinitemovies.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belviza.infinitemovies.R;
import com.umeng.fb.FeedbackAgent;

class FeedbackPopupClickListener implements View.OnClickListener {
    final FeedbackPopup owner;

    FeedbackPopupClickListener(FeedbackPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The first button opens this app's store listing through a market URI built from the
        // package name. The second opens the FeedbackAgent feedback screen, the third only closes
        // the popup, and any other id does nothing.
        switch (view.getId()) {
            case R.id.feedback_first_button:
                if(owner.popupWindow != null && owner.popupWindow.isShowing()) {
                    owner.popupWindow.dismiss();
                }
                try {
                    Uri uri = Uri.parse("market://details?id=" + owner.context.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    // NEW_TASK lets startActivity work when the stored context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    owner.context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.feedback_second_button:
                if(owner.popupWindow != null && owner.popupWindow.isShowing()) {
                    owner.popupWindow.dismiss();
                }
                FeedbackAgent feedbackAgent = new FeedbackAgent(owner.context);
                feedbackAgent.startFeedbackActivity();
                break;
            case R.id.feedback_third_button:
                if(owner.popupWindow != null && owner.popupWindow.isShowing()) {
                    owner.popupWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }
}
