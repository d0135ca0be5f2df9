package com.belviza.infinitemovies.util;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.view.PublicLoadLayout;

/**
 * UI utils
 * 
 * 
 */
public class UiUtil {

    /**
     * Kept apart from ToastUtil's toast, so the two never cancel each other.
     */
    private static Toast currentToast = null;

    /**
     * get screen width
     * 
     * @return screen width
     */
    @SuppressWarnings("deprecation")
    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) MoviesApplication.getInstance()
                .getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * inflate layout view
     * 
     * @param context
     *            context
     * @param resource
     *            layout resorces id
     * @param root
     *            root view
     * @return inflated view
     */
    public static View inflateView(Context context, int resource,
            ViewGroup root) {
        // When root is non-null the view is attached, and root is what gets returned.
        return LayoutInflater.from(context).inflate(resource, root);
    }

    /**
     * inflate layout view
     * 
     * @param context
     *            context
     * @param resource
     *            layout resorces id
     * @param root
     *            root view
     * @param attachToRoot
     *            attach to root
     * @return inflated view
     */
    public static View inflateView(Context context, int resource,
            ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(context).inflate(resource, root,
                attachToRoot);
    }

    /**
     * inflate layout view with the given inflater
     */
    public static View inflateView(LayoutInflater inflater, int resource,
            ViewGroup root, boolean attachToRoot) {
        return inflater.inflate(resource, root, attachToRoot);
    }
    
    /**
     * Wraps the inflated resource in a loading layout, which is returned in place of the bare
     * content.
     */
    public static PublicLoadLayout createLoadLayout(Context context, int resource){
    	PublicLoadLayout skeleton = new PublicLoadLayout(context);
    	skeleton.inflateContent(resource);
    	return skeleton;
    }

    /**
     * 
     * @Title: showToast
     * @Description: 显示吐司
     * @param id 文本资源id
     */
    public static void showToast(int id) {
        // Always builds a new toast on the application context, so it can be called without an
        // Activity. Any earlier one is cancelled first.
        if (null != currentToast) {
            currentToast.cancel();
        }
        currentToast = Toast.makeText(MoviesApplication.getInstance(), id,
                Toast.LENGTH_SHORT);
        currentToast.setText(id);
        currentToast.setDuration(Toast.LENGTH_SHORT);
        currentToast.show();
    }

    /**
     * Needs a focused view, because the window token is taken from it. HIDE_NOT_ALWAYS leaves a
     * keyboard the user opened explicitly.
     */
    public static void hideKeyboard(Activity context) {
        if (context == null || context.getCurrentFocus() == null) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(context.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 
     * @Title: showToast
     * @Description: 显示吐司
     * @param str 文本
     */
    public static void showToast(String str) {
        if (null != currentToast) {
            currentToast.cancel();
        }
        currentToast = Toast.makeText(MoviesApplication.getInstance(), str,
                Toast.LENGTH_SHORT);
        currentToast.setText(str);
        currentToast.setDuration(Toast.LENGTH_SHORT);
        currentToast.show();
    }

    /**
     * 
     * @Title: dpToPixels
     * @Description: dp to pixels
     * @return int 返回类型
     * @param dp
     */
    public static int dpToPixels(int dp) {
        DisplayMetrics metrics = MoviesApplication.getInstance()
                .getResources().getDisplayMetrics();
        // Adding 0.5 before the cast rounds to nearest: 3 dp at density 1.5 is 4.5, which becomes
        // 5.
        return (int)(metrics.density * dp + 0.5f);
    }

    /**
     * Ready means only that an active network exists.
     */
    public static boolean isAppReady() {
        return NetworkUtils.getActiveNetworkInfoOrNull() != null;
    }

    /**
     * How long a cloud play URL stays valid after the player received it.
     */
    private static final long CLOUD_URL_VALID_MS = 10 * 60 * 1000;

    /**
     * When the player last received a cloud play URL (elapsed realtime), 0 before the first.
     */
    private static long cloudUrlTime = 0;

    /**
     * Notes that the player has just received a cloud play URL.
     */
    public static void markCloudUrl() {
        cloudUrlTime = SystemClock.elapsedRealtime();
    }

    /**
     * Whether the cloud URL the player holds is no longer valid: none was received yet, or it was
     * received more than CLOUD_URL_VALID_MS ago.
     */
    public static boolean isCloudUrlExpired() {
        return cloudUrlTime == 0 || SystemClock.elapsedRealtime() - cloudUrlTime > CLOUD_URL_VALID_MS;
    }

    /**
     * 
     * @Title: dpToPixelsFloat
     * @Description: dp to pixels
     * @return float 返回类型
     * @param dp
     */
    public static float dpToPixelsFloat(int dp) {
        // Unrounded, so 3 dp at density 1.5 gives 4.5.
        DisplayMetrics metrics = MoviesApplication.getInstance()
                .getResources().getDisplayMetrics();
        return (metrics.density * dp);
    }

}
