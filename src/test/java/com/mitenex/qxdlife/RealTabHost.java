package com.mitenex.qxdlife;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host set-up: Robolectric's own TabHost shadow keeps tab specs aside instead of adding their indicator views,
 * so a TabHost under it has no tab views. These empty shadows replace it and let the real TabHost run, as on a phone.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
