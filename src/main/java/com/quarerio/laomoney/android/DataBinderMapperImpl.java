/*
 * Maps layout resource ids and view tags to generated binding classes for the data binding
 * runtime. A static table turns each of seven layout ids into a local index 1–7. getDataBinder
 * uses that index to pick a case, checks the root view's tag against the expected tag string and
 * builds the matching binding. getLayoutId runs the reverse path from tag to layout id,
 * convertBrIdToString names binding variable ids, and collectDependencies gives the runtime one
 * further mapper to consult.
 */
package com.quarerio.laomoney.android;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.quarerio.laomoney.android.databinding.AssetDetailBindingImpl;
import com.quarerio.laomoney.android.databinding.AssetItemBindingImpl;
import com.quarerio.laomoney.android.databinding.GoBuyBindingImpl;
import com.quarerio.laomoney.android.databinding.LoadMoreFooterBindingImpl;
import com.quarerio.laomoney.android.databinding.NoImageBindingImpl;
import com.quarerio.laomoney.android.databinding.NoNetworkBindingImpl;
import com.quarerio.laomoney.android.databinding.TitleBarBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layout resource id to local index 1–7; SparseIntArray returns 0 for an absent key, so 0 means
   * the layout is not handled here.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(7);

  static {
    layoutIdMap.put(R.layout.activity_asset_detail, 1);
    layoutIdMap.put(R.layout.include_title_bar_v2_white_bg, 2);
    layoutIdMap.put(R.layout.item_asset_detail, 3);
    layoutIdMap.put(R.layout.pull_to_load_binding_footer, 4);
    layoutIdMap.put(R.layout.view_empty_binding, 5);
    layoutIdMap.put(R.layout.view_no_data_binding, 6);
    layoutIdMap.put(R.layout.view_no_network_binding, 7);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout not in the table yields 0, skips the tag check entirely and ends at the null
    // return.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every handled layout needs its root tag; a missing tag is an error rather than a null
      // result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must equal the exact string for this layout, suffix _0 included; any other tag
          // for a known layout throws instead of returning null.
          if("layout/activity_asset_detail_0".equals(tag)) {
            return new AssetDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_asset_detail is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/include_title_bar_v2_white_bg_0".equals(tag)) {
            return new TitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_title_bar_v2_white_bg is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/item_asset_detail_0".equals(tag)) {
            return new AssetItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_asset_detail is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/pull_to_load_binding_footer_0".equals(tag)) {
            return new LoadMoreFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pull_to_load_binding_footer is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/view_empty_binding_0".equals(tag)) {
            return new NoImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_empty_binding is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/view_no_data_binding_0".equals(tag)) {
            return new GoBuyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_no_data_binding is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/view_no_network_binding_0".equals(tag)) {
            return new NoNetworkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_no_network_binding is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before the table is consulted.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for mapped layouts; when it is present the
      // method still returns null, because no case builds a binding from several views.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse of the tag check in getDataBinder: an exact tag string gives its layout id, while
    // null or any unlisted tag gives 0.
    if(tag == null) {
      return 0;
    }
    switch(tag) {
      case "layout/activity_asset_detail_0": return R.layout.activity_asset_detail;
      case "layout/include_title_bar_v2_white_bg_0": return R.layout.include_title_bar_v2_white_bg;
      case "layout/item_asset_detail_0": return R.layout.item_asset_detail;
      case "layout/pull_to_load_binding_footer_0": return R.layout.pull_to_load_binding_footer;
      case "layout/view_empty_binding_0": return R.layout.view_empty_binding;
      case "layout/view_no_data_binding_0": return R.layout.view_no_data_binding;
      case "layout/view_no_network_binding_0": return R.layout.view_no_network_binding;
    }
    return 0;
  }

  /** The binding variable ids the bindings in databinding/ notify. */
  @Override
  public String convertBrIdToString(int localId) {
    // Ids without a case here, such as 4, 5 or 6, map to null.
    switch(localId) {
      case 0: return "_all";
      case 1: return "loading";
      case 2: return "amount";
      case 3: return "asset";
      case 7: return "text";
      case 8: return "title";
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns a single extra mapper from the data binding base adapters package, for the runtime
    // to consult as well.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
