/*
 * Abstract listener for SDK results: each result is an int code, 0 for success and negative
 * constants for failure kinds, plus a message. The final callBack forwards both to onCallBack.
 */
package com.brinomex.privates.push.oth.ma.api;

public abstract class CallBack {

    public static int CODE_UNKNOWN = -1;
    public static int CODE_START_FAIL = -2;
    public static int CODE_VALID = -3;
    public static int CODE_ENABLE = -4;
    public static int CODE_REGISTRATIONID = -5;
    public static int CODE_SWITCH = -6;
    public static int CODE_SUCCEED = 0;

    abstract public void onCallBack(int code, String message);

    public final void callBack(int code, String message) {
        onCallBack(code, message);
    }
}
