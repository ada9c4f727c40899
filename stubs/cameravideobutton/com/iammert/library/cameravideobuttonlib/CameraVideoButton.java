/*
 * Stand-in for the CameraVideoButton widget (com.iammert), which is not served here: a round
 * button with only the members that the app calls. A tap takes a photo; a hold records until
 * release or until the video duration runs out.
 */
package com.iammert.library.cameravideobuttonlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class CameraVideoButton extends View {
    public interface ActionListener {
        void onStartRecord();

        void onEndRecord();

        void onDurationTooShortError();

        void onSingleTap();

        void onCancelled();
    }

    private static final long MIN_DURATION = 1000L;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ActionListener listener;
    private long videoDuration = 10000L;
    private boolean videoRecording = true;
    private boolean recording;
    private long recordStart;
    private final Runnable startRecord = this::startRecord;
    private final Runnable endRecord = this::endRecord;

    public CameraVideoButton(Context context) {
        this(context, null);
    }

    public CameraVideoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setVideoDuration(long duration) {
        videoDuration = duration;
    }

    public void enableVideoRecording(boolean enable) {
        videoRecording = enable;
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (videoRecording) handler.postDelayed(startRecord, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_UP:
                handler.removeCallbacks(startRecord);
                if (recording) {
                    endRecord();
                } else {
                    performClick();
                    if (listener != null) listener.onSingleTap();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(startRecord);
                if (recording) {
                    recording = false;
                    handler.removeCallbacks(endRecord);
                    if (listener != null) listener.onCancelled();
                    invalidate();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startRecord() {
        recording = true;
        recordStart = SystemClock.uptimeMillis();
        handler.postDelayed(endRecord, videoDuration);
        if (listener != null) listener.onStartRecord();
        invalidate();
    }

    private void endRecord() {
        if (!recording) return;
        recording = false;
        handler.removeCallbacks(endRecord);
        if (listener != null) {
            if (SystemClock.uptimeMillis() - recordStart < MIN_DURATION) listener.onDurationTooShortError();
            else listener.onEndRecord();
        }
        invalidate();
    }

    /**
     * Only two fixed circles are drawn, the inner one red while recording, with no animation; the
     * library's button shows the recording's progress around the ring as it runs.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = Math.min(getWidth(), getHeight()) / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(recording ? Color.RED : Color.WHITE);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r * 0.7f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r * 0.1f);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r * 0.9f, paint);
    }
}
