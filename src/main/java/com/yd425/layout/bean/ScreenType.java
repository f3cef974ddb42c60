/*
 * Screen orientation constants; only landscape is defined, as 0.
 */
package com.yd425.layout.bean;

/**
 * 屏幕方向
 */
public class ScreenType
{
    public static final int SCREEN_LAND = 0;
}
