/*
 * Static helpers that read the context's display metrics.
 */
package org.prinelix.relativity.util;

import android.content.Context;

public class DensityUtil {
    private DensityUtil() {
    }

    /**
     * Rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dp) {
        // At density 1.5, 11dp gives 16.5 + 0.5 = 17.0, which the cast makes 17.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidthPX(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
