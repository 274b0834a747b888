/*
 * Stand-in for the Alibaba feedback SDK, which no registry here serves. It keeps no server:
 * the unread count is what was last set (0 at start), and the feedback screen is the device's
 * own message composer. Only the members that the app calls.
 */
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;

public class FeedbackAPI {

    private static Application application;
    private static int unreadCount;

    public static void init(Application app, String appKey, String appSecret) {
        application = app;
    }

    public static void openFeedbackActivity() {
        if (application == null) {
            throw new IllegalStateException("FeedbackAPI.init was not called");
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }

    public static void getFeedbackUnreadCount(IUnreadCountCallback callback) {
        callback.onSuccess(unreadCount);
    }

    public static void setUnreadCount(int count) {
        unreadCount = count;
    }
}
