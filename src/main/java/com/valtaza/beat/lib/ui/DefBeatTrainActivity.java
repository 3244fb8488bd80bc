/*
 * Training screen that picks a level list by difficulty mode and plays the level at the given
 * index in the training view. When the view reports a score, it shows a reusable result dialog.
 * The dialog's buttons either replay the current bean or, for scores of at least 60, advance the
 * index through the same mode's list. Mode, index and current bean are the state these paths
 * share.
 */
package com.valtaza.beat.lib.ui;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.valtaza.beat.lib.core.BeatTrainBean;
import com.valtaza.beat.lib.core.BeatTrainDataProvider;
import com.valtaza.beat.lib.core.BeatTrainView;
import com.valtaza.beat.lib.databinding.ActivityBeatDefTrainBinding;

import java.util.List;

import mydxx.wyys.kopsb.R;

import stark.common.basic.base.BaseNoModelActivity;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.StatusBarUtils;

public class DefBeatTrainActivity extends BaseNoModelActivity<ActivityBeatDefTrainBinding> {

    public static final int MODE_SIMPLE = 1;
    public static final int MODE_MIDDLE = 2;
    public static final int MODE_HARD = 3;

    BeatTrainRetDialog trainRetDialog;
    private int mode = MODE_SIMPLE;
    private int mPlayingIdx = 0;
    BeatTrainBean mPlayingBean;

    /**
     * Both extras are read back in initView; pos must be a valid index in the chosen mode's list.
     */
    public static void start(Context context, int pos, int mode) {
        Intent intent = IntentUtil.getIntent(context, DefBeatTrainActivity.class);
        intent.putExtra("pos", pos);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        mode = intent.getIntExtra("mode", MODE_SIMPLE);
        mPlayingIdx = intent.getIntExtra("pos", 0);
        // An index outside the list makes List.get throw here.
        mPlayingBean = getData(mode).get(mPlayingIdx);
        mDataBinding.beatTrainView.setBeatTrainBean(mPlayingBean);
        mDataBinding.beatTrainView.setListener(new BeatTrainView.OnBeatTrainRetListener() {
            @Override
            public void showRet(int percent) {
                showBeatTrainRetDialog(percent);
            }
        });
        mDataBinding.ivBack.setOnClickListener(v -> onBackPressed());
    }

    /**
     * 报告测试结果
     */
    private void showBeatTrainRetDialog(int percent) {
        // The dialog and its listener are built once and reused for every later score.
        if (trainRetDialog == null) {
            trainRetDialog = new BeatTrainRetDialog(this);
            trainRetDialog.setListener(new BeatTrainRetDialog.ResultListener() {
                @Override
                public void onPlayAgain() {
                    mDataBinding.beatTrainView.setBeatTrainBean(mPlayingBean);
                }

                @Override
                public void onNextLevel() {
                    // Below 60 the dialog stays open and shows a tip. For example, 59 shows the
                    // toast, while 60 dismisses the dialog and advances.
                    if (trainRetDialog.getPercent() < 60) {
                        ToastUtils.showShort(getString(R.string.beat_unlock_next_level_tip));
                    } else {
                        trainRetDialog.dismiss();
                        nextLevel();
                    }
                }
            });
        }
        trainRetDialog.setPercent(percent);
        trainRetDialog.show();
    }

    private void nextLevel() {
        // The index moves first. For example, with five levels, index 4 becomes 5, the toast shows
        // and the current bean stays in the view.
        mPlayingIdx++;
        List<BeatTrainBean> data = getData(mode);
        if (mPlayingIdx >= data.size()) {
            ToastUtils.showShort(getString(R.string.no_next_level));
            return;
        }
        mPlayingBean = data.get(mPlayingIdx);
        mDataBinding.beatTrainView.setBeatTrainBean(mPlayingBean);
    }

    private List<BeatTrainBean> getData(int mode) {
        // Any mode other than middle or hard, including unknown values, falls back to the simple
        // list.
        if (mode == MODE_MIDDLE) {
            return BeatTrainDataProvider.getMiddle();
        }
        if (mode == MODE_HARD) {
            return BeatTrainDataProvider.getHard();
        }
        return BeatTrainDataProvider.getSimple();
    }


    @Override
    public int onCreate() {
        StatusBarUtils.setStatusTransparent(this);
        StatusBarUtils.setSystemStatusTextColor(false, this);
        return R.layout.activity_beat_def_train;
    }
}
