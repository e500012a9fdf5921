package core.permission.request;

import java.util.List;

/** The answer to a permission request: which were granted (all of them or not), which were refused. */
public interface PermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
