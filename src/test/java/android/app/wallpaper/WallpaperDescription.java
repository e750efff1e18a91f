// Host fix, not app code: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class,
// which SDK 35's android-all lacks, so WallpaperManager fails to load there without it. The shadow
// only touches it once a description is set, which SDK 35's calls never do.
package android.app.wallpaper;

public final class WallpaperDescription {
}
