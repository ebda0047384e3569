package com.quarerio.laomoney.android;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps the tabs in a list and never adds their indicator views
 * to the TabWidget, which MainActivity styles one by one. This empty shadow takes its place so the
 * framework's TabHost runs as on a device (robolectric.properties names it).
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** The same for TabHost.TabSpec, whose default shadow goes with the TabHost one. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
