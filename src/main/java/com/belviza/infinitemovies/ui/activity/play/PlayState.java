/*
 * Lists four playback states, pairing M3U8 or MP4 each with a sniff variant.
 */
package com.belviza.infinitemovies.ui.activity.play;

public enum PlayState {
   OUT_SITE_M3U8,
   OUTE_SITE_M3U8_SNIFF,
   OUT_SITE_MP4,
   OUT_SITE_MP4_SNIFF
}
