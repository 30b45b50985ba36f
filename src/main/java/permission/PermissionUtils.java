/*
 * Pairs each runtime permission request with its callback through the request code.
 * requestPermissions stores the callback and asks the system. onRequestPermissionsResult, fed by
 * the activity, looks the callback up, removes it and reports the outcome. handlePermissionResult
 * is the same entry point under another name.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.SparseArray;

/**
 * Permission checks and requests. A request's callback gets 1 when every permission was
 * granted, else 2, once the activity routes the result here.
 */
public class PermissionUtils {
    public interface Callback {
        void onResult(int result);
    }

    /**
     * Keyed by request code, so a second request with the same code replaces the first callback,
     * which then never hears back.
     */
    private static final SparseArray<Callback> pending = new SparseArray<>();

    public static boolean hasPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions, Callback callback) {
        pending.put(requestCode, callback);
        activity.requestPermissions(permissions, requestCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Callback callback = pending.get(requestCode);
        // Codes with no stored callback, or ones already answered, are ignored.
        if (callback == null) {
            return;
        }
        pending.remove(requestCode);
        // An empty result array, as happens when a request is interrupted, counts as refused. For
        // example, {} gives 2, {GRANTED, DENIED} gives 2 and {GRANTED} gives 1.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        callback.onResult(granted ? 1 : 2);
    }

    public static void handlePermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }
}
