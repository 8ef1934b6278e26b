// Stand-in for the TedPermission library (gun0912, 2.x API; its core artifact is not served): the
// callback that TedPermission.Builder.check() calls once the permissions are settled.
package com.gun0912.tedpermission;

import java.util.List;

public interface PermissionListener {

    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
