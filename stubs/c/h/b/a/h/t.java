// Stand-in for ExoPlayer's MediaSourceEventListener.EventDispatcher: the listeners of a media source, each with its handler.
package c.h.b.a.h;

import android.os.Handler;

import java.util.LinkedHashMap;
import java.util.Map;

public class t {

    public final Map<c.h.b.a.a.a, Handler> a = new LinkedHashMap<>();

    public void a(Handler handler, c.h.b.a.a.a listener) {
        a.put(listener, handler);
    }
}
