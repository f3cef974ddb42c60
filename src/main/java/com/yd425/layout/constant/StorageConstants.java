/*
 * Names of the folders and files that make up the SDK's storage tree.
 */
package com.yd425.layout.constant;

public class StorageConstants
{

    public static String rootDir      = "YLSuperSDK_425";
    public static String crashDir     = "Crash";
    public static String logDir       = "Log";
    public static String publicDir    = "Public";
    public static String databaseDir  = "DataBase";

    public static String resourceDir     = "Resource";
    public static String resourceApkName = "XZ425ResApk.apk";
    /**
     * Built once at class load, so later changes to rootDir or resourceDir leave this path
     * unchanged; with '/' it reads YLSuperSDK_425/Resource/XZ425ResApk.apk.
     */
    public static String resourceApkPath = rootDir + java.io.File.separator + resourceDir + java.io.File.separator
            + resourceApkName;

}
