// Stand-in for Ion's Future: holds the outcome of a request and hands it to the callback (on the main thread).
package c.i.a.b;

public class f {

    public g callback;
    public boolean done;
    public Exception exception;
    public Object result;

    // sets the callback; told at once when the request has already finished
    public void a(g callback) {
        this.callback = callback;
        if (done) {
            callback.a(exception, result);
        }
    }

    // the request finished
    public void b(Exception exception, Object result) {
        this.done = true;
        this.exception = exception;
        this.result = result;
        if (callback != null) {
            callback.a(exception, result);
        }
    }
}
