/*
 * Lets a RecyclerView row slide left to reveal its second child, and keeps at most one row open at
 * a time. onInterceptTouchEvent records the press, closes a different open row and decides whether
 * a horizontal drag starts. onTouchEvent then scrolls the touched row within 0..maxScrollX, and on
 * release animates it fully open or shut with the shared Scroller, which computeScroll applies to
 * openedItem. A row can slide only if it is a ViewGroup with exactly two children; the second
 * child's width is the slide distance.
 */
package flc.ast.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SlideRecyclerView extends RecyclerView {

    public int touchSlop;
    public Scroller scroller;
    // 用于记录手指按下时的x坐标.
    public int downX, downY;

    // 用于记录上一次手指触摸的坐标
    public int lastX;

    /**
     * The width of the touched row's second child, or -1 for a row that cannot slide. A drag
     * starts only when this is positive.
     */
    public int maxScrollX;

    public VelocityTracker velocityTracker;

    // 当前触摸的ItemView
    public ViewGroup touchedItem;
    /**
     * The row the Scroller animates. It is set when a slide ends and remains set after that row
     * closes.
     */
    public ViewGroup openedItem;

    //是否开始滑动
    public boolean isSliding;


    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        scroller = new Scroller(getContext());
    }

    @Override
    public void computeScroll() {
        // Runs while the Scroller is active. Each frame scrolls openedItem to the current x and
        // invalidates, which asks for the next frame.
        if (scroller.computeScrollOffset()) {
            boolean visible = true;
            if (getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
                int firstVisiblePosition = manager.findFirstVisibleItemPosition();
                int lastVisiblePosition = manager.findLastVisibleItemPosition();
                // If the open row has scrolled out of the visible range, its view may now show
                // another item, so the animation is cut short and the view jumps to the end
                // position.
                int position = manager.getPosition(openedItem);
                if (position < firstVisiblePosition || position > lastVisiblePosition) {
                    //上次展开的view已经复用了, 将其归位
                    visible = false;
                }
            }

            if (visible) {
                openedItem.scrollTo(scroller.getCurrX(), 0);
                // 通知view重绘
                invalidate();
            } else {
                //动画停止，防止滚动复用的view
                scroller.abortAnimation();
                //直接滚动到终点位置
                openedItem.scrollTo(scroller.getFinalX(), 0);
            }

        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new press stops any running open or close animation where it is.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                downX = x;
                downY = y;
                lastX = x;
                View touchedView = findChildViewUnder(x, y);
                // A row that is not a container cannot slide.
                touchedItem = touchedView instanceof ViewGroup ? (ViewGroup) touchedView : null;
                // Pressing a different row closes the one left open, so only one row is open at a
                // time.
                if (openedItem != null && openedItem != touchedItem) {
                    if (openedItem.getScrollX() != 0) {
                        //如果水平方向上有偏移,则关闭item
                        closeItem();
                    }
                }
                if (touchedItem == null || touchedItem.getChildCount() != 2) {
                    //不支持滑动的item
                    maxScrollX = -1;
                } else {
                    //第二个子view
                    View btnsView = touchedItem.getChildAt(1);
                    maxScrollX = btnsView.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.computeCurrentVelocity(1000);
                int xV = (int) Math.abs(velocityTracker.getXVelocity());
                int yV = (int) Math.abs(velocityTracker.getYVelocity());

                int deltaX = Math.abs(x - downX);
                int deltaY = Math.abs(y - downY);
                // A drag starts on a fast horizontal fling, at least 500 px/s and faster than the
                // vertical speed, or when horizontal travel is past the touch slop and exceeds
                // vertical travel (for example 20 px across and 5 down with a slop of 8). It also
                // needs a slidable row and a list that is not scrolling.
                boolean invokeDrag = (Math.abs(xV) >= 500 && xV > (yV)) || deltaX > deltaY && deltaX > touchSlop;
                invokeDrag = invokeDrag && maxScrollX > 0 && getScrollState() == SCROLL_STATE_IDLE;
                if (invokeDrag) {
                    isSliding = true;
                    // Returning true takes the gesture away from the row's children, so later
                    // events arrive at onTouchEvent.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker != null) {
                    velocityTracker.clear();
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                if (openedItem != null && openedItem.getScrollX() != 0) {
                    // A release seen here means no drag began, so an open row snaps shut at once,
                    // without animation.
                    openedItem.scrollTo(0, 0);
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (isSliding) {
                    // deltaX is positive when the finger moves left, which raises scrollX and
                    // reveals the second child. A step that would leave 0..maxScrollX is dropped
                    // rather than clamped.
                    int deltaX = lastX - x;
                    if ((touchedItem.getScrollX() + deltaX) >= 0 && (touchedItem.getScrollX() + deltaX) <= maxScrollX) {
                        touchedItem.scrollBy(deltaX, 0);
                    }
                    lastX = x;
                    return true;
                }
                velocityTracker.computeCurrentVelocity(1000);
                int xV = (int) Math.abs(velocityTracker.getXVelocity());
                int yV = (int) Math.abs(velocityTracker.getYVelocity());

                int deltaX = Math.abs(x - downX);
                int deltaY = Math.abs(y - downY);
                // The same start rule as in onInterceptTouchEvent, for moves that reach this
                // method without having been intercepted.
                boolean invokeDrag = (Math.abs(xV) >= 500 && xV > (yV)) || deltaX > deltaY && deltaX > touchSlop;
                invokeDrag = invokeDrag && maxScrollX > 0 && getScrollState() == SCROLL_STATE_IDLE;
                if (invokeDrag) {
                    deltaX = lastX - x;
                    if ((touchedItem.getScrollX() + deltaX) >= 0 && (touchedItem.getScrollX() + deltaX) <= maxScrollX) {
                        //滑动触摸的item的水平距离
                        touchedItem.scrollBy(deltaX, 0);
                    }
                    lastX = x;
                    isSliding = true;
                    // 已处理,不交给super
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isSliding) {
                    // 处于滑动状态
                    if (!scroller.isFinished()) {
                        // 没有停止就停止动画
                        scroller.abortAnimation();
                        openedItem.scrollTo(scroller.getFinalX(), 0);
                    }
                    isSliding = false;
                    openedItem = touchedItem;
                    velocityTracker.computeCurrentVelocity(1000);
                    int startX = openedItem.getScrollX();
                    int dx;
                    // Release decides between open and shut. A rightward fling of 500 px/s or more
                    // closes the row and a leftward one opens it; otherwise the row opens only if
                    // it has moved past half its range. For example, maxScrollX 200 and scrollX
                    // 120 animates the remaining 80 px to open.
                    if (velocityTracker.getXVelocity() >= 500) {
                        // 要收缩,startX已知 偏移量Dx可知
                        dx = -startX;
                    } else if (velocityTracker.getXVelocity() <= -500) {
                        // 要展开 startX已知, Dx由maxScroll - startX获得
                        dx = maxScrollX - startX;
                    } else if (startX <= maxScrollX / 2) {
                        // 偏移量未超过1/2 则收缩,startX已知 偏移量Dx可知
                        dx = -startX;
                    } else { // 偏移量超过1/2 则展开,startX已知 偏移量Dx可知
                        dx = maxScrollX - startX;
                    }
                    // 开始滚动
                    scroller.startScroll(startX, 0, dx, 0, Math.abs(dx));
                    // The animation lasts one millisecond per pixel, so 80 px takes 80 ms, and
                    // invalidating makes computeScroll run it.
                    invalidate(); // 通知view重绘
                } else {
                    if (this.openedItem != null && this.openedItem.getScrollX() != 0) {
                        // 收缩滚动
                        closeItem();
                    }
                }
                if (velocityTracker != null) {
                    velocityTracker.clear();
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    /**
     * Animates openedItem back to scrollX 0 over 500 ms. Both callers first check that openedItem
     * is non-null and scrolled.
     */
    public void closeItem() {
        scroller.startScroll(openedItem.getScrollX(), 0, -openedItem.getScrollX(), 0, 500);
        invalidate();
    }
}
