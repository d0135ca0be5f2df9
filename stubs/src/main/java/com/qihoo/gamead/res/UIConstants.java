// A stand-in for the ad wall SDK's UIConstants: sizes in pixels for the device's screen density.
package com.qihoo.gamead.res;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class UIConstants {

    private UIConstants() {
    }

    public static class Params {

        private Params() {
        }

        /** dp to pixels. */
        public static int getDimensions(int dp) {
            return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        }

        /** The web view's least width: the screen's width. */
        public static int getmWebviewMinW() {
            return Resources.getSystem().getDisplayMetrics().widthPixels;
        }

        /** The web view's least height: the screen's height below the title bar. */
        public static int getmWebviewMinH() {
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            return Math.max(0, dm.heightPixels - getDimensions(48));
        }
    }
}
