/*
 * Click handler for the popup's bottom bar; forwards each tap to PopupLayout.performAction, which
 * acts and then closes the popup.
 */
package com.qihoo.gamead;

import android.view.View;

/**
 * 点击底部打开下载
 */
class PopupBarClickListener implements View.OnClickListener
{

    final PopupLayout popupLayout;

    PopupBarClickListener(PopupLayout popupLayout){
    	this.popupLayout = popupLayout;
    }

    public void onClick(View view)
    {
    	popupLayout.performAction();
    }
}
