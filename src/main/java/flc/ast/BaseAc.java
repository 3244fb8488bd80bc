package flc.ast;

import androidx.databinding.ViewDataBinding;

import stark.common.basic.base.BaseNoModelActivity;

/**
 * Base of the app's screens: binds the layout named by onCreate() and routes clicks to
 * onClickCallback / onItemClickCallback (see BaseNoModelActivity).
 */
public abstract class BaseAc<DB extends ViewDataBinding> extends BaseNoModelActivity<DB> {
}
