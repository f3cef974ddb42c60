/*
 * Holds the app's custom permission name as a string constant.
 */
package com.belvono.dragon;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.belvono.dragon.permission.JPUSH_MESSAGE";
    }
}
