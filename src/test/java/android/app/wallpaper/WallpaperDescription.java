package android.app.wallpaper;

/**
 * A class of Android 16 that Robolectric 4.18.1's WallpaperManager shadow names in its methods:
 * without it that shadow cannot load on Android 15, and no wallpaper can be set under test.
 */
public final class WallpaperDescription {
}
