/*
 * Loads bitmaps by URL, answering from BitmapCache when it can and otherwise downloading on a pool
 * of three threads and posting the result back through a Handler. The executor, the set of
 * in-flight URLs and the cache are static, so every instance shares them. A cache directory set by
 * one instance therefore applies to all of them.
 */
package com.quarerio.laomoney.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncImageLoader {

    public interface OnImageLoadedListener {
        void onImageLoaded(Bitmap bitmap, String url);
    }

    private static ExecutorService executor;
    private static HashSet<String> loadingUrls = new HashSet<String>();

    private static Map<String, SoftReference<Bitmap>> memoryCache = new HashMap<String, SoftReference<Bitmap>>();
    private static BitmapCache bitmapCache = new BitmapCache(memoryCache);

    /**
     * Bound to the looper of the thread that constructs the loader, so download results are
     * delivered on that thread.
     */
    private Handler handler = new Handler();

    public AsyncImageLoader(Context context) {
        initExecutor();
        String cacheDir = context.getCacheDir().getAbsolutePath();
        setCacheDir(cacheDir);
    }

    /**
     * Creates a new pool only when none exists or the current one has been shut down.
     */
    public static void initExecutor() {
        if (executor == null || executor.isShutdown() || executor.isTerminated()) {
            executor = Executors.newFixedThreadPool(3);
        }
    }

    public void setCacheDir(String dir) {
        bitmapCache.setCacheDir(dir);
    }

    public void loadImage(final String url,final boolean cache, final OnImageLoadedListener listener) {
        // 如果其他线程正在下载这个图片，我们就不必再下载来浪费流量和时间了。
        if (loadingUrls.contains(url)) {
            // The listener of this repeated request is never called; only the first request for
            // the URL gets a result.
            Log.i("AsyncImageLoader", "###该图片正在下载，不能重复下载！");
            return;
        }
        // 优先同步地从内存缓存中取出要加载的Bitmap
        Bitmap bitmap = bitmapCache.get(url);

        // A cache hit calls the listener at once on the caller's thread, with no background work.
        if (bitmap != null) {
            // 从缓存中取出了图片，不需要再去下载，不需要在loadingUrls中添加该url
            if (listener != null) {
                listener.onImageLoaded(bitmap, url);
            }
        } else {
            // 标记这个url正在被加载
            loadingUrls.add(url);
            // 否则我们异步地下载要加载的图片
            executor.submit(new Runnable() {

                @Override
                public void run() {
                    // Null on any download failure, and the listener still receives that null. The
                    // cache flag decides whether a successful result is stored.
                    final Bitmap loaded = bitmapCache.downloadBitmap(url, cache);

                    // 在UI线程回调
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onImageLoaded(loaded, url);
                            }
                            // 从loadingUrls中去除该url
                            loadingUrls.remove(url);
                        }
                    });
                }
            });
        }
    }


    public void setDiskCacheEnabled(boolean enabled) {
        bitmapCache.setDiskCacheEnabled(enabled);
    }

}
