/*
 * Turns an inflated layout of this app into its binding object, and maps a root tag back to its
 * layout id. getDataBinder first maps a layout resource id to a local index from 1 to 28 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag is the expected
 * "layout/<name>_0" string before building the matching BindingImpl; an id outside the table gives
 * null. getLayoutId runs the other way, from tag string to resource id, through
 * InnerLayoutIdLookup. The constants, the static table, the switch and the tag map all list the
 * same 28 layouts, so adding or removing a layout means changing all four together, while
 * collectDependencies names the mappers for layouts not listed here.
 */
package flc.ast;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import flc.ast.databinding.ActivityFreeCutBindingImpl;
import flc.ast.databinding.ActivityHomeBindingImpl;
import flc.ast.databinding.ActivityHomeMoreBindingImpl;
import flc.ast.databinding.ActivityMusicVideoEditBindingImpl;
import flc.ast.databinding.ActivityOneSynthesisBindingImpl;
import flc.ast.databinding.ActivityPianoDrillBindingImpl;
import flc.ast.databinding.ActivityPianoFreeBindingImpl;
import flc.ast.databinding.ActivityPianoRecordBindingImpl;
import flc.ast.databinding.ActivityPopSingerBindingImpl;
import flc.ast.databinding.ActivitySelPictureBindingImpl;
import flc.ast.databinding.ActivitySelSongBindingImpl;
import flc.ast.databinding.ActivitySelectMaterialBindingImpl;
import flc.ast.databinding.ActivityShowMrecordBindingImpl;
import flc.ast.databinding.ActivitySingerDetailsBindingImpl;
import flc.ast.databinding.ActivitySingerListBindingImpl;
import flc.ast.databinding.ActivitySugSongsBindingImpl;
import flc.ast.databinding.ActivityTransferSpeedBindingImpl;
import flc.ast.databinding.ActivityVoiceChangeBindingImpl;
import flc.ast.databinding.DialogClearRecordBindingImpl;
import flc.ast.databinding.DialogDelRecordBindingImpl;
import flc.ast.databinding.DialogEditRecordBindingImpl;
import flc.ast.databinding.DialogRenameBindingImpl;
import flc.ast.databinding.FragmentMelodyBindingImpl;
import flc.ast.databinding.FragmentMusicEditorBindingImpl;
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

    /**
     * Local indexes start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, so
     * 0 is kept to mean "not a layout of this mapper". Each constant must be distinct and must
     * match exactly one case of the switch in getDataBinder.
     */
    private static final int LAYOUT_ACTIVITYFREECUT = 1;

    private static final int LAYOUT_ACTIVITYHOME = 2;

    private static final int LAYOUT_ACTIVITYHOMEMORE = 3;

    private static final int LAYOUT_ACTIVITYMUSICVIDEOEDIT = 4;

    private static final int LAYOUT_ACTIVITYONESYNTHESIS = 5;

    private static final int LAYOUT_ACTIVITYPIANODRILL = 6;

    private static final int LAYOUT_ACTIVITYPIANOFREE = 7;

    private static final int LAYOUT_ACTIVITYPIANORECORD = 8;

    private static final int LAYOUT_ACTIVITYPOPSINGER = 9;

    private static final int LAYOUT_ACTIVITYSELPICTURE = 10;

    private static final int LAYOUT_ACTIVITYSELSONG = 11;

    private static final int LAYOUT_ACTIVITYSELECTMATERIAL = 12;

    private static final int LAYOUT_ACTIVITYSHOWMRECORD = 13;

    private static final int LAYOUT_ACTIVITYSINGERDETAILS = 14;

    private static final int LAYOUT_ACTIVITYSINGERLIST = 15;

    private static final int LAYOUT_ACTIVITYSUGSONGS = 16;

    private static final int LAYOUT_ACTIVITYTRANSFERSPEED = 17;

    private static final int LAYOUT_ACTIVITYVOICECHANGE = 18;

    /**
     * Indexes 19 to 22 are the dialog layouts and 23 to 28 the fragment layouts. The numbers only
     * need to be distinct and positive; their order matters only in that each must match its table
     * entry and its case.
     */
    private static final int LAYOUT_DIALOGCLEARRECORD = 19;

    private static final int LAYOUT_DIALOGDELRECORD = 20;

    private static final int LAYOUT_DIALOGEDITRECORD = 21;

    private static final int LAYOUT_DIALOGRENAME = 22;

    private static final int LAYOUT_FRAGMENTMELODY = 23;

    private static final int LAYOUT_FRAGMENTMUSICEDITOR = 24;

    private static final int LAYOUT_FRAGMENTMUSICSUG = 25;

    private static final int LAYOUT_FRAGMENTMUSICVIDEO = 26;

    private static final int LAYOUT_FRAGMENTRHYTHM = 27;

    private static final int LAYOUT_FRAGMENTSINGERPROFILE = 28;

    /**
     * Keys are R.layout resource ids and values are the local indexes above. The table is filled
     * once, in the static block, when the class is first loaded, and is only read afterwards.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray();

    static {
        // One put per layout. A layout missing here is never bound by this mapper even if it has a
        // case in the switch, because getDataBinder reads 0 for it and returns null.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_free_cut, LAYOUT_ACTIVITYFREECUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_more, LAYOUT_ACTIVITYHOMEMORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_music_video_edit, LAYOUT_ACTIVITYMUSICVIDEOEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_one_synthesis, LAYOUT_ACTIVITYONESYNTHESIS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_piano_drill, LAYOUT_ACTIVITYPIANODRILL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_piano_free, LAYOUT_ACTIVITYPIANOFREE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_piano_record, LAYOUT_ACTIVITYPIANORECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pop_singer, LAYOUT_ACTIVITYPOPSINGER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sel_picture, LAYOUT_ACTIVITYSELPICTURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sel_song, LAYOUT_ACTIVITYSELSONG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_material, LAYOUT_ACTIVITYSELECTMATERIAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_mrecord, LAYOUT_ACTIVITYSHOWMRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_singer_details, LAYOUT_ACTIVITYSINGERDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_singer_list, LAYOUT_ACTIVITYSINGERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sug_songs, LAYOUT_ACTIVITYSUGSONGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transfer_speed, LAYOUT_ACTIVITYTRANSFERSPEED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_voice_change, LAYOUT_ACTIVITYVOICECHANGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_clear_record, LAYOUT_DIALOGCLEARRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_del_record, LAYOUT_DIALOGDELRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_record, LAYOUT_DIALOGEDITRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rename, LAYOUT_DIALOGRENAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_melody, LAYOUT_FRAGMENTMELODY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_music_editor, LAYOUT_FRAGMENTMUSICEDITOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_music_sug, LAYOUT_FRAGMENTMUSICSUG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_music_video, LAYOUT_FRAGMENTMUSICVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rhythm, LAYOUT_FRAGMENTRHYTHM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_singer_profile, LAYOUT_FRAGMENTSINGERPROFILE);
    }

    /**
     * Builds the binding for a single root view. The layout id decides which case runs, and the
     * tag only confirms that the view came from that layout, so a mismatched view fails with an
     * exception rather than being bound as another layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.activity_home gives 2 and goes on to the tag check; the id of a layout
        // from a library module is absent, gives 0, and the whole block is skipped.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The null check comes before the switch, so any known layout whose root carries no
            // tag throws RuntimeException, whichever index it has.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // There is no default case. Every positive value in the table has a case here; a value
            // without one would fall out of the switch to the null return.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYFREECUT: {
                    // equals is called on the literal, so a tag that is not a String just fails
                    // the comparison instead of throwing. Only the _0 tag is accepted for each
                    // layout; any other tag, even one naming the same layout, reaches the throw
                    // below.
                    if ("layout/activity_free_cut_0".equals(tag)) {
                        return new ActivityFreeCutBindingImpl(component, view);
                    }
                    // Example: an activity_free_cut layout whose root has the tag
                    // "layout/activity_home_0" reaches this line and throws, with the received tag
                    // in the message to show which layout the view really came from.
                    throw new IllegalArgumentException("The tag for activity_free_cut is invalid. Received: " + tag);
                }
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
                case LAYOUT_ACTIVITYONESYNTHESIS: {
                    if ("layout/activity_one_synthesis_0".equals(tag)) {
                        return new ActivityOneSynthesisBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_one_synthesis is invalid. Received: " + tag);
                }
                // Every case follows the same pattern: one expected tag, one new BindingImpl built
                // from the given component and view, otherwise an IllegalArgumentException naming
                // the layout and the received tag.
                case LAYOUT_ACTIVITYPIANODRILL: {
                    if ("layout/activity_piano_drill_0".equals(tag)) {
                        // A new binding object is created on each call; this mapper keeps no
                        // reference to it, so the caller owns it.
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
                case LAYOUT_ACTIVITYSELECTMATERIAL: {
                    if ("layout/activity_select_material_0".equals(tag)) {
                        return new ActivitySelectMaterialBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_select_material is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSHOWMRECORD: {
                    if ("layout/activity_show_mrecord_0".equals(tag)) {
                        return new ActivityShowMrecordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_show_mrecord is invalid. Received: " + tag);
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
                case LAYOUT_ACTIVITYTRANSFERSPEED: {
                    if ("layout/activity_transfer_speed_0".equals(tag)) {
                        return new ActivityTransferSpeedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_transfer_speed is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYVOICECHANGE: {
                    if ("layout/activity_voice_change_0".equals(tag)) {
                        return new ActivityVoiceChangeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_voice_change is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGCLEARRECORD: {
                    if ("layout/dialog_clear_record_0".equals(tag)) {
                        return new DialogClearRecordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_clear_record is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGDELRECORD: {
                    if ("layout/dialog_del_record_0".equals(tag)) {
                        return new DialogDelRecordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_del_record is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGEDITRECORD: {
                    if ("layout/dialog_edit_record_0".equals(tag)) {
                        return new DialogEditRecordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_edit_record is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGRENAME: {
                    if ("layout/dialog_rename_0".equals(tag)) {
                        return new DialogRenameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_rename is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTMELODY: {
                    if ("layout/fragment_melody_0".equals(tag)) {
                        return new FragmentMelodyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_melody is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTMUSICEDITOR: {
                    if ("layout/fragment_music_editor_0".equals(tag)) {
                        return new FragmentMusicEditorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_music_editor is invalid. Received: " + tag);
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
        // Reached only for a layout id absent from INTERNAL_LAYOUT_ID_LOOKUP. Null tells the
        // caller that this mapper does not own the layout, leaving it to the mappers returned by
        // collectDependencies.
        return null;
    }

    /**
     * Returns null for every layout id, the ones in this class included, so a binding over several
     * root views never comes from this mapper.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here has a merge root, so a view array never binds.
        return null;
    }

    /**
     * Reverse lookup from a root tag such as "layout/dialog_rename_0" to R.layout.dialog_rename. A
     * null or unknown tag gives 0, the same not-found value that INTERNAL_LAYOUT_ID_LOOKUP uses.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The map holds boxed Integers. The value is compared with null before unboxing, since
        // unboxing the null returned for a missing tag would throw NullPointerException.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Only local id 0, named "_all", is known; SparseArray.get returns null for any other id, and
     * the caller gets that null unchanged.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Builds a new list with four new mapper instances on each call. The layouts of these packages
     * appear in none of the tables here, so their bindings come only from these mappers.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>();
        // The list order is the order of these four adds; every call returns the same four mapper
        // types in that order.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.valtaza.beat.lib.DataBinderMapperImpl());
        result.add(new com.valtaza.piano.lib.DataBinderMapperImpl());
        result.add(new stark.common.basic.DataBinderMapperImpl());
        return result;
    }

    /**
     * Nested holder class: by Java's class initialization rules its static block runs only when
     * sKeys is first read, which is the first convertBrIdToString call, not when the outer class
     * loads.
     */
    private static class InnerBrLookup {
        /**
         * Capacity 1 matches the single entry put in the static block below.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * Also a holder class, initialized on the first getLayoutId call. Its keys are the same tag
     * strings that the switch in getDataBinder accepts, and its values the same resource ids used
     * as keys of INTERNAL_LAYOUT_ID_LOOKUP, so both directions agree.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>();

        static {
            // Example round trip: this key yields R.layout.activity_free_cut; passing that id to
            // getDataBinder gives local index 1, and a root tag equal to this key passes the check
            // and builds ActivityFreeCutBindingImpl.
            sKeys.put("layout/activity_free_cut_0", R.layout.activity_free_cut);
            sKeys.put("layout/activity_home_0", R.layout.activity_home);
            sKeys.put("layout/activity_home_more_0", R.layout.activity_home_more);
            sKeys.put("layout/activity_music_video_edit_0", R.layout.activity_music_video_edit);
            sKeys.put("layout/activity_one_synthesis_0", R.layout.activity_one_synthesis);
            sKeys.put("layout/activity_piano_drill_0", R.layout.activity_piano_drill);
            sKeys.put("layout/activity_piano_free_0", R.layout.activity_piano_free);
            sKeys.put("layout/activity_piano_record_0", R.layout.activity_piano_record);
            sKeys.put("layout/activity_pop_singer_0", R.layout.activity_pop_singer);
            sKeys.put("layout/activity_sel_picture_0", R.layout.activity_sel_picture);
            sKeys.put("layout/activity_sel_song_0", R.layout.activity_sel_song);
            sKeys.put("layout/activity_select_material_0", R.layout.activity_select_material);
            sKeys.put("layout/activity_show_mrecord_0", R.layout.activity_show_mrecord);
            sKeys.put("layout/activity_singer_details_0", R.layout.activity_singer_details);
            sKeys.put("layout/activity_singer_list_0", R.layout.activity_singer_list);
            sKeys.put("layout/activity_sug_songs_0", R.layout.activity_sug_songs);
            sKeys.put("layout/activity_transfer_speed_0", R.layout.activity_transfer_speed);
            sKeys.put("layout/activity_voice_change_0", R.layout.activity_voice_change);
            sKeys.put("layout/dialog_clear_record_0", R.layout.dialog_clear_record);
            sKeys.put("layout/dialog_del_record_0", R.layout.dialog_del_record);
            sKeys.put("layout/dialog_edit_record_0", R.layout.dialog_edit_record);
            sKeys.put("layout/dialog_rename_0", R.layout.dialog_rename);
            sKeys.put("layout/fragment_melody_0", R.layout.fragment_melody);
            sKeys.put("layout/fragment_music_editor_0", R.layout.fragment_music_editor);
            sKeys.put("layout/fragment_music_sug_0", R.layout.fragment_music_sug);
            sKeys.put("layout/fragment_music_video_0", R.layout.fragment_music_video);
            sKeys.put("layout/fragment_rhythm_0", R.layout.fragment_rhythm);
            // Last of 28 entries, one per local index. A tag left out here makes getLayoutId
            // return 0 even though getDataBinder would still accept a view carrying it.
            sKeys.put("layout/fragment_singer_profile_0", R.layout.fragment_singer_profile);
        }
    }
}
