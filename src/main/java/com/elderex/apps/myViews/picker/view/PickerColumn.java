/*
 * Draws a scrolling wheel column and turns touches into a selection. The selected index lives in
 * scrollOffset and the live drag in scrollDistance; onDraw places each item at its index offset
 * from the selection plus that drag. Drags change scrollDistance through scrollBy. A release
 * starts an OverScroller fling whose per-frame deltas computeScroll feeds into the same scrollBy.
 * When the fling ends, settle commits the nearest index through scrollToIndex, which zeroes the
 * drag and notifies the listener. With no items the column draws nothing and ignores touches.
 */
package com.elderex.apps.myViews.picker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import java.lang.ref.WeakReference;

/**
 * One wheel column of a picker: the items of its adapter stacked vertically, the selected one in
 * the middle. Dragging or flinging moves the wheel; on release it settles on the nearest item.
 */
public class PickerColumn extends View {

    /** What a column shows for one item. */
    public interface Item {
        String getText();
    }

    /** Items of a column; the column is attached through columnRef. */
    public abstract static class Adapter<T extends Item> {
        /**
         * Set by setAdapter; being a weak reference, it does not keep the column from being
         * garbage-collected while the adapter lives on.
         */
        public WeakReference<PickerColumn> columnRef;

        public abstract int getCount();

        public abstract T getItem(int index);
    }

    /** Told when the selected position changes. */
    public interface OnSelectedItemChangedListener {
        void onSelectedItemChanged(PickerColumn picker, int oldVal, int newVal);
    }

    // 上下各显示的条目数
    public static final int OFFSET_ITEMS = 3;

    public Adapter adapter;
    public OnSelectedItemChangedListener listener;
    // The selected position; the wheel is drawn around it.
    public float scrollOffset = 0;
    // How far the wheel is dragged from the selected position, in pixels (down is positive).
    public float scrollDistance = 0;
    public int itemHeight;
    public final OverScroller scroller;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public VelocityTracker velocityTracker;
    public float lastY;
    public int lastScrollerY;

    public PickerColumn(Context context) {
        this(context, null);
    }

    public PickerColumn(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        // 40dp rows; onMeasure asks for seven of them by default.
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Gives the layout editor preview something to draw.
        if (isInEditMode()) {
            setAdapter(new IndexAdapter(this));
        }
    }

    /** How many items the column shows at once. */
    public int getMaxCount() {
        // Three items above, the selected one, three below: 3 * 2 + 1 = 7.
        return OFFSET_ITEMS * 2 + 1;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.columnRef = new WeakReference<>(this);
        // Clamps the old selection to the new item count before the redraw.
        recalculate();
        invalidate();
    }

    public void setOnSelectedItemChangedListener(OnSelectedItemChangedListener listener) {
        this.listener = listener;
    }

    public int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    public int getSelectedItemPosition() {
        // Truncates the float; scrollToIndex and recalculate only ever store whole numbers in
        // scrollOffset.
        return (int) scrollOffset;
    }

    /** The selected item, or null while the column has no items. */
    public Item getCurrentItem() {
        int count = getCount();
        if (count == 0) return null;
        // The min keeps the index inside the items when the selection is past the end, e.g.
        // selection 6 with 4 items reads item 3.
        return adapter.getItem(Math.min(getSelectedItemPosition(), count - 1));
    }

    /** Keeps the selection inside the current items after they changed. */
    public void recalculate() {
        int count = getCount();
        if (count == 0) {
            // Only the selection is clamped; the drag distance is left as it is.
            scrollOffset = 0;
        } else if (scrollOffset > count - 1) {
            scrollOffset = count - 1;
        }
    }

    /** Selects index (clamped to the items); notify tells the listener of a change. */
    public void scrollToIndex(int index, boolean notify) {
        int count = getCount();
        // Clamped to 0..count-1: with 5 items, 9 becomes 4 and -2 becomes 0; with no items, 0.
        int newIndex = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        int old = getSelectedItemPosition();
        scrollOffset = newIndex;
        // Zeroing the drag recentres the wheel on the new selection, since nearestIndex has
        // already absorbed the drag into the index.
        scrollDistance = 0;
        invalidate();
        // The listener hears only real changes, so settling back onto the same item is silent.
        if (notify && old != newIndex && listener != null) {
            listener.onSelectedItemChanged(this, old, newIndex);
        }
    }

    public void updateOffset(int distance) {
        // Sets the drag directly, without scrollBy's clamping and without a redraw.
        scrollDistance = distance;
    }

    // The position the wheel would settle on now
    private int nearestIndex() {
        // Rounds the selection minus the drag in item units. With itemHeight 100, scrollOffset 5
        // and scrollDistance 130 (dragged down 1.3 items): 5 + 0.5 - 1.3 = 4.2, floor 4. Dragging
        // down brings earlier items to the middle, hence the subtraction.
        return (int) Math.floor(scrollOffset + 0.5f - scrollDistance / itemHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize honours an exact or at-most height from the parent, otherwise uses seven
        // rows.
        int height = resolveSize(itemHeight * getMaxCount(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) return;
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        int selected = getSelectedItemPosition();
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Shifts the baseline so the glyphs are centred vertically on y rather than resting on it.
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        int range = OFFSET_ITEMS + 1;
        // The window widens by the whole items the drag spans, so rows dragged in from beyond four
        // places away are still reached.
        for (int i = selected - range - (int) (Math.abs(scrollDistance) / itemHeight); i <= selected + range + (int) (Math.abs(scrollDistance) / itemHeight); i++) {
            if (i < 0 || i >= count) continue;
            float y = centerY + (i - selected) * itemHeight + scrollDistance;
            float distance = Math.abs(y - centerY) / itemHeight;
            // Rows more than 3.5 items from the centre fall outside the visible band.
            if (distance > OFFSET_ITEMS + 0.5f) continue;
            // setAlpha must follow setColor, which also replaces the alpha. The fade is 1 -
            // distance / 4 with a floor of 0.2: distance 0 gives 255, distance 2 gives 127,
            // distance 3.5 gives 51.
            textPaint.setColor(distance < 0.5f ? Color.BLACK : Color.GRAY);
            textPaint.setAlpha((int) (255 * Math.max(0.2f, 1f - distance / (OFFSET_ITEMS + 1))));
            Item item = adapter.getItem(i);
            canvas.drawText(item == null ? "" : item.getText(), centerX, y + baselineShift, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false with no items declines the whole gesture.
        if (getCount() == 0) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Touching stops a running fling where it is; the current drag carries into the
                // new gesture.
                if (!scroller.isFinished()) scroller.forceFinished(true);
                lastY = event.getY();
                // Keeps a scrolling parent from taking the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(event.getY() - lastY);
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                // The tracker is recycled after each gesture and obtained again on the next event.
                velocityTracker.recycle();
                velocityTracker = null;
                // The fling starts at y 0 and computeScroll passes scrollBy the change since
                // lastScrollerY, so this must restart at 0.
                lastScrollerY = 0;
                scroller.fling(0, 0, 0, velocity, 0, 0, -itemHeight * getCount(), itemHeight * getCount());
                invalidate();
                // computeScroll returns early for a finished scroller, so a fling that is over at
                // once has to settle here.
                if (scroller.isFinished()) settle();
                return true;
        }
        return super.onTouchEvent(event);
    }

    // Moves the wheel by dy pixels, keeping it inside its items
    private void scrollBy(float dy) {
        scrollDistance += dy;
        // With 10 items, scrollOffset 2 and itemHeight 100: min is -700 (item 9 centred) and max
        // is 200 (item 0 centred).
        float min = -(getCount() - 1 - scrollOffset) * itemHeight;
        float max = scrollOffset * itemHeight;
        scrollDistance = Math.max(min, Math.min(max, scrollDistance));
        invalidate();
    }

    private void settle() {
        scrollToIndex(nearestIndex(), true);
    }

    @Override
    public void computeScroll() {
        if (scroller.isFinished()) return;
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            scrollBy(y - lastScrollerY);
            lastScrollerY = y;
            if (scroller.isFinished()) {
                settle();
            } else {
                // Requests the next frame so the fling keeps being pulled.
                postInvalidateOnAnimation();
            }
        } else {
            // computeScrollOffset returning false means the fling has run out, so the nearest item
            // is committed.
            settle();
        }
    }
}
