/*
 * Shows or hides a badge image on an activity according to the app's channel. A single lazily
 * created instance is reached through getInstance. init binds it to an activity, looks up the
 * badge view there and sets its visibility, so init must run before the badge is updated.
 */
package com.belviza.infinitemovies.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.belviza.infinitemovies.util.StringUtils;

public class ChannelBadgeManager {
    private static ChannelBadgeManager instance;
    private Activity activity;
    private ImageView badgeView;
    private final String baiduChannel;
    private final String channel91;
    private final String hiapkChannel;
    private final String tencentChannel;

    private ChannelBadgeManager() {
        super();
        this.baiduChannel = "baidu";
        this.channel91 = "91";
        this.hiapkChannel = "hiapk";
        this.tencentChannel = "tencent";
    }

    private void bindBadgeView() {
        this.badgeView = (ImageView)this.activity.findViewById(0x7F0D005D);
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static ChannelBadgeManager getInstance() {
        if(ChannelBadgeManager.instance == null) {
            ChannelBadgeManager.instance = new ChannelBadgeManager();
        }

        return ChannelBadgeManager.instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
        this.bindBadgeView();
        this.updateBadgeVisibility();
    }

    private void updateBadgeVisibility() {
        // The channel match ignores case. Any other channel, null included, hides the badge with
        // GONE so it takes no layout space.
        if("tencent".equalsIgnoreCase(StringUtils.getChannel())) {
            this.badgeView.setBackgroundResource(0x7F0200F9);
            this.badgeView.setVisibility(View.VISIBLE);
            return;
        }

        this.badgeView.setVisibility(View.GONE);
    }
}
