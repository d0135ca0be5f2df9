/*
 * Click handler for the popup's image; forwards each tap to PopupLayout.performAction, exactly as
 * the bottom bar does.
 */
package com.qihoo.gamead;

import android.view.View;

/**
 * 点击推荐位图片
 */
class PopupImageClickListener implements View.OnClickListener
{

    final PopupLayout popupLayout;

    PopupImageClickListener(PopupLayout popupLayout){
        this.popupLayout = popupLayout;
    }

    public void onClick(View view)
    {
        popupLayout.performAction();
    }
}
