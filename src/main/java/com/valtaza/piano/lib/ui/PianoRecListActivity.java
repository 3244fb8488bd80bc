/*
 * Hosts PianoRecFragment in the flContainer view; all of the recording list behaviour lives in
 * that fragment.
 */
package com.valtaza.piano.lib.ui;

import com.valtaza.piano.lib.databinding.ActivityPianoRecListBinding;

import com.blankj.utilcode.util.FragmentUtils;

import mydxx.wyys.kopsb.R;

import stark.common.basic.base.BaseNoModelActivity;

public class PianoRecListActivity extends BaseNoModelActivity<ActivityPianoRecListBinding> {

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // A new fragment instance is added each time initView runs.
        FragmentUtils.add(getSupportFragmentManager(),
            new PianoRecFragment(), R.id.flContainer);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_piano_rec_list;
    }
}
