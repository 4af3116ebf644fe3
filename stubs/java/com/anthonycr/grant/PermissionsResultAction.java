/*
 * Stand-in for grant's PermissionsResultAction (no registry serves com.anthonycr.grant): what to
 * do once every permission of one {@link PermissionsManager} request has an answer —
 * onGranted() when all are granted, else onDenied(the first denied one). Called once.
 */
package com.anthonycr.grant;

import java.util.HashSet;
import java.util.Set;

public abstract class PermissionsResultAction {

    private final Set<String> waiting = new HashSet<>();
    private String denied;
    private boolean done;

    public abstract void onGranted();

    public abstract void onDenied(String permission);

    void await(String[] permissions) {
        for (String p : permissions) {
            waiting.add(p);
        }
    }

    /** Records one answer; true once the action has run. */
    boolean onResult(String permission, boolean granted) {
        if (done) {
            return true;
        }
        if (!waiting.remove(permission)) {
            return false;
        }
        if (!granted && denied == null) {
            denied = permission;
        }
        if (waiting.isEmpty()) {
            done = true;
            if (denied == null) {
                onGranted();
            } else {
                onDenied(denied);
            }
        }
        return done;
    }
}
