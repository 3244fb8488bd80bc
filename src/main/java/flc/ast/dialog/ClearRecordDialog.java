/*
 * A bottom sheet that asks the user to confirm clearing every record. It sits at the bottom of the
 * screen at full width. onCreate inflates the layout and wires two image views: cancel only
 * dismisses the dialog, and confirm calls the callback stored by setClearAll. The caller decides
 * what clearing means and closes the dialog itself.
 */
package flc.ast.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import mydxx.wyys.kopsb.R;

public class ClearRecordDialog extends Dialog {

    public ClearRecordDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }

    private ImageView ivCancel;
    private ImageView ivConfirm;
    private ClearAllCallback clearAll;

    public interface ClearAllCallback {

        // Called when the user confirms clearing all records
        void ClearAllCallback();
    }

    @Override
    public void show() {
        // The layout params are applied after super.show(), which runs onCreate and attaches the
        // window. The dialog then sits on the bottom edge at full screen width and only as tall as
        // its content.
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Zero padding on the decor view lets the MATCH_PARENT width reach the screen edges
        // instead of being inset by the window background.
        getWindow().getDecorView().setPaddingRelative(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clear_record);
        initView();
        initEvent();
    }

    private void initEvent() {
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ivConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does not dismiss the dialog; the callback must do it, as
                // MusicEditorFragment's clear handler does after deleting the folder.
                clearAll.ClearAllCallback();
            }
        });
    }

    private void initView() {
        ivCancel = findViewById(R.id.ivCancel);
        ivConfirm = findViewById(R.id.ivConfirm);
    }

    /**
     * This must be set before the confirm view can be tapped, because the click listener calls the
     * stored callback with no null check.
     */
    public void setClearAll(ClearAllCallback clearAll) {
        this.clearAll = clearAll;
    }

}
