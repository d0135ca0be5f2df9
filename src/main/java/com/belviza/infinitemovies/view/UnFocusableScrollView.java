/*
 * ScrollView that does not scroll to follow child focus and offers no focusable views to focus
 * search.
 */
package com.belviza.infinitemovies.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;

public class UnFocusableScrollView extends ScrollView {
	
	public UnFocusableScrollView(Context context) {
		super(context);
	}
	
	 public UnFocusableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	 public UnFocusableScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	 
    /**
     * Skipping super keeps ScrollView from scrolling to bring a newly focused child into view.
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        // 直接返回
        return;
    }

    @Override
    public ArrayList<View> getFocusables(int direction) {
        // 不能获取焦点
        return new ArrayList<View>();
    }
    
    /**
     * Returning true reports focus as handled, so no descendant is asked to take focus.
     */
    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        return true;
    }
}
