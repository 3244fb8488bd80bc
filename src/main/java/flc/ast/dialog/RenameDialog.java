/*
 * Builds the rename sheet in three steps. onCreate inflates dialog_rename and wires its two image
 * buttons, show() reshapes the window each time it is shown, and the confirm button forwards the
 * trimmed text to whatever callback setReNameConfirm stored. The callback must be set before
 * confirm is tapped, because the listener calls the field directly.
 */
package flc.ast.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import mydxx.wyys.kopsb.R;

/**
 * Bottom-anchored, full-width sheet asking for a new name. Confirm hands the typed name to the
 * callback, which checks it and dismisses the dialog; cancel only dismisses.
 */
public class RenameDialog extends Dialog {

    /**
     * R.style.DialogStyle gives the window its starting theme, and show() then adjusts that
     * theme's layout.
     */
    public RenameDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }

    private EditText etDialogRename;
    private ImageView ivReCancel;
    private ImageView ivReConfirm;
    private ReNameConfirmCallback reNameConfirm;

    public interface ReNameConfirmCallback {

        // Called with the typed name when the user confirms
        void ReNameConfirmCallback(String name);
    }

    @Override
    public void show() {
        // The attributes are changed after super.show(), once the window is showing with the
        // style's defaults. lp must be written back with setAttributes for the new gravity and
        // size to apply.
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Zero padding on the decor view removes the inset the theme adds, so the content reaches
        // both side edges.
        getWindow().getDecorView().setPaddingRelative(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rename);
        etDialogRename = findViewById(R.id.etDialogRename);
        ivReCancel = findViewById(R.id.ivDialogRenameCancel);
        ivReConfirm = findViewById(R.id.ivDialogRenameRight);
        ivReCancel.setOnClickListener(v -> dismiss());
        // Because of trim(), a name of only spaces arrives as an empty string. The dialog stays
        // open unless the callback dismisses it.
        ivReConfirm.setOnClickListener(v -> reNameConfirm.ReNameConfirmCallback(etDialogRename.getText().toString().trim()));
    }

    public void setReNameConfirm(ReNameConfirmCallback reNameConfirm) {
        this.reNameConfirm = reNameConfirm;
    }
}
