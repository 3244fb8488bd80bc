/*
 * Requests the picture permission that fits the OS version, and only once it is granted loads
 * image paths, newest first. The paths are read from the media store inside an RxUtil callback and
 * fill a three-column grid. Each tap flips the checked flag on that item's entity, so the
 * selection lives in the adapter's data. Next collects the checked paths in grid order and puts
 * them in a static field before starting the editor, so that field must be set before
 * startActivity.
 */
package flc.ast.activity;

import android.Manifest;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtaza.picselect.entity.SelectMediaEntity;

import flc.ast.BaseAc;
import flc.ast.adapter.PictureAdapter;
import flc.ast.databinding.ActivitySelPictureBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mydxx.wyys.kopsb.R;

import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

/**
 * Lists the device's pictures; taps toggle a choice, and Next hands the chosen paths to
 * MusicVideoEditActivity.listPath and opens it.
 */
public class SelPictureActivity extends BaseAc<ActivitySelPictureBinding> {

    /**
     * Holds both the shown entities and their checked flags; Next reads the selection from here.
     */
    private PictureAdapter pictureAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_sel_picture;
    }

    @Override
    public void initView() {
        mDataBinding.ivSelPicBack.setOnClickListener(this);
        mDataBinding.tvSelPicNext.setOnClickListener(this);
        mDataBinding.rvSelPicList.setLayoutManager(new GridLayoutManager(mContext, 3));
        pictureAdapter = new PictureAdapter();
        mDataBinding.rvSelPicList.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // From API 33 (TIRAMISU) reading images needs READ_MEDIA_IMAGES; older versions use
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        // getData is reached only from onGranted, so without the permission the grid is never
        // filled.
        StkPermissionHelper.permission(permission).callback(new StkPermissionHelper.ACallback() {
            @Override
            public void onGranted() {
                getData();
            }
        }).request();
    }

    private void getData() {
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
                List<SelectMediaEntity> list = new ArrayList<>();
                // Only the DATA column, the file path, is asked for, so index 0 in the cursor is
                // that path.
                String[] projection = {MediaStore.Images.Media.DATA};
                // try-with-resources closes the cursor even if reading throws; rows are ordered by
                // DATE_ADDED, newest first.
                try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                    // A null cursor ends the loop at once, and an empty list is emitted.
                    while (cursor != null && cursor.moveToNext()) {
                        String path = cursor.getString(0);
                        // Rows with a null path, or whose path is no longer a regular file, are
                        // skipped.
                        if (path != null && new File(path).isFile()) {
                            list.add(new SelectMediaEntity(path));
                        }
                    }
                }
                // Emits the whole list once; accept then replaces the adapter's data.
                emitter.onNext(list);
            }

            @Override
            public void accept(List<SelectMediaEntity> data) {
                pictureAdapter.setList(data);
            }
        });
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.ivSelPicBack) {
            finish();
        } else if (id == R.id.tvSelPicNext) {
            List<String> paths = new ArrayList<>();
            // Paths come out in grid order (newest first), not in the order they were tapped.
            for (SelectMediaEntity entity : pictureAdapter.getData()) {
                if (entity.isChecked()) {
                    paths.add(entity.getPath());
                }
            }
            // With nothing checked, a toast is shown and this screen stays open.
            if (paths.isEmpty()) {
                ToastUtils.showShort(R.string.sel_picture_none);
                return;
            }
            // Static hand-off, set before startActivity so the editor finds it when it starts.
            MusicVideoEditActivity.listPath = paths;
            startActivity(MusicVideoEditActivity.class);
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        SelectMediaEntity entity = pictureAdapter.getItem(position);
        // Only this cell is redrawn, through notifyItemChanged at the same position.
        entity.setChecked(!entity.isChecked());
        pictureAdapter.notifyItemChanged(position);
    }
}
