/*
 * Stand-in for grant's PermissionsManager (no registry serves com.anthonycr.grant): asks the
 * Activity for the runtime permissions not yet granted and runs the
 * {@link PermissionsResultAction} when the answers come back — right away if all are already
 * granted, else when the Activity passes its onRequestPermissionsResult to
 * {@link #notifyPermissionsChange(String[], int[])}.
 */
package com.anthonycr.grant;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PermissionsManager {

    private static final int REQUEST_CODE = 1;
    private static final PermissionsManager INSTANCE = new PermissionsManager();

    private final List<PermissionsResultAction> pending = new ArrayList<>();

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions,
                                                                    PermissionsResultAction action) {
        if (activity == null || action == null) {
            return;
        }
        String[] missing = missing(activity, permissions, action);
        if (missing.length > 0) {
            ActivityCompat.requestPermissions(activity, missing, REQUEST_CODE);
        }
    }

    /** The same for a Fragment: the answers come to the Fragment's onRequestPermissionsResult. */
    public synchronized void requestPermissionsIfNecessaryForResult(Fragment fragment, String[] permissions,
                                                                    PermissionsResultAction action) {
        if (fragment == null || fragment.getActivity() == null || action == null) {
            return;
        }
        String[] missing = missing(fragment.getActivity(), permissions, action);
        if (missing.length > 0) {
            fragment.requestPermissions(missing, REQUEST_CODE);
        }
    }

    /** Reports the granted permissions to the action at once; the others are returned, and the action waits. */
    private String[] missing(Activity activity, String[] permissions, PermissionsResultAction action) {
        action.await(permissions);
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED) {
                action.onResult(p, true);
            } else {
                missing.add(p);
            }
        }
        if (!missing.isEmpty()) {
            pending.add(action);
        }
        return missing.toArray(new String[0]);
    }

    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        int n = Math.min(permissions.length, results.length);
        Iterator<PermissionsResultAction> it = pending.iterator();
        while (it.hasNext()) {
            PermissionsResultAction action = it.next();
            for (int i = 0; i < n; i++) {
                if (action.onResult(permissions[i], results[i] == PackageManager.PERMISSION_GRANTED)) {
                    it.remove();
                    break;
                }
            }
        }
    }
}
