/*
 * Stand-in for the Alibaba feedback SDK, which no registry here serves: the callback of
 * FeedbackAPI.getFeedbackUnreadCount, with the members the app calls.
 */
package com.alibaba.sdk.android.feedback.util;

public interface IUnreadCountCallback {
    void onSuccess(int count);

    void onError(int code, String message);
}
