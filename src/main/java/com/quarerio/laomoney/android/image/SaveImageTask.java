/*
 * Downloads an image with Glide, writes it as a JPEG into a folder on external storage and tells a
 * BitmapCallback whether both steps worked. run blocks while Glide fetches, so it belongs on a
 * background thread, and the callback is invoked on that same thread.
 */
package com.quarerio.laomoney.android.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveImageTask implements Runnable {

    private String url;
    private BitmapCallback callback;
    private Context context;

    public SaveImageTask(Context context, String url, BitmapCallback callback) {
        this.url = url;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        // Is null after any failure, and the finally block turns that into onFailure.
        Bitmap bitmap = null;
        try {

            // Integer.MIN_VALUE for both dimensions asks Glide for the image at its original size;
            // get blocks until the image is ready or the load fails.
            bitmap = Glide.with(context).load(url).asBitmap()
                    .into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            if (bitmap != null) {
                saveBitmap(context, bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        } finally {
            if (bitmap != null) {
                // The outcome depends on obtaining a bitmap and saving it. A failed save reports
                // onFailure.
                callback.onSuccess(bitmap);
            }else{
                callback.onFailure();
            }
        }
    }

    private void saveBitmap(Context context, Bitmap bmp) {
        // mkdir creates only the savedpictures folder itself, directly under the external storage
        // root.
        File appDir = new File(Environment.getExternalStorageDirectory(),"savedpictures");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Names each file by the current time in milliseconds plus ".jpg".
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Wrapping in RuntimeException lets the error leave saveBitmap, which declares no
            // checked exceptions, and reach the catch in run.
            throw new RuntimeException(e);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        // The media scanner broadcast is sent only when writing the file succeeded.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
    }


}
