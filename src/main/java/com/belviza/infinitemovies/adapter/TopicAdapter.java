/*
 * Binds a topic list in which positions that are multiples of adInterval are ad slots, while all
 * other rows show a topic entry's thumbnail and title. Only row 0 shows a banner. Its kind comes
 * from bannerAdType, set by the caller: a server image from bannerUrl, a Google AdView, or an Mvad
 * banner placed into a container. adShown records whether the AdView has loaded; SdkAdListener
 * sets it and every hideBannerAd clears it. A separate native ad path loads Mvad native ads into
 * nativeAds and draws the first one into an image.
 */
package com.belviza.infinitemovies.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.model.NativeAdContent;
import com.belviza.infinitemovies.model.TopicAdBase;
import com.belviza.infinitemovies.model.TopicAdList;
import com.belviza.infinitemovies.stats.StatsApi;
import com.belviza.infinitemovies.util.LogUtil;
import com.belviza.infinitemovies.util.StringUtils;
import com.belviza.infinitemovies.util.UiUtil;
import com.belviza.infinitemovies.util.UmengEvents;
import com.google.android.gms.ads.AdView;
import com.mediav.ads.sdk.adcore.Mvad;
import com.mediav.ads.sdk.interfaces.IMvNativeAd;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class TopicAdapter extends BaseAdapter {

    /**
     * With 11, positions 0, 11, 22 and so on are ad slots, and their topic entries are not drawn.
     */
    private static int adInterval = 11;
    private final String TAG = "TopicFrag";
    private Context context;
    private TopicAdList topic;
    private LayoutInflater inflater;
    private String bannerUrl;
    private String topicName;
    private String bannerAdType;
    public boolean enabled = false;
    /**
     * True once the AdView has loaded; while true, bannerAdType 3 does not request another ad.
     */
    boolean adShown;
    /**
     * Holds the native ads appended by NativeAdListener; showNativeAd and BannerClickListener both
     * use the first entry.
     */
    ArrayList<IMvNativeAd> nativeAds = new ArrayList();

    public TopicAdapter(Context ctx, TopicAdList topAds) {
        this.context = ctx;
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        topic = topAds;
    }

    /**
     * Parses the first native ad's content as JSON into NativeAdContent. When it has a content
     * image, loads that image into imageView and routes clicks to the ad. A null parse result or
     * an empty image leaves the view untouched.
     */
    void showNativeAd(ImageView imageView) {
        if (nativeAds != null && nativeAds.size() > 0) {
            IMvNativeAd nativeAd = nativeAds.get(0);
            final NativeAdContent adBean = StringUtils.parseJson(NativeAdContent.class, nativeAd.getContent());
            if (adBean != null) {
                LogUtil.error("fornia", "adBean.toString():" + adBean.toString());
                if (!TextUtils.isEmpty(adBean .contentImg)){
                    ImageLoader.getInstance().displayImage(adBean .contentImg,
                            imageView);
                    imageView.setOnClickListener(new BannerClickListener(this));
                }
            }
        }
    }

    /**
     * Chooses row 0's banner from bannerAdType. 2 shows the bannerUrl image and reports a show
     * event, 3 shows the Google AdView, 4 fills the container with an Mvad banner, and 1 hides
     * everything; any other non-empty value changes nothing.
     */
    private void showBannerAd(final ImageView topicBanner, final AdView sdkAd, ViewGroup container) {
        LogUtil.error(TAG, "Adapter!!!!!!!!!!!bannerAdType is " + bannerAdType);
        if (!TextUtils.isEmpty(bannerAdType)) {
            if ("2".equalsIgnoreCase(bannerAdType)) {
                sdkAd.setVisibility(View.GONE);
                if (container != null) {
                    container.setVisibility(View.GONE);
                }
                topicBanner.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(bannerUrl, topicBanner);
                StatsApi.reportAcode("41",
                        "ad_zt_banner_show", context);
                UmengEvents.postUmengEvent("ad_zt_banner_show");
            }
            if ("3".equalsIgnoreCase(bannerAdType)) {
                topicBanner.setVisibility(View.GONE);
                if (container != null) {
                    container.setVisibility(View.GONE);
                }
                // The AdView is loaded again only while adShown is false, so rebinding row 0 after
                // a load keeps the shown ad.
                if (!adShown) {
                    showSdkAd(sdkAd);
                } else {
                    LogUtil.error(TAG, "sdk ad has showed");
                }
            }
            if ("4".equalsIgnoreCase(bannerAdType)) {
                sdkAd.setVisibility(View.GONE);
                topicBanner.setVisibility(View.GONE);
                if (container != null) {
                    container.setVisibility(View.VISIBLE);
                    // The container is cleared first so repeated binds do not stack banners, and
                    // the cast below requires the context to be an Activity.
                    container.removeAllViews();
                    Mvad.showBanner(container, (Activity) context, "MVAD_BANNER_ADSPACE_ID", false);
                }
            }
            if ("1".equalsIgnoreCase(bannerAdType)) {
                hideBannerAd(topicBanner, sdkAd, container);
            }
        } else {
            // A null or empty type is treated as a failed ad-data request, and every banner target
            // is hidden.
            onRequestAdDataFailed();
            hideBannerAd(topicBanner, sdkAd, container);
            LogUtil.error(TAG, "!!!!!!!!!!!!!!!!!!!!!!!maybe server exception or 地域策略屏蔽当前城市");
        }
    }

    /**
     * Also needs an Activity context. Results arrive in NativeAdListener, which fills nativeAds
     * and calls showNativeAd.
     */
    private void loadNativeAd(final ImageView imageView, String adId) {
        Mvad.initNativeAdLoader((Activity) context,
                adId, new NativeAdListener(this, imageView),
                false).loadAds();
    }

    private void showSdkAd(AdView sdkAd) {
        LogUtil.error(TAG, "!!!!!!!!!!!show sdk ad");
        sdkAd.setVisibility(View.VISIBLE);
        sdkAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        sdkAd.setAdListener(new SdkAdListener(this, context, "ad_zt_banner_click",
                "ad_zt_banner_show"));
    }

    private void hideBannerAd(final ImageView topicBanner, AdView sdkBanner, ViewGroup container) {
        LogUtil.error(TAG, "!!!!!!!!!!!hideBannerAd!!!!!!!!!!!");
        topicBanner.setVisibility(View.GONE);
        sdkBanner.setVisibility(View.GONE);
        if (container != null) {
            container.setVisibility(View.GONE);
        }
        // Clearing adShown here means that any row bound through hideBannerAd, including ordinary
        // topic rows, makes the next type 3 bind of row 0 load a fresh ad.
        adShown = false;
    }

    private void onRequestAdDataFailed() {
        LogUtil.error(TAG, "Adapter!!!!!!!!!!!requestAdDataFailed!!!!!!!!!!!");
    }

    public TopicAdList getTopic() {
        return topic;
    }

    /**
     * Appends the new list's ads to the held list in place, or adopts the new list when none is
     * held; notifyDataSetChanged is not called here.
     */
    public void appendTopic(TopicAdList topic) {
        if (this.topic != null) {
            this.topic.getAds().addAll(topic.getAds());
        } else {
            this.topic = topic;
        }
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setTopic(TopicAdList topic) {
        this.topic = topic;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setBannerAdType(String bannerAdType) {
        this.bannerAdType = bannerAdType;
    }

    public String getBannerAdType() {
        return bannerAdType;
    }

    @Override
    public int getCount() {
        // topic must be set before the list binds, because its ad list is read directly.
        return topic.getAds().size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup viewGroup) {
        TopicViewHolder holder;
        TopicAdBase ad = topic.getAds().get(position);

        if (rowView == null) {
            rowView = inflater.inflate(
                    R.layout.topic_item, null);
            holder = new TopicViewHolder(this);
            holder.thumbnail = (ImageView) rowView
                    .findViewById(R.id.imgTopicThumbnail);
            holder.title = (TextView) rowView
                    .findViewById(R.id.txtTopicTitle);
            holder.adContainer = (RelativeLayout) rowView
                    .findViewById(R.id.layoutTopicItem);
            holder.adImage = (ImageView) rowView
                    .findViewById(R.id.topicBanner);
            holder.adView = (AdView) rowView
                    .findViewById(R.id.topicAdView);
            holder.adLayout = (LinearLayout) rowView.findViewById(R.id.topic_container);

            // The banner layout is stretched to the screen width once, when the row is inflated.
            ViewGroup.LayoutParams layoutParams = holder.adLayout.getLayoutParams();
            layoutParams.width = UiUtil.getScreenWidth();
            holder.adLayout.setLayoutParams(layoutParams);
            rowView.setTag(holder);
        } else {
            holder = (TopicViewHolder) rowView.getTag();
        }
        LogUtil.error(TAG, "get view pos is " + position);
        // every adInterval-th row is an ad slot; only the first one shows the banner
        if ((position % adInterval) == 0) {
            holder.adContainer.setVisibility(View.GONE);
            // For example, position 11 gives 11 % 11 = 0, so that row hides its content and takes
            // the hideBannerAd branch, leaving it blank.
            if (position == 0) {
                LogUtil.error(TAG, "show topic banner");
                showBannerAd(holder.adImage, holder.adView, holder.adLayout);
            } else {
                hideBannerAd(holder.adImage, holder.adView, holder.adLayout);
            }
        } else {
            hideBannerAd(holder.adImage, holder.adView, holder.adLayout);
            holder.adContainer.setVisibility(View.VISIBLE);
            // The thumbnail URL is read from the entry's description, and the title text from its
            // url field.
            ImageLoader.getInstance().displayImage(ad.getDescription(),
                    holder.thumbnail);
            holder.title.setText(ad.getUrl());
        }
        return rowView;
    }
}
