// A stand-in for the Baidu ads SDK's NativeResponse: one native ad (the stand-in never makes one).
package com.baidu.mobad.feeds;

import android.view.View;

public interface NativeResponse {
    String getTitle();

    String getIconUrl();

    String getImageUrl();

    void recordImpression(View view);

    void handleClick(View view);
}
