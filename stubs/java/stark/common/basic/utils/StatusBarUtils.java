// Stand-in for the maker's stark framework (not available): status bar look, through utilcodex BarUtils.
package stark.common.basic.utils;

import android.app.Activity;
import android.graphics.Color;

import com.blankj.utilcode.util.BarUtils;

public class StatusBarUtils {

    /**
     * Content draws under a transparent status bar. May be called before setContentView.
     */
    public static void setStatusTransparent(Activity activity) {
        BarUtils.transparentStatusBar(activity);
    }

    /**
     * darkText true: dark status bar icons and text; false: light ones.
     */
    public static void setSystemStatusTextColor(boolean darkText, Activity activity) {
        BarUtils.setStatusBarLightMode(activity, darkText);
    }

    /**
     * Content draws under a translucent status bar, tinted black with the given alpha (0-255).
     */
    public static void setStatusBarTranslate(Activity activity, int alpha) {
        BarUtils.transparentStatusBar(activity);
        activity.getWindow().setStatusBarColor(Color.argb(alpha, 0, 0, 0));
    }
}
