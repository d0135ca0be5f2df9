/*
 * Keeps the player's own controls in step with the system bars: when the system UI becomes visible
 * again, it asks the attached PlayMediaController to show its controls too, unless the lock-screen
 * button is selected.
 */
package com.belviza.infinitemovies.ui.activity.play;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.belviza.infinitemovies.util.LogUtil;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class UiVisibilityChangeListener implements View.OnSystemUiVisibilityChangeListener {
    private PlayMediaController mController;

    /**
     * SYSTEM_UI_FLAG_VISIBLE is zero, so this matches only when every hide flag is cleared, not
     * when some bars return.
     */
    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        LogUtil.error("PlayMediaController", "!!!!!!onSystemUiVisibilityChange!!!!!!!!!");
        // 如果System UI可见，并且屏幕没有被锁定
        if (visibility == View.SYSTEM_UI_FLAG_VISIBLE && mController != null  &&  !mController.getmLockScreenBtn().isSelected()) {
            // 也强制显示自己的UI
            mController.showControllerLogic();
        }
    }

    /**
     * Until a controller is set, visibility changes are only logged.
     */
    public void setmController(PlayMediaController mController) {
        this.mController = mController;
    }
}
