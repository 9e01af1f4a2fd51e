/*
 * Finds the data-binding class for an inflated layout. getDataBinder looks up the layout resource
 * id in a static table to get an index from 1 to 6. It then requires the root view's tag to equal
 * that layout's "layout/..._0" string before it constructs the binding. getLayoutId maps a tag
 * string back to its resource id, and collectDependencies returns the library's base adapters
 * mapper as the one dependency. The static table, the tag strings in getDataBinder and the cases
 * in getLayoutId must stay in step: adding a layout means a put in the static block and a case in
 * each switch.
 */
package com.smart.flashalert.flashlight;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import common.Layouts;

import databinding.CameraScreenBinding2;
import databinding.ColorScreenFlashBinding2;
import databinding.DialogAskForTimeLytBinding;
import databinding.DialogFlashFragLytBinding;
import databinding.DialogFlashTypeLytBinding;
import databinding.FragmentFlashlightBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to the internal binding index used below.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    // Indexes start at 1 because SparseIntArray.get returns 0 for a key it lacks, which leaves 0
    // to mean "not one of these layouts".
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.cameraScreen, 1);

    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.colorScreenFlash, 2);

    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialogAskForTimeLyt, 3);

    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialogFlashFragLyt, 4);

    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialogFlashTypeLyt, 5);

    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.fragmentFlashlight, 6);
  }

  @Override
  public List collectDependencies() {
    // The capacity is 1 because exactly one dependency mapper is added.
    ArrayList result = new ArrayList(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table yields 0, so the switch is skipped and null is returned
    // instead of an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For example, Layouts.cameraScreen maps to 1. A view tagged "layout/camera_screen_0" then
      // gets a CameraScreenBinding2, and any other tag throws IllegalArgumentException with the
      // received tag in its message.
      final Object tag = view.getTag();
      if(tag == null) {
        // An untagged root of a known layout fails here, before any layout-specific tag
        // comparison.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/camera_screen_0".equals(tag)) {
            return new CameraScreenBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for camera_screen is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/color_screen_flash_0".equals(tag)) {
            return new ColorScreenFlashBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for color_screen_flash is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/dialog_ask_for_time_lyt_0".equals(tag)) {
            return new DialogAskForTimeLytBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ask_for_time_lyt is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/dialog_flash_frag_lyt_0".equals(tag)) {
            return new DialogFlashFragLytBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_flash_frag_lyt is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/dialog_flash_type_lyt_0".equals(tag)) {
            return new DialogFlashTypeLytBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_flash_type_lyt is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_flashlight_0".equals(tag)) {
            return new FragmentFlashlightBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_flashlight is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null without consulting the table.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined, and a known layout whose first view is untagged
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
    // The inverse of the tag checks in getDataBinder; 0 means the tag is not one of these layouts.
    if(tag == null) {
      return 0;
    }
    // The string switch compares with equals, so a tag must match exactly, including case and the
    // "_0" suffix.
    switch(tag) {
      case "layout/camera_screen_0": return Layouts.cameraScreen;
      case "layout/color_screen_flash_0": return Layouts.colorScreenFlash;
      case "layout/dialog_ask_for_time_lyt_0": return Layouts.dialogAskForTimeLyt;
      case "layout/dialog_flash_frag_lyt_0": return Layouts.dialogFlashFragLyt;
      case "layout/dialog_flash_type_lyt_0": return Layouts.dialogFlashTypeLyt;
      case "layout/fragment_flashlight_0": return Layouts.fragmentFlashlight;
      default: return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // These layouts declare no variables, so the only binding id is 0, "_all".
    return localId == 0 ? "_all" : null;
  }
}
