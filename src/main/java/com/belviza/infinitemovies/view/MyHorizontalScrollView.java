/*
 * Extends HorizontalScrollView to show or hide two optional arrow images, depending on whether
 * content overflows and where the scroll sits. computeScroll, run during drawing, refreshes the
 * cached offset and range and updates the arrows. setScreenWidth supplies the comparison width,
 * which stays 0 until it is called.
 */
package com.belviza.infinitemovies.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

public class MyHorizontalScrollView extends HorizontalScrollView {
    private int scrollOffset;// 当前滚动位置
    private int scrollRange;// 总范围
    private int screenWidth;//ScrollView宽度

    ImageView leftButton, rightButton; //左右滚动按钮

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void scrollToFraction(int numerator, int denominator) {
        if (numerator < denominator && denominator > 0) {
            // scrollBy moves relative to the current position. With range 1200, denominator 4 and
            // numerator 2, the shift is the current offset plus 300 × 2. Integer division
            // truncates the step, and negative numerators count as 0.
            scrollBy(scrollOffset + (scrollRange / denominator) * (numerator < 0 ? 0 : numerator), 0);
        }
    }

    @Override
    public void computeScroll() {
        scrollOffset = computeHorizontalScrollOffset();
        scrollRange = computeHorizontalScrollRange();
        if (scrollRange <= screenWidth) {
            if (leftButton != null) {
                leftButton.setVisibility(INVISIBLE);
            }
            if (rightButton != null) {
                rightButton.setVisibility(INVISIBLE);
            }
        } else {
            if (scrollOffset == 0) {
                if (leftButton != null) {
                    leftButton.setVisibility(INVISIBLE);
                }
                if (rightButton != null) {
                    rightButton.setVisibility(VISIBLE);
                }
            }
            // Example: range 1500 and width 1000 leave 500 of travel. Offset 0 shows only the
            // right arrow, 200 shows both, and 500 shows only the left.
            if (scrollOffset > 0 & scrollOffset < scrollRange - screenWidth) {
                if (leftButton != null) {
                    leftButton.setVisibility(VISIBLE);
                }
                if (rightButton != null) {
                    rightButton.setVisibility(VISIBLE);
                }
            }
            if (scrollOffset >= scrollRange - screenWidth) {
                if (leftButton != null) {
                    leftButton.setVisibility(VISIBLE);
                }
                if (rightButton != null) {
                    rightButton.setVisibility(INVISIBLE);
                }
            }
        }

        super.computeScroll();
    }

    public void setLeftButton(ImageView leftButton) {
        this.leftButton = leftButton;
    }

    public void setRightButton(ImageView rightButton) {
        this.rightButton = rightButton;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
        scrollOffset = computeHorizontalScrollOffset();
        scrollRange = computeHorizontalScrollRange();
    }
}
