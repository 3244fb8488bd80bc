/*
 * Edits the staff exercise settings held in the shared StaffManager singleton. A horizontal list
 * offers every StaffClefType, and a switch toggles the delayed key hint. Both controls write to
 * StaffManager as soon as they change, so the exercise screen picks the values up when it next
 * reads them. The back arrow returns through the activity's back handling.
 */
package com.valtaza.piano.lib.ui;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtaza.piano.lib.databinding.FragmentPianoStaffSettingBinding;
import com.valtaza.piano.lib.model.StaffClefType;
import com.valtaza.piano.lib.model.StaffManager;

import java.util.ArrayList;
import java.util.List;

import mydxx.wyys.kopsb.R;

import stark.common.basic.base.BaseNoModelFragment;

public class StaffSettingFragment extends BaseNoModelFragment<FragmentPianoStaffSettingBinding> {

    @Override
    public int onCreate() {
        return R.layout.fragment_piano_staff_setting;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(this::onBackClick);

        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mDataBinding.rvClef.setLayoutManager(lm);
        StaffClefAdapter adapter = new StaffClefAdapter();
        adapter.setOnItemClickListener(this);
        // The list is rebuilt from the enum on every initView, so it always matches the clef types
        // that are declared.
        adapter.setNewInstance(getData());
        mDataBinding.rvClef.setAdapter(adapter);

        // The switch state is set before the listener is attached, so restoring the saved value
        // does not trigger a redundant write back to StaffManager.
        mDataBinding.switchShowPrompt.setChecked(StaffManager.getInstance().isShowPrompt());
        mDataBinding.switchShowPrompt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                StaffManager.getInstance().setShowPrompt(isChecked);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        StaffClefType type = ((StaffClefAdapter) adapter).getItem(position);
        // The setting is only written when a different clef is tapped; tapping the current clef
        // does nothing and skips the refresh.
        if (StaffManager.getInstance().getStaffClefType() != type) {
            StaffManager.getInstance().setStaffClefType(type);
            // Rebinds every item so the list can redraw against the newly stored clef type.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies the enum constants in declaration order into a mutable list, which the adapter takes
     * as its data.
     */
    private List<StaffClefType> getData() {
        List<StaffClefType> list = new ArrayList<>();
        for (StaffClefType type : StaffClefType.values()) {
            list.add(type);
        }
        return list;
    }

    private void onBackClick(View v) {
        getActivity().onBackPressed();
    }
}
