/*
 * Runs a sight-reading exercise: StaffManager supplies a note list that the staff view shows, and
 * the piano keyboard scrolls to the first note. Each key press is forwarded to the staff view,
 * which reports back through onExerciseResult. A main-thread handler schedules a delayed hint that
 * highlights the key for the next expected note. Finishing a list bumps the shared exercise count
 * and loads the next list after one second. StaffManager is shared state, so settings changed in
 * StaffSettingFragment affect the next list and the prompt timing.
 */
package com.valtaza.piano.lib.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valtaza.piano.lib.databinding.FragmentPianoStaffExerciseBinding;
import com.valtaza.piano.lib.model.StaffManager;
import com.valtaza.piano.lib.widget.PianoKeyBoard;
import com.valtaza.piano.lib.widget.StaffNote;

import com.blankj.utilcode.util.FragmentUtils;

import java.util.List;

import mydxx.wyys.kopsb.R;

import stark.common.basic.base.BaseNoModelFragment;

import com.valtaza.piano.lib.model.PianoKey;

public class StaffExerciseFragment extends BaseNoModelFragment<FragmentPianoStaffExerciseBinding> {

    @Override
    public int onCreate() {
        return R.layout.fragment_piano_staff_exercise;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(this::onBackClick);
        mDataBinding.ivSetting.setOnClickListener(this::onSettingClick);

        // The counter is filled from StaffManager at startup so it carries the running total
        // across visits to this screen.
        mDataBinding.tvCount.setText(
                getString(R.string.piano_exercised_count_fmt,
                        StaffManager.getInstance().getExerciseCount()));

        // The staff view calls back with the pressed code, whether it matched the expected note,
        // and whether that press completed the whole list.
        mDataBinding.staffView.setPressKeyListener(this::onExerciseResult);

        mDataBinding.staffView.setShowPrompt(StaffManager.getInstance().isShowPrompt());
        List<StaffNote> staffNoteList = StaffManager.getInstance().next();
        mDataBinding.staffView.setNoteList(staffNoteList);
        // The first scroll and prompt timer are posted to the keyboard so they run on a later
        // UI-thread turn, after setup; the list must be non-empty because onNoteListReady reads
        // element 0.
        mDataBinding.pianoKeyBoard.post(() -> onNoteListReady(staffNoteList));
        mDataBinding.pianoKeyBoard.setKeyListener(new PianoKeyBoard.KeyListener() {
            @Override
            public void onKeyPressed(PianoKey key) {
                // Only presses are forwarded, using the key's code, so judging right or wrong
                // notes stays in the staff view.
                mDataBinding.staffView.pressKey(key.code);
            }

            @Override
            public void onKeyReleased(PianoKey key) {
            }

            @Override
            public void onKeyChanged(int offset) {
            }
        });
    }

    @Override
    public void initData() {

    }

    private void onBackClick(View v) {
        getActivity().onBackPressed();
    }

    private void onSettingClick(View v) {
        handleClickSetting();
    }

    private void handleClickSetting() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        Fragment to = new StaffSettingFragment();
        FragmentTransaction ft = fm.beginTransaction();
        // A freshly constructed fragment normally has no arguments, so a new bundle is created and
        // attached before the keys are written.
        Bundle argsBundle = to.getArguments();
        if (argsBundle == null) {
            argsBundle = new Bundle();
            to.setArguments(argsBundle);
        }
        argsBundle.putInt("args_id", R.id.fragmentContainer);
        argsBundle.putBoolean("args_is_hide", false);
        argsBundle.putBoolean("args_is_add_stack", true);
        argsBundle.putString("args_tag", null);
        // The final true adds the transaction to the back stack, so the back arrow in the settings
        // screen returns here.
        FragmentUtils.replace(fm, to, R.id.fragmentContainer, true);
    }

    private void onNextExercise() {
        List<StaffNote> staffNoteList = StaffManager.getInstance().next();
        mDataBinding.staffView.setNoteList(staffNoteList);
        // Assumes next() returns at least one note, since get(0) on an empty list throws
        // IndexOutOfBoundsException.
        mDataBinding.pianoKeyBoard.checkMoveTo(staffNoteList.get(0).code);
        mDataBinding.pianoKeyBoard.invalidate();
        // Restarts the hint countdown for the new list; a timer from the previous list was already
        // cancelled when its last note was hit.
        checkToShowPrompt();
    }

    private void onExerciseResult(int pressedCode, boolean isTargetCode, boolean isFinish) {
        if (isTargetCode) {
            // A correct note cancels any pending hint. If notes remain, a new 5-second countdown
            // starts: a hit at 3 s pushes the next hint to 8 s. A wrong note leaves the current
            // countdown running.
            mHandler.removeCallbacks(taskPrompt);
            if (!isFinish) {
                checkToShowPrompt();
            }
        }
        if (isFinish) {
            StaffManager.getInstance().completeOneExercise();
            mDataBinding.tvCount.setText(
                    getString(R.string.piano_exercised_count_fmt,
                            StaffManager.getInstance().getExerciseCount()));
            // The one-second delay leaves the finished staff on screen before it is replaced.
            mDataBinding.staffView.postDelayed(this::onNextExercise, 1000L);
        }
    }

    private void onNoteListReady(List<StaffNote> staffNoteList) {
        mDataBinding.pianoKeyBoard.checkMoveTo(staffNoteList.get(0).code);
        mDataBinding.pianoKeyBoard.invalidate();
        checkToShowPrompt();
    }

    private Handler mHandler = new Handler(Looper.getMainLooper());
    // Highlights the key that matches the next note to be played.
    private Runnable taskPrompt = new Runnable() {
        @Override
        public void run() {
            // A null next note means nothing is left to play, so no key is highlighted.
            StaffNote staffNote = mDataBinding.staffView.getNextStaffNote();
            if (staffNote == null) {
                return;
            }
            // The keyboard may have no key for this code; in that case no hint is shown.
            PianoKey key = mDataBinding.pianoKeyBoard.getKeyByKeycode(staffNote.code);
            if (key != null) {
                key.showPrompt = true;
                mDataBinding.pianoKeyBoard.invalidate();
            }
        }
    };

    private void checkToShowPrompt() {
        // Removing first keeps at most one hint pending, so repeated calls reset the 5-second
        // countdown instead of stacking hints.
        mHandler.removeCallbacks(taskPrompt);
        if (StaffManager.getInstance().isShowPrompt()) {
            mHandler.postDelayed(taskPrompt, 5000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending hint so it cannot touch the binding after the fragment is destroyed.
        mHandler.removeCallbacks(taskPrompt);
    }
}
