/*
 * Result dialog that shows a percentage and forwards the play-again and next-level taps to a
 * listener. The percent can be set before or after the view exists, because initView copies the
 * stored value into the text.
 */
package com.valtaza.beat.lib.ui;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.valtaza.beat.lib.databinding.DialogBeatTrainRetBinding;

import mydxx.wyys.kopsb.R;

import stark.common.basic.base.BaseSmartDialog;

public class BeatTrainRetDialog extends BaseSmartDialog<DialogBeatTrainRetBinding> {

    private int percent;

    private ResultListener listener;

    public BeatTrainRetDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean cancelable() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_beat_train_ret;
    }

    public int getPercent() {
        return percent;
    }

    @Override
    public void initView(View dialogView) {
        mDataBinding.tvPlayAgain.setOnClickListener(v -> {
            // Dismisses before notifying, so the listener acts with the dialog already closed.
            dismiss();
            if (listener != null) {
                listener.onPlayAgain();
            }
        });
        mDataBinding.tvNextLevel.setOnClickListener(v -> {
            // Leaves the dialog open; the listener decides whether to dismiss it.
            if (listener != null) {
                listener.onNextLevel();
            }
        });
        mDataBinding.tvPercent.setText(percent + "%");
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public void setPercent(int percent) {
        this.percent = percent;
        // The binding is null before the view is built; in that case the value is only stored for
        // initView to use.
        if (mDataBinding != null) {
            mDataBinding.tvPercent.setText(percent + "%");
        }
    }

    public interface ResultListener {
        void onPlayAgain();

        void onNextLevel();
    }
}
