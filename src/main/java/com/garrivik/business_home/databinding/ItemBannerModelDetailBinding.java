/*
 * Exposes the views of the banner model-detail item layout as final fields. Static factories
 * either inflate R.layout.item_banner_model_detail or attach to a view already inflated from it.
 * Each factory without a component argument fills in DataBindingUtil's default component and
 * forwards to the matching deprecated overload, which does the real work. The bind pair follows
 * the same pattern on an existing view. A subclass resolves the views and hands them to the
 * protected constructor, already cast, in the order its parameters list them.
 */
package com.garrivik.business_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;
import com.garrivik.lib_common.view.DrawableTextView;
import com.youth.banner.Banner;

public abstract class ItemBannerModelDetailBinding extends ViewDataBinding {

  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout ivAi;

  @NonNull
  public final DrawableTextView tv3d;

  @NonNull
  public final TextView tvAiIcon;

  @NonNull
  public final TextView tvAiSimilar;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final DrawableTextView tvDownloadCount;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final TextView tvName;

  /**
   * Subclasses pass a local field count and every view already cast to its declared type. Each
   * field is final and is assigned exactly once here.
   */
  protected ItemBannerModelDetailBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull Banner banner, @NonNull LinearLayout ivAi,
      @NonNull DrawableTextView tv3d, @NonNull TextView tvAiIcon,
      @NonNull TextView tvAiSimilar, @NonNull TextView tvCategory,
      @NonNull DrawableTextView tvDownloadCount, @NonNull TextView tvIndicator,
      @NonNull TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.ivAi = ivAi;
    this.tv3d = tv3d;
    this.tvAiIcon = tvAiIcon;
    this.tvAiSimilar = tvAiSimilar;
    this.tvCategory = tvCategory;
    this.tvDownloadCount = tvDownloadCount;
    this.tvIndicator = tvIndicator;
    this.tvName = tvName;
  }

  /**
   * Inflates against the given parent. When attachToRoot is false, the parent only supplies layout
   * parameters and the new item is not added to it, which suits list adapters.
   */
  @NonNull
  public static ItemBannerModelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the two-argument deprecated overload, so the layout
   * resource is named only in these calls.
   */
  @Deprecated
  @NonNull
  public static ItemBannerModelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBannerModelDetailBinding>inflateInternal(inflater, R.layout.item_banner_model_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, the same as passing null and false to the four-argument form. The
   * root's layout parameters from XML are therefore not applied against any parent.
   */
  @NonNull
  public static ItemBannerModelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBannerModelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBannerModelDetailBinding>inflateInternal(inflater, R.layout.item_banner_model_detail, null, false, component);
  }

  /**
   * Reuses a view that is already inflated instead of inflating again, with the default component
   * filled in.
   */
  public static ItemBannerModelDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBannerModelDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the base-class bind is cast to this class, so the view is expected to come
    // from item_banner_model_detail.
    return (ItemBannerModelDetailBinding)bind(component, view, R.layout.item_banner_model_detail);
  }
}
