// Stand-in for Ion's FutureCallback: told the exception or the result.
package c.i.a.b;

public interface g {

    void a(Exception exception, Object result);
}
