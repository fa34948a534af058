/*
 * Holds the app's custom permission name as a string constant.
 */
package com.example.thecloudmanagement;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.example.thecloudmanagement.permission.JPUSH_MESSAGE";
    }
}
