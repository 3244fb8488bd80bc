/*
 * Maps data-binding layout ids and root-view tags to the generated binding classes for two
 * layouts, and hands back three further mappers through collectDependencies. getDataBinder turns a
 * resource id into a local case number through layoutIndexes, then checks the root view's tag
 * before it builds the binding. getLayoutId does the reverse, from tag string to resource id,
 * through InnerLayoutIdLookup.
 */
package com.valtaza.beat.lib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtaza.beat.lib.databinding.ActivityBeatDefTrainBindingImpl;
import com.valtaza.beat.lib.databinding.DialogBeatTrainRetBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mydxx.wyys.kopsb.R;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps R.layout ids to local case numbers 1 and 2. SparseIntArray.get returns 0 for a missing
   * key, so 0 means the layout is not handled here.
   */
  public static final SparseIntArray layoutIndexes = new SparseIntArray(2);

  static {
    layoutIndexes.put(R.layout.activity_beat_def_train, 1);
    layoutIndexes.put(R.layout.dialog_beat_train_ret, 2);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutIndexes.get(layoutId);
    // A layout id outside layoutIndexes gives 0, skips the tag checks and ends at return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must match exactly, including the "_0" suffix. Any other tag on a handled
          // layout throws instead of building the wrong binding class.
          if ("layout/activity_beat_def_train_0".equals(tag)) {
            return new ActivityBeatDefTrainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_beat_def_train is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/dialog_beat_train_ret_0".equals(tag)) {
            return new DialogBeatTrainRetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_beat_train_ret is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and for a handled layout id it must be non-null or this
      // throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives null here, which becomes 0, the same "not handled" value used by
    // layoutIndexes.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so SparseArray.get returns null for every other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Each call builds fresh mapper instances, in this fixed order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.valtaza.common.res.DataBinderMapperImpl());
    result.add(new stark.common.basic.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_beat_def_train_0", R.layout.activity_beat_def_train);
      sKeys.put("layout/dialog_beat_train_ret_0", R.layout.dialog_beat_train_ret);
    }
  }
}
