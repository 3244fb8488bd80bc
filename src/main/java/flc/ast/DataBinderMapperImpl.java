package flc.ast;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import flc.ast.databinding.ActivityHomeBindingImpl;
import flc.ast.databinding.ActivityPianoDrillBindingImpl;
import flc.ast.databinding.ActivityPianoFreeBindingImpl;
import flc.ast.databinding.ActivityPianoRecordBindingImpl;
import flc.ast.databinding.ActivitySelSongBindingImpl;
import flc.ast.databinding.FragmentMelodyBindingImpl;
import flc.ast.databinding.FragmentRhythmBindingImpl;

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

    private static final int LAYOUT_ACTIVITYPIANODRILL = 2;

    private static final int LAYOUT_ACTIVITYPIANOFREE = 3;

    private static final int LAYOUT_ACTIVITYPIANORECORD = 4;

    private static final int LAYOUT_ACTIVITYSELSONG = 5;

    private static final int LAYOUT_FRAGMENTMELODY = 6;

    private static final int LAYOUT_FRAGMENTRHYTHM = 7;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray();

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_piano_drill, LAYOUT_ACTIVITYPIANODRILL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_piano_free, LAYOUT_ACTIVITYPIANOFREE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_piano_record, LAYOUT_ACTIVITYPIANORECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sel_song, LAYOUT_ACTIVITYSELSONG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_melody, LAYOUT_FRAGMENTMELODY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rhythm, LAYOUT_FRAGMENTRHYTHM);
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
                case LAYOUT_ACTIVITYSELSONG: {
                    if ("layout/activity_sel_song_0".equals(tag)) {
                        return new ActivitySelSongBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sel_song is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTMELODY: {
                    if ("layout/fragment_melody_0".equals(tag)) {
                        return new FragmentMelodyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_melody is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTRHYTHM: {
                    if ("layout/fragment_rhythm_0".equals(tag)) {
                        return new FragmentRhythmBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_rhythm is invalid. Received: " + tag);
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
            sKeys.put("layout/activity_piano_drill_0", R.layout.activity_piano_drill);
            sKeys.put("layout/activity_piano_free_0", R.layout.activity_piano_free);
            sKeys.put("layout/activity_piano_record_0", R.layout.activity_piano_record);
            sKeys.put("layout/activity_sel_song_0", R.layout.activity_sel_song);
            sKeys.put("layout/fragment_melody_0", R.layout.fragment_melody);
            sKeys.put("layout/fragment_rhythm_0", R.layout.fragment_rhythm);
        }
    }
}
