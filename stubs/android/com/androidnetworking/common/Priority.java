// Stand-in for Fast Android Networking's request priority; the stand-in sends requests in order.
package com.androidnetworking.common;

public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
