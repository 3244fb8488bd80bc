/*
 * Binds the music-video edit screen's layout to typed fields, with no data variables. The layout
 * holds a GLTextureView, three LinearLayout groups of image and text views, and three
 * StkRecycleView lists. mapBindings fills 16 slots, the root plus fifteen id-tagged views, and the
 * private constructor passes them to the superclass. The dirty flag only records that a rebind is
 * pending.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mydxx.wyys.kopsb.R;

public class ActivityMusicVideoEditBindingImpl extends ActivityMusicVideoEditBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the RelativeLayout root, so the fifteen ids need 16 slots, which is the count
        // passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivMVBack, 1);
        sViewsWithIds.put(R.id.tvMvSave, 2);
        sViewsWithIds.put(R.id.glTextureView, 3);
        sViewsWithIds.put(R.id.Transition, 4);
        sViewsWithIds.put(R.id.ivTranImg, 5);
        sViewsWithIds.put(R.id.tvTranWz, 6);
        sViewsWithIds.put(R.id.Filter, 7);
        sViewsWithIds.put(R.id.ivFilterImg, 8);
        sViewsWithIds.put(R.id.tvFilterWz, 9);
        sViewsWithIds.put(R.id.Music, 10);
        sViewsWithIds.put(R.id.ivMusicImg, 11);
        sViewsWithIds.put(R.id.tvMusicWz, 12);
        sViewsWithIds.put(R.id.rvTranList, 13);
        sViewsWithIds.put(R.id.rvFilterList, 14);
        sViewsWithIds.put(R.id.rvMusicList, 15);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMusicVideoEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityMusicVideoEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order: the Filter group at slot 7
        // comes first and the GLTextureView at slot 3 is fourth. The 0 declares no observable
        // local fields, so onFieldChange has nothing to report.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (com.valtaza.photomovie.render.GLTextureView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (stark.common.basic.view.container.StkRecycleView) bindings[14]
            , (stark.common.basic.view.container.StkRecycleView) bindings[15]
            , (stark.common.basic.view.container.StkRecycleView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root tag is cleared first, and setRootTag then stores the binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the field initializer's all-ones value with 0x1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the object lock, as in hasPendingBindings and executeBindings,
        // so a change made on one thread is seen on another.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
