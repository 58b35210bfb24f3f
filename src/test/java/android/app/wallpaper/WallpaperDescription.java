package android.app.wallpaper;

/**
 * Robolectric 4.18.1's wallpaper shadow names this class of SDK 36 in its methods, and can't be
 * loaded on SDK 35 without it; no test calls it.
 */
public final class WallpaperDescription {
}
