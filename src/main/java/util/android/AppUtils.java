/*
 * Static queries about the running app: whether it runs as an instant app, its process name, and
 * whether its own package holds a permission. The first two return a fixed fallback instead of
 * throwing when a lookup fails.
 */
package util.android;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.gms.common.wrappers.InstantApps;

import java.lang.reflect.Method;

public final class AppUtils {
    
    @SuppressWarnings({"JavaReflectionMemberAccess", "ConstantConditions"})
    public static boolean isInstantApp(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O onward, the platform answers directly; older versions use the
            // reflective call below.
            return context.getPackageManager().isInstantApp();
        }
        
        try {
            // Looked up by reflection on the Play services InstantApps wrapper; any failure,
            // including a missing method, yields false.
            Method method = InstantApps.class.getMethod("isInstantApp", Context.class);
            Object isInstant = method.invoke(null, context);
            // A null or non-Boolean result also counts as not instant.
            return isInstant instanceof Boolean && (boolean) isInstant;
        } catch (Throwable ignore) {
            return false;
        }
    }
    
    public static String getProcessName(Context context) {
        try {
            int             myPid           = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                return context.getPackageName();
            }
            // Matches this process's pid against the running app processes first and the running
            // services second; the first non-null match wins.
            for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
                if ((null != processInfo) && processInfo.pid == myPid) {
                    return processInfo.processName;
                }
            }
            // Integer.MAX_VALUE asks for every running service.
            for (ActivityManager.RunningServiceInfo serviceInfo : activityManager.getRunningServices(Integer.MAX_VALUE)) {
                if ((null != serviceInfo) && serviceInfo.pid == myPid) {
                    return serviceInfo.process;
                }
            }
        } catch (Throwable ignore) {
            // falls back to the package name
        }
        // Reached when no entry matches or any call above throws, for example on a null process
        // list.
        return context.getPackageName();
    }
    
    public static boolean hasPermission(Context context, String permission) {
        return context.getPackageManager().checkPermission(permission, context.getPackageName())
                == PackageManager.PERMISSION_GRANTED;
    }
    
    
}
