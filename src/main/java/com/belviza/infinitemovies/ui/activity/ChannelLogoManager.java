/*
 * Shows or hides a channel logo in a given activity, depending on the build's channel name. attach
 * stores the activity, looks up the logo view, updates it, then clears both fields, so the shared
 * instance keeps no activity between calls.
 */
package com.belviza.infinitemovies.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.util.StringUtils;

public class ChannelLogoManager {

    private ImageView logoView;
    private Activity activity;
    private static ChannelLogoManager instance;

    private final String channelBaidu = "baidu";
    private final String channel91 = "91";
    private final String channelHiapk = "hiapk";

    private ChannelLogoManager() {
    }

    public static ChannelLogoManager getInstance() {
        if (null == instance) {
            instance = new ChannelLogoManager();
        }
        return instance;
    }

    private void findViews() {
        // Needs activity to be set; attach sets it just before this call.
        this.logoView = (ImageView) activity.findViewById(R.id.channel_logo);
    }

    private void updateLogo() {
        String channelName = StringUtils.getChannelName();
        // The three channel names match case-insensitively and share one logo drawable. Any other
        // name, including null, hides the view.
        if (channelBaidu.equalsIgnoreCase(channelName) || channelHiapk.equalsIgnoreCase(channelName) || channel91.equalsIgnoreCase(channelName)) {
            logoView.setBackgroundResource(R.drawable.logo_baidu);
            logoView.setVisibility(View.VISIBLE);
        } else {
            logoView.setVisibility(View.GONE);
        }
    }

    public void attach(Activity activity) {
        this.activity = activity;
        findViews();
        updateLogo();
        // Clearing both fields after the update stops the long-lived instance from holding the
        // activity or its view.
        this.activity = null;
        this.logoView = null;
    }
}
