/*
 * Plays six bundled looping tracks and sends the user into picture selection with a chosen music
 * or transition setting. Each play button stops any current track, starts its own track and shows
 * the zanting00 icon, while every other button shows bofang00. A second click on the button that
 * is playing stops it. One MediaPlayer is shared across clicks, and oldposition records which
 * button (1 to 6) started it. The picture and transition buttons only write three static fields on
 * MusicVideoEditActivity and then open SelPictureActivity.
 */
package flc.ast.fragment;

import android.media.MediaPlayer;
import android.view.View;

import flc.ast.activity.MusicVideoEditActivity;
import flc.ast.activity.SelPictureActivity;
import flc.ast.databinding.FragmentMusicVideoBinding;

import mydxx.wyys.kopsb.R;

import stark.common.basic.base.BaseNoModelFragment;

public class MusicVideoFragment extends BaseNoModelFragment<FragmentMusicVideoBinding> {
    /**
     * Number of the play button (1 to 6) that last started a track, or -1 after onStop. Before any
     * click it is 0, which matches no button.
     */
    private int oldposition;
    /**
     * Only one player exists at a time; playMusic releases the old one before creating the next.
     */
    private MediaPlayer mPlayer;

    @Override
    public int onCreate() {
        return R.layout.fragment_music_video;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Release the player when the fragment stops. Resetting oldposition to -1 means the next
        // play click starts a track instead of asking the released player whether it is playing.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
            clearView();
            oldposition = -1;
        }
    }

    @Override
    public void initView() {
        mDataBinding.tvGradient.setOnClickListener(this);
        mDataBinding.tvUpDown.setOnClickListener(this);
        mDataBinding.tvWindow.setOnClickListener(this);
        mDataBinding.tvStackUp.setOnClickListener(this);
        mDataBinding.tvLeftRight.setOnClickListener(this);

        mDataBinding.srLivelySummer.setOnClickListener(this);
        mDataBinding.srLyricalRomance.setOnClickListener(this);
        mDataBinding.srQuietGentle.setOnClickListener(this);
        mDataBinding.srJoyfulBright.setOnClickListener(this);
        mDataBinding.srSaxophone.setOnClickListener(this);

        mDataBinding.srDynamicRhythm.setOnClickListener(this);
        mDataBinding.Play1.setOnClickListener(this);
        mDataBinding.Play2.setOnClickListener(this);
        mDataBinding.Play3.setOnClickListener(this);
        mDataBinding.Play4.setOnClickListener(this);
        mDataBinding.Play5.setOnClickListener(this);
        mDataBinding.Play6.setOnClickListener(this);

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        // -1 marks that no track should start; only the play branches that do not return early set
        // a real raw resource.
        int resourceId = -1;
        // Music buttons pass music index 0 to 5 with transition 0 and isTran false. Transition
        // buttons pass music 0 with isTran true; tvGradient uses transition 0.
        if (id == R.id.srLivelySummer) {
            gotoSelPic(0, 0, false);
        } else if (id == R.id.srLyricalRomance) {
            gotoSelPic(1, 0, false);
        } else if (id == R.id.srQuietGentle) {
            gotoSelPic(2, 0, false);
        } else if (id == R.id.srJoyfulBright) {
            gotoSelPic(3, 0, false);
        } else if (id == R.id.srSaxophone) {
            gotoSelPic(4, 0, false);
        } else if (id == R.id.srDynamicRhythm) {
            gotoSelPic(5, 0, false);
        } else if (id == R.id.tvUpDown) {
            gotoSelPic(0, 1, true);
        } else if (id == R.id.tvWindow) {
            gotoSelPic(0, 2, true);
        } else if (id == R.id.tvStackUp) {
            gotoSelPic(0, 3, true);
        } else if (id == R.id.tvLeftRight) {
            gotoSelPic(0, 4, true);
        } else if (id == R.id.tvGradient) {
            gotoSelPic(0, 0, true);
        } else if (id == R.id.Play1) {
            // Icons are reset before the toggle test, so stopping leaves every button showing
            // bofang00. Example: with track 2 playing, clicking Play2 stops it and returns.
            // Clicking Play3 instead sets oldposition to 3, shows zanting00 on Play3 and starts
            // music3 in a new player.
            clearView();
            if (oldposition == 1 && mPlayer.isPlaying()) {
                mPlayer.stop();
                return;
            } else {
                oldposition = 1;
            }
            mDataBinding.Play1.setImageResource(R.drawable.zanting00);
            resourceId = R.raw.music1;
        } else if (id == R.id.Play2) {
            clearView();
            if (oldposition == 2 && mPlayer.isPlaying()) {
                mPlayer.stop();
                return;
            } else {
                oldposition = 2;
            }
            mDataBinding.Play2.setImageResource(R.drawable.zanting00);
            resourceId = R.raw.music2;
        } else if (id == R.id.Play3) {
            clearView();
            if (oldposition == 3 && mPlayer.isPlaying()) {
                mPlayer.stop();
                return;
            } else {
                oldposition = 3;
            }
            mDataBinding.Play3.setImageResource(R.drawable.zanting00);
            resourceId = R.raw.music3;
        } else if (id == R.id.Play4) {
            clearView();
            if (oldposition == 4 && mPlayer.isPlaying()) {
                mPlayer.stop();
                return;
            } else {
                oldposition = 4;
            }
            mDataBinding.Play4.setImageResource(R.drawable.zanting00);
            resourceId = R.raw.music4;
        } else if (id == R.id.Play5) {
            clearView();
            if (oldposition == 5 && mPlayer.isPlaying()) {
                mPlayer.stop();
                return;
            } else {
                oldposition = 5;
            }
            mDataBinding.Play5.setImageResource(R.drawable.zanting00);
            resourceId = R.raw.music5;
        } else if (id == R.id.Play6) {
            clearView();
            if (oldposition == 6 && mPlayer.isPlaying()) {
                mPlayer.stop();
                return;
            } else {
                oldposition = 6;
            }
            mDataBinding.Play6.setImageResource(R.drawable.zanting00);
            resourceId = R.raw.music6;
        }
        if (resourceId != -1) {
            playMusic(resourceId);
        }
    }

    @Override
    public int getPageType() {
        return 4;
    }

    /**
     * The static fields must be set before startActivity so the activities that follow can read
     * the choice.
     */
    private void gotoSelPic(int selMusic, int selTran, boolean isTran) {
        MusicVideoEditActivity.selMusic = selMusic;
        MusicVideoEditActivity.selTran = selTran;
        MusicVideoEditActivity.isTran = isTran;
        startActivity(SelPictureActivity.class);
    }

    private void clearView() {
        mDataBinding.Play1.setImageResource(R.drawable.bofang00);
        mDataBinding.Play2.setImageResource(R.drawable.bofang00);
        mDataBinding.Play3.setImageResource(R.drawable.bofang00);
        mDataBinding.Play4.setImageResource(R.drawable.bofang00);
        mDataBinding.Play5.setImageResource(R.drawable.bofang00);
        mDataBinding.Play6.setImageResource(R.drawable.bofang00);
    }

    /**
     * A fresh player is created for each track rather than reusing the old one, and looping keeps
     * the track going until it is stopped or the fragment stops.
     */
    private void playMusic(int res) {
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = MediaPlayer.create(mContext, res);
        mPlayer.setLooping(true);
        mPlayer.start();
    }

}
