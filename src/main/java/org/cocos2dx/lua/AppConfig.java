package org.cocos2dx.lua;

public class AppConfig {
    /** Where recorded voice files go; GameActivity sets it before the voice client starts. */
    public static String EXTERNAL_CACHE_DIR = "";
}
