/*
 * Lists the staff clef choices with a single row type, where each row shows an icon and a name and
 * marks itself selected if it matches the clef the staff manager currently holds. Low and high
 * clefs get their own icons, and any other value gets the random icon. The selection is read again
 * on each bind, so rows show a changed clef only after they are rebound.
 */
package com.valtaza.piano.lib.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valtaza.piano.lib.model.StaffClefType;
import com.valtaza.piano.lib.model.StaffManager;

import mydxx.wyys.kopsb.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

public class StaffClefAdapter extends StkProviderMultiAdapter<StaffClefType> {

    public StaffClefAdapter() {
        super(1);
        addItemProvider(new StaffClefProvider());
    }

    public class StaffClefProvider extends BaseItemProvider {

        @Override public void convert(@NonNull BaseViewHolder baseViewHolder, Object obj) {
            StaffClefType item = (StaffClefType) obj;
            ((ImageView) baseViewHolder.getView(R.id.ivImg)).setImageResource(item == StaffClefType.LOW ? R.drawable.ic_piano_staff_clef_low : item == StaffClefType.HIGH ? R.drawable.ic_piano_staff_clef_high : R.drawable.ic_piano_staff_clef_random);
            ((TextView) baseViewHolder.getView(R.id.tvName)).setText(item.getName());
            StaffClefType curClefType = StaffManager.getInstance().getStaffClefType();
            boolean selected = curClefType == item;
            baseViewHolder.itemView.setSelected(selected);
            // INVISIBLE rather than GONE keeps the marker's space, so rows do not shift when the
            // selection changes.
            baseViewHolder.getView(R.id.ivSel).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }

        @Override public int getItemViewType() {
            return 1;
        }

        @Override public int getLayoutId() {
            return R.layout.item_piano_staff_clef;
        }
    }
}
