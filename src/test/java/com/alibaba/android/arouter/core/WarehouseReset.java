package com.alibaba.android.arouter.core;

/**
 * Host set-up: Robolectric makes a new Application for every test and calls onTerminate() after it (a phone never does),
 * where AppContext destroys ARouter; ARouter's tables stay filled, so the next init would load them twice. Emptying them
 * first lets each test's Application initialise ARouter as a fresh process does.
 */
public final class WarehouseReset {

    private WarehouseReset() {
    }

    public static void clear() {
        Warehouse.clear();
    }
}
