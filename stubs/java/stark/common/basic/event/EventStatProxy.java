// Stand-in for the maker's ads/statistics SDK proxy (not available): does nothing.
package stark.common.basic.event;

import android.app.Activity;
import android.view.ViewGroup;

public class EventStatProxy {

    private static final EventStatProxy INSTANCE = new EventStatProxy();

    public static EventStatProxy getInstance() {
        return INSTANCE;
    }

    /**
     * Would fill the ad slot in container; this stand-in leaves it empty.
     */
    public void statEvent1(Activity activity, ViewGroup container) {
    }
}
