/*
 * Shows a list of MIDI song entries in a vertical list, where each row's appreciate and practice
 * buttons open the training screen at that row in the matching play mode. A list may be handed in
 * before or after the view exists: setFileBeanList stores it and, once the adapter exists, pushes
 * it to the adapter, while initView seeds a new adapter from the stored list. When setCanDel(true)
 * has been called, a long press asks for confirmation and then removes the entry from both the
 * adapter and the import file manager. After each list change the empty-state layout is shown or
 * hidden based on the adapter's item count.
 */
package com.valtaza.piano.lib.ui;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtaza.midi.lib.model.MidFileBean;
import com.valtaza.midi.lib.model.MidImportFileManager;
import com.valtaza.piano.lib.databinding.FragmentPianoSongListBinding;
import com.valtaza.piano.lib.widget.PianoSongPlayer;

import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import java.util.List;

import mydxx.wyys.kopsb.R;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.base.GeneralEvtDialog;

public class PianoSongListFragment extends BaseNoModelFragment<FragmentPianoSongListBinding> implements OnItemLongClickListener {

    private PianoSongAdapter mSongAdapter;
    /**
     * Last list handed in through setFileBeanList; initView reads it, so a list set before the
     * view exists still reaches the adapter.
     */
    private List<MidFileBean> fileBeanList;

    /**
     * Gates long-press deletion; false by default, so long presses delete nothing until
     * setCanDel(true) is called.
     */
    private boolean canDel = false;

    @Override
    public void initView() {
        mDataBinding.rvSongList.setLayoutManager(new LinearLayoutManager(getContext()));
        mSongAdapter = new PianoSongAdapter();
        mSongAdapter.setList(fileBeanList);
        // Only taps on these two child views reach onItemClickCallback, which tells them apart by
        // view id.
        mSongAdapter.addChildClickViewIds(R.id.btnAppreciate, R.id.btnPractice);
        mSongAdapter.setOnItemChildClickListener(this);
        mSongAdapter.setOnItemLongClickListener(this);
        mDataBinding.rvSongList.setAdapter(mSongAdapter);
        // Runs after setList so the empty-state layout matches the initial list, including a null
        // one.
        checkShowNoData();
    }

    /**
     * Removes the row from the adapter, then asks the import file manager to delete the same
     * entry, then rechecks the empty state so deleting the last row brings up the no-data layout.
     */
    private void confirmDelete(MidFileBean item, View view){
        mSongAdapter.remove(item);
        MidImportFileManager.getInstance().delMidFileBean(item);
        checkShowNoData();
    }

    private void showDelDialog(MidFileBean item){
        GeneralEvtDialog dialog = new GeneralEvtDialog.Builder(getActivity())
                .content(getString(R.string.sure_del_this_record))
                .rightBtnTextColor(Color.parseColor("#0000FF"))
                .rightBtnListener(view -> {
                    confirmDelete(item, view);
                })
                .build();
        dialog.show();
    }

    public void setCanDel(boolean canDel){
        this.canDel = canDel;
    }

    @Override public void initData() {
    }

    @Override public int onCreate(){
        return R.layout.fragment_piano_song_list;
    }

    @Override public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if(view.getId() == R.id.btnAppreciate){
            // Passes the adapter's whole current list with the tapped position, so the training
            // screen can move on to the following songs from there.
            PianoSongTrainActivity.start(getContext(), mSongAdapter.getData(), position, 
                    PianoSongPlayer.PlayMode.APPRECIATE);
        } else if(view.getId() == R.id.btnPractice){
            PianoSongTrainActivity.start(getContext(), mSongAdapter.getData(), position,
                    PianoSongPlayer.PlayMode.PRACTICE);
        }
    }

    @Override
    public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Returns true even when deletion is off, so the long press counts as handled either way.
        if(!canDel) return true;
        MidFileBean item = mSongAdapter.getItem(position);
        showDelDialog(item);
        return true;
    }

    private void checkShowNoData(){
        if(mSongAdapter.getItemCount() > 0){
            mDataBinding.layoutNoData.llNoData.setVisibility(View.GONE);
        }else{
            mDataBinding.layoutNoData.llNoData.setVisibility(View.VISIBLE);
        }
    }

    public void setFileBeanList(List<MidFileBean> fileBeanList){
        this.fileBeanList = fileBeanList;
        // The adapter is null until initView runs; only the field is stored then, and initView
        // applies it later.
        if(mSongAdapter != null){
            mSongAdapter.setList(fileBeanList);
            // Scrolls to the top only for a non-empty list, so a newly set list starts at its
            // first row.
            if(fileBeanList != null && fileBeanList.size() > 0){
                mDataBinding.rvSongList.scrollToPosition(0);
            }
            checkShowNoData();
        }
    }
}
