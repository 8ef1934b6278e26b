// Stand-in for com.mukesh:otpview (not served): the listener that OtpView calls with the typed code.
package com.mukesh;

public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}
