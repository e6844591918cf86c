/*
 * Turns a layout resource id and its inflated root view into the matching binding object for the
 * sixty-one layouts of this package, and answers the reverse lookups that the androidx
 * DataBinderMapper contract defines. A static SparseIntArray first folds each resource id into a
 * private number from 1 to 61. A switch on that number picks the case, and the view's tag must
 * then equal the expected "layout/<name>_0" string before the binding constructor runs. Two nested
 * holder classes, loaded only when first used, keep the tag-to-id map and the binding-id-to-name
 * map. collectDependencies returns eleven further mapper instances alongside this one. Every table
 * is filled once in a static initializer and only read afterwards.
 */
package com.garrivik.business_device;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_device.databinding.ActivityBindDeviceBindingImpl;
import com.garrivik.business_device.databinding.ActivityDeviceDetailBindingImpl;
import com.garrivik.business_device.databinding.ActivityDeviceSettingBindingImpl;
import com.garrivik.business_device.databinding.ActivityDeviceSettingCalibrateBindingImpl;
import com.garrivik.business_device.databinding.ActivityDeviceSettingDelayVideoBindingImpl;
import com.garrivik.business_device.databinding.ActivityDeviceSettingDelayVideoPlayBindingImpl;
import com.garrivik.business_device.databinding.ActivityDeviceSettingNameBindingImpl;
import com.garrivik.business_device.databinding.ActivityDeviceSettingPositionBindingImpl;
import com.garrivik.business_device.databinding.ActivityDeviceSettingTimedCloseBindingImpl;
import com.garrivik.business_device.databinding.ActivityFourColorPrintBindingImpl;
import com.garrivik.business_device.databinding.ActivityLocationOverviewBindingImpl;
import com.garrivik.business_device.databinding.ActivityMessageBindingImpl;
import com.garrivik.business_device.databinding.ActivityQrcodeScanBindingImpl;
import com.garrivik.business_device.databinding.ActivitySeriesUBindingImpl;
import com.garrivik.business_device.databinding.ActivityStatusOverviewBindingImpl;
import com.garrivik.business_device.databinding.FragmentDeviceBindingImpl;
import com.garrivik.business_device.databinding.FragmentQrcodeScanBindingImpl;
import com.garrivik.business_device.databinding.ItemDetailInfoLayoutBindingImpl;
import com.garrivik.business_device.databinding.ItemDetailInfoOf5m1LayoutBindingImpl;
import com.garrivik.business_device.databinding.ItemDetailInfoOfc5LayoutBindingImpl;
import com.garrivik.business_device.databinding.ItemDetailMaterialLayoutBindingImpl;
import com.garrivik.business_device.databinding.ItemDetailMaterialSeriesULayoutBindingImpl;
import com.garrivik.business_device.databinding.ItemDetailNozzleMaterialSeriesULayoutBindingImpl;
import com.garrivik.business_device.databinding.ItemDetailNozzleTemperatureSeriesULayoutBindingImpl;
import com.garrivik.business_device.databinding.ItemDetailStatusLayoutBindingImpl;
import com.garrivik.business_device.databinding.ItemDetailTabLayoutBindingImpl;
import com.garrivik.business_device.databinding.ItemDetailTemperatureLayoutBindingImpl;
import com.garrivik.business_device.databinding.ItemDetailTemperatureOf5m1LayoutBindingImpl;
import com.garrivik.business_device.databinding.ItemDetailTemperatureOfc5LayoutBindingImpl;
import com.garrivik.business_device.databinding.ItemDetailTemperatureSeriesULayoutBindingImpl;
import com.garrivik.business_device.databinding.ItemDetailVideoLayoutBindingImpl;
import com.garrivik.business_device.databinding.ItemDevSettingPositionBindingImpl;
import com.garrivik.business_device.databinding.ItemDevSettingTimedCloseBindingImpl;
import com.garrivik.business_device.databinding.ItemDeviceBannerLayoutBindingImpl;
import com.garrivik.business_device.databinding.ItemDeviceBindingImpl;
import com.garrivik.business_device.databinding.ItemDeviceDetailTemperatureLayoutBindingImpl;
import com.garrivik.business_device.databinding.ItemDeviceMessageBindingImpl;
import com.garrivik.business_device.databinding.ItemDeviceSettingBindingImpl;
import com.garrivik.business_device.databinding.ItemDeviceStatusBindingImpl;
import com.garrivik.business_device.databinding.ItemDeviceTypeBindingImpl;
import com.garrivik.business_device.databinding.ItemInoffLayoutBindingImpl;
import com.garrivik.business_device.databinding.ItemLocationOverviewLayoutBindingImpl;
import com.garrivik.business_device.databinding.ItemMaterialsLayoutBindingImpl;
import com.garrivik.business_device.databinding.ItemScPositionBindingImpl;
import com.garrivik.business_device.databinding.ItemStatusOverviewLayoutBindingImpl;
import com.garrivik.business_device.databinding.ItemSzDeviceDelayVideoLayoutBindingImpl;
import com.garrivik.business_device.databinding.ItemSzDeviceDetailEditinfoCell1BindingImpl;
import com.garrivik.business_device.databinding.ItemSzDeviceDetailEditinfoCell2BindingImpl;
import com.garrivik.business_device.databinding.ItemSzDeviceDetailEditinfoCell3BindingImpl;
import com.garrivik.business_device.databinding.ItemSzDeviceDetailEditinfoCell4BindingImpl;
import com.garrivik.business_device.databinding.ItemSzDeviceDetailEditinfoModeBindingImpl;
import com.garrivik.business_device.databinding.ItemSzDeviceDetailFilterBindingImpl;
import com.garrivik.business_device.databinding.ItemSzDeviceDetailInfoLayoutBindingImpl;
import com.garrivik.business_device.databinding.ItemSzTemperatureKeyboardBindingImpl;
import com.garrivik.business_device.databinding.PopupSzDeviceDetailEditModeBindingImpl;
import com.garrivik.business_device.databinding.PopupSzDeviceDetailEditinfoBindingImpl;
import com.garrivik.business_device.databinding.PopupSzDeviceDetailFilterBindingImpl;
import com.garrivik.business_device.databinding.ViewTitleDeviceBindingImpl;
import com.garrivik.business_device.databinding.ViewTitleDeviceDetailBindingImpl;
import com.garrivik.business_device.databinding.ViewTitleDeviceSearchBindingImpl;
import com.garrivik.business_device.databinding.ViewTitleDeviceSettingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every public method overrides the DataBinderMapper contract. All tables are static and there are
 * no instance fields, so any number of instances behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private numbering starts at 1, not 0, because SparseIntArray.get returns 0 for a key it lacks,
   * and getDataBinder treats 0 as "not one of ours". The 61 numbers follow the alphabetical order
   * of the layout names. They are used only inside this class, so renumbering is possible as long
   * as each constant, its lookup entry and its switch case move together.
   */
  private static final int LAYOUT_ACTIVITYBINDDEVICE = 1;

  private static final int LAYOUT_ACTIVITYDEVICEDETAIL = 2;

  private static final int LAYOUT_ACTIVITYDEVICESETTING = 3;

  private static final int LAYOUT_ACTIVITYDEVICESETTINGCALIBRATE = 4;

  private static final int LAYOUT_ACTIVITYDEVICESETTINGDELAYVIDEO = 5;

  private static final int LAYOUT_ACTIVITYDEVICESETTINGDELAYVIDEOPLAY = 6;

  private static final int LAYOUT_ACTIVITYDEVICESETTINGNAME = 7;

  private static final int LAYOUT_ACTIVITYDEVICESETTINGPOSITION = 8;

  private static final int LAYOUT_ACTIVITYDEVICESETTINGTIMEDCLOSE = 9;

  private static final int LAYOUT_ACTIVITYFOURCOLORPRINT = 10;

  private static final int LAYOUT_ACTIVITYLOCATIONOVERVIEW = 11;

  private static final int LAYOUT_ACTIVITYMESSAGE = 12;

  private static final int LAYOUT_ACTIVITYQRCODESCAN = 13;

  private static final int LAYOUT_ACTIVITYSERIESU = 14;

  private static final int LAYOUT_ACTIVITYSTATUSOVERVIEW = 15;

  /**
   * 16 and 17 are the two fragment layouts. Slotting a new layout in here would push every later
   * number up by one, which the switch tolerates because its cases name the constants rather than
   * their values.
   */
  private static final int LAYOUT_FRAGMENTDEVICE = 16;

  private static final int LAYOUT_FRAGMENTQRCODESCAN = 17;

  /**
   * 18 to 54 are the item layouts, the largest block. Alphabetical order puts
   * item_dev_setting_position (32) before item_device (34), because the underscore sorts before
   * the letter i.
   */
  private static final int LAYOUT_ITEMDETAILINFOLAYOUT = 18;

  private static final int LAYOUT_ITEMDETAILINFOOF5M1LAYOUT = 19;

  private static final int LAYOUT_ITEMDETAILINFOOFC5LAYOUT = 20;

  private static final int LAYOUT_ITEMDETAILMATERIALLAYOUT = 21;

  private static final int LAYOUT_ITEMDETAILMATERIALSERIESULAYOUT = 22;

  private static final int LAYOUT_ITEMDETAILNOZZLEMATERIALSERIESULAYOUT = 23;

  private static final int LAYOUT_ITEMDETAILNOZZLETEMPERATURESERIESULAYOUT = 24;

  private static final int LAYOUT_ITEMDETAILSTATUSLAYOUT = 25;

  private static final int LAYOUT_ITEMDETAILTABLAYOUT = 26;

  private static final int LAYOUT_ITEMDETAILTEMPERATURELAYOUT = 27;

  private static final int LAYOUT_ITEMDETAILTEMPERATUREOF5M1LAYOUT = 28;

  private static final int LAYOUT_ITEMDETAILTEMPERATUREOFC5LAYOUT = 29;

  private static final int LAYOUT_ITEMDETAILTEMPERATURESERIESULAYOUT = 30;

  private static final int LAYOUT_ITEMDETAILVIDEOLAYOUT = 31;

  /**
   * 32 and 33 are item_dev_setting_* layouts, separate from the activity_device_setting_* screens
   * numbered 4 to 9. Each has its own tag, so a view from one group cannot pass the other group's
   * check.
   */
  private static final int LAYOUT_ITEMDEVSETTINGPOSITION = 32;

  private static final int LAYOUT_ITEMDEVSETTINGTIMEDCLOSE = 33;

  private static final int LAYOUT_ITEMDEVICE = 34;

  private static final int LAYOUT_ITEMDEVICEBANNERLAYOUT = 35;

  private static final int LAYOUT_ITEMDEVICEDETAILTEMPERATURELAYOUT = 36;

  private static final int LAYOUT_ITEMDEVICEMESSAGE = 37;

  private static final int LAYOUT_ITEMDEVICESETTING = 38;

  private static final int LAYOUT_ITEMDEVICESTATUS = 39;

  private static final int LAYOUT_ITEMDEVICETYPE = 40;

  private static final int LAYOUT_ITEMINOFFLAYOUT = 41;

  private static final int LAYOUT_ITEMLOCATIONOVERVIEWLAYOUT = 42;

  private static final int LAYOUT_ITEMMATERIALSLAYOUT = 43;

  private static final int LAYOUT_ITEMSCPOSITION = 44;

  private static final int LAYOUT_ITEMSTATUSOVERVIEWLAYOUT = 45;

  /**
   * 46 to 54 are the item_sz_* layouts. Of these, 47 to 50 differ only in the final digit of their
   * names.
   */
  private static final int LAYOUT_ITEMSZDEVICEDELAYVIDEOLAYOUT = 46;

  private static final int LAYOUT_ITEMSZDEVICEDETAILEDITINFOCELL1 = 47;

  private static final int LAYOUT_ITEMSZDEVICEDETAILEDITINFOCELL2 = 48;

  private static final int LAYOUT_ITEMSZDEVICEDETAILEDITINFOCELL3 = 49;

  private static final int LAYOUT_ITEMSZDEVICEDETAILEDITINFOCELL4 = 50;

  private static final int LAYOUT_ITEMSZDEVICEDETAILEDITINFOMODE = 51;

  private static final int LAYOUT_ITEMSZDEVICEDETAILFILTER = 52;

  private static final int LAYOUT_ITEMSZDEVICEDETAILINFOLAYOUT = 53;

  private static final int LAYOUT_ITEMSZTEMPERATUREKEYBOARD = 54;

  /**
   * 55 to 57 are the three popup layouts. edit_mode (55) sorts before editinfo (56) for the same
   * underscore-before-letter reason.
   */
  private static final int LAYOUT_POPUPSZDEVICEDETAILEDITMODE = 55;

  private static final int LAYOUT_POPUPSZDEVICEDETAILEDITINFO = 56;

  private static final int LAYOUT_POPUPSZDEVICEDETAILFILTER = 57;

  private static final int LAYOUT_VIEWTITLEDEVICE = 58;

  private static final int LAYOUT_VIEWTITLEDEVICEDETAIL = 59;

  private static final int LAYOUT_VIEWTITLEDEVICESEARCH = 60;

  /**
   * 61 is the highest value and equals the entry count, matching the initial capacity given to
   * both lookup tables. A 62nd layout would only make those capacities inexact, which costs a
   * resize and nothing more.
   */
  private static final int LAYOUT_VIEWTITLEDEVICESETTING = 61;

  /**
   * Maps a layout resource id to the dense 1–61 number used by the switch, so the switch can
   * branch on small fixed constants instead of comparing resource ids. A key that was never put
   * reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(61);

  static {
    // Runs once during class initialization, so the table is complete before any getDataBinder
    // call reads it. Each resource id is put only once; a second put with the same key would
    // silently replace the earlier number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_device, LAYOUT_ACTIVITYBINDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_detail, LAYOUT_ACTIVITYDEVICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_setting, LAYOUT_ACTIVITYDEVICESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_setting_calibrate, LAYOUT_ACTIVITYDEVICESETTINGCALIBRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_setting_delay_video, LAYOUT_ACTIVITYDEVICESETTINGDELAYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_setting_delay_video_play, LAYOUT_ACTIVITYDEVICESETTINGDELAYVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_setting_name, LAYOUT_ACTIVITYDEVICESETTINGNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_setting_position, LAYOUT_ACTIVITYDEVICESETTINGPOSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_setting_timed_close, LAYOUT_ACTIVITYDEVICESETTINGTIMEDCLOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_four_color_print, LAYOUT_ACTIVITYFOURCOLORPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_location_overview, LAYOUT_ACTIVITYLOCATIONOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message, LAYOUT_ACTIVITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode_scan, LAYOUT_ACTIVITYQRCODESCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_series_u, LAYOUT_ACTIVITYSERIESU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_status_overview, LAYOUT_ACTIVITYSTATUSOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device, LAYOUT_FRAGMENTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qrcode_scan, LAYOUT_FRAGMENTQRCODESCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_info_layout, LAYOUT_ITEMDETAILINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_info_of5m1_layout, LAYOUT_ITEMDETAILINFOOF5M1LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_info_ofc5_layout, LAYOUT_ITEMDETAILINFOOFC5LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_material_layout, LAYOUT_ITEMDETAILMATERIALLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_material_series_u_layout, LAYOUT_ITEMDETAILMATERIALSERIESULAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_nozzle_material_series_u_layout, LAYOUT_ITEMDETAILNOZZLEMATERIALSERIESULAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_nozzle_temperature_series_u_layout, LAYOUT_ITEMDETAILNOZZLETEMPERATURESERIESULAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_status_layout, LAYOUT_ITEMDETAILSTATUSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_tab_layout, LAYOUT_ITEMDETAILTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_temperature_layout, LAYOUT_ITEMDETAILTEMPERATURELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_temperature_of5m1_layout, LAYOUT_ITEMDETAILTEMPERATUREOF5M1LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_temperature_ofc5_layout, LAYOUT_ITEMDETAILTEMPERATUREOFC5LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_temperature_series_u_layout, LAYOUT_ITEMDETAILTEMPERATURESERIESULAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_video_layout, LAYOUT_ITEMDETAILVIDEOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dev_setting_position, LAYOUT_ITEMDEVSETTINGPOSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dev_setting_timed_close, LAYOUT_ITEMDEVSETTINGTIMEDCLOSE);
    // Worked example: item_device's resource id is stored against 34. So getDataBinder(component,
    // view, R.layout.item_device) reads 34, lands in the LAYOUT_ITEMDEVICE case, and then requires
    // the tag "layout/item_device_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device, LAYOUT_ITEMDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_banner_layout, LAYOUT_ITEMDEVICEBANNERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_detail_temperature_layout, LAYOUT_ITEMDEVICEDETAILTEMPERATURELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_message, LAYOUT_ITEMDEVICEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_setting, LAYOUT_ITEMDEVICESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_status, LAYOUT_ITEMDEVICESTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_type, LAYOUT_ITEMDEVICETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_inoff_layout, LAYOUT_ITEMINOFFLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_location_overview_layout, LAYOUT_ITEMLOCATIONOVERVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_materials_layout, LAYOUT_ITEMMATERIALSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sc_position, LAYOUT_ITEMSCPOSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_status_overview_layout, LAYOUT_ITEMSTATUSOVERVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sz_device_delay_video_layout, LAYOUT_ITEMSZDEVICEDELAYVIDEOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sz_device_detail_editinfo_cell1, LAYOUT_ITEMSZDEVICEDETAILEDITINFOCELL1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sz_device_detail_editinfo_cell2, LAYOUT_ITEMSZDEVICEDETAILEDITINFOCELL2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sz_device_detail_editinfo_cell3, LAYOUT_ITEMSZDEVICEDETAILEDITINFOCELL3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sz_device_detail_editinfo_cell4, LAYOUT_ITEMSZDEVICEDETAILEDITINFOCELL4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sz_device_detail_editinfo_mode, LAYOUT_ITEMSZDEVICEDETAILEDITINFOMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sz_device_detail_filter, LAYOUT_ITEMSZDEVICEDETAILFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sz_device_detail_info_layout, LAYOUT_ITEMSZDEVICEDETAILINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sz_temperature_keyboard, LAYOUT_ITEMSZTEMPERATUREKEYBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_sz_device_detail_edit_mode, LAYOUT_POPUPSZDEVICEDETAILEDITMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_sz_device_detail_editinfo, LAYOUT_POPUPSZDEVICEDETAILEDITINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_sz_device_detail_filter, LAYOUT_POPUPSZDEVICEDETAILFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_title_device, LAYOUT_VIEWTITLEDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_title_device_detail, LAYOUT_VIEWTITLEDEVICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_title_device_search, LAYOUT_VIEWTITLEDEVICESEARCH);
    // This is the last of 61 entries. Every value from 1 to 61 is put exactly once, so each
    // positive lookup result has its own case in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_title_device_setting, LAYOUT_VIEWTITLEDEVICESETTING);
  }

  /**
   * Builds the binding for a single root view in a fixed order: resource id to private number,
   * then a tag-presence check, then an exact tag match, then the binding constructor. An unknown
   * layout id returns null without touching the view. A known id with a missing or mismatched tag
   * throws instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a resource id never put into the table, such as a layout from another package, get
    // yields 0 and the method skips straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts reach the tag checks, so a view passed with a foreign layout id is never
    // dereferenced here, even if it is null.
    if(localizedLayoutId > 0) {
      // The tag is read once and compared with a string literal inside the chosen case. The view
      // must not be null at this point, or getTag throws a NullPointerException.
      final Object tag = view.getTag();
      // A known layout whose root carries no tag cannot be matched to a binding class. This case
      // fails with a plain RuntimeException, whereas a wrong tag gets an IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value from 1 to 61 has a case, and each case either returns or throws. Control
      // leaves the switch only for a number outside that range, which the lookup table never
      // stores.
      switch(localizedLayoutId) {
        // Each case has the same shape. The literal sits on the left of equals, so a tag of
        // another type, such as an Integer, simply fails the comparison rather than throwing a
        // ClassCastException. The mismatch then reaches the throw.
        case  LAYOUT_ACTIVITYBINDDEVICE: {
          if ("layout/activity_bind_device_0".equals(tag)) {
            return new ActivityBindDeviceBindingImpl(component, view);
          }
          // Reached when, for instance, a view tagged "layout/activity_message_0" is passed with
          // R.layout.activity_bind_device: the lookup gives 1, the comparison fails, and this
          // throws with the received tag quoted in the message.
          throw new IllegalArgumentException("The tag for activity_bind_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEDETAIL: {
          if ("layout/activity_device_detail_0".equals(tag)) {
            return new ActivityDeviceDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICESETTING: {
          if ("layout/activity_device_setting_0".equals(tag)) {
            return new ActivityDeviceSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICESETTINGCALIBRATE: {
          if ("layout/activity_device_setting_calibrate_0".equals(tag)) {
            return new ActivityDeviceSettingCalibrateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_setting_calibrate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICESETTINGDELAYVIDEO: {
          if ("layout/activity_device_setting_delay_video_0".equals(tag)) {
            return new ActivityDeviceSettingDelayVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_setting_delay_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICESETTINGDELAYVIDEOPLAY: {
          if ("layout/activity_device_setting_delay_video_play_0".equals(tag)) {
            return new ActivityDeviceSettingDelayVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_setting_delay_video_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICESETTINGNAME: {
          if ("layout/activity_device_setting_name_0".equals(tag)) {
            return new ActivityDeviceSettingNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_setting_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICESETTINGPOSITION: {
          if ("layout/activity_device_setting_position_0".equals(tag)) {
            return new ActivityDeviceSettingPositionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_setting_position is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICESETTINGTIMEDCLOSE: {
          if ("layout/activity_device_setting_timed_close_0".equals(tag)) {
            return new ActivityDeviceSettingTimedCloseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_setting_timed_close is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFOURCOLORPRINT: {
          if ("layout/activity_four_color_print_0".equals(tag)) {
            return new ActivityFourColorPrintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_four_color_print is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCATIONOVERVIEW: {
          if ("layout/activity_location_overview_0".equals(tag)) {
            return new ActivityLocationOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_location_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGE: {
          if ("layout/activity_message_0".equals(tag)) {
            return new ActivityMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCODESCAN: {
          if ("layout/activity_qrcode_scan_0".equals(tag)) {
            return new ActivityQrcodeScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrcode_scan is invalid. Received: " + tag);
        }
        // The comparison is exact and case-sensitive, so any difference in spelling or suffix,
        // even a single letter's case, ends at the throw below.
        case  LAYOUT_ACTIVITYSERIESU: {
          if ("layout/activity_series_u_0".equals(tag)) {
            return new ActivitySeriesUBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_series_u is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATUSOVERVIEW: {
          if ("layout/activity_status_overview_0".equals(tag)) {
            return new ActivityStatusOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_status_overview is invalid. Received: " + tag);
        }
        // Fragment layouts are handled exactly like activity layouts. Only the tag on the given
        // root view matters, not what hosts it.
        case  LAYOUT_FRAGMENTDEVICE: {
          if ("layout/fragment_device_0".equals(tag)) {
            return new FragmentDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQRCODESCAN: {
          if ("layout/fragment_qrcode_scan_0".equals(tag)) {
            return new FragmentQrcodeScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qrcode_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILINFOLAYOUT: {
          if ("layout/item_detail_info_layout_0".equals(tag)) {
            return new ItemDetailInfoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detail_info_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILINFOOF5M1LAYOUT: {
          if ("layout/item_detail_info_of5m1_layout_0".equals(tag)) {
            return new ItemDetailInfoOf5m1LayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detail_info_of5m1_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILINFOOFC5LAYOUT: {
          if ("layout/item_detail_info_ofc5_layout_0".equals(tag)) {
            return new ItemDetailInfoOfc5LayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detail_info_ofc5_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILMATERIALLAYOUT: {
          if ("layout/item_detail_material_layout_0".equals(tag)) {
            return new ItemDetailMaterialLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detail_material_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILMATERIALSERIESULAYOUT: {
          if ("layout/item_detail_material_series_u_layout_0".equals(tag)) {
            return new ItemDetailMaterialSeriesULayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detail_material_series_u_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILNOZZLEMATERIALSERIESULAYOUT: {
          if ("layout/item_detail_nozzle_material_series_u_layout_0".equals(tag)) {
            return new ItemDetailNozzleMaterialSeriesULayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detail_nozzle_material_series_u_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILNOZZLETEMPERATURESERIESULAYOUT: {
          if ("layout/item_detail_nozzle_temperature_series_u_layout_0".equals(tag)) {
            return new ItemDetailNozzleTemperatureSeriesULayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detail_nozzle_temperature_series_u_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILSTATUSLAYOUT: {
          if ("layout/item_detail_status_layout_0".equals(tag)) {
            return new ItemDetailStatusLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detail_status_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILTABLAYOUT: {
          if ("layout/item_detail_tab_layout_0".equals(tag)) {
            return new ItemDetailTabLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detail_tab_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILTEMPERATURELAYOUT: {
          if ("layout/item_detail_temperature_layout_0".equals(tag)) {
            return new ItemDetailTemperatureLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detail_temperature_layout is invalid. Received: " + tag);
        }
        // The of5m1 and ofc5 layouts (28 and 29) sit next to each other because '5' sorts before
        // 'c'. Each has its own tag, so the two are never interchangeable.
        case  LAYOUT_ITEMDETAILTEMPERATUREOF5M1LAYOUT: {
          if ("layout/item_detail_temperature_of5m1_layout_0".equals(tag)) {
            return new ItemDetailTemperatureOf5m1LayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detail_temperature_of5m1_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILTEMPERATUREOFC5LAYOUT: {
          if ("layout/item_detail_temperature_ofc5_layout_0".equals(tag)) {
            return new ItemDetailTemperatureOfc5LayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detail_temperature_ofc5_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILTEMPERATURESERIESULAYOUT: {
          if ("layout/item_detail_temperature_series_u_layout_0".equals(tag)) {
            return new ItemDetailTemperatureSeriesULayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detail_temperature_series_u_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILVIDEOLAYOUT: {
          if ("layout/item_detail_video_layout_0".equals(tag)) {
            return new ItemDetailVideoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detail_video_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVSETTINGPOSITION: {
          if ("layout/item_dev_setting_position_0".equals(tag)) {
            return new ItemDevSettingPositionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dev_setting_position is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVSETTINGTIMEDCLOSE: {
          if ("layout/item_dev_setting_timed_close_0".equals(tag)) {
            return new ItemDevSettingTimedCloseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dev_setting_timed_close is invalid. Received: " + tag);
        }
        // This is the shortest item tag. Because equals compares whole strings,
        // "layout/item_device_banner_layout_0" never satisfies this case even though it starts
        // with the same text.
        case  LAYOUT_ITEMDEVICE: {
          if ("layout/item_device_0".equals(tag)) {
            return new ItemDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICEBANNERLAYOUT: {
          if ("layout/item_device_banner_layout_0".equals(tag)) {
            return new ItemDeviceBannerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_banner_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICEDETAILTEMPERATURELAYOUT: {
          if ("layout/item_device_detail_temperature_layout_0".equals(tag)) {
            return new ItemDeviceDetailTemperatureLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_detail_temperature_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICEMESSAGE: {
          if ("layout/item_device_message_0".equals(tag)) {
            return new ItemDeviceMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICESETTING: {
          if ("layout/item_device_setting_0".equals(tag)) {
            return new ItemDeviceSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICESTATUS: {
          if ("layout/item_device_status_0".equals(tag)) {
            return new ItemDeviceStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_status is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICETYPE: {
          if ("layout/item_device_type_0".equals(tag)) {
            return new ItemDeviceTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINOFFLAYOUT: {
          if ("layout/item_inoff_layout_0".equals(tag)) {
            return new ItemInoffLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_inoff_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOCATIONOVERVIEWLAYOUT: {
          if ("layout/item_location_overview_layout_0".equals(tag)) {
            return new ItemLocationOverviewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_location_overview_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATERIALSLAYOUT: {
          if ("layout/item_materials_layout_0".equals(tag)) {
            return new ItemMaterialsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_materials_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCPOSITION: {
          if ("layout/item_sc_position_0".equals(tag)) {
            return new ItemScPositionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sc_position is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTATUSOVERVIEWLAYOUT: {
          if ("layout/item_status_overview_layout_0".equals(tag)) {
            return new ItemStatusOverviewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_status_overview_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSZDEVICEDELAYVIDEOLAYOUT: {
          if ("layout/item_sz_device_delay_video_layout_0".equals(tag)) {
            return new ItemSzDeviceDelayVideoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sz_device_delay_video_layout is invalid. Received: " + tag);
        }
        // The four editinfo cell layouts (47 to 50) differ only in a trailing digit. The tag check
        // is what keeps a cell2 view from being built as a cell1 binding when the wrong layout id
        // is passed.
        case  LAYOUT_ITEMSZDEVICEDETAILEDITINFOCELL1: {
          if ("layout/item_sz_device_detail_editinfo_cell1_0".equals(tag)) {
            return new ItemSzDeviceDetailEditinfoCell1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sz_device_detail_editinfo_cell1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSZDEVICEDETAILEDITINFOCELL2: {
          if ("layout/item_sz_device_detail_editinfo_cell2_0".equals(tag)) {
            return new ItemSzDeviceDetailEditinfoCell2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sz_device_detail_editinfo_cell2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSZDEVICEDETAILEDITINFOCELL3: {
          if ("layout/item_sz_device_detail_editinfo_cell3_0".equals(tag)) {
            return new ItemSzDeviceDetailEditinfoCell3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sz_device_detail_editinfo_cell3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSZDEVICEDETAILEDITINFOCELL4: {
          if ("layout/item_sz_device_detail_editinfo_cell4_0".equals(tag)) {
            return new ItemSzDeviceDetailEditinfoCell4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sz_device_detail_editinfo_cell4 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSZDEVICEDETAILEDITINFOMODE: {
          if ("layout/item_sz_device_detail_editinfo_mode_0".equals(tag)) {
            return new ItemSzDeviceDetailEditinfoModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sz_device_detail_editinfo_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSZDEVICEDETAILFILTER: {
          if ("layout/item_sz_device_detail_filter_0".equals(tag)) {
            return new ItemSzDeviceDetailFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sz_device_detail_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSZDEVICEDETAILINFOLAYOUT: {
          if ("layout/item_sz_device_detail_info_layout_0".equals(tag)) {
            return new ItemSzDeviceDetailInfoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sz_device_detail_info_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSZTEMPERATUREKEYBOARD: {
          if ("layout/item_sz_temperature_keyboard_0".equals(tag)) {
            return new ItemSzTemperatureKeyboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sz_temperature_keyboard is invalid. Received: " + tag);
        }
        // Popup layouts go through the same tag check. A popup root without a tag stops at the
        // null check above and never reaches this case.
        case  LAYOUT_POPUPSZDEVICEDETAILEDITMODE: {
          if ("layout/popup_sz_device_detail_edit_mode_0".equals(tag)) {
            return new PopupSzDeviceDetailEditModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_sz_device_detail_edit_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPSZDEVICEDETAILEDITINFO: {
          if ("layout/popup_sz_device_detail_editinfo_0".equals(tag)) {
            return new PopupSzDeviceDetailEditinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_sz_device_detail_editinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPSZDEVICEDETAILFILTER: {
          if ("layout/popup_sz_device_detail_filter_0".equals(tag)) {
            return new PopupSzDeviceDetailFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_sz_device_detail_filter is invalid. Received: " + tag);
        }
        // The four view_title layouts (58 to 61) share the prefix view_title_device, and only
        // whole-tag equality tells them apart.
        case  LAYOUT_VIEWTITLEDEVICE: {
          if ("layout/view_title_device_0".equals(tag)) {
            return new ViewTitleDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_title_device is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTITLEDEVICEDETAIL: {
          if ("layout/view_title_device_detail_0".equals(tag)) {
            return new ViewTitleDeviceDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_title_device_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTITLEDEVICESEARCH: {
          if ("layout/view_title_device_search_0".equals(tag)) {
            return new ViewTitleDeviceSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_title_device_search is invalid. Received: " + tag);
        }
        // This is the final case, number 61. No default follows, and since every number from 1 to
        // 61 is covered, none is reached.
        case  LAYOUT_VIEWTITLEDEVICESETTING: {
          if ("layout/view_title_device_setting_0".equals(tag)) {
            return new ViewTitleDeviceSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_title_device_setting is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, meaning layoutId is none of this package's 61
    // layouts. Null is the result for any layout this mapper does not know.
    return null;
  }

  /**
   * The multi-root variant returns null on every path: for null or empty input, for an unknown
   * layout, and for a known layout whose first view has a tag. Its only other outcome is the
   * RuntimeException thrown when a known layout's first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, which would otherwise throw ArrayIndexOutOfBoundsException
    // on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same 0-means-unknown rule applies as in the single-view method.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is examined; later elements are never read. A null first
      // element throws a NullPointerException here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No switch follows the tag check, so even a tagged view of a known layout ends here with
    // null.
    return null;
  }

  /**
   * The reverse of getDataBinder's tag check: it takes a tag string and returns the layout
   * resource id. As with the private numbering, 0 stands for "unknown".
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 up front, so the map never needs an entry for it.
    if (tag == null) {
      return 0;
    }
    // The first access here loads InnerLayoutIdLookup and runs its static block, so the 61-entry
    // map is built on demand rather than when this class loads. For example,
    // "layout/item_device_0" maps to R.layout.item_device.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw, hence the explicit check. A tag that is absent from the
    // map, including one with a different suffix, yields 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding id back to its name. Only id 0 is present, mapped to "_all". SparseArray.get
   * returns null for any other id, and that null is passed back unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Creates a new list with new mapper instances on every call. Nothing is cached, so repeated
   * calls return equal-sized but distinct lists and objects.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 11 equals the number of adds below, so the list never grows while it is
    // filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    // The androidx base adapters mapper comes first and ten others follow, each from its own
    // package. The list keeps this insertion order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garrivik.calendardaterangepicker.DataBinderMapperImpl());
    result.add(new com.garrivik.lib_common.DataBinderMapperImpl());
    result.add(new com.garrivik.lib_brinomex.DataBinderMapperImpl());
    result.add(new com.garrivik.lib_interface.DataBinderMapperImpl());
    result.add(new com.garrivik.lib_resource.DataBinderMapperImpl());
    result.add(new com.garrivik.lib_service.DataBinderMapperImpl());
    result.add(new com.garrivik.mqtt.DataBinderMapperImpl());
    result.add(new com.garrivik.room.DataBinderMapperImpl());
    result.add(new com.garrivik.router.DataBinderMapperImpl());
    result.add(new com.garrivik.track.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the binding-id-to-name table in its own class, so its static block runs only when
   * convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 1 matches the single entry. Within this class, only the static block below
     * writes to it.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only key, so convertBrIdToString(0) returns "_all" and every other id returns
      // null.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the tag-to-resource-id map. The JVM initializes it on first use, which happens in
   * getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized for the 61 tags it receives. Each key is the same "layout/<name>_0" string that
     * getDataBinder's switch compares against, so the two lists must stay in step.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(61);

    static {
      // The first entry: getLayoutId("layout/activity_bind_device_0") returns
      // R.layout.activity_bind_device. Passing that id back into getDataBinder reaches case 1,
      // whose expected tag is this same key.
      sKeys.put("layout/activity_bind_device_0", R.layout.activity_bind_device);
      sKeys.put("layout/activity_device_detail_0", R.layout.activity_device_detail);
      sKeys.put("layout/activity_device_setting_0", R.layout.activity_device_setting);
      sKeys.put("layout/activity_device_setting_calibrate_0", R.layout.activity_device_setting_calibrate);
      sKeys.put("layout/activity_device_setting_delay_video_0", R.layout.activity_device_setting_delay_video);
      sKeys.put("layout/activity_device_setting_delay_video_play_0", R.layout.activity_device_setting_delay_video_play);
      sKeys.put("layout/activity_device_setting_name_0", R.layout.activity_device_setting_name);
      sKeys.put("layout/activity_device_setting_position_0", R.layout.activity_device_setting_position);
      sKeys.put("layout/activity_device_setting_timed_close_0", R.layout.activity_device_setting_timed_close);
      sKeys.put("layout/activity_four_color_print_0", R.layout.activity_four_color_print);
      sKeys.put("layout/activity_location_overview_0", R.layout.activity_location_overview);
      sKeys.put("layout/activity_message_0", R.layout.activity_message);
      sKeys.put("layout/activity_qrcode_scan_0", R.layout.activity_qrcode_scan);
      sKeys.put("layout/activity_series_u_0", R.layout.activity_series_u);
      sKeys.put("layout/activity_status_overview_0", R.layout.activity_status_overview);
      sKeys.put("layout/fragment_device_0", R.layout.fragment_device);
      sKeys.put("layout/fragment_qrcode_scan_0", R.layout.fragment_qrcode_scan);
      sKeys.put("layout/item_detail_info_layout_0", R.layout.item_detail_info_layout);
      sKeys.put("layout/item_detail_info_of5m1_layout_0", R.layout.item_detail_info_of5m1_layout);
      sKeys.put("layout/item_detail_info_ofc5_layout_0", R.layout.item_detail_info_ofc5_layout);
      sKeys.put("layout/item_detail_material_layout_0", R.layout.item_detail_material_layout);
      sKeys.put("layout/item_detail_material_series_u_layout_0", R.layout.item_detail_material_series_u_layout);
      sKeys.put("layout/item_detail_nozzle_material_series_u_layout_0", R.layout.item_detail_nozzle_material_series_u_layout);
      sKeys.put("layout/item_detail_nozzle_temperature_series_u_layout_0", R.layout.item_detail_nozzle_temperature_series_u_layout);
      sKeys.put("layout/item_detail_status_layout_0", R.layout.item_detail_status_layout);
      sKeys.put("layout/item_detail_tab_layout_0", R.layout.item_detail_tab_layout);
      sKeys.put("layout/item_detail_temperature_layout_0", R.layout.item_detail_temperature_layout);
      sKeys.put("layout/item_detail_temperature_of5m1_layout_0", R.layout.item_detail_temperature_of5m1_layout);
      sKeys.put("layout/item_detail_temperature_ofc5_layout_0", R.layout.item_detail_temperature_ofc5_layout);
      sKeys.put("layout/item_detail_temperature_series_u_layout_0", R.layout.item_detail_temperature_series_u_layout);
      sKeys.put("layout/item_detail_video_layout_0", R.layout.item_detail_video_layout);
      sKeys.put("layout/item_dev_setting_position_0", R.layout.item_dev_setting_position);
      sKeys.put("layout/item_dev_setting_timed_close_0", R.layout.item_dev_setting_timed_close);
      sKeys.put("layout/item_device_0", R.layout.item_device);
      sKeys.put("layout/item_device_banner_layout_0", R.layout.item_device_banner_layout);
      sKeys.put("layout/item_device_detail_temperature_layout_0", R.layout.item_device_detail_temperature_layout);
      sKeys.put("layout/item_device_message_0", R.layout.item_device_message);
      sKeys.put("layout/item_device_setting_0", R.layout.item_device_setting);
      sKeys.put("layout/item_device_status_0", R.layout.item_device_status);
      sKeys.put("layout/item_device_type_0", R.layout.item_device_type);
      sKeys.put("layout/item_inoff_layout_0", R.layout.item_inoff_layout);
      sKeys.put("layout/item_location_overview_layout_0", R.layout.item_location_overview_layout);
      sKeys.put("layout/item_materials_layout_0", R.layout.item_materials_layout);
      sKeys.put("layout/item_sc_position_0", R.layout.item_sc_position);
      sKeys.put("layout/item_status_overview_layout_0", R.layout.item_status_overview_layout);
      sKeys.put("layout/item_sz_device_delay_video_layout_0", R.layout.item_sz_device_delay_video_layout);
      sKeys.put("layout/item_sz_device_detail_editinfo_cell1_0", R.layout.item_sz_device_detail_editinfo_cell1);
      sKeys.put("layout/item_sz_device_detail_editinfo_cell2_0", R.layout.item_sz_device_detail_editinfo_cell2);
      sKeys.put("layout/item_sz_device_detail_editinfo_cell3_0", R.layout.item_sz_device_detail_editinfo_cell3);
      sKeys.put("layout/item_sz_device_detail_editinfo_cell4_0", R.layout.item_sz_device_detail_editinfo_cell4);
      sKeys.put("layout/item_sz_device_detail_editinfo_mode_0", R.layout.item_sz_device_detail_editinfo_mode);
      sKeys.put("layout/item_sz_device_detail_filter_0", R.layout.item_sz_device_detail_filter);
      sKeys.put("layout/item_sz_device_detail_info_layout_0", R.layout.item_sz_device_detail_info_layout);
      sKeys.put("layout/item_sz_temperature_keyboard_0", R.layout.item_sz_temperature_keyboard);
      sKeys.put("layout/popup_sz_device_detail_edit_mode_0", R.layout.popup_sz_device_detail_edit_mode);
      sKeys.put("layout/popup_sz_device_detail_editinfo_0", R.layout.popup_sz_device_detail_editinfo);
      sKeys.put("layout/popup_sz_device_detail_filter_0", R.layout.popup_sz_device_detail_filter);
      sKeys.put("layout/view_title_device_0", R.layout.view_title_device);
      sKeys.put("layout/view_title_device_detail_0", R.layout.view_title_device_detail);
      sKeys.put("layout/view_title_device_search_0", R.layout.view_title_device_search);
      // This is the last of 61 keys. Each key occurs once, so no put in this block overwrites
      // another, and getLayoutId answers 0 for every string not listed here.
      sKeys.put("layout/view_title_device_setting_0", R.layout.view_title_device_setting);
    }
  }
}
