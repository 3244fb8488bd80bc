// Stand-in for the maker's stark framework (not available): dp to px and the screen width.
package stark.common.basic.utils;

import android.content.Context;
import android.content.res.Resources;

public class DensityUtil {

    /**
     * Uses the system display density, since no Context is passed.
     */
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Screen width in px.
     */
    public static int getWith(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
