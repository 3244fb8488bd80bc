/*
 * A small undimmed popup menu offering rename, share and delete for one record, placed near a
 * screen position given by the caller. The caller sets x and y to on-screen coordinates and
 * registers one callback for each action, then calls show. show turns the coordinates into a
 * window offset from the top-left corner. Each menu item simply forwards its click to its
 * callback, so every callback needs to be set before its item is tapped. None of the items
 * dismisses the popup.
 */
package flc.ast.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import mydxx.wyys.kopsb.R;

public class EditDialog extends Dialog {

    public EditDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }

    /**
     * These are on-screen pixel coordinates of the tapped view, read only in show(); they default
     * to 0 if never set.
     */
    public int x = 0;
    public int y = 0;
    private TextView tvRename;
    private TextView tvShave;
    private TextView tvDelete;
    private RenamePathCallback reNamePath;
    private SharePathCallback shavePath;
    private DelPathCallback delPath;

    public interface DelPathCallback{

        void DelPathCallback();
    }

    public interface RenamePathCallback{

        void RenamePathCallback();
    }

    public interface SharePathCallback{

        void SharePathCallback();
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        // A dim amount of 0 leaves the screen behind the popup undarkened, so it reads as a
        // context menu rather than a modal dialog.
        window.setDimAmount(0);
        // With TOP|START gravity, lp.x and lp.y below act as offsets from the top-left corner of
        // the screen rather than from its centre.
        window.setGravity(Gravity.TOP | Gravity.START);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Place the popup beside the tapped position
        lp.y = y - 40;
        // Worked example: with an edit icon at (900, 500), the popup's top-left corner lands at
        // (690, 460). Small x values can give negative offsets, leaving the window manager to fit
        // the popup on screen.
        lp.x = x - 210;
        getWindow().getDecorView().setPaddingRelative(0, 0, 0, 0);
        getWindow().setAttributes(lp);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_record);
        // Unlike the confirmation dialogs, listeners are attached right in initView, once the
        // views have been found.
        initView();
    }

    private void initView() {
        tvRename = findViewById(R.id.tvRename);
        tvShave = findViewById(R.id.tvShave);
        tvDelete = findViewById(R.id.tvDelete);
        tvRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reNamePath.RenamePathCallback();
            }
        });
        tvShave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shavePath.SharePathCallback();
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delPath.DelPathCallback();
            }
        });
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setReNamePath(RenamePathCallback reNamePath) {
        this.reNamePath = reNamePath;
    }

    public void setShavePath(SharePathCallback shavePath) {
        this.shavePath = shavePath;
    }

    public void setDelPath(DelPathCallback delPath) {
        this.delPath = delPath;
    }
}
