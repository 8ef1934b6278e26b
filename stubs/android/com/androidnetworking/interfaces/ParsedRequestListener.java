// Stand-in for Fast Android Networking's listener for a reply parsed into an object. Java, so that
// Kotlin callers may override onError with either ANError or ANError?.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface ParsedRequestListener<T> {

    void onResponse(T response);

    void onError(ANError anError);
}
