/*
 * Runs one of four jobs, chosen by the action code, and casts target and argument to the types
 * that job expects. Action 0 logs an event and gives a query listener a preset billing result with
 * an empty list. Action 1 passes a value from a provider to hr2.b, and action 2 records an
 * exception as event 1030. Any other code loads the app set ID from shared preferences, or makes a
 * new one when none is stored or it has expired. It then completes a TaskCompletionSource with the
 * ID or with the storage error.
 */
package app.billing;

import logging.LogEvents;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.internal.ads.gj2;
import com.google.android.gms.internal.ads.gr2;
import com.google.android.gms.internal.ads.hr2;
import com.google.android.gms.internal.ads.if1;
import com.google.android.gms.internal.ads.lh2;
import com.google.android.gms.internal.ads.os2;
import com.google.android.gms.internal.ads.r3_2;
import com.google.android.gms.internal.ads.sj2;
import com.google.android.gms.internal.ads.xl1;

import java.util.ArrayList;
import java.util.UUID;

import appset.AppSetIdException;
import appset.AppSetIdStore;
import billing.QueryResultListener;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskRunner implements Runnable {
    public final Object target;
    public final Object argument;
    public final int action;

    /**
     * The action code picks the branch in run. Any value other than 0, 1 or 2 runs the app set ID
     * branch, so target must then be an AppSetIdStore and argument a TaskCompletionSource.
     */
    public TaskRunner(Object target, int action, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        Object argument = this.argument;
        Object target = this.target;
        switch (action) {
            case 0:
                com.android.billingclient.api.a_2 client = (com.android.billingclient.api.a_2) target;
                ResponseCallback callback = (ResponseCallback) argument;
                com.android.billingclient.api.BillingResult result = com.android.billingclient.api.g_2.m;
                // The log event with codes 24 and 7 carries the same preset result m that the
                // listener then receives along with an empty list.
                client.f.b(LogEvents.create(24, 7, result));
                ((QueryResultListener) callback).onQueryResult(result, new ArrayList<>());
                return;
            case 1:
                if1 provider = (if1) target;
                gr2 holder = (gr2) argument;
                int value = provider.a();
                hr2.b(holder.a, value);
                return;
            case 2:
                os2 reporter = (os2) target;
                Exception exception = (Exception) argument;
                int unusedValue = xl1.a;
                sj2 collector = ((lh2) reporter.b).a.p;
                // The time returned by I() is used twice: as the event's time and inside the r3_2
                // payload that wraps the exception under code 1030.
                gj2 eventTime = collector.I();
                collector.F(eventTime, 1030, new r3_2(eventTime, exception));
                return;
            default:
                AppSetIdStore store = (AppSetIdStore) target;
                TaskCompletionSource source = (TaskCompletionSource) argument;
                Context context = store.context;
                String appSetId = context.getSharedPreferences("app_set_id_storage", 0).getString("app_set_id", null);
                // A missing last-used time reads as -1, and a missing ID reads as null.
                long lastUsedTime = context.getSharedPreferences("app_set_id_storage", 0).getLong("app_set_id_last_used_time", -1L);
                // A stored ID expires 390 days after it was last used.
                if (lastUsedTime != -1) {
                    // 33696000000 ms equals 390 × 86,400,000. When no time was stored,
                    // lastUsedTime stays -1, so the test below is true at any real clock value and
                    // a new ID is made.
                    lastUsedTime += 33696000000L;
                }
                // An ID last used at T is reused up to T + 33696000000 ms and replaced from one
                // millisecond later.
                if (appSetId == null || System.currentTimeMillis() > lastUsedTime) {
                    appSetId = UUID.randomUUID().toString();
                    try {
                        SharedPreferences.Editor editor = context.getSharedPreferences("app_set_id_storage", 0).edit();
                        // commit() writes synchronously and returns false on failure, which is
                        // turned into an AppSetIdException. The new ID is committed before the
                        // creation time, so if the later write fails, the new ID stays stored.
                        if (!editor.putString("app_set_id", appSetId).commit()) {
                            String packageName = String.valueOf(context.getPackageName());
                            Log.e("AppSet", packageName.length() != 0 ? "Failed to store app set ID generated for App ".concat(packageName) : new String("Failed to store app set ID generated for App "));
                            throw new AppSetIdException("Failed to store the app set ID.");
                        }
                        AppSetIdStore.markUsed(context);
                        SharedPreferences.Editor creationEditor = context.getSharedPreferences("app_set_id_storage", 0).edit();
                        long currentTime = System.currentTimeMillis();
                        if (!creationEditor.putLong("app_set_id_creation_time", currentTime).commit()) {
                            String packageName = String.valueOf(context.getPackageName());
                            Log.e("AppSet", packageName.length() != 0 ? "Failed to store app set ID creation time for App ".concat(packageName) : new String("Failed to store app set ID creation time for App "));
                            throw new AppSetIdException("Failed to store the app set ID creation time.");
                        }
                    } catch (AppSetIdException e) {
                        // Every storage failure ends the task with setException and returns, so
                        // the source is completed only once.
                        source.setException(e);
                        return;
                    }
                } else {
                    try {
                        AppSetIdStore.markUsed(context);
                    } catch (AppSetIdException e) {
                        source.setException(e);
                        return;
                    }
                }
                // The reused or newly made ID is wrapped with the constant 1 and set as the task
                // result.
                AppSetIdInfo info = new AppSetIdInfo(appSetId, 1);
                source.setResult(info);
                return;
        }
    }
}
