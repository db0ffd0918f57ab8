// Stand-in for ru.rambler.libs:swipe-layout's SwipeLayout, written for this project: a row whose content is
// the first match_parent-wide child (else the first child); children after it sit off the right edge and a
// swipe to the left reveals them, children before it sit off the left edge and a swipe to the right does.
package ru.rambler.libs.swipe_layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

  public interface OnSwipeListener {
    void onBeginSwipe(SwipeLayout swipeLayout, boolean moveToRight);

    void onSwipeClampReached(SwipeLayout swipeLayout, boolean moveToRight);

    void onLeftStickyEdge(SwipeLayout swipeLayout, boolean moveToRight);

    void onRightStickyEdge(SwipeLayout swipeLayout, boolean moveToRight);
  }

  private final int touchSlop;
  private OnSwipeListener listener;
  private ValueAnimator animator;
  private float downX;
  private float downY;
  private int startOffset;
  private int offset;
  private boolean dragging;

  /**
   * Only FrameLayout reads the attributes here, so the library's own layout attributes, such as
   * turning left or right swipes off, have no effect and no side can be disabled.
   */
  public SwipeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  public void setOnSwipeListener(OnSwipeListener listener) {
    this.listener = listener;
  }

  // Negative while the right-hand children show, positive while the left-hand ones do.
  public int getOffset() {
    return offset;
  }

  public void reset() {
    if (animator != null) animator.cancel();
    moveTo(0);
  }

  public void animateReset() {
    settle(0);
  }

  @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int left = getPaddingLeft() - sideWidth(true);
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) continue;
      LayoutParams lp = (LayoutParams) child.getLayoutParams();
      int w = child.getMeasuredWidth();
      int h = child.getMeasuredHeight();
      int space = b - t - getPaddingTop() - getPaddingBottom() - lp.topMargin - lp.bottomMargin;
      int vertical = lp.gravity & Gravity.VERTICAL_GRAVITY_MASK;
      int top = getPaddingTop() + lp.topMargin
          + (vertical == Gravity.CENTER_VERTICAL ? (space - h) / 2 : vertical == Gravity.BOTTOM ? space - h : 0);
      child.layout(left + lp.leftMargin, top, left + lp.leftMargin + w, top + h);
      child.setTranslationX(offset);
      left += span(child);
    }
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        if (animator != null) animator.cancel();
        downX = event.getX();
        downY = event.getY();
        startOffset = offset;
        dragging = false;
        break;
      case MotionEvent.ACTION_MOVE:
        if (!dragging) startDrag(event);
        break;
      default:
        dragging = false;
    }
    return dragging;
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_MOVE:
        if (!dragging) startDrag(event);
        if (dragging) moveTo(startOffset + (int) (event.getX() - downX));
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (dragging) {
          int right = sideWidth(false);
          int left = sideWidth(true);
          settle(offset < -right / 2 ? -right : offset > left / 2 ? left : 0);
        }
        dragging = false;
        break;
    }
    return true;
  }

  private void startDrag(MotionEvent event) {
    float dx = event.getX() - downX;
    if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(event.getY() - downY)) return;
    if (sideWidth(false) == 0 && sideWidth(true) == 0) return;
    dragging = true;
    downX = event.getX();
    ViewGroup parent = (ViewGroup) getParent();
    if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
    if (listener != null) listener.onBeginSwipe(this, dx > 0);
  }

  private void settle(final int target) {
    if (animator != null) animator.cancel();
    animator = ValueAnimator.ofInt(offset, target).setDuration(200);
    animator.addUpdateListener(a -> moveTo((Integer) a.getAnimatedValue()));
    animator.addListener(new AnimatorListenerAdapter() {
      private boolean cancelled;

      @Override public void onAnimationCancel(Animator animation) {
        cancelled = true;
      }

      @Override public void onAnimationEnd(Animator animation) {
        if (cancelled || listener == null || target == 0) return;
        if (target > 0) listener.onLeftStickyEdge(SwipeLayout.this, true);
        else listener.onRightStickyEdge(SwipeLayout.this, false);
      }
    });
    animator.start();
  }

  private void moveTo(int value) {
    int left = sideWidth(true);
    int right = sideWidth(false);
    int old = offset;
    offset = Math.max(-right, Math.min(value, left));
    for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationX(offset);
    if (listener != null && offset != old && offset != 0 && (offset == left || offset == -right)) {
      listener.onSwipeClampReached(this, offset > 0);
    }
  }

  private int sideWidth(boolean leftSide) {
    int content = contentIndex();
    int width = 0;
    for (int i = 0; i < getChildCount(); i++) {
      if (leftSide ? i < content : i > content) width += span(getChildAt(i));
    }
    return width;
  }

  /**
   * The library gives each child its side through the child's own gravity attribute, but this stub
   * ignores that and splits sides by child order around this index, so per-child clamp, sticky and
   * bring_to_clamp settings also have no effect.
   */
  private int contentIndex() {
    for (int i = 0; i < getChildCount(); i++) {
      if (getChildAt(i).getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT) return i;
    }
    return 0;
  }

  private static int span(View child) {
    if (child == null || child.getVisibility() == GONE) return 0;
    LayoutParams lp = (LayoutParams) child.getLayoutParams();
    return lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
  }
}
