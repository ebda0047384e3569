package com.quarerio.laomoney.android.model;

import android.content.Context;

import com.bumptech.glide.d.a_2;
import com.bumptech.glide.f.b.k;
import com.bumptech.glide.g_2;
import com.bumptech.glide.h_2;
import com.quarerio.laomoney.android.R;

/**
 * registerComponents adds nothing. applyOptions passes only R.id.glide_tag and does not touch the
 * builder.
 */
public class MyGlideMoudle implements a_2 {

    @Override
    public void applyOptions(Context context, h_2 builder) {
        k.a(R.id.glide_tag);
    }

    @Override
    public void registerComponents(Context context, g_2 registry) {

    }
}
