/*
 * Hosts the staff exercise fragment in its container, adding it once from initView; the activity
 * loads no data of its own.
 */
package com.valtaza.piano.lib.ui;

import com.valtaza.piano.lib.databinding.ActivityPianoStaffExerciseBinding;

import com.blankj.utilcode.util.FragmentUtils;

import mydxx.wyys.kopsb.R;

import stark.common.basic.base.BaseNoModelActivity;

public class StaffExerciseActivity extends BaseNoModelActivity<ActivityPianoStaffExerciseBinding> {

    @Override public void initView() {
        // Adds the fragment unless the fragment manager restored it (e.g. after a rotation).
        if (getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) == null) {
            // The fragment is placed in the same container the check above looks in, so a later
            // initView finds it and adds no second copy.
            FragmentUtils.add(getSupportFragmentManager(),
                    new StaffExerciseFragment(), R.id.fragmentContainer);
        }
    }

    @Override public void initData() {
    }

    @Override public int onCreate(){
        return R.layout.activity_piano_staff_exercise;
    }
}
