/*
 * A bottom sheet that confirms deleting a single record, laid out like the clear-all dialog.
 * onCreate inflates the delete layout and binds cancel to dismiss. Confirm calls the callback
 * stored by setDelAll, which is expected to be set before the dialog is shown. The dialog stays
 * open on confirm until the callback closes it.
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

public class DelRecordDialog extends Dialog {

    public DelRecordDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }

    private ImageView ivCancel;
    private ImageView ivConfirm;
    private DelAllCallback delAll;

    public interface DelAllCallback {

        // Called when the user confirms deleting the record
        void DelAllCallback();
    }

    @Override
    public void show() {
        // After super.show() has created the content, the window is pinned to the bottom edge at
        // full width and content height.
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Removing the decor view padding lets the full-width window touch both screen edges.
        getWindow().getDecorView().setPaddingRelative(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_del_record);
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
                // The callback owns both the deletion and the dismissal; DeleteEntryCallback
                // dismisses this dialog before deleting the file.
                delAll.DelAllCallback();
            }
        });
    }

    private void initView() {
        ivCancel = findViewById(R.id.ivCancel);
        ivConfirm = findViewById(R.id.ivConfirm);
    }

    /**
     * The callback must be assigned before confirm is tapped, because the listener calls it
     * directly.
     */
    public void setDelAll(DelAllCallback delAll) {
        this.delAll = delAll;
    }
}
