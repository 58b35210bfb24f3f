/*
 * Pairs a library's title with its licence text, both fixed at construction.
 */
package me.ranko.autodark.ui;

/**
 * One row of the licence list: a library and its licence.
 */
public final class LicenseInfo {
    public final String title;
    public final String license;

    public LicenseInfo(String title, String license) {
        this.title = title;
        this.license = license;
    }
}
