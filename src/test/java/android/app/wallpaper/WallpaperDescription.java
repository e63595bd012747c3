/*
 * STAND-IN for android.app.wallpaper.WallpaperDescription, a class of Android SDK 36 that the
 * SDK 35 android-all jar the tests run on lacks. Robolectric 4.18.1's ShadowWallpaperManager names
 * it in its methods, so without it WallpaperManager can't load (NoClassDefFoundError) and the app's
 * wallpaper job fails. Only the name is needed on SDK 35, where those methods are never called.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
