package flc.ast;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import flc.ast.databinding.ActivityHomeBindingImpl;
import flc.ast.databinding.ActivityHomeMoreBindingImpl;
import flc.ast.databinding.ActivityMusicVideoEditBindingImpl;
import flc.ast.databinding.ActivityPianoDrillBindingImpl;
import flc.ast.databinding.ActivityPianoFreeBindingImpl;
import flc.ast.databinding.ActivityPianoRecordBindingImpl;
import flc.ast.databinding.ActivityPopSingerBindingImpl;
import flc.ast.databinding.ActivitySelPictureBindingImpl;
import flc.ast.databinding.ActivitySelSongBindingImpl;
import flc.ast.databinding.ActivitySingerDetailsBindingImpl;
import flc.ast.databinding.ActivitySingerListBindingImpl;
import flc.ast.databinding.ActivitySugSongsBindingImpl;
import flc.ast.databinding.FragmentMelodyBindingImpl;
import flc.ast.databinding.FragmentMusicSugBindingImpl;
import flc.ast.databinding.FragmentMusicVideoBindingImpl;
import flc.ast.databinding.FragmentRhythmBindingImpl;
import flc.ast.databinding.FragmentSingerProfileBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mydxx.wyys.kopsb.R;

/**
 * The app's mapper for the flc.ast layouts: maps each layout to a local index and binds the
 * inflated root to its BindingImpl; layouts of the modules are left to the dependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final int LAYOUT_ACTIVITYHOME = 1;

    private static final int LAYOUT_ACTIVITYHOMEMORE = 2;

    private static final int LAYOUT_ACTIVITYMUSICVIDEOEDIT = 3;

    private static final int LAYOUT_ACTIVITYPIANODRILL = 4;

    private static final int LAYOUT_ACTIVITYPIANOFREE = 5;

    private static final int LAYOUT_ACTIVITYPIANORECORD = 6;

    private static final int LAYOUT_ACTIVITYPOPSINGER = 7;

    private static final int LAYOUT_ACTIVITYSELPICTURE = 8;

    private static final int LAYOUT_ACTIVITYSELSONG = 9;

    private static final int LAYOUT_ACTIVITYSINGERDETAILS = 10;

    private static final int LAYOUT_ACTIVITYSINGERLIST = 11;

    private static final int LAYOUT_ACTIVITYSUGSONGS = 12;

    private static final int LAYOUT_FRAGMENTMELODY = 13;

    private static final int LAYOUT_FRAGMENTMUSICSUG = 14;

    private static final int LAYOUT_FRAGMENTMUSICVIDEO = 15;

    private static final int LAYOUT_FRAGMENTRHYTHM = 16;

    private static final int LAYOUT_FRAGMENTSINGERPROFILE = 17;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray();

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_more, LAYOUT_ACTIVITYHOMEMORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_music_video_edit, LAYOUT_ACTIVITYMUSICVIDEOEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_piano_drill, LAYOUT_ACTIVITYPIANODRILL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_piano_free, LAYOUT_ACTIVITYPIANOFREE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_piano_record, LAYOUT_ACTIVITYPIANORECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pop_singer, LAYOUT_ACTIVITYPOPSINGER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sel_picture, LAYOUT_ACTIVITYSELPICTURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sel_song, LAYOUT_ACTIVITYSELSONG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_singer_details, LAYOUT_ACTIVITYSINGERDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_singer_list, LAYOUT_ACTIVITYSINGERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sug_songs, LAYOUT_ACTIVITYSUGSONGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_melody, LAYOUT_FRAGMENTMELODY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_music_sug, LAYOUT_FRAGMENTMUSICSUG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_music_video, LAYOUT_FRAGMENTMUSICVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rhythm, LAYOUT_FRAGMENTRHYTHM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_singer_profile, LAYOUT_FRAGMENTSINGERPROFILE);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYHOME: {
                    if ("layout/activity_home_0".equals(tag)) {
                        return new ActivityHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYHOMEMORE: {
                    if ("layout/activity_home_more_0".equals(tag)) {
                        return new ActivityHomeMoreBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home_more is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYMUSICVIDEOEDIT: {
                    if ("layout/activity_music_video_edit_0".equals(tag)) {
                        return new ActivityMusicVideoEditBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_music_video_edit is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPIANODRILL: {
                    if ("layout/activity_piano_drill_0".equals(tag)) {
                        return new ActivityPianoDrillBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_piano_drill is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPIANOFREE: {
                    if ("layout/activity_piano_free_0".equals(tag)) {
                        return new ActivityPianoFreeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_piano_free is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPIANORECORD: {
                    if ("layout/activity_piano_record_0".equals(tag)) {
                        return new ActivityPianoRecordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_piano_record is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPOPSINGER: {
                    if ("layout/activity_pop_singer_0".equals(tag)) {
                        return new ActivityPopSingerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_pop_singer is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSELPICTURE: {
                    if ("layout/activity_sel_picture_0".equals(tag)) {
                        return new ActivitySelPictureBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sel_picture is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSELSONG: {
                    if ("layout/activity_sel_song_0".equals(tag)) {
                        return new ActivitySelSongBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sel_song is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSINGERDETAILS: {
                    if ("layout/activity_singer_details_0".equals(tag)) {
                        return new ActivitySingerDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_singer_details is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSINGERLIST: {
                    if ("layout/activity_singer_list_0".equals(tag)) {
                        return new ActivitySingerListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_singer_list is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSUGSONGS: {
                    if ("layout/activity_sug_songs_0".equals(tag)) {
                        return new ActivitySugSongsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sug_songs is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTMELODY: {
                    if ("layout/fragment_melody_0".equals(tag)) {
                        return new FragmentMelodyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_melody is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTMUSICSUG: {
                    if ("layout/fragment_music_sug_0".equals(tag)) {
                        return new FragmentMusicSugBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_music_sug is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTMUSICVIDEO: {
                    if ("layout/fragment_music_video_0".equals(tag)) {
                        return new FragmentMusicVideoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_music_video is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTRHYTHM: {
                    if ("layout/fragment_rhythm_0".equals(tag)) {
                        return new FragmentRhythmBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_rhythm is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSINGERPROFILE: {
                    if ("layout/fragment_singer_profile_0".equals(tag)) {
                        return new FragmentSingerProfileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_singer_profile is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here has a merge root, so a view array never binds.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>();
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.valtaza.beat.lib.DataBinderMapperImpl());
        result.add(new com.valtaza.piano.lib.DataBinderMapperImpl());
        result.add(new stark.common.basic.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>();

        static {
            sKeys.put("layout/activity_home_0", R.layout.activity_home);
            sKeys.put("layout/activity_home_more_0", R.layout.activity_home_more);
            sKeys.put("layout/activity_music_video_edit_0", R.layout.activity_music_video_edit);
            sKeys.put("layout/activity_piano_drill_0", R.layout.activity_piano_drill);
            sKeys.put("layout/activity_piano_free_0", R.layout.activity_piano_free);
            sKeys.put("layout/activity_piano_record_0", R.layout.activity_piano_record);
            sKeys.put("layout/activity_pop_singer_0", R.layout.activity_pop_singer);
            sKeys.put("layout/activity_sel_picture_0", R.layout.activity_sel_picture);
            sKeys.put("layout/activity_sel_song_0", R.layout.activity_sel_song);
            sKeys.put("layout/activity_singer_details_0", R.layout.activity_singer_details);
            sKeys.put("layout/activity_singer_list_0", R.layout.activity_singer_list);
            sKeys.put("layout/activity_sug_songs_0", R.layout.activity_sug_songs);
            sKeys.put("layout/fragment_melody_0", R.layout.fragment_melody);
            sKeys.put("layout/fragment_music_sug_0", R.layout.fragment_music_sug);
            sKeys.put("layout/fragment_music_video_0", R.layout.fragment_music_video);
            sKeys.put("layout/fragment_rhythm_0", R.layout.fragment_rhythm);
            sKeys.put("layout/fragment_singer_profile_0", R.layout.fragment_singer_profile);
        }
    }
}
