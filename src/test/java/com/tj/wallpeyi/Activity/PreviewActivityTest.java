/*
 * Checks the preview screen's image and its three buttons. openPreview launches PreviewActivity
 * with a URL served by AppHost as the image extra and Sunset as the title extra; shown reads the
 * preview ImageView's bitmap, which must be held in a BitmapDrawable. Download requests are read
 * from Robolectric's DownloadManager shadow, the wallpaper from its WallpaperManager shadow, and
 * messages from ShadowToast.
 */
package com.tj.wallpeyi.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.tj.wallpeyi.AppHost;
import com.tj.wallpeyi.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class PreviewActivityTest extends AppHost {

    private static PreviewActivity openPreview(String image) {
        return launch(PreviewActivity.class, new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("image", image).putExtra("title", "Sunset"));
    }

    private static Bitmap shown(PreviewActivity preview) {
        return ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.ivPreview)).getDrawable()).getBitmap();
    }

    @Test
    public void showsThePlaceholderUntilTheImageLoads() throws InterruptedException {
        // An image no other test loads: Picasso would take it from its memory cache at once.
        PreviewActivity preview = openPreview(image("purple"));
        // A 48-pixel-wide bitmap is shown at once, the placeholder; the loaded image arrives
        // through the looper as a 36 by 64 bitmap.
        assertEquals(48, shown(preview).getWidth());
        waitUntil(() -> shown(preview).getWidth() == 36);
        assertEquals(64, shown(preview).getHeight());
    }

    @Test
    public void downloadQueuesTheImageTitledAndSavedAsDownloadTitleJpg() {
        PreviewActivity preview = openPreview(image("red"));
        // The download must be queued straight from the click, with no looper steps in between.
        preview.findViewById(R.id.btnDownload).performClick();

        ShadowDownloadManager downloads = shadowOf(preview.getSystemService(DownloadManager.class));
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(Uri.parse(image("red")), request.getUri());
        assertEquals("Sunset", request.getTitle());
        // The expected file is the title plus .jpg inside the app's external Downloads folder, so
        // Sunset becomes Sunset.jpg.
        File saved = new File(preview.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Sunset.jpg");
        assertEquals(Uri.fromFile(saved), request.getDestination());
        assertTrue(ShadowToast.showedToast("Downloading"));
        assertTrue(ShadowToast.showedToast("Saved in Download"));
    }

    @Test
    public void setWallpaperHandsTheShownBitmapToWallpaperManager() throws InterruptedException {
        PreviewActivity preview = openPreview(image("red"));
        // Waiting for the 36-wide bitmap makes sure the loaded image, not the placeholder, is what
        // the click hands on.
        waitUntil(() -> shown(preview).getWidth() == 36);
        preview.findViewById(R.id.btnSetWallPapper).performClick();

        // assertSame requires the very bitmap object on screen to reach WallpaperManager, not an
        // equal copy.
        assertSame(shown(preview), shadowOf(WallpaperManager.getInstance(preview)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertTrue(ShadowToast.showedToast("Getting Display Resolution"));
        assertTrue(ShadowToast.showedToast("Wallpaper changed!!!"));
    }

    @Test
    public void shareSaysItIsNotReadyYet() {
        openPreview(image("red")).findViewById(R.id.btnShare).performClick();
        // Exactly one toast must appear, so share shows no other message alongside it.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("I'm Working on it available soon", ShadowToast.getTextOfLatestToast());
    }
}
