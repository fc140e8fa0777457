// Stand-in for Ion's FutureCallback: told the exception or the result.
package com.koushikdutta.async.future;

public interface FutureCallback {

    void onCompleted(Exception exception, Object result);
}
