/*
 * Answers data binding lookups for this module. It maps binding field ids to names and layout tags
 * to layout ids. collectDependencies returns the base adapters mapper as this mapper's one
 * dependency. Both getDataBinder overloads run a tag check and then return null. The static tables
 * are built once, when the class loads.
 */
package com.gh.gamecenter.feature;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout id to an index. SparseIntArray.get returns 0 for a key that is absent, and the
   * getDataBinder checks treat 0 as "no tag needed". The table is created empty in the static
   * block below.
   */
  public static final SparseIntArray tagRequiredLayouts;

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localizedId) {
    // Looks the id up in BindingFieldNames, e.g. 3 gives "note"; any id outside 0 to 5 gives null.
    return BindingFieldNames.fieldNamesById.get(localizedId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int localizedLayoutId) {
    int localizedLayoutIdIndex = tagRequiredLayouts.get(localizedLayoutId);
    if(localizedLayoutIdIndex > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int localizedLayoutId) {
    // A null or empty array returns null before view[0] is read, so no index error is possible
    // here.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutIdIndex = tagRequiredLayouts.get(localizedLayoutId);
    if(localizedLayoutIdIndex > 0 && view[0].getTag() == null) throw new RuntimeException("view must have a tag");
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag missing from idsByName both map to 0, so callers get 0 instead of an
    // exception or a null.
    if(tag == null) {
      return 0;
    }
    Integer localizedLayout = StringIdMap.idsByName.get(tag);
    return localizedLayout != null ? localizedLayout : 0;
  }
  static {
    tagRequiredLayouts = new SparseIntArray(0);
  }

  public static class BindingFieldNames {
    public static final SparseArray<String> fieldNamesById;
    static {
      fieldNamesById = new SparseArray<String>(6);
      fieldNamesById.put(0, "_all");
      fieldNamesById.put(1, "dataMark");
      fieldNamesById.put(2, "firstName");
      fieldNamesById.put(3, "note");
      fieldNamesById.put(4, "serverName");
      fieldNamesById.put(5, "time");
    }
  }
  public static class StringIdMap {
    public static final HashMap<String, Integer> idsByName;
    static {
      idsByName = new HashMap<String, Integer>(0);
    }
  }
}
