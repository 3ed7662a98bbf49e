/*
 * Both synchronized methods share one static context. start stores it and starts PushService with
 * the listen action, and stop stops that service and clears the field.
 */
package com.talvefen.sdk.smartconfig;

import android.content.Context;
import android.content.Intent;

import com.talvefen.sdk.service.PushService;

/**
 * Keeps the push service running while a screen polls its device's status.
 */
public class StatusPoller {

    private static Context context;

    public static synchronized void start(Context ctx) {
        // The application context is kept rather than ctx itself, so the static field never holds
        // on to a screen.
        context = ctx.getApplicationContext();
        context.startService(new Intent(context, PushService.class).setAction("com.talvefen.sdk.push.listen"));
    }

    public static synchronized void stop() {
        if (context != null) {
            context.stopService(new Intent(context, PushService.class));
            // Clearing the field makes a second stop, or a stop before any start, do nothing.
            context = null;
        }
    }
}
