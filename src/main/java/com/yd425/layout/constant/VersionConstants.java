package com.yd425.layout.constant;

/**
 * sdk版本相关常量
 */
public class VersionConstants
{
    /**
     * 内部版本号
     */
    public static final String SDK_VERSION = "2.2";
}
