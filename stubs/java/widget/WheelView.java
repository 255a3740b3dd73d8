/*
 * Stand-in for android-wheel's WheelView (the copy in package widget), which is not served: a
 * small working replacement written from its callers. It draws the visible items with the current
 * one in the middle band; dragging moves the current item one row per item height, and tapping a
 * row makes it current. Each change of the current item tells the changing listeners.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import widget.adapters.ArrayWheelAdapter;

/**
 * Unlike the android-wheel library's WheelView, which scrolls smoothly and keeps moving after a
 * fling, this stub jumps by whole rows with no animation or fling. It also takes only an
 * ArrayWheelAdapter, where the library accepts any WheelViewAdapter.
 */
public class WheelView extends View {
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayWheelAdapter<?> adapter;
    private Drawable centerDrawable;
    private int visibleItems = 5;
    private int currentItem;
    private boolean cyclic;
    private float downY;
    private boolean dragged;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    public void setWheelForeground(int resource) {
        centerDrawable = getResources().getDrawable(resource);
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    private int itemHeight() {
        return (int) (paint.getTextSize() * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(itemHeight() * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = itemHeight();
        int middle = getHeight() / 2;
        if (centerDrawable != null) {
            centerDrawable.setBounds(0, middle - h / 2, getWidth(), middle + h / 2);
            centerDrawable.draw(canvas);
        }
        int count = adapter == null ? 0 : adapter.getItemsCount();
        for (int row = -visibleItems / 2; row <= visibleItems / 2 && count > 0; row++) {
            int index = currentItem + row;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            paint.setColor(row == 0 ? Color.BLACK : Color.GRAY);
            float y = middle + row * h - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(adapter.getItemText(index).toString(), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int h = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int rows = (int) ((downY - event.getY()) / h);
                if (rows != 0) {
                    dragged = true;
                    downY -= rows * h;
                    moveBy(rows);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    moveBy(Math.round((event.getY() - getHeight() / 2f) / h));
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveBy(int rows) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        int index = currentItem + rows;
        setCurrentItem(cyclic ? index : Math.max(0, Math.min(count - 1, index)));
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
