// Stand-in for weigan LoopView (not served by any registry): a looping wheel of strings. The item in
// the middle band is the selected one, drawn dark between two lines; its neighbours above and below
// shrink and fade towards the edges. Dragging turns the wheel, a fling keeps it turning, a tap brings
// the tapped row to the middle; when the wheel comes to rest on a row the listener gets its index.
package com.weigan.loopview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the wheel's whole position in the one float scroll. A drag adds to it directly, while a
 * fling, a tap or a plain release hands a target to settle. settle animates scroll to the nearest
 * row and, unless a new touch or setItems cancels the animation, wraps that row into range with
 * floorMod and reports it. onDraw rebuilds every visible row's place, size and fade from scroll on
 * each frame, so changing scroll and calling invalidate is all the movement there is. The moving
 * flag stops a gesture that already flung or tapped from settling a second time on its own
 * release.
 */
public class LoopView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private final GestureDetector detector;
    private ValueAnimator animator;
    // Item i is in the middle when scroll == i * itemHeight; it runs past both ends because the wheel loops.
    private float scroll;
    // Set when the gesture already started an animation (fling or tap), so its ACTION_UP does not settle.
    private boolean moving;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm);
        outerPaint.setColor(0xFFAFAFAF);
        outerPaint.setTextSize(textSize);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(0xFF313131);
        centerPaint.setTextSize(textSize);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFD5D5D5);
        linePaint.setStrokeWidth(dm.density);
        itemHeight = textSize * 2.2f;
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scroll += distanceY;
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                moving = true;
                settle(scroll - velocityY * 0.3f);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                moving = true;
                settle(scroll + e.getY() - getHeight() / 2f);
                return true;
            }
        });
    }

    public void setItems(List<String> items) {
        if (animator != null) {
            animator.cancel();
        }
        this.items = new ArrayList<>(items);
        scroll = 0;
        requestLayout();
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            if (animator != null) {
                animator.cancel();
            }
            moving = false;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        detector.onTouchEvent(event);
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !moving) {
            settle(scroll);
        }
        return true;
    }

    /** Turns the wheel to the row nearest to position and reports that row once it is there. */
    private void settle(float position) {
        if (items.isEmpty()) {
            return;
        }
        final int row = Math.round(position / itemHeight);
        float distance = Math.abs(row * itemHeight - scroll);
        animator = ValueAnimator.ofFloat(scroll, row * itemHeight);
        animator.setDuration(Math.min(1200, 200 + (long) (distance / itemHeight * 40)));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scroll = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                int index = Math.floorMod(row, items.size());
                scroll = index * itemHeight;
                invalidate();
                if (listener != null) {
                    listener.onItemSelected(index);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String item : items) {
            widest = Math.max(widest, centerPaint.measureText(item));
        }
        int width = (int) (widest + 2 * itemHeight);
        int height = (int) (itemHeight * VISIBLE_ITEMS);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float top = centerY - itemHeight / 2;
        float bottom = centerY + itemHeight / 2;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
        if (items.isEmpty()) {
            return;
        }
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2;
        float reach = centerY + itemHeight / 2;
        int first = (int) Math.floor(scroll / itemHeight) - VISIBLE_ITEMS / 2 - 1;
        for (int k = first; k <= first + VISIBLE_ITEMS + 2; k++) {
            float y = centerY + k * itemHeight - scroll;
            float distance = Math.abs(y - centerY);
            if (distance >= reach) {
                continue;
            }
            float near = 1f - distance / reach;
            Paint paint = centerPaint;
            if (distance >= itemHeight / 2) {
                paint = outerPaint;
                paint.setAlpha((int) (255 * (0.3f + 0.7f * near)));
            }
            canvas.save();
            canvas.translate(getWidth() / 2f, y);
            canvas.scale(1f, 0.5f + 0.5f * near);
            canvas.drawText(items.get(Math.floorMod(k, items.size())), 0, baseline, paint);
            canvas.restore();
        }
    }
}
