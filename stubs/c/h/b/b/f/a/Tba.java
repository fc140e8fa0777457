// Stand-in for the ads SDK's internal ad request (what an AdRequest hands to loaders); carries nothing.
package c.h.b.b.f.a;

public class Tba {
}
