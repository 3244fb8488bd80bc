// Stand-in for XPopup (not served): a list popup attached to a view, shown as a small dialog
// window placed at the anchor.
package com.lxj.xpopup.impl;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * The popup opens and closes at once, without the library's scale and fade animations, and each
 * row is a plain text view styled in build.
 */
public class AttachListPopupView {

    private final Context context;
    private final String[] data;
    private final int[] iconIds;
    private OnSelectListener selectListener;
    private final View atView;
    private final boolean hasShadowBg;
    private final boolean isTouchThrough;
    private final boolean isDestroyOnDismiss;
    private final boolean isCenterHorizontal;
    private Dialog dialog;

    public AttachListPopupView(Context context, String[] data, int[] iconIds, OnSelectListener selectListener,
            View atView, boolean hasShadowBg, boolean isTouchThrough, boolean isDestroyOnDismiss,
            boolean isCenterHorizontal) {
        this.context = context;
        this.data = data;
        this.iconIds = iconIds;
        this.selectListener = selectListener;
        this.atView = atView;
        this.hasShadowBg = hasShadowBg;
        this.isTouchThrough = isTouchThrough;
        this.isDestroyOnDismiss = isDestroyOnDismiss;
        this.isCenterHorizontal = isCenterHorizontal;
    }

    public AttachListPopupView show() {
        if (dialog == null) {
            dialog = build();
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private Dialog build() {
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setMinimumWidth(dp(120));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        list.setBackground(bg);
        for (int i = 0; i < data.length; i++) {
            TextView item = new TextView(context);
            item.setText(data[i]);
            item.setTextColor(Color.parseColor("#222222"));
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            item.setPadding(dp(16), dp(10), dp(16), dp(10));
            if (iconIds != null && i < iconIds.length) {
                item.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                item.setCompoundDrawablePadding(dp(8));
            }
            final int position = i;
            item.setOnClickListener(v -> {
                d.dismiss();
                if (selectListener != null) {
                    selectListener.onSelect(position, data[position]);
                }
            });
            list.addView(item);
        }
        d.setContentView(list);
        d.setCanceledOnTouchOutside(true);
        d.setOnDismissListener(dialogInterface -> {
            if (isDestroyOnDismiss) {
                dialog = null;
                selectListener = null;
            }
        });
        Window window = d.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        if (hasShadowBg) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            lp.dimAmount = 0.5f;
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        if (isTouchThrough) {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        }
        if (atView != null) {
            list.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int w = list.getMeasuredWidth();
            int h = list.getMeasuredHeight();
            int[] loc = new int[2];
            atView.getLocationOnScreen(loc);
            int screenW = context.getResources().getDisplayMetrics().widthPixels;
            int screenH = context.getResources().getDisplayMetrics().heightPixels;
            int x = isCenterHorizontal ? loc[0] + (atView.getWidth() - w) / 2 : loc[0];
            // kept on the screen: lined up with the anchor's right edge when it would run off
            if (x + w > screenW) {
                x = isCenterHorizontal ? screenW - w : loc[0] + atView.getWidth() - w;
            }
            int y = loc[1] + atView.getHeight();
            if (y + h > screenH) {
                y = loc[1] - h;
            }
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.x = Math.max(0, x);
            lp.y = Math.max(0, y);
        }
        window.setAttributes(lp);
        return d;
    }
}
