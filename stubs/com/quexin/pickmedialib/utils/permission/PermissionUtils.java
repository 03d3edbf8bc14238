// Stand-in for the maker's media picker library, which is not served: runtime permissions.
package com.quexin.pickmedialib.utils.permission;

import b.c.a.h0;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class PermissionUtils {

    public interface PermissionCallback {
        void onGranted();

        void onDenied();

        final class DefaultImpls {
            public static void onDenied(PermissionCallback callback) {
            }
        }
    }

    /**
     * Calls onGranted at once when every permission is held; else asks through the activity and
     * reports the answer. The reason is what the permissions are for.
     */
    public static void requestPermissions(ComponentActivity activity, String reason, PermissionCallback callback, String... permissions) {
        if (h0.f(activity, permissions)) {
            callback.onGranted();
            return;
        }
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(activity.getActivityResultRegistry().register("permission:" + reason,
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher.get().unregister();
                    if (!result.isEmpty() && !result.containsValue(false)) {
                        callback.onGranted();
                    } else {
                        callback.onDenied();
                    }
                }));
        launcher.get().launch(permissions);
    }
}
