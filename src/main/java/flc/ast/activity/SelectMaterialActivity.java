/*
 * Lists the device's mp3 and wav audio files, filters them by a typed name fragment, and passes
 * the tapped file on according to the static kind. The audio permission request runs first; once
 * it is granted, and on every resume where it is already held, getData loads the files in the
 * background and keeps the full set in listAll. Search and clear work only on that cached list and
 * toggle the list view against the NoList placeholder. For kinds 1 to 4 the chosen file or its
 * path goes into the target activity's static field before that activity starts; kind 5 returns
 * the file to the caller as a result.
 */
package flc.ast.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.adapter.AudioAdapter;
import flc.ast.databinding.ActivitySelectMaterialBinding;

import com.blankj.utilcode.util.FileUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import mydxx.wyys.kopsb.R;

import stark.common.basic.media.MediaLoader;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class SelectMaterialActivity extends BaseAc<ActivitySelectMaterialBinding> {
    /**
     * Full unfiltered result of the last load; null until the first load finishes, which search
     * and clear both allow for.
     */
    private List<AudioBean> listAll;
    private AudioAdapter audioAdapter;
    /**
     * Chooses what a tap does in onItemClickCallback: 1 to 4 open an editing screen, 5 returns a
     * result. Any other value makes a tap do nothing.
     */
    public static int kind;

    private void SearchMater(String str) {
        List<AudioBean> listSearch = new ArrayList<>();
        if (listAll != null && listAll.size() > 0) {
            for (AudioBean bean : listAll) {
                // The match is a case-sensitive substring test, and an empty key matches every
                // name. So clearing the field shows the whole list again.
                if (bean.getName().contains(str)) {
                    listSearch.add(bean);
                }
            }
        }
        // An empty result, whether from no loaded files or no match, hides the list and shows the
        // NoList placeholder instead.
        if (listSearch.size() > 0) {
            audioAdapter.setList(listSearch);
            mDataBinding.srSelMaterList.setVisibility(View.VISIBLE);
            mDataBinding.NoList.setVisibility(View.GONE);
        } else {
            mDataBinding.NoList.setVisibility(View.VISIBLE);
            mDataBinding.srSelMaterList.setVisibility(View.GONE);
        }
    }

    private void clearKey() {
        // Setting empty text also fires onTextChanged, which runs SearchMater with an empty key
        // before the code below sets the list again.
        mDataBinding.etSearchKey.setText("");
        if (listAll != null && listAll.size() > 0) {
            audioAdapter.setList(listAll);
            mDataBinding.srSelMaterList.setVisibility(View.VISIBLE);
            mDataBinding.NoList.setVisibility(View.GONE);
        } else {
            mDataBinding.NoList.setVisibility(View.VISIBLE);
            mDataBinding.srSelMaterList.setVisibility(View.GONE);
        }
    }

    private void getData() {
        // Built here and filled on the background thread; it is only read once the emitter hands
        // it to accept.
        List<AudioBean> audioBeans = new ArrayList<>();
        RxUtil.create(new RxUtil.Callback<List<AudioBean>>() {

            @Override
            public void doBackground(ObservableEmitter<List<AudioBean>> emitter) {
                List<AudioBean> musicList = MediaLoader.loadAudio();
                if (musicList != null && musicList.size() > 0) {
                    for (AudioBean audioBean : musicList) {
                        String suffix = FileUtils.getFileExtension(audioBean.getPath());
                        // The extension is compared exactly, so a file named song.MP3 or song.flac
                        // is left out.
                        if (suffix.equals("mp3") || suffix.equals("wav")) {
                            audioBeans.add(audioBean);
                        }
                    }
                }
                emitter.onNext(audioBeans);
            }

            @Override
            public void accept(List<AudioBean> data) {
                // A new copy is made on each load, so a repeat load from onResume replaces the
                // earlier set rather than adding to it.
                listAll = new ArrayList<>();
                listAll.addAll(data);
                // After a load the whole list is shown, whatever key is currently in the search
                // field.
                if (data.size() > 0) {
                    audioAdapter.setList(data);
                    mDataBinding.srSelMaterList.setVisibility(View.VISIBLE);
                    mDataBinding.NoList.setVisibility(View.GONE);
                } else {
                    mDataBinding.NoList.setVisibility(View.VISIBLE);
                    mDataBinding.srSelMaterList.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getPermission() {
        StkPermissionHelper.permission("stark.permission.ACCESS_AUDIO")
            .reqPermissionDesc(getString(R.string.get_music_permission)).callback(new StkPermissionHelper.ACallback() {
            @Override
            public void onGranted() {
                getData();
            }
        }).request();
    }

    @Override
    public int onCreate() {
        return R.layout.activity_select_material;
    }

    @Override
    public void initView() {
        mDataBinding.ivSelBack.setOnClickListener(this);
        mDataBinding.ivClearKey.setOnClickListener(this);
        mDataBinding.srSelMaterList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        audioAdapter = new AudioAdapter();
        mDataBinding.srSelMaterList.setAdapter(audioAdapter);
        audioAdapter.setOnItemClickListener(this);

        //搜索
        mDataBinding.etSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field itself rather than s; both hold the text after the change.
                String key = mDataBinding.etSearchKey.getText().toString();
                SearchMater(key);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initData() {
        getPermission();
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivSelBack:
                finish();
                break;
            case R.id.ivClearKey:
                clearKey();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each return to the screen, so files added while away appear. Before the
        // permission is granted, only onGranted triggers a load.
        if (StkPermissionHelper.hasGrantMediaAudioPermission()) {
            getData();
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        Class<?> selClass = null;
        switch (kind) {
            case 1:
                OneSynthesisActivity.firstAudio = audioAdapter.getItem(position);
                selClass = OneSynthesisActivity.class;
                break;
            case 2:
                FreeCutActivity.filePath = audioAdapter.getItem(position).getPath();
                selClass = FreeCutActivity.class;
                break;
            case 3:
                TransferSpeedActivity.filePath = audioAdapter.getItem(position).getPath();
                selClass = TransferSpeedActivity.class;
                break;
            case 4:
                VoiceChangeActivity.filePath = audioAdapter.getItem(position).getPath();
                selClass = VoiceChangeActivity.class;
                break;
            case 5:
                // The chosen AudioBean itself travels in the result under the key SplicingPath,
                // and this screen then closes instead of starting another.
                Intent intent = new Intent();
                intent.putExtra("SplicingPath", audioAdapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
        // Stays null for kind 5 and for unknown kinds, so no activity is started then.
        if (selClass != null)
            startActivity(selClass);
    }
}
