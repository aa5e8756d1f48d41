/*
 * Shares an image file through the Android share chooser, with Instagram as the intended target.
 * initialize stores the activity that every other method uses. sendInstagramPhoto copies the file
 * into a public Pictures subfolder, asks the media scanner to index the copy, and starts a chooser
 * for a result. onActivityResult then reports success for that request code, while a failed copy
 * reports SHARE_FAILED straight away.
 */
package norronia;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class Instagram {

    private static final String LOG_TAG = "DWINSTARGRAM";

    private static Activity _activity;
    static final int SHARE_SUCCESS                  = 0;
    static final int SHARE_FAILED                   = 1;

    /**
     * Request code that onActivityResult matches to recognise this share's result.
     */
    private static final int INSTAGRAM_SHARE_PHOTO_RESULT   = 78602;

    public static native void onInstagramSharePhotoCallback(int result);

    public static void initialize(Activity appActivity)
    {
        Log.i(LOG_TAG, "initialize call");
        _activity = appActivity;
    }

    public static boolean canOpenInstagram()
    {
        boolean installed = false;

        try
        {
            // The lookup throws NameNotFoundException when the package is not installed, and that
            // leaves the result false.
            _activity.getPackageManager().getApplicationInfo("com.instagram.android", 0);
            installed = true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            installed = false;
        }

        return installed;
    }


    public static void sendInstagramPhoto(final String path, final String savefolder)
    {
        Log.i(LOG_TAG, "sendInstagramPhoto call");
        // All the work, the file copy included, runs on the UI thread. The native callback is
        // therefore also invoked from that thread.
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                try
                {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/" + savefolder);
                    folder.mkdirs();
                    File orginfile = new File(path);
                    // A random UUID name gives each share its own copy in the folder.
                    File outfile = new File(folder + "/" + UUID.randomUUID().toString() + ".png");

                    Platform.copy(orginfile, outfile);
                    // Scanning runs asynchronously with an empty completion listener. The share
                    // intent is started without waiting for the scan to finish.
                    MediaScannerConnection.scanFile(_activity,
                            new String[]{outfile.getAbsolutePath()}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                }
                            });

                    Uri shareUri = Uri.fromFile(outfile);

                    share.putExtra(Intent.EXTRA_STREAM, shareUri);
                    share.setType("image/png");
                    // The chooser lists every app that accepts image/png, not only Instagram.
                    _activity.startActivityForResult(Intent.createChooser(share, "Share to"), INSTAGRAM_SHARE_PHOTO_RESULT );
                }
                catch (IOException e)
                {
                    Log.i(LOG_TAG, "onInstagramSharePhotoCallback failed.");
                    onInstagramSharePhotoCallback(SHARE_FAILED);
                }
            }
        });
    }
    public static void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any resultCode counts as success for this request code. Every other request code is not
        // this share and reports nothing.
        if (requestCode == INSTAGRAM_SHARE_PHOTO_RESULT )
        {
            Log.i(LOG_TAG, "onInstagramSharePhotoCallback success.");
            onInstagramSharePhotoCallback(SHARE_SUCCESS);
        }
    }
}
