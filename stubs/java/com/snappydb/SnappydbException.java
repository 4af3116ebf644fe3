/*
 * Replaces SnappyDB's checked exception (snappydb-lib is not used: native code).
 */
package com.snappydb;

public class SnappydbException extends Exception {
    public SnappydbException(String message) {
        super(message);
    }
}
