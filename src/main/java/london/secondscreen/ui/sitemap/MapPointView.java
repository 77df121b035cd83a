package london.secondscreen.ui.sitemap;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

/**
 * The card MapFragment shows for a tapped map point (root of map_point_layout): a handle (title
 * and description) over a content part (image and directions button), named like a SlidingDrawer
 * through android:handle and android:content.
 *
 * The card is closed (invisible) until animateOpen() slides it up from the bottom of its parent.
 * animateClose(), or dragging it down past a third of its height (or flinging it down), slides it
 * out again and then tells the OnDrawerCloseListener, which MapFragment uses to remove the card.
 * A touch that starts on the image or the directions view (setImageView / setDirectionsView) is
 * left to that view as a click and never becomes a drag.
 */
public class MapPointView extends LinearLayout {

    /**
     * Called once the card has slid out after animateClose() or a drag down.
     */
    public interface OnDrawerCloseListener {
        void onDrawerClosed();
    }

    private static final int ANIMATION_DURATION = 250;

    private final int mHandleId;
    private final int mContentId;

    private View mHandle;
    private View mContent;
    private View mImageView;
    private View mDirectionsView;

    private OnDrawerCloseListener mOnDrawerCloseListener;

    private boolean mOpened;
    private ObjectAnimator mAnimator;

    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private float mDownX;
    private float mDownY;
    private float mDownTranslationY;
    private boolean mDragging;
    private boolean mTouchOnAction;

    public MapPointView(Context context) {
        this(context, null);
    }

    public MapPointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mHandleId = readIdAttribute(context, attrs, android.R.attr.handle);
        mContentId = readIdAttribute(context, attrs, android.R.attr.content);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;

        setClickable(true);

        // Closed until animateOpen(); the layout preview shows it open.
        if (!isInEditMode()) {
            setVisibility(INVISIBLE);
        }
    }

    private static int readIdAttribute(Context context, AttributeSet attrs, int attr) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        try {
            return a.getResourceId(0, NO_ID);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (mHandleId != NO_ID) {
            mHandle = findViewById(mHandleId);
        }
        if (mContentId != NO_ID) {
            mContent = findViewById(mContentId);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // MapFragment may remove the card while it slides; no callback after that.
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    // region API used by MapFragment

    public void setOnDrawerCloseListener(OnDrawerCloseListener onDrawerCloseListener) {
        mOnDrawerCloseListener = onDrawerCloseListener;
    }

    /**
     * The point's image; a touch starting on it stays a click.
     */
    public void setImageView(View imageView) {
        mImageView = imageView;
    }

    /**
     * The directions button; a touch starting on it stays a click.
     */
    public void setDirectionsView(View directionsView) {
        mDirectionsView = directionsView;
    }

    public View getHandle() {
        return mHandle;
    }

    public View getContent() {
        return mContent;
    }

    /**
     * True from animateOpen() until animateClose() (or a drag that closes the card), also while
     * the slide animations still run.
     */
    public boolean isOpened() {
        return mOpened;
    }

    public void animateOpen() {
        if (mOpened) {
            return;
        }
        mOpened = true;

        if (getHeight() > 0 && isLaidOutCompat()) {
            if (getVisibility() != VISIBLE) {
                setTranslationY(getHeight());
                setVisibility(VISIBLE);
            }
            animateTranslation(0, false);
            return;
        }

        // Just added (MapFragment inflates the card and opens it at once): slide in once the
        // height is known, before the first frame is drawn.
        final ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (getViewTreeObserver().isAlive()) {
                    getViewTreeObserver().removeOnPreDrawListener(this);
                }
                if (mOpened) {
                    setTranslationY(getHeight());
                    setVisibility(VISIBLE);
                    animateTranslation(0, false);
                }
                return true;
            }
        });
    }

    public void animateClose() {
        if (!mOpened) {
            return;
        }
        mOpened = false;

        if (getVisibility() != VISIBLE || getHeight() == 0) {
            onClosed();
            return;
        }

        animateTranslation(getHeight(), true);
    }

    // endregion

    private boolean isLaidOutCompat() {
        return isLaidOut();
    }

    private void animateTranslation(float target, final boolean closing) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }

        float start = getTranslationY();
        float distance = Math.abs(target - start);
        float height = Math.max(1, getHeight());
        long duration = (long) (ANIMATION_DURATION * Math.min(1f, distance / height));

        final ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, start, target);
        animator.setDuration(Math.max(duration, 1));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animator) {
                    mAnimator = null;
                }
                if (!mCanceled && closing) {
                    onClosed();
                }
            }
        });

        mAnimator = animator;
        animator.start();
    }

    private void onClosed() {
        setVisibility(INVISIBLE);
        setTranslationY(0);

        if (mOnDrawerCloseListener != null) {
            mOnDrawerCloseListener.onDrawerClosed();
        }
    }

    // region Dragging

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return false;

            case MotionEvent.ACTION_MOVE:
                trackMovement(ev);
                if (!mTouchOnAction && shouldStartDrag(ev)) {
                    startDrag();
                    return true;
                }
                return false;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endTouch();
                return false;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mOpened) {
            // Sliding out: swallow touches so they don't reach the map through the card.
            return true;
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Not on a child that takes clicks: the card itself may be dragged.
                startTouch(ev);
                return true;

            case MotionEvent.ACTION_MOVE:
                trackMovement(ev);
                if (!mDragging && !mTouchOnAction && shouldStartDrag(ev)) {
                    startDrag();
                }
                if (mDragging) {
                    float translation = mDownTranslationY + (ev.getRawY() - mDownY);
                    setTranslationY(Math.max(0, translation));
                }
                return true;

            case MotionEvent.ACTION_UP:
                trackMovement(ev);
                if (mDragging) {
                    settle();
                } else {
                    performClick();
                }
                endTouch();
                return true;

            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    settle();
                }
                endTouch();
                return true;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void startTouch(MotionEvent ev) {
        mDownX = ev.getRawX();
        mDownY = ev.getRawY();
        mDownTranslationY = getTranslationY();
        mDragging = false;
        mTouchOnAction = isOnView(mImageView, ev) || isOnView(mDirectionsView, ev);

        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        } else {
            mVelocityTracker.clear();
        }
        trackMovement(ev);
    }

    private boolean shouldStartDrag(MotionEvent ev) {
        float dx = ev.getRawX() - mDownX;
        float dy = ev.getRawY() - mDownY;
        // Only a mostly vertical pull downwards closes the card.
        return dy > mTouchSlop && Math.abs(dy) > Math.abs(dx);
    }

    private void startDrag() {
        mDragging = true;
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        // Drag from where the finger is now, without a jump of the touch slop.
        mDownY += mTouchSlop;
        mDownTranslationY = getTranslationY();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void trackMovement(MotionEvent ev) {
        if (mVelocityTracker == null) {
            return;
        }
        // Screen coordinates: the card moves under the finger while it is dragged.
        MotionEvent event = MotionEvent.obtain(ev);
        event.setLocation(ev.getRawX(), ev.getRawY());
        mVelocityTracker.addMovement(event);
        event.recycle();
    }

    /**
     * After a drag: close when pulled past a third of the height or flung down, otherwise slide
     * back up.
     */
    private void settle() {
        float velocityY = 0;
        if (mVelocityTracker != null) {
            mVelocityTracker.computeCurrentVelocity(1000);
            velocityY = mVelocityTracker.getYVelocity();
        }

        if (getTranslationY() > getHeight() / 3f || velocityY > mMinFlingVelocity) {
            animateClose();
        } else {
            animateTranslation(0, false);
        }
    }

    private void endTouch() {
        mDragging = false;
        mTouchOnAction = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private final Rect mTmpRect = new Rect();
    private final int[] mTmpLocation = new int[2];

    private boolean isOnView(View view, MotionEvent ev) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        view.getLocationOnScreen(mTmpLocation);
        mTmpRect.set(mTmpLocation[0], mTmpLocation[1],
                mTmpLocation[0] + view.getWidth(), mTmpLocation[1] + view.getHeight());
        return mTmpRect.contains((int) ev.getRawX(), (int) ev.getRawY());
    }

    // endregion
}
