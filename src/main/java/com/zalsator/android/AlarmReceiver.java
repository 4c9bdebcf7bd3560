/*
 * Passes each received alarm broadcast to LocalNotifier.fetchConfigAndNotify with its context and
 * intent, after checking the context is not null.
 */
package com.zalsator.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.di.LocalNotifier;

public final class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(context);
        LocalNotifier.fetchConfigAndNotify(context, intent);
    }

}
