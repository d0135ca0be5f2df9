/*
 * Makes a GridView report the full height of its rows so it can sit inside a scroll container.
 */
package com.belviza.infinitemovies.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView  {

	 public NoScrollGridView(Context context) {
	        super(context);
	    }
	 
	 public NoScrollGridView(Context context, AttributeSet attrs){
	        super(context, attrs);
	    }

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

	    // A very large AT_MOST height lets GridView measure every row instead of only what fits.
	    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
	    		MeasureSpec.AT_MOST));
	}
}
