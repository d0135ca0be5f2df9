/*
 * Makes a ListView measure to the total height of its items so it can be nested in a ScrollView.
 */
package com.belviza.infinitemovies.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Title: NoScrollListView
 * Description: 重写listview，让listview可以和外面的scrollview协同工作，不需要其它的处理
 */
public class NoScrollListView extends ListView {
	public NoScrollListView(Context context, AttributeSet attrs){
        super(context, attrs);
    }
	
	public NoScrollListView(Context context) {
		super(context);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

	    // Under AT_MOST, ListView sums its children's heights up to this large cap instead of
	    // stopping at the parent's height.
	    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
	    		MeasureSpec.AT_MOST));
	}
	
}
