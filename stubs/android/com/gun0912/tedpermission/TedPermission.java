// Stand-in for the TedPermission library (gun0912, 2.x API; its core artifact is not served):
// TedPermission.with(context).setPermissionListener(..).setDeniedMessage(..).setPermissions(..).check()
// asks for the permissions not yet held through the Android permission API (the activity's result
// registry) and calls the listener: granted when all are held, else denied with those refused.
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class TedPermission {

    private static final AtomicInteger nextKey = new AtomicInteger();

    private TedPermission() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PermissionListener listener;
        private CharSequence deniedMessage;
        private String[] permissions = new String[0];

        Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setDeniedMessage(CharSequence deniedMessage) {
            this.deniedMessage = deniedMessage;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public void check() {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                listener.onPermissionGranted();
                return;
            }
            // This stub reports every missing permission as denied for a context that is not a
            // ComponentActivity. TedPermission itself asks through its own activity, so any
            // context works there.
            if (!(context instanceof ComponentActivity)) {
                denied(missing);
                return;
            }
            // Registered without a lifecycle so that it may be done at a click; unregistered once
            // the answer has come.
            final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
            ActivityResultLauncher<String[]> request = ((ComponentActivity) context)
                    .getActivityResultRegistry()
                    .register("TedPermission#" + nextKey.getAndIncrement(),
                            new ActivityResultContracts.RequestMultiplePermissions(),
                            (Map<String, Boolean> result) -> {
                                launcher[0].unregister();
                                List<String> refused = new ArrayList<>();
                                for (String permission : missing) {
                                    if (!Boolean.TRUE.equals(result.get(permission))) {
                                        refused.add(permission);
                                    }
                                }
                                if (refused.isEmpty()) {
                                    listener.onPermissionGranted();
                                } else {
                                    denied(refused);
                                }
                            });
            launcher[0] = request;
            request.launch(missing.toArray(new String[0]));
        }

        private void denied(List<String> refused) {
            if (deniedMessage != null) {
                // This stub shows the denied message as a toast; TedPermission shows it in a
                // dialog that also offers the app settings.
                Toast.makeText(context, deniedMessage, Toast.LENGTH_LONG).show();
            }
            listener.onPermissionDenied(refused);
        }
    }
}
