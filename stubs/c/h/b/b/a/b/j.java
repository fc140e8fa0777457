// Stand-in for the ads SDK's UnifiedNativeAd (its text assets) and its loaded listener (b_2).
package c.h.b.b.a.b;

public abstract class j {

    // advertiser
    public abstract String a();

    // body
    public abstract String b();

    // call to action
    public abstract String c();

    // headline
    public abstract String d();

    // price
    public abstract String e();

    // star rating
    public abstract Double f();

    // store
    public abstract String g();

    public interface b_2 {
        void a(j ad);
    }
}
