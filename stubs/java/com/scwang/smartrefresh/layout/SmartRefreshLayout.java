// Stand-in for SmartRefreshLayout 1.x (not served): wraps one content view; pulling it down past
// the header's height starts a refresh, pulling it up past the footer's height (once a footer is
// set) starts a load-more, and finishRefresh/finishLoadMore close them after a delay.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Unlike the library, every move here is instant. A release jumps the content to the header or
 * footer height, or back to zero, and a finish jumps it back to zero. There is no rebound
 * animation, no damping that slows a long pull, and no RefreshFinish or LoadFinish state between
 * Refreshing or Loading and None.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** The content follows the finger at this fraction of the drag. */
    private static final float DRAG_RATE = 0.5f;

    private final int touchSlop;
    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshLoadMoreListener listener;
    private RefreshState state = RefreshState.None;
    private float downY;
    private float lastY;
    private boolean dragging;
    /** How far the content is moved: above 0 pulled down, below 0 pulled up. */
    private float offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Only the first child is taken, as the content; unlike the library, a header or
            // footer declared as a child in the layout is not picked up.
            content = getChildAt(0);
        }
    }

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        replace(this.header, header);
        this.header = header;
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        replace(this.footer, footer);
        this.footer = footer;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> {
            if (state == RefreshState.Refreshing) {
                moveTo(0);
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(() -> {
            if (state == RefreshState.Loading) {
                moveTo(0);
            }
        }, delayed);
        return this;
    }

    private void replace(RefreshInternal old, RefreshInternal now) {
        if (old != null) {
            removeView(old.getView());
        }
        View view = now.getView();
        addView(view, view.getLayoutParams() != null ? view.getLayoutParams()
                : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        width = resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        height = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != content) {
                int childHeight = child.getLayoutParams().height;
                child.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                        childHeight >= 0 ? MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY)
                                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
            bottom = top + content.getMeasuredHeight();
        }
        if (header != null) {
            View view = header.getView();
            view.layout(left, top - view.getMeasuredHeight(), left + view.getMeasuredWidth(), top);
        }
        if (footer != null) {
            View view = footer.getView();
            view.layout(left, bottom, left + view.getMeasuredWidth(), bottom + view.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    /** Follows a gesture: starts a pull once it moves past the touch slop in a direction that can pull. */
    private void track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                // keeps a scrolling parent from taking the gesture before it is known to be a pull
                disallowParentIntercept(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                if (!dragging) {
                    float dy = y - downY;
                    if (Math.abs(dy) > touchSlop) {
                        if (state == RefreshState.None && (dy > 0 ? canPullDown() : canPullUp())) {
                            dragging = true;
                            lastY = y;
                        } else {
                            disallowParentIntercept(false);
                        }
                    }
                } else {
                    float next = offset + (y - lastY) * DRAG_RATE;
                    lastY = y;
                    // a pull stays on the side it began on
                    moveTo(offset > 0 || (offset == 0 && y > downY) ? Math.max(0, next) : Math.min(0, next));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                break;
        }
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    private boolean canPullDown() {
        // Without a header set through setRefreshHeader, pulling down does nothing here, where the
        // library supplies a default header; a pull up likewise needs a footer set.
        return header != null && !canScroll(-1);
    }

    private boolean canPullUp() {
        return footer != null && !canScroll(1);
    }

    /** Whether the content, or a scrolling view around this layout, can still scroll that way. */
    private boolean canScroll(int direction) {
        if (content != null && content.canScrollVertically(direction)) {
            return true;
        }
        for (ViewParent p = getParent(); p instanceof View; p = p.getParent()) {
            if (((View) p).canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }

    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            moveTo(header.getView().getHeight());
            setState(RefreshState.Refreshing);
            if (listener != null) {
                listener.onRefresh(this);
            }
        } else if (state == RefreshState.ReleaseToLoad) {
            moveTo(-footer.getView().getHeight());
            setState(RefreshState.Loading);
            if (listener != null) {
                listener.onLoadMore(this);
            }
        } else {
            moveTo(0);
        }
    }

    private void moveTo(float value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
        if (state == RefreshState.Refreshing || state == RefreshState.Loading) {
            if (offset == 0) {
                setState(RefreshState.None);
            }
        } else if (offset > 0) {
            setState(offset >= header.getView().getHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else if (offset < 0) {
            setState(-offset >= footer.getView().getHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        } else {
            setState(RefreshState.None);
        }
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        if (header != null) {
            header.onStateChanged(this, old, newState);
        }
        if (footer != null) {
            footer.onStateChanged(this, old, newState);
        }
    }
}
