// Stand-in for Fast Android Networking's error: a failed call, a non-2xx reply or an unparsable one.
package com.androidnetworking.error;

public class ANError extends Exception {

    public ANError(String message, Throwable cause) {
        super(message, cause);
    }
}
