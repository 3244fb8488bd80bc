// Stand-in for XPopup (not served): the builder of the attached list popup, with the options the
// app sets.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    public static class Builder {
        private final Context context;
        private boolean hasShadowBg = true;
        private boolean isTouchThrough;
        private boolean isDestroyOnDismiss;
        private boolean isCenterHorizontal;
        private View atView;

        public Builder(Context context) {
            this.context = context;
        }

        /** Dims the screen behind the popup (default). */
        public Builder hasShadowBg(boolean hasShadowBg) {
            this.hasShadowBg = hasShadowBg;
            return this;
        }

        /** A touch outside the popup closes it and also reaches the screen below. */
        public Builder isTouchThrough(boolean isTouchThrough) {
            this.isTouchThrough = isTouchThrough;
            return this;
        }

        /** Frees the popup's views once it closes. */
        public Builder isDestroyOnDismiss(boolean isDestroyOnDismiss) {
            this.isDestroyOnDismiss = isDestroyOnDismiss;
            return this;
        }

        /** The view the popup is attached to: it opens below it, or above when there is no room. */
        public Builder atView(View atView) {
            this.atView = atView;
            return this;
        }

        /** Centres the popup on the anchor instead of lining up their edges. */
        public Builder isCenterHorizontal(boolean isCenterHorizontal) {
            this.isCenterHorizontal = isCenterHorizontal;
            return this;
        }

        /**
         * A list of texts (with an icon each if iconIds is given); a tap closes the popup and
         * tells the listener the position and text.
         */
        public AttachListPopupView asAttachList(String[] data, int[] iconIds, OnSelectListener selectListener) {
            return new AttachListPopupView(context, data, iconIds, selectListener, atView, hasShadowBg,
                    isTouchThrough, isDestroyOnDismiss, isCenterHorizontal);
        }
    }
}
