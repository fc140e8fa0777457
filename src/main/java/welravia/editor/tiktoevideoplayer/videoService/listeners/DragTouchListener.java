/*
 * Lets the user drag the floating player window. A press records the window position and raw touch
 * point, refreshes the last-touch time and shows the controls; each move sets the window to that
 * start position plus the finger's offset.
 */
package welravia.editor.tiktoevideoplayer.videoService.listeners;

import android.view.MotionEvent;
import android.view.View;

import welravia.editor.tiktoevideoplayer.videoService.VideoService;

public class DragTouchListener implements View.OnTouchListener {

    public final VideoService service;

    /**
     * Window position and raw screen coordinates captured at ACTION_DOWN; every move is measured
     * from these.
     */
    public int startLayoutX, startLayoutY;
    public float startRawX, startRawY;

    public DragTouchListener(VideoService service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startLayoutX = VideoService.getWindowParams(this.service).x;
                startLayoutY = VideoService.getWindowParams(this.service).y;
                startRawX = event.getRawX();
                startRawY = event.getRawY();
                VideoService.setLastTouchTime(this.service, System.currentTimeMillis());
                VideoService.showControls(this.service);
                break;

            case MotionEvent.ACTION_MOVE:
                // Example: window at x 100, press at raw x 500, finger now at 540 gives x 140. Raw
                // coordinates are screen-based, so the window moving under the finger does not
                // skew the offset.
                VideoService.getWindowParams(this.service).x = startLayoutX + (int) (event.getRawX() - startRawX);
                VideoService.getWindowParams(this.service).y = startLayoutY + (int) (event.getRawY() - startRawY);
                // The layout is only updated while a floating view exists.
                if (VideoService.getFloatingView(this.service) != null) {
                    VideoService.getWindowManager(this.service).updateViewLayout(VideoService.getFloatingView(this.service), VideoService.getWindowParams(this.service));
                }
                view.performClick();
                break;

            default:
                // Other actions, including ACTION_UP, are not consumed.
                return false;
        }
        return true;
    }

}
