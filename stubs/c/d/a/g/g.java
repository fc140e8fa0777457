// Stand-in for Glide's RequestListener: told of a loaded resource or a failure; true means it handled the result.
package c.d.a.g;

import c.d.a.c.a_2;
import c.d.a.c.b.A;

public interface g {

    boolean a(Object resource, Object model, c.d.a.g.a.h target, a_2 dataSource, boolean isFirstResource);

    boolean a(A exception, Object model, c.d.a.g.a.h target, boolean isFirstResource);
}
