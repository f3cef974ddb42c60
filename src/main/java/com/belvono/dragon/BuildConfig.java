package com.belvono.dragon;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
