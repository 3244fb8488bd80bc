/*
 * A screen with four tool buttons, a clear-all action and a list of saved audio files. Each tool
 * button stores a kind value 1–4 in SelectMaterialActivity's static field and starts that
 * activity. getRecord rebuilds the list from disk on every onResume, and again after a delete or
 * clear. Tapping a row hands its path to ShowMRecordActivity through a static field. Tapping its
 * edit icon opens EditDialog at the icon's screen position, with share handled inline and delete
 * and rename handled by separate callback classes that reach back into this fragment.
 */
package flc.ast.fragment;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.activity.SelectMaterialActivity;
import flc.ast.activity.ShowMRecordActivity;
import flc.ast.adapter.MyRecordAdapter;
import flc.ast.bean.MyRecordBean;
import flc.ast.databinding.FragmentMusicEditorBinding;
import flc.ast.dialog.ClearRecordDialog;
import flc.ast.dialog.EditDialog;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.TimeUtils;

import util.AudioFileFilter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import mydxx.wyys.kopsb.R;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.utils.StatusBarUtils;

/**
 * Lists audio files saved under PathUtils.getFilesPathExternalFirst() + "/MyMusic" and offers the
 * editing tools and a clear-all action.
 */
public class MusicEditorFragment extends BaseNoModelFragment<FragmentMusicEditorBinding> {

    /**
     * This is public so DeleteEntryCallback can look up the file path for a list position.
     */
    public MyRecordAdapter recordAdapter;

    /**
     * A single list is reused: getRecord clears and refills it, then hands it to the adapter.
     */
    private List<MyRecordBean> listShow = new ArrayList<>();

    @Override
    public int onCreate() {
        return R.layout.fragment_music_editor;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTranslate(mActivity, 16);
        mDataBinding.OneSynthesis.setOnClickListener(this);
        mDataBinding.FreeCutting.setOnClickListener(this);
        mDataBinding.TransferSpeed.setOnClickListener(this);
        mDataBinding.VoiceChange.setOnClickListener(this);
        mDataBinding.tvClearEmpty.setOnClickListener(this);

        mDataBinding.srMyRecordsList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recordAdapter = new MyRecordAdapter();
        mDataBinding.srMyRecordsList.setAdapter(recordAdapter);
        // Only taps on these two child views are routed as child clicks. onItemClickCallback then
        // tells them apart by view id.
        recordAdapter.addChildClickViewIds(R.id.llAudioAll, R.id.ivAudioEdit);
        recordAdapter.setOnItemClickListener(this);
        recordAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        int id = view.getId();
        if (id == R.id.llAudioAll) {
            // The path is passed through a static field, so it must be assigned before
            // startActivity.
            ShowMRecordActivity.filePath = recordAdapter.getItem(position).getAudioPath();
            startActivity(ShowMRecordActivity.class);
        } else if (id == R.id.ivAudioEdit) {
            int[] location = new int[2];
            // These are the icon's absolute screen coordinates; EditDialog offsets them to place
            // its popup beside the icon.
            view.getLocationOnScreen(location);
            EditDialog editDialog = new EditDialog(mContext);
            editDialog.setX(location[0]);
            editDialog.setY(location[1]);
            editDialog.setShavePath(new EditDialog.SharePathCallback() {
                @Override
                public void SharePathCallback() {
                    editDialog.dismiss();
                    shareMusic(recordAdapter.getItem(position).getAudioPath());
                }
            });
            // Delete and rename keep a reference to this fragment, the menu and the tapped
            // position, for use after further dialogs.
            editDialog.setDelPath(new DeleteEntryCallback(this, editDialog, position));
            editDialog.setReNamePath(new RenameEntryCallback(this, editDialog, position));
            editDialog.show();
        }
    }

    private void gotoSelMater(int type) {
        // The kind value is handed over through a static field set before the activity starts: 1
        // for OneSynthesis, 2 for FreeCutting, 3 for TransferSpeed and 4 for VoiceChange.
        SelectMaterialActivity.kind = type;
        startActivity(SelectMaterialActivity.class);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.OneSynthesis:
                gotoSelMater(1);
                break;
            case R.id.FreeCutting:
                gotoSelMater(2);
                break;
            case R.id.TransferSpeed:
                gotoSelMater(3);
                break;

            case R.id.VoiceChange:
                gotoSelMater(4);
                break;
            case R.id.tvClearEmpty:
                ClearRecordDialog mClearRecordDialog = new ClearRecordDialog(mContext);
                mClearRecordDialog.setClearAll(new ClearRecordDialog.ClearAllCallback() {
                    @Override
                    public void ClearAllCallback() {
                        // This removes the whole MyMusic folder rather than individual files.
                        // getRecord then rebuilds the list from the emptied location.
                        FileUtils.delete(FileUtils.getFileByPath(PathUtils.getFilesPathExternalFirst() + "/MyMusic"));
                        mClearRecordDialog.dismiss();
                        getRecord();
                    }
                });
                mClearRecordDialog.show();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up files created or changed while another screen was in
        // front.
        getRecord();
    }

    public final void getRecord() {
        // The screen starts in the empty state and switches to the list only if at least one audio
        // file is found.
        listShow.clear();
        mDataBinding.srMyRecordsList.setVisibility(View.GONE);
        mDataBinding.NoList.setVisibility(View.VISIBLE);
        File fileDir = FileUtils.getFileByPath(PathUtils.getFilesPathExternalFirst() + "/MyMusic");
        List<File> listFile = FileUtils.listFilesInDirWithFilter(fileDir, new AudioFileFilter(), false);
        if (listFile.size() > 0) {
            for (File file : listFile) {
                File recordFile = FileUtils.getFileByPath(file.getPath());
                // If FileUtils cannot resolve the path, the time becomes -1 and is still
                // formatted, so the row shows a date instead of failing.
                long time = recordFile == null ? -1 : recordFile.lastModified();
                String currentTime = TimeUtils.millis2String(time, new SimpleDateFormat("yyyy/MM/dd"));
                // getSize returns a human-readable size string, which is shown as is in the row.
                String size = FileUtils.getSize(file.getPath());
                listShow.add(new MyRecordBean(file.getPath(), file.getName(), currentTime, size));
            }
        }
        // When nothing is found the adapter keeps its previous items and is simply hidden behind
        // the empty view.
        if (listShow.size() > 0) {
            recordAdapter.setList(listShow);
            mDataBinding.srMyRecordsList.setVisibility(View.VISIBLE);
            mDataBinding.NoList.setVisibility(View.GONE);
        } else {
            mDataBinding.NoList.setVisibility(View.VISIBLE);
            mDataBinding.srMyRecordsList.setVisibility(View.GONE);
        }
    }

    public final void shareMusic(String path) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // Only the path string is shared as plain text; no file stream is attached.
        sendIntent.putExtra(Intent.EXTRA_TEXT, path);
        sendIntent.setType("text/plain");
        Intent shareIntent = Intent.createChooser(sendIntent, "Share");
        startActivity(shareIntent);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getPageType() {
        return 1;
    }
}
