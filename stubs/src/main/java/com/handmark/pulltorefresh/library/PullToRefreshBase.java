// A stand-in for PullToRefreshBase of the Android-PullToRefresh library (com.handmark.pulltorefresh.library),
// which no registry serves. A small working replacement: a vertical layout holding a header, the refreshable
// view and a footer. A pull from the start (or end) of the refreshable view, when its mode allows it, shows the
// header (or footer) with its pull/release labels; released far enough it shows the refreshing label and the
// loading drawable and calls the refresh listener; onRefreshComplete hides it again.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which pulls start a refresh. */
    public enum Mode {
        DISABLED(0x0), PULL_FROM_START(0x1), PULL_FROM_END(0x2), BOTH(0x3);

        /** The library's older names. */
        public static final Mode PULL_DOWN_TO_REFRESH = PULL_FROM_START;
        public static final Mode PULL_UP_TO_REFRESH = PULL_FROM_END;

        private final int flags;

        Mode(int flags) {
            this.flags = flags;
        }

        boolean showHeader() {
            return (flags & 0x1) != 0;
        }

        boolean showFooter() {
            return (flags & 0x2) != 0;
        }

        static Mode fromFlags(int flags) {
            for (Mode m : values()) {
                if (m.flags == flags) {
                    return m;
                }
            }
            // Any other value, such as 0x4, falls back to PULL_FROM_START here; in the library,
            // 0x4 maps to its MANUAL_REFRESH_ONLY mode.
            return PULL_FROM_START;
        }
    }

    /** Called for a refresh from either end. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Called with the end that was pulled. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;
    private static final int STATE_RESET = 0, STATE_PULLING = 1, STATE_RELEASE = 2, STATE_REFRESHING = 3;

    private final T refreshableView;
    private final LoadingLayout header;
    private final LoadingLayout footer;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> listener;
    private OnRefreshListener2<T> listener2;
    private int state = STATE_RESET;
    private LoadingLayout active;
    private boolean dragging;
    private float initialY;
    private final int touchSlop;
    private final int threshold;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The release point is a fixed 48 dp of pull after friction (a 96 dp finger move at
        // density 1 reaches it), unlike the library, which measures against the size of the header
        // or footer itself.
        threshold = (int) (48 * context.getResources().getDisplayMetrics().density);
        if (attrs != null) {
            // app:ptrMode, read by its name: disabled, pullFromStart, pullFromEnd, both
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                // Only an attribute of this exact name written on the element itself is seen, in
                // any namespace; the library reads it through its styleable attributes, so there a
                // style can set it too.
                if ("ptrMode".equals(attrs.getAttributeName(i))) {
                    mode = Mode.fromFlags(attrs.getAttributeIntValue(i, Mode.PULL_FROM_START.flags));
                }
            }
        }
        header = new LoadingLayout(context, "Pull to refresh\u2026", "Release to refresh\u2026");
        footer = new LoadingLayout(context, "Pull to load more\u2026", "Release to load more\u2026");
        refreshableView = createRefreshableView(context, attrs);
        // The view is built from the layout's attributes, but the wrapper's visibility governs.
        refreshableView.setVisibility(VISIBLE);
        super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        super.addView(footer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its first content, so a pull from the start may begin. */
    protected abstract boolean isReadyForPullStart();

    /** True when the refreshable view shows its last content, so a pull from the end may begin. */
    protected abstract boolean isReadyForPullEnd();

    /** Children given in a layout go into the refreshable view, as in the library. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
        this.listener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener2 = listener;
        this.listener = null;
    }

    public final boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    public final boolean isHeadShowed() {
        return header.getVisibility() == VISIBLE;
    }

    public final boolean isFooterShowed() {
        return footer.getVisibility() == VISIBLE;
    }

    /** Height of the footer in pixels, 0 while it is hidden. */
    public final int footerSize() {
        return isFooterShowed() ? footer.getHeight() : 0;
    }

    public final void onRefreshComplete() {
        if (isRefreshing()) {
            reset();
        }
    }

    public void setLoadingDrawable(Drawable drawable, Mode mode) {
        for (LoadingLayout l : layoutsFor(mode)) {
            l.setLoadingDrawable(drawable);
        }
    }

    public void setPullLabel(CharSequence label, Mode mode) {
        for (LoadingLayout l : layoutsFor(mode)) {
            l.pullLabel = label;
            l.update(state);
        }
    }

    public void setReleaseLabel(CharSequence label, Mode mode) {
        for (LoadingLayout l : layoutsFor(mode)) {
            l.releaseLabel = label;
            l.update(state);
        }
    }

    public void setRefreshingLabel(CharSequence label, Mode mode) {
        for (LoadingLayout l : layoutsFor(mode)) {
            l.refreshingLabel = label;
            l.update(state);
        }
    }

    private LoadingLayout[] layoutsFor(Mode mode) {
        if (mode.showHeader() && mode.showFooter()) {
            return new LoadingLayout[] {header, footer};
        }
        if (mode.showHeader()) {
            return new LoadingLayout[] {header};
        }
        if (mode.showFooter()) {
            return new LoadingLayout[] {footer};
        }
        return new LoadingLayout[0];
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (track(event)) {
            return true;
        }
        return event.getAction() == MotionEvent.ACTION_DOWN && mode != Mode.DISABLED && !isRefreshing();
    }

    /** Follows one gesture; true while it is a pull of this view. */
    private boolean track(MotionEvent event) {
        if (mode == Mode.DISABLED || isRefreshing()) {
            dragging = false;
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE: {
                float dy = event.getY() - initialY;
                if (!dragging) {
                    if (dy > touchSlop && mode.showHeader() && isReadyForPullStart()) {
                        active = header;
                    } else if (dy < -touchSlop && mode.showFooter() && isReadyForPullEnd()) {
                        active = footer;
                    } else {
                        return false;
                    }
                    dragging = true;
                    (active == header ? footer : header).setVisibility(GONE);
                    // The header or footer appears at full size at once and stays still, unlike
                    // the library, which scrolls it into view by the pulled distance as the finger
                    // moves.
                    active.setVisibility(VISIBLE);
                }
                float pulled = (active == header ? dy : -dy) / FRICTION;
                state = pulled >= threshold ? STATE_RELEASE : STATE_PULLING;
                active.update(state);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                if (state == STATE_RELEASE && (listener != null || listener2 != null)) {
                    state = STATE_REFRESHING;
                    active.update(state);
                    if (active == footer && isReadyForPullEnd()) {
                        scrollRefreshableToEnd();
                    }
                    callRefreshListener(active == header);
                } else {
                    reset();
                }
                return true;
            default:
                return dragging;
        }
    }

    /** Lets the footer be seen below the last content while it refreshes. */
    protected void scrollRefreshableToEnd() {
    }

    private void callRefreshListener(boolean fromStart) {
        if (listener != null) {
            listener.onRefresh(this);
        } else if (listener2 != null) {
            if (fromStart) {
                listener2.onPullDownToRefresh(this);
            } else {
                listener2.onPullUpToRefresh(this);
            }
        }
    }

    private void reset() {
        state = STATE_RESET;
        header.update(state);
        footer.update(state);
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
        active = null;
    }

    /** The header or footer: the loading drawable beside a label. */
    private static final class LoadingLayout extends LinearLayout {
        final ImageView image;
        final TextView text;
        CharSequence pullLabel;
        CharSequence releaseLabel;
        CharSequence refreshingLabel = "Loading\u2026";
        private final RotateAnimation rotate;

        LoadingLayout(Context context, CharSequence pull, CharSequence release) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
            setPadding(pad, pad, pad, pad);
            pullLabel = pull;
            releaseLabel = release;
            image = new ImageView(context);
            // The image stays hidden until setLoadingDrawable gives a drawable, unlike the
            // library, whose loading layouts start with a default one.
            image.setVisibility(GONE);
            text = new TextView(context);
            int side = (int) (20 * context.getResources().getDisplayMetrics().density);
            LayoutParams imageParams = new LayoutParams(side, side);
            imageParams.rightMargin = pad;
            addView(image, imageParams);
            addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setInterpolator(new LinearInterpolator());
            rotate.setDuration(1200);
            rotate.setRepeatCount(Animation.INFINITE);
            setVisibility(GONE);
            update(STATE_RESET);
        }

        void setLoadingDrawable(Drawable drawable) {
            image.setImageDrawable(drawable);
            image.setVisibility(drawable == null ? GONE : VISIBLE);
        }

        void update(int state) {
            Drawable d = image.getDrawable();
            if (state == STATE_REFRESHING) {
                text.setText(refreshingLabel);
                if (d instanceof Animatable) {
                    ((Animatable) d).start();
                } else if (d != null) {
                    image.startAnimation(rotate);
                }
                return;
            }
            text.setText(state == STATE_RELEASE ? releaseLabel : pullLabel);
            if (d instanceof Animatable) {
                ((Animatable) d).stop();
            }
            image.clearAnimation();
        }
    }
}
