/*
 * Keeps bitmaps by URL in a soft-reference memory map and, when enabled, as files named by the
 * URL's MD5 hex digest. get checks memory, then disk, and copies a disk hit into memory.
 * downloadBitmap fetches over HTTP and fills both levels when asked. The map comes from the
 * caller, and writes to it happen under its lock.
 */
package com.quarerio.laomoney.android.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public class BitmapCache {

    private Map<String, SoftReference<Bitmap>> memoryCache;
    /**
     * Starts false, so nothing touches disk until setDiskCacheEnabled(true).
     */
    private boolean diskCacheEnabled = false;
    /**
     * File paths are this directory, then "/", then the MD5 name.
     */
    private String cacheDir;

    public BitmapCache(Map<String, SoftReference<Bitmap>> memoryCache) {
        this.memoryCache = memoryCache;
    }

    /**
     * Returns null for a null URL or when MD5 or UTF-8 is unavailable.
     */
    public static String md5(String url) {
        if (url == null) {
            return null;
        }
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(url.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.out.println("NoSuchAlgorithmException caught!");
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

        byte[] bytes = digest.digest();
        int len = bytes.length;
        StringBuilder sb = new StringBuilder(len << 1);
        for (int i = 0; i < len; i++) {
            // Pads single-digit bytes with a leading zero so each byte gives two characters: 0x0A
            // becomes "0a", and the 16-byte digest yields 32 characters.
            if (Integer.toHexString(0xFF & bytes[i]).length() == 1) {
                sb.append("0").append(
                        Integer.toHexString(0xFF & bytes[i]));
            } else {
                sb.append(Integer.toHexString(0xFF & bytes[i]));
            }
        }
        return sb.toString();
    }

    private Bitmap loadFromDisk(String url) {
        String filename = md5(url);
        if (filename == null) {
            return null;
        }
        Bitmap bmp = null;
        String path = cacheDir + "/" + filename;
        File file = new File(path);
        // A missing file, a read error or data BitmapFactory cannot decode all give null.
        if (file.exists()) {
            try {
                FileInputStream fis = new FileInputStream(path);
                try {
                    bmp = BitmapFactory.decodeStream(fis);
                } finally {
                    fis.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bmp;
    }


    public Bitmap downloadBitmap(String url, boolean diskCache) {

        if (TextUtils.isEmpty(url)) {
            return null;
        }

        Bitmap bitmap = null;
        try {
            URL aURL = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) aURL.openConnection();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            // The diskCache argument controls both levels. False returns the bitmap uncached; true
            // stores it in memory and, if disk caching is enabled, writes it as PNG, which ignores
            // the quality value.
            if (diskCache && bitmap != null) {
                synchronized (memoryCache) {
                    memoryCache.put(url, new SoftReference<Bitmap>(bitmap));
                }
                if (diskCacheEnabled) {

                    String filename = md5(url);
                    String path = cacheDir + "/" + filename;
                    FileOutputStream fos = new FileOutputStream(path);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    } finally {
                        fos.close();
                    }
                }
            }

            is.close();
            conn.disconnect();
        } catch (IOException e) {
            return null;
        }
        return bitmap;
    }

    public void setCacheDir(String dir) {
        this.cacheDir = dir;
    }


    public void setDiskCacheEnabled(boolean isEnabled) {
        this.diskCacheEnabled = isEnabled;
    }

    public Bitmap get(String url) {
        Bitmap bitmap = null;

        // A present key returns its referent as is, which is null once the garbage collector has
        // cleared it; disk is checked only when the key is absent.
        boolean containsKey = memoryCache.containsKey(url);
        if (containsKey) {
            synchronized (memoryCache) {
                SoftReference<Bitmap> bitmapReference = memoryCache.get(url);
                if (bitmapReference != null) {
                    bitmap = bitmapReference.get();
                    return bitmap;
                }
            }
        }

        if (diskCacheEnabled) {
            bitmap = loadFromDisk(url);
            if (bitmap != null) {
                synchronized (memoryCache) {
                    memoryCache.put(url, new SoftReference<Bitmap>(bitmap));
                }
            }
        }

        return bitmap;
    }

}
