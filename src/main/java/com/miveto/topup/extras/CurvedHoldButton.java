/*
 * A pill-shaped view that fills from left to right while a finger stays on it. A touch down sets
 * pressed and starts a new thread that runs CurvedHoldButtonAnimator with this view. Lifting or
 * cancelling clears pressed, resets progress to 0 and redraws. onDraw runs on the UI thread and
 * reads progress to size the filled part, and the label changes to "Sending..." once progress
 * reaches 100.
 */
package com.miveto.topup.extras;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** Hold-to-confirm button: while pressed, CurvedHoldButtonAnimator fills its progress to 100. */
public class CurvedHoldButton extends View {

    public interface OnProgressListener {
        void onProgress();
    }

    /**
     * These fields are volatile because the animator thread writes them and the UI thread reads
     * them, so each write becomes visible to the other thread.
     */
    public volatile boolean pressed;
    public volatile float progress;
    public OnProgressListener progressListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public CurvedHoldButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(40f);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            pressed = true;
            getParent().requestDisallowInterceptTouchEvent(true);
            new Thread(new CurvedHoldButtonAnimator(this)).start();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            pressed = false;
            progress = 0f;
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        rect.set(0f, 0f, getWidth(), h);
        paint.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
        canvas.drawRoundRect(rect, h / 2f, h / 2f, paint);
        // The filled width scales with progress: a width of 400 and a progress of 25 put the right
        // edge at 100.
        rect.right = getWidth() * progress / 100f;
        paint.setColor(Color.rgb(0xE2, 0x13, 0x6E));
        canvas.drawRoundRect(rect, h / 2f, h / 2f, paint);
        paint.setColor(Color.BLACK);
        canvas.drawText(progress >= 100f ? "Sending..." : "Hold to confirm", getWidth() / 2f, h / 2f + 14f, paint);
    }
}
