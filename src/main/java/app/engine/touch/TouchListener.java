/*
 * Receives touch events along with their view, and gestures along with an x and y translation.
 */
package app.engine.touch;

import android.view.MotionEvent;
import android.view.View;

public interface TouchListener {
    void onGesture(MotionEvent e, float translationX, float translationY);

    void onTouch(MotionEvent e, View view);
}
