package com.yd425.layout.constant;

/**
 * sdk修复版相关常量
 */
public class FixVersionConstants
{
    /**
     * 内部版本号
     */
    public static final String SDK_VERSION = "2.2";
}
