package flc.ast;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import flc.ast.databinding.ActivityFreeCutBindingImpl;
import flc.ast.databinding.ActivityHomeBindingImpl;
import flc.ast.databinding.ActivityOneSynthesisBindingImpl;
import flc.ast.databinding.ActivitySelectMaterialBindingImpl;
import flc.ast.databinding.ActivityShowMrecordBindingImpl;
import flc.ast.databinding.ActivityTransferSpeedBindingImpl;
import flc.ast.databinding.ActivityVoiceChangeBindingImpl;
import flc.ast.databinding.DialogClearRecordBindingImpl;
import flc.ast.databinding.DialogDelRecordBindingImpl;
import flc.ast.databinding.DialogEditRecordBindingImpl;
import flc.ast.databinding.DialogRenameBindingImpl;
import flc.ast.databinding.FragmentMelodyBindingImpl;
import flc.ast.databinding.FragmentMusicEditorBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mydxx.wyys.kopsb.R;

/**
 * The app's mapper for the flc.ast layouts: maps each layout to a local index and binds the
 * inflated root to its BindingImpl; layouts of the modules are left to the dependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final int LAYOUT_ACTIVITYFREECUT = 1;

    private static final int LAYOUT_ACTIVITYHOME = 2;

    private static final int LAYOUT_ACTIVITYONESYNTHESIS = 3;

    private static final int LAYOUT_ACTIVITYSELECTMATERIAL = 4;

    private static final int LAYOUT_ACTIVITYSHOWMRECORD = 5;

    private static final int LAYOUT_ACTIVITYTRANSFERSPEED = 6;

    private static final int LAYOUT_ACTIVITYVOICECHANGE = 7;

    private static final int LAYOUT_DIALOGCLEARRECORD = 8;

    private static final int LAYOUT_DIALOGDELRECORD = 9;

    private static final int LAYOUT_DIALOGEDITRECORD = 10;

    private static final int LAYOUT_DIALOGRENAME = 11;

    private static final int LAYOUT_FRAGMENTMELODY = 12;

    private static final int LAYOUT_FRAGMENTMUSICEDITOR = 13;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray();

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_free_cut, LAYOUT_ACTIVITYFREECUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_one_synthesis, LAYOUT_ACTIVITYONESYNTHESIS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_material, LAYOUT_ACTIVITYSELECTMATERIAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_mrecord, LAYOUT_ACTIVITYSHOWMRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transfer_speed, LAYOUT_ACTIVITYTRANSFERSPEED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_voice_change, LAYOUT_ACTIVITYVOICECHANGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_clear_record, LAYOUT_DIALOGCLEARRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_del_record, LAYOUT_DIALOGDELRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_record, LAYOUT_DIALOGEDITRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rename, LAYOUT_DIALOGRENAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_melody, LAYOUT_FRAGMENTMELODY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_music_editor, LAYOUT_FRAGMENTMUSICEDITOR);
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
                case LAYOUT_ACTIVITYFREECUT: {
                    if ("layout/activity_free_cut_0".equals(tag)) {
                        return new ActivityFreeCutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_free_cut is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYHOME: {
                    if ("layout/activity_home_0".equals(tag)) {
                        return new ActivityHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYONESYNTHESIS: {
                    if ("layout/activity_one_synthesis_0".equals(tag)) {
                        return new ActivityOneSynthesisBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_one_synthesis is invalid. Received: " + tag);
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
            sKeys.put("layout/activity_free_cut_0", R.layout.activity_free_cut);
            sKeys.put("layout/activity_home_0", R.layout.activity_home);
            sKeys.put("layout/activity_one_synthesis_0", R.layout.activity_one_synthesis);
            sKeys.put("layout/activity_select_material_0", R.layout.activity_select_material);
            sKeys.put("layout/activity_show_mrecord_0", R.layout.activity_show_mrecord);
            sKeys.put("layout/activity_transfer_speed_0", R.layout.activity_transfer_speed);
            sKeys.put("layout/activity_voice_change_0", R.layout.activity_voice_change);
            sKeys.put("layout/dialog_clear_record_0", R.layout.dialog_clear_record);
            sKeys.put("layout/dialog_del_record_0", R.layout.dialog_del_record);
            sKeys.put("layout/dialog_edit_record_0", R.layout.dialog_edit_record);
            sKeys.put("layout/dialog_rename_0", R.layout.dialog_rename);
            sKeys.put("layout/fragment_melody_0", R.layout.fragment_melody);
            sKeys.put("layout/fragment_music_editor_0", R.layout.fragment_music_editor);
        }
    }
}
