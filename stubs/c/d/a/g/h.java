// Stand-in for Glide's RequestOptions: option values by key (A.a: the video frame time in microseconds).
package c.d.a.g;

import java.util.HashMap;
import java.util.Map;

public class h {

    public final Map<String, Object> b = new HashMap<>();

    public h a(String option, Object value) {
        b.put(option, value);
        return this;
    }
}
