/*
 * Gives typed access to the download-record screen's views, including a pager with its indicator,
 * a bottom LinearLayout and an included title binding from lib_common. Instances come from
 * inflating activity_download_record, with or without a parent, or from binding an already
 * inflated root. The short overloads supply DataBindingUtil's default component and forward to
 * deprecated ones that do the work through ViewDataBinding.
 */
package com.garrivik.business_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_profile.R;

/**
 * Typed holder for the views of R.layout.activity_download_record. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ActivityDownloadRecordBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llBottom;

  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;

  @NonNull
  public final android.widget.TextView tvAll;

  @NonNull
  public final android.widget.TextView tvDel;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager2;

  @NonNull
  public final com.garrivik.lib_common.databinding.ViewTitleBinding viewTitle;

  /**
   * The parameter order puts viewTitle last, unlike the subclass's slot order where the title
   * binding is slot 1, so arguments must be matched by name, not position.
   */
  protected ActivityDownloadRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llBottom, net.lucode.hackware.magicindicator.MagicIndicator magicIndicator, android.widget.TextView tvAll, android.widget.TextView tvDel, androidx.viewpager2.widget.ViewPager2 viewPager2, com.garrivik.lib_common.databinding.ViewTitleBinding viewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBottom = llBottom;
    this.magicIndicator = magicIndicator;
    this.tvAll = tvAll;
    this.tvDel = tvDel;
    this.viewPager2 = viewPager2;
    this.viewTitle = viewTitle;
  }

  @NonNull
  public static ActivityDownloadRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDownloadRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters; with true, the inflated root is
    // added to it.
    return ViewDataBinding.<ActivityDownloadRecordBinding>inflateInternal(inflater, R.layout.activity_download_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDownloadRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDownloadRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so no parent layout parameters are applied and the caller attaches the
    // root itself.
    return ViewDataBinding.<ActivityDownloadRecordBinding>inflateInternal(inflater, R.layout.activity_download_record, null, false, component);
  }

  public static ActivityDownloadRecordBinding bind(@NonNull View view) {
    // Uses the default component; view should be an inflated activity_download_record root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDownloadRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result for this layout id is cast to ActivityDownloadRecordBinding.
    return (ActivityDownloadRecordBinding)bind(component, view, R.layout.activity_download_record);
  }
}
