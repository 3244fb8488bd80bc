/*
 * Dialog with a single text field for entering a new file name. The caller sets the starting name
 * and a RenameListener before showing it. Confirm trims the input, rejects an empty name with a
 * toast and passes the rest to onNameConfirmed without dismissing, so the listener decides when
 * the dialog closes. Cancel dismisses first, then calls onCancel.
 */
package com.valtaza.piano.lib.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.valtaza.piano.lib.databinding.DialogPianoRecRenameBinding;

import mydxx.wyys.kopsb.R;

import stark.common.basic.base.BaseSmartDialog;

public class PianoRenameDialog extends BaseSmartDialog<DialogPianoRecRenameBinding> {

    public interface RenameListener {

        void onCancel();

        void onNameConfirmed(String newName);
    }

    private RenameListener listener;

    private String fileName;

    public PianoRenameDialog(@NonNull Context context) {
        super(context);
    }

    private void cancelRename(View view) {
        dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * The dialog is not dismissed here. Input made only of spaces trims to empty and is rejected
     * like a blank field.
     */
    private void confirmRename(View view) {
        String name = mDataBinding.etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(R.string.input_name);
            return;
        }
        if (listener != null) {
            listener.onNameConfirmed(name);
        }
    }

    @Override
    public boolean cancelable() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_piano_rec_rename;
    }

    @Override
    public void initView(View contentView) {
        mDataBinding.tvCancel.setOnClickListener(this::cancelRename);
        mDataBinding.tvConfirm.setOnClickListener(this::confirmRename);
        mDataBinding.etName.setText(fileName);
    }

    /**
     * The name is stored for initView to apply. If the binding already exists, it also updates the
     * field, so this works before or after the view is built.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
        if (mDataBinding != null) {
            mDataBinding.etName.setText(fileName);
        }
    }

    public void setListener(RenameListener listener) {
        this.listener = listener;
    }
}
