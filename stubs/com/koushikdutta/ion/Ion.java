// Stand-in for Ion: starts a request builder for a context.
package com.koushikdutta.ion;

import android.content.Context;

public class Ion {

    public static IonRequestBuilder with(Context context) {
        return new IonRequestBuilder();
    }
}
