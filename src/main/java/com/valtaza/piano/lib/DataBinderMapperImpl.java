/*
 * Maps layout resource ids and view tags to the binding classes of ten layouts and names the other
 * mappers to consult for the rest. getDataBinder turns a layout id into a local index 1 to 10
 * through INTERNAL_LAYOUT_ID_LOOKUP, then checks the view's tag against the expected tag string
 * before building the binding. getLayoutId goes the other way, from tag to layout id through
 * InnerLayoutIdLookup. A layout not registered here yields null or 0 rather than an error, so the
 * mappers from collectDependencies can answer instead.
 */
package com.valtaza.piano.lib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtaza.piano.lib.databinding.ActivityPianoFreeTrainBindingImpl;
import com.valtaza.piano.lib.databinding.ActivityPianoRecListBindingImpl;
import com.valtaza.piano.lib.databinding.ActivityPianoSongListBindingImpl;
import com.valtaza.piano.lib.databinding.ActivityPianoSongTrainBindingImpl;
import com.valtaza.piano.lib.databinding.ActivityPianoStaffExerciseBindingImpl;
import com.valtaza.piano.lib.databinding.DialogPianoRecRenameBindingImpl;
import com.valtaza.piano.lib.databinding.FragmentPianoRecListBindingImpl;
import com.valtaza.piano.lib.databinding.FragmentPianoSongListBindingImpl;
import com.valtaza.piano.lib.databinding.FragmentPianoStaffExerciseBindingImpl;
import com.valtaza.piano.lib.databinding.FragmentPianoStaffSettingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mydxx.wyys.kopsb.R;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 must
     * mean that the layout is not registered here.
     */
    private static final int LAYOUT_ACTIVITYPIANOFREETRAIN = 1;

    private static final int LAYOUT_ACTIVITYPIANORECLIST = 2;

    private static final int LAYOUT_ACTIVITYPIANOSONGLIST = 3;

    private static final int LAYOUT_ACTIVITYPIANOSONGTRAIN = 4;

    private static final int LAYOUT_ACTIVITYPIANOSTAFFEXERCISE = 5;

    private static final int LAYOUT_DIALOGPIANORECRENAME = 6;

    private static final int LAYOUT_FRAGMENTPIANORECLIST = 7;

    private static final int LAYOUT_FRAGMENTPIANOSONGLIST = 8;

    private static final int LAYOUT_FRAGMENTPIANOSTAFFEXERCISE = 9;

    private static final int LAYOUT_FRAGMENTPIANOSTAFFSETTING = 10;

    /**
     * Adding a layout means a new index constant, an entry here, a case in getDataBinder and a tag
     * entry in InnerLayoutIdLookup; missing any one makes the layout fall through to null or 0.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

    static {
        // Filled once at class load; keys are R.layout ids, values the local indices above.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_piano_free_train, LAYOUT_ACTIVITYPIANOFREETRAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_piano_rec_list, LAYOUT_ACTIVITYPIANORECLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_piano_song_list, LAYOUT_ACTIVITYPIANOSONGLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_piano_song_train, LAYOUT_ACTIVITYPIANOSONGTRAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_piano_staff_exercise, LAYOUT_ACTIVITYPIANOSTAFFEXERCISE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_piano_rec_rename, LAYOUT_DIALOGPIANORECRENAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_piano_rec_list, LAYOUT_FRAGMENTPIANORECLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_piano_song_list, LAYOUT_FRAGMENTPIANOSONGLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_piano_staff_exercise, LAYOUT_FRAGMENTPIANOSTAFFEXERCISE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_piano_staff_setting, LAYOUT_FRAGMENTPIANOSTAFFSETTING);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.dialog_piano_rec_rename maps to 6, while a layout id not
        // registered here maps to 0, skips the branch and returns null at the end.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // A registered layout whose view carries no tag cannot be matched to a binding, so it
            // fails with an exception instead of returning null.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the "_0" tag of its own layout; continuing the example, index
            // 6 with tag "layout/dialog_piano_rec_rename_0" builds a
            // DialogPianoRecRenameBindingImpl, and any other tag throws IllegalArgumentException
            // naming the received tag.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYPIANOFREETRAIN: {
                    if ("layout/activity_piano_free_train_0".equals(tag)) {
                        return new ActivityPianoFreeTrainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_piano_free_train is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPIANORECLIST: {
                    if ("layout/activity_piano_rec_list_0".equals(tag)) {
                        return new ActivityPianoRecListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_piano_rec_list is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPIANOSONGLIST: {
                    if ("layout/activity_piano_song_list_0".equals(tag)) {
                        return new ActivityPianoSongListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_piano_song_list is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPIANOSONGTRAIN: {
                    if ("layout/activity_piano_song_train_0".equals(tag)) {
                        return new ActivityPianoSongTrainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_piano_song_train is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPIANOSTAFFEXERCISE: {
                    if ("layout/activity_piano_staff_exercise_0".equals(tag)) {
                        return new ActivityPianoStaffExerciseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_piano_staff_exercise is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGPIANORECRENAME: {
                    if ("layout/dialog_piano_rec_rename_0".equals(tag)) {
                        return new DialogPianoRecRenameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_piano_rec_rename is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTPIANORECLIST: {
                    if ("layout/fragment_piano_rec_list_0".equals(tag)) {
                        return new FragmentPianoRecListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_piano_rec_list is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTPIANOSONGLIST: {
                    if ("layout/fragment_piano_song_list_0".equals(tag)) {
                        return new FragmentPianoSongListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_piano_song_list is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTPIANOSTAFFEXERCISE: {
                    if ("layout/fragment_piano_staff_exercise_0".equals(tag)) {
                        return new FragmentPianoStaffExerciseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_piano_staff_exercise is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTPIANOSTAFFSETTING: {
                    if ("layout/fragment_piano_staff_setting_0".equals(tag)) {
                        return new FragmentPianoStaffSettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_piano_staff_setting is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, since each local
        // index 1 to 10 has a case that returns or throws.
        return null;
    }

    /**
     * Reverse of the lookup above: the tag "layout/fragment_piano_rec_list_0" gives
     * R.layout.fragment_piano_rec_list, and a null or unknown tag gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Only local id 0 is named, as "_all"; any other id returns null from the SparseArray.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Lists five mappers of other modules, so layouts and binding ids defined there can be
     * resolved through them.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.valtaza.common.res.DataBinderMapperImpl());
        result.add(new com.valtaza.media.recorder.DataBinderMapperImpl());
        result.add(new com.valtaza.midi.lib.DataBinderMapperImpl());
        result.add(new stark.common.basic.DataBinderMapperImpl());
        return result;
    }

    /**
     * Variant for layouts inflated into several views; it reads the tag of the first view only.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
                                         int layoutId) {
        // Null or empty arrays return null before any lookup, so views[0] below always exists.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The switch has no cases, so a registered layout id with a tagged first view still
            // ends with null; an untagged first view throws instead.
            switch (localizedLayoutId) {
            }
        }
        return null;
    }

    /**
     * Binding-id names keyed by id, sized for its single entry.
     */
    public static class InnerBrLookup {

        public static final SparseArray<String> sKeys = new SparseArray<>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * Keys are the same tag strings checked in getDataBinder, so both places must change together
     * when a tag changes.
     */
    public static class InnerLayoutIdLookup {

        public static final HashMap<String, Integer> sKeys = new HashMap<>(10);

        static {
            sKeys.put("layout/activity_piano_free_train_0", R.layout.activity_piano_free_train);
            sKeys.put("layout/activity_piano_rec_list_0", R.layout.activity_piano_rec_list);
            sKeys.put("layout/activity_piano_song_list_0", R.layout.activity_piano_song_list);
            sKeys.put("layout/activity_piano_song_train_0", R.layout.activity_piano_song_train);
            sKeys.put("layout/activity_piano_staff_exercise_0", R.layout.activity_piano_staff_exercise);
            sKeys.put("layout/dialog_piano_rec_rename_0", R.layout.dialog_piano_rec_rename);
            sKeys.put("layout/fragment_piano_rec_list_0", R.layout.fragment_piano_rec_list);
            sKeys.put("layout/fragment_piano_song_list_0", R.layout.fragment_piano_song_list);
            sKeys.put("layout/fragment_piano_staff_exercise_0", R.layout.fragment_piano_staff_exercise);
            sKeys.put("layout/fragment_piano_staff_setting_0", R.layout.fragment_piano_staff_setting);
        }
    }
}
