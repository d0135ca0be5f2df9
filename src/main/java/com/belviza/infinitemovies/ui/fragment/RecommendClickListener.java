/*
 * Handles clicks on the home recommendation screen, choosing the action by the clicked view's id.
 * Banner images report a click and open a target chosen by the item's display type. The two ad
 * images report a click and open their stored link if one is set. Hot-rank titles open the channel
 * detail screen with the ChannelData held in their tag. All state comes from the RecommendFragment
 * passed in: its adItems, context, ad link fields and activity.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.model.ChannelData;
import com.belviza.infinitemovies.model.RecommendBase;
import com.belviza.infinitemovies.model.StreamConfig;
import com.belviza.infinitemovies.model.VideoDetail;
import com.belviza.infinitemovies.stats.StatsApi;
import com.belviza.infinitemovies.util.AppConstants;
import com.belviza.infinitemovies.util.LogUtil;
import com.belviza.infinitemovies.util.UmengEvents;
import com.belviza.infinitemovies.ui.activity.ChannelDetailActivity;
import com.belviza.infinitemovies.ui.activity.SpreadActivity;
import com.belviza.infinitemovies.ui.activity.TopicDetailActivity;
import com.belviza.infinitemovies.ui.activity.VideoDetailActivity;
import com.belviza.infinitemovies.ui.activity.commonwebview.CommonWebViewActivity;
import com.belviza.infinitemovies.ui.activity.play.PlayActivityLive;

import java.io.Serializable;

class RecommendClickListener implements View.OnClickListener {
    
    RecommendClickListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }
    
    public void onClick(View v) {
        switch (v.getId()) {
    
            case R.id.layer:
                // The tag is the banner's index in adItems, set as an Integer when the banners are
                // built; a view without such a tag throws on unboxing.
                int tag = (Integer) v.getTag();
                LogUtil.error("RecommendFragment", "!!!!用户点击位置!!position!!!!!!!!!"+tag);
                if (fragment.adItems != null) {
                    RecommendBase movie = fragment.adItems.get(tag);
                    // Event names use the 1-based position; for example, tag 0 reports
                    // ad_home_focus_1_click.
                    String statsAdName = "ad_home_focus_" + String.valueOf(tag + 1) + "_click";
                    StatsApi.reportAcode("0", statsAdName, fragment.getActivity());
                    UmengEvents.postUmengEvent(statsAdName);
    
                    // The pre-increment also makes tag 1-based for postFocusClick, so index 0 is
                    // posted as 1.
                    UmengEvents.postFocusClick(++tag, movie.getDisplay(), movie.getName());
                    String adType = movie.getDisplay();
                    Intent intent = new Intent();
                    ChannelData channelInfo = new ChannelData();
                    channelInfo.setChannelId(movie.getName());
                    Bundle bundle = new Bundle();
                    // every target except the live player also receives the channel data
                    Serializable extraData;
                    String extraKey;

                    // For albums, the aid travels as the channel sort, and the same ChannelData is
                    // stored under both album_data and channeldata.
                    if (AppConstants.DISPLAY_TYPE_ALBUM.equals(adType)) {
                        channelInfo.setChannelSort(movie.getAid());
                        channelInfo.setChannelId(movie.getName());
                        intent.setClass(fragment.context, VideoDetailActivity.class);
                        bundle.putSerializable("album_data", channelInfo);
                        extraData = channelInfo;
                        extraKey = "channeldata";

                    } else if (AppConstants.DISPLAY_TYPE_THEME.equals(adType)) {
                        channelInfo.setChannelDesc(movie.getThemeId());
                        intent.setClass(fragment.context, TopicDetailActivity.class);
                        bundle.putSerializable("theme_data", channelInfo);
                        extraData = channelInfo;
                        extraKey = "channeldata";

                    } else if ("link".equals(adType)) {
                        // Links carry the page URL in the channel tag field and use only the
                        // channeldata key.
                        channelInfo.setChannelTag(movie.getPlayUrl());
                        intent.setClass(fragment.context, CommonWebViewActivity.class);
                        bundle.putSerializable("channeldata", channelInfo);
                        extraData = channelInfo;
                        extraKey = "channeldata";

                    } else if ("activity".equals(adType)) {
                        // A spread ad builds its own StreamConfig with rank 99 and starts
                        // SpreadActivity directly; the break then skips the shared intent launch
                        // below.
                        StreamConfig spreadData = new StreamConfig();
                        spreadData.setName(movie.getPlayUrl());
                        spreadData.setRank(99);
                        SpreadActivity.start(fragment.context, spreadData);
                        break;
                    } else if ("live".equals(adType)) {
                        // Live ads reuse VideoDetail fields: the name goes into the cover URL and
                        // the stream list into the actor list, stored under play_data.
                        intent.setClass(fragment.context, PlayActivityLive.class);
                            
                        VideoDetail vd = new VideoDetail();
                        vd.setCoverUrl(movie.getName());
                        vd.setActorList(movie.getStreams());
                        extraKey = "play_data";
                        extraData = vd;
                    } else {
                        // Any other display type opens nothing, although the click events above
                        // have already been reported.
                        return;
                    }

                    bundle.putSerializable(extraKey, extraData);
                    intent.putExtras(bundle);
                    fragment.context.startActivity(intent);
                }
                break;
            case R.id.iv_baidu:
                // The click is reported even when no link URL is set; only the navigation depends
                // on the link.
                if(!TextUtils.isEmpty(fragment.adLinkUrl)){
                    AppConstants.openAdLink(fragment.context, fragment.adLinkUrl);
                }
                StatsApi.reportAcode("0", "ad_home_banner_click", fragment.getActivity());
                UmengEvents.postUmengEvent("ad_home_banner_click");
                break;
            case R.id.rect_image:
                // Works the same way as the banner ad above, but for the post ad, using
                // layerAdTarget.
                if(!TextUtils.isEmpty(fragment.layerAdTarget)){
                    AppConstants.openAdLink(fragment.context, fragment.layerAdTarget);
                }
                StatsApi.reportAcode("0", "ad_home_post_click", fragment.getActivity());
                UmengEvents.postUmengEvent("ad_home_post_click");
                break;
            
            case R.id.ll_ad_title:
                FragmentActivity activity = fragment.getActivity();
                // Hot-rank item views must carry a ChannelData as their tag.
                ChannelData hot_rank_data = (ChannelData) v.getTag();
                Intent hot_rank_intent = new Intent(activity, ChannelDetailActivity.class);
                Bundle hot_rank_bundle = new Bundle();
                hot_rank_bundle.putSerializable("channeldata", hot_rank_data);
                hot_rank_intent.putExtras(hot_rank_bundle);
                activity.startActivity(hot_rank_intent);
                break;
            default:
                break;
        }
    }
    
    final RecommendFragment fragment;
}
