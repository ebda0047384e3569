/*
 * Glide module whose option step makes Glide keep its per-view request under the glide_tag
 * resource id. It registers no extra components, so Glide's default components are left in place.
 */
package com.quarerio.laomoney.android.model;

import android.content.Context;

import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.quarerio.laomoney.android.R;

public class MyGlideMoudle implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Storing Glide's request under a keyed tag leaves the view's plain setTag slot free for
        // other code.
        ViewTarget.setTagId(R.id.glide_tag);
    }

    @Override
    public void registerComponents(Context context, Glide registry) {

    }
}
