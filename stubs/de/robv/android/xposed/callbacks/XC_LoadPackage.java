/*
 * Stand-in for the Xposed framework's API, a host program that no registry serves: what the host
 * tells an entry about the package it loads.
 */
package de.robv.android.xposed.callbacks;

/**
 * Unlike Xposed's, this parameter lacks process and app info.
 */
public abstract class XC_LoadPackage {
    public static class LoadPackageParam {
        public String packageName;
        public ClassLoader classLoader;
    }
}
