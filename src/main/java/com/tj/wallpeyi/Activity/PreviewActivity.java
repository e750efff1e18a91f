/*
 * Displays one wallpaper whose URL and title come from the launching intent, with buttons to
 * download the file, set it as the device wallpaper, and share. onCreate reads the extras, binds
 * the views, loads the image with Picasso, and then wires the buttons. That order matters because
 * loading needs both the URL and the ImageView, and the click handlers use the views. Setting the
 * wallpaper reuses the bitmap already shown in the ImageView instead of fetching the URL again.
 */
package com.tj.wallpeyi.Activity;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.muddzdev.styleabletoast.StyleableToast;
import com.squareup.picasso.Picasso;
import com.tj.wallpeyi.R;

import java.io.IOException;

public class PreviewActivity extends AppCompatActivity {

    ImageView imageView;
    FloatingActionButton download, wallpaper, share;
    String downloadUrl, title;
    WallpaperManager wallpaperManager; //To Set WallPaper
    Bitmap bitmap1, bitmap2;
    BitmapDrawable bitmapDrawable;
    int width, height;
    DisplayMetrics displayMetrics;
    private DownloadManager downloadManager;
    private long downloadReference;
    Activity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);

        // Must come first: bindData and downloadImage read downloadUrl and title, which hold the
        // intent extras "image" and "title".
        getData();
        setRef();
        bindData();
        setOnClick();
    }

    private void setOnClick() {
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After the download is enqueued, this button also calls shareImage, which only
                // shows a toast.
                downloadImage();
                shareImage();
            }
        });
        wallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the display size and the bitmap currently shown, then hands that bitmap to
                // WallpaperManager. A failed set is logged and toasted.
                GetScreenWidthHeight();
                GetShownBitmap();
                wallpaperManager = WallpaperManager.getInstance(PreviewActivity.this);
                try {
                    // setBitmap throws IOException when the wallpaper cannot be written, and
                    // suggestDesiredDimensions is then skipped. The suggested size is the display
                    // size in pixels, for example 1080 by 2340 on a screen of that resolution.
                    wallpaperManager.setBitmap(bitmap1);
                    wallpaperManager.suggestDesiredDimensions(width, height);
                } catch (IOException e) {
                    e.printStackTrace();
                    StyleableToast.makeText(PreviewActivity.this, "Wallpaper not changed", Toast.LENGTH_SHORT, R.style.mytoast).show();
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                shareImage();
            }
        });
    }

    private void setRef(){
        download = findViewById(R.id.btnDownload);
        wallpaper = findViewById(R.id.btnSetWallPapper);
        share = findViewById(R.id.btnShare);
        imageView = findViewById(R.id.ivPreview);
    }

    private void getData(){
        Intent intent = getIntent();
        downloadUrl = intent.getStringExtra("image");
        title = intent.getStringExtra("title");
    }

    private void bindData(){
        // The placeholder shows while loading and stays if loading fails, so the ImageView always
        // holds a drawable.
        Picasso.get()
                .load(downloadUrl)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(imageView);
    }

    //For Downloading Image
    private void downloadImage() {
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        Uri uri = Uri.parse(downloadUrl);

        DownloadManager.Request request = new DownloadManager.Request(uri);
        // The download may use either Wi-Fi or mobile data, and the next line excludes roaming.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        request.setTitle(title);
        request.setDescription("Downloading in progress");
        // The file goes to the app-specific external files directory, under Downloads, named after
        // the title. A title of "Sunset" gives Sunset.jpg, and a missing title gives null.jpg
        // through string concatenation.
        request.setDestinationInExternalFilesDir(getApplicationContext(), Environment.DIRECTORY_DOWNLOADS, title + ".jpg");
        // The notification stays visible while the download runs and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);


        StyleableToast.makeText(PreviewActivity.this, "Downloading", Toast.LENGTH_SHORT, R.style.mytoast).show();
        StyleableToast.makeText(PreviewActivity.this, "Saved in "+ Environment.DIRECTORY_DOWNLOADS, Toast.LENGTH_SHORT, R.style.mytoast).show();
        // enqueue returns an id at once while the system service performs the transfer, so the
        // toasts above appear before the file exists.
        downloadReference = downloadManager.enqueue(request);
    }

    //For Getting Screen Width & Height
    public void GetScreenWidthHeight() {
        StyleableToast.makeText(PreviewActivity.this, "Getting Display Resolution", Toast.LENGTH_SHORT, R.style.mytoast).show();

        displayMetrics = new DisplayMetrics();
        // Fills displayMetrics with the default display's size in pixels; width and height stay in
        // fields for the wallpaper click handler.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;

    }

    //Takes the bitmap shown in the preview
    public void GetShownBitmap() {
        // Casts the ImageView's drawable to BitmapDrawable and takes its bitmap, which is whatever
        // is currently shown. That is the placeholder until Picasso finishes.
        bitmapDrawable = (BitmapDrawable) imageView.getDrawable();
        bitmap1 = bitmapDrawable.getBitmap();
        StyleableToast.makeText(PreviewActivity.this, "Wallpaper changed!!!", Toast.LENGTH_SHORT, R.style.mytoast).show();
    }

    void shareImage() {
        StyleableToast.makeText(PreviewActivity.this, "I'm Working on it available soon", Toast.LENGTH_SHORT, R.style.mytoast).show();
    }
}
