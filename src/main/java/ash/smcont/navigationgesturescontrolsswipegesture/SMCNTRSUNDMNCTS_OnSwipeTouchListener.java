package ash.smcont.navigationgesturescontrolsswipegesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns the touches on a view into taps, double taps, long presses and swipes. Subclasses override
 * the callbacks they need; the others do nothing.
 */
public class SMCNTRSUNDMNCTS_OnSwipeTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    public SMCNTRSUNDMNCTS_OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Claims the gesture, so the detector receives the rest of it.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Called only once the tap is known not to start a double tap.
            onTap();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            onDoubleTaps();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            onLongpress();
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (e1 == null) {
                return false;
            }
            float diffX = e2.getX() - e1.getX();
            float diffY = e2.getY() - e1.getY();
            // The swipe goes to the axis it moved most along.
            if (Math.abs(diffX) > Math.abs(diffY)) {
                if (diffX > 0) {
                    onSwipeRight();
                } else {
                    onSwipeLeft();
                }
            } else if (diffY > 0) {
                onSwipeBottom();
            } else {
                onSwipeTop();
            }
            return true;
        }
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeTop() {
    }

    public void onSwipeBottom() {
    }

    public void onLongpress() {
    }

    public void onDoubleTaps() {
    }

    public void onTap() {
    }
}
