package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with the finger: the photos and text images in the editor.
 */
public final class TouchDragListener implements View.OnTouchListener
{

    float offsetX, offsetY;

    public final boolean onTouch(View view, MotionEvent event)
    {
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                offsetX = view.getX() - event.getRawX();
                offsetY = view.getY() - event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                view.setX(event.getRawX() + offsetX);
                view.setY(event.getRawY() + offsetY);
                break;
        }
        return true;
    }
}
