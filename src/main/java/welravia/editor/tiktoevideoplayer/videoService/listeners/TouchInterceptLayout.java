/*
 * FrameLayout that hooks touch interception but defers to FrameLayout's own behavior, so child
 * views receive touches as usual.
 */
package welravia.editor.tiktoevideoplayer.videoService.listeners;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import welravia.editor.tiktoevideoplayer.videoService.VideoService;

public class TouchInterceptLayout extends FrameLayout {


    public TouchInterceptLayout(VideoService service, Context context) {
        super(context);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

}
