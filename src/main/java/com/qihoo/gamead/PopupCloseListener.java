/*
 * Click handler for the popup's close button; finishes the hosting activity through PopupLayout's
 * activity field and takes no other action.
 */
package com.qihoo.gamead;

import android.view.View;

/**
 * 点击关闭按钮
 */
class PopupCloseListener implements View.OnClickListener
{

    final PopupLayout popupLayout;

    PopupCloseListener(PopupLayout popupLayout){
    	this.popupLayout = popupLayout;
    }

    public void onClick(View view)
    {
        popupLayout.activity.finish();
    }
}
