/*
 * Gives typed access to the banner and tvIndicator views of R.layout.item_mall_material_gallery
 * and provides the static ways to get a binding. The inflate and bind overloads that take no
 * component fetch DataBindingUtil's default component and delegate to the deprecated overloads.
 * Those pass the layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The
 * concrete subclass finds both views and passes them to the protected constructor, which stores
 * them in final fields.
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
 * Typed holder for the views of R.layout.item_mall_material_gallery. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemMallMaterialGalleryBinding extends ViewDataBinding {
  /**
   * Typed as com.youth.banner.Banner and filled from slot 1 of the subclass's bindings array;
   * tvIndicator comes from slot 2.
   */
  @NonNull
  public final com.youth.banner.Banner banner;

  @NonNull
  public final android.widget.TextView tvIndicator;

  protected ItemMallMaterialGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount, com.youth.banner.Banner banner, android.widget.TextView tvIndicator) {
    // The subclass passes 0, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.tvIndicator = tvIndicator;
  }

  @NonNull
  public static ItemMallMaterialGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root, which then must not be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMallMaterialGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload reaches this fixed layout id.
    return ViewDataBinding.<ItemMallMaterialGalleryBinding>inflateInternal(inflater, R.layout.item_mall_material_gallery, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMallMaterialGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller adds getRoot() to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMallMaterialGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The two-argument form is the four-argument one with a null root and attachToRoot false.
    return ViewDataBinding.<ItemMallMaterialGalleryBinding>inflateInternal(inflater, R.layout.item_mall_material_gallery, null, false, component);
  }

  public static ItemMallMaterialGalleryBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from item_mall_material_gallery.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMallMaterialGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding found for this layout id to be an
    // ItemMallMaterialGalleryBinding.
    return (ItemMallMaterialGalleryBinding)bind(component, view, R.layout.item_mall_material_gallery);
  }
}
