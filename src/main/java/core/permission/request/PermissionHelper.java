/*
 * Asks for runtime permissions and reports the answer through a PermissionCallback. Names are
 * added with permission(), then request() checks each one. When all are already held, the callback
 * fires at once. Otherwise a headless RequestFragment is attached to the activity and asks the
 * system for the missing ones only. When the system answers, the fragment splits the full list
 * into granted and refused names, removes itself, and reports both lists.
 */
package core.permission.request;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for runtime permissions: those already held are reported at once, the rest go to the system
 * through a headless fragment that receives the answer.
 */
public class PermissionHelper {
    private final Activity activity;
    /**
     * Names accumulate across permission() calls and are never cleared, so a later request() asks
     * again for every name added so far; a name added twice appears twice.
     */
    private final List<String> permissions = new ArrayList<>();

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public PermissionHelper permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    /**
     * Example: CAMERA is held and RECORD_AUDIO is refused. Only RECORD_AUDIO is asked for, and the
     * callback then gets onGranted([CAMERA], false) and onDenied([RECORD_AUDIO], never).
     */
    public void request(PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(activity, permission)) {
                missing.add(permission);
            }
        }
        // When every name is already held, no fragment is created and onGranted gets a copy of the
        // whole list with all set to true.
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        // The fragment gets the full list, not just the missing names, so held permissions are
        // still reported as granted.
        fragment.all = new ArrayList<>(permissions);
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "permission").commitNow();
        // commitNow attaches the fragment synchronously, which is needed because a fragment must
        // be attached before it can call requestPermissions. The activity must be a
        // FragmentActivity, or the cast throws.
        fragment.requestPermissions(missing.toArray(new String[0]), 1);
    }

    /** Receives the system's answer for one request, then removes itself. */
    public static class RequestFragment extends Fragment {
        PermissionCallback callback;
        List<String> all;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            // Starts from every requested name and removes the refused ones, so names already held
            // count as granted even though the system was not asked about them.
            List<String> granted = new ArrayList<>(all);
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    granted.remove(names[i]);
                    denied.add(names[i]);
                }
            }
            // The fragment removes itself before the callbacks run. commitAllowingStateLoss lets
            // this happen even if the answer arrives after the activity has saved its state.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // With a mixed answer, both callbacks fire: onGranted first, with all set to false,
            // then onDenied.
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                boolean never = false;
                for (String name : denied) {
                    // never is true if any refused name has no rationale to show, as happens after
                    // the user chose not to be asked again.
                    never |= !shouldShowRequestPermissionRationale(name);
                }
                callback.onDenied(denied, never);
            }
        }
    }
}
