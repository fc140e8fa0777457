// Stand-in for the ads SDK's mediation adapter creator (plumbing: no mediation here).
package c.h.b.b.f.a;

public class fe {
}
