/*
 * Result callback for SaveImageTask: a saved bitmap or a failure.
 */
package com.quarerio.laomoney.android.image;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onSuccess(Bitmap bitmap);
    void onFailure();
}
