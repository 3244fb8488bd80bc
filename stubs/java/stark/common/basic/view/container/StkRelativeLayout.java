// Stand-in for the maker's stark framework (not available): a plain RelativeLayout.
package stark.common.basic.view.container;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import android.widget.RelativeLayout;

public class StkRelativeLayout extends RelativeLayout {

    public StkRelativeLayout(Context context) {
        super(context);
    }

    public StkRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StkRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
