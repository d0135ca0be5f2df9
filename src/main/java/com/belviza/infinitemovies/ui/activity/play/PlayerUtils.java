/*
 * Static helpers shared by the players. They decorate play URLs, build episode titles, classify
 * sites, format times, copy definition URLs out of sniff JSON, toggle the system bars, and send
 * the play-state broadcasts. The class has no instance state. DEFAULT_PLAYER_TYPE is a mutable
 * public static, so a change made by one caller is seen by all.
 */
package com.belviza.infinitemovies.ui.activity.play;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.belviza.infinitemovies.model.VideoDetail;
import com.belviza.infinitemovies.model.VideoItem;
import com.letv.component.player.PlayerType;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

/**
 * 播放相关的常量与工具方法
 */
public class PlayerUtils {

    /**
     * 当前使用的播放器类型，换播放器时改写
     */
    public static PlayerType DEFAULT_PLAYER_TYPE = PlayerType.MOBILE_H264_M3U8;

    /**
     * 乐视站点
     */
    public static final String SIET_LETV = "letv";
    /**
     * 云盘站点
     */
    public static final String SITE_CLOUDDISK = "nets";

    /**
     * 沙漂上报的状态码：m3u8 直接播放、m3u8 劫流播放、mp4 直接播放、mp4 劫流播放、用户退出
     */
    public static final String M301 = "301";
    public static final String M311 = "311";
    public static final String M401 = "401";
    public static final String M411 = "411";
    public static final String M500 = "500";

    /**
     * 默认清晰度，沙漂结果里按它取播放地址
     */
    private static final String DEFAULT_DEFINITION = "StandardUrl";

    /**
     * 通知本地音乐停止的广播
     */
    private static final String MUSIC_COMMAND_ACTION = "com.android.music.musicservicecommand";
    /**
     * Sent by sendPlayingBroadcast and sendNotPlayingBroadcast, so receivers that follow the play
     * state listen for these two actions.
     */
    public static final String ACTION_PLAYING = "com.belviza.infinitemovies.action.PLAYING";
    public static final String ACTION_NOT_PLAYING = "com.belviza.infinitemovies.action.NOT_PLAYING";

    public static String getPlayDefinition() {
        return DEFAULT_DEFINITION;
    }

    /**
     * 播放地址加上平台码、uuid 与媒资 id
     */
    public static String addPlatCode(String url, String uuid, String mid) {
        // A null or empty URL is returned unchanged, with no parameters added.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        sb.append(url.contains("?") ? "&" : "?");
        sb.append("platid=10&splatid=1041");
        if (!TextUtils.isEmpty(uuid)) {
            sb.append("&uuid=").append(uuid);
        }
        if (!TextUtils.isEmpty(mid)) {
            sb.append("&mid=").append(mid);
        }
        return sb.toString();
    }

    /**
     * 专辑名加集数：电视剧、动漫（"1"、"3"）为"名称-第N集"，综艺（"4"）为"名称-N"，其它为名称
     */
    public static String getVideoName(String category, String name, VideoItem episode) {
        // A null episode or an empty porder returns just the name, with null turned into "".
        String porder = episode != null ? episode.getPorder() : null;
        if (name == null) {
            name = "";
        }
        if (TextUtils.isEmpty(porder)) {
            return name;
        }
        // Example: category "1" (or "3"), name "X" and porder "5" give "X-第5集". Category "4" gives
        // "X-5", and any other category gives "X".
        if ("1".equals(category) || "3".equals(category)) {
            return name + "-" + String.format("第%s集", porder);
        } else if ("4".equals(category)) {
            return name + "-" + porder;
        }
        return name;
    }

    public static String getVideoName(VideoDetail playData, String category, String name, VideoItem episode) {
        // playData is ignored; only the category, name and episode decide the result.
        return getVideoName(category, name, episode);
    }

    public static boolean isOutSite(String site) {
        // Only non-empty sites other than "letv" and "nets" count as outside sites, so an empty or
        // null site is not one.
        return !TextUtils.isEmpty(site) && !SIET_LETV.equals(site) && !SITE_CLOUDDISK.equals(site);
    }

    public static boolean isOutSite(VideoDetail playData) {
        // The site is taken from the detail's getPic() value, and a null detail gives false.
        return playData != null && isOutSite(playData.getPic());
    }

    /**
     * 位置没有前进即为卡顿
     */
    public static boolean judgeBuffering(int lastPosition, int currPosition) {
        // Callers sample the play position at intervals; two equal samples in a row are read as
        // buffering.
        return lastPosition == currPosition;
    }

    /**
     * 毫秒转为"mm:ss"，满一小时为"hh:mm:ss"
     */
    public static String toStringTime(int ms) {
        // Negative times are clamped to 0, giving "00:00".
        if (ms < 0) {
            ms = 0;
        }
        // Example: 3725000 ms is 3725 s, which is 1 h, 2 min and 5 s, so the result is "01:02:05".
        // 65000 ms gives "01:05". Locale.US keeps the digits ASCII.
        int totalSeconds = ms / 1000;
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds / 60 % 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * 把沙漂结果的各清晰度地址放入 map
     */
    public static void setPlayMapVaule(HashMap<String, String> playUrlMap, JSONObject jsonObject) {
        // Every key in the object is copied. Keys whose value is empty are skipped, so an entry
        // the map already holds for that key is kept.
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String url = jsonObject.optString(key);
            if (!TextUtils.isEmpty(url)) {
                playUrlMap.put(key, url);
            }
        }
    }

    public static void hideVirtualKey(Window window) {
        if (window != null) {
            // Hides the navigation bar and dims the status bar. Android clears the hide-navigation
            // flag on the next user touch, so callers may need to reapply it.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }

    public static void showVirtualKey(Window window) {
        if (window != null) {
            // VISIBLE clears both flags set by hideVirtualKey.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * 开始播放：通知本地音乐停止，并广播播放状态
     */
    public static void sendPlayingBroadcast(Context context) {
        // Asks the system music service to pause first, then announces this app's own playing
        // state.
        Intent music = new Intent(MUSIC_COMMAND_ACTION);
        music.putExtra("command", "pause");
        context.sendBroadcast(music);
        context.sendBroadcast(new Intent(ACTION_PLAYING));
    }

    public static void sendNotPlayingBroadcast(Context context) {
        // Only announces the stopped state; nothing tells the music service to resume.
        context.sendBroadcast(new Intent(ACTION_NOT_PLAYING));
    }
}
