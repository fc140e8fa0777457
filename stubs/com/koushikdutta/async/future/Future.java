// Stand-in for Ion's Future: holds the outcome of a request and hands it to the callback (on the main thread).
package com.koushikdutta.async.future;

public class Future {

    public FutureCallback callback;
    public boolean done;
    public Exception exception;
    public Object result;

    // sets the callback; told at once when the request has already finished
    public void setCallback(FutureCallback callback) {
        this.callback = callback;
        if (done) {
            callback.onCompleted(exception, result);
        }
    }

    // the request finished
    public void setComplete(Exception exception, Object result) {
        this.done = true;
        this.exception = exception;
        this.result = result;
        if (callback != null) {
            callback.onCompleted(exception, result);
        }
    }
}
