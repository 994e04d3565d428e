/*
 * Re-exports five attribute arrays from the app's R.styleable under AnchorViewStyleable, so custom
 * views can read them through this class.
 */
package com.mitenex.qxdlife;

import com.juao.qxdpro.R;

/**
 * Styleable holder: plain aliases of the generated R.styleable arrays (attrs in res/values).
 */
public final class AppStyleables {

    private AppStyleables() {
    }

    public static final class AnchorViewStyleable {
        private AnchorViewStyleable() {
        }

        /**
         * Each field refers to the same array object as R, not a copy, so changing an element also
         * changes what R holds.
         */
        public static final int[] PointsProductItem = R.styleable.PointsProductItem;
        public static final int[] UpIconDownTextView = R.styleable.UpIconDownTextView;
        public static final int[] MineProgerssView = R.styleable.MineProgerssView;
        public static final int[] OpenAndClosedArrowView = R.styleable.OpenAndClosedArrowView;
        public static final int[] AnchorView = R.styleable.AnchorView;
    }
}
