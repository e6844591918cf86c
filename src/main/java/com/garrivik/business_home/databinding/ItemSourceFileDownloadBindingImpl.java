/*
 * Concrete binding for the source file download item: one scan of the view tree fills seven slots,
 * the root plus six named views, and a dirty mask marks whether a rebind is pending. The layout
 * observes nothing and binds no expressions, so onFieldChange always returns false and a rebind
 * only clears the mask.
 */
package com.garrivik.business_home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;

public class ItemSourceFileDownloadBindingImpl extends ItemSourceFileDownloadBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No includes in this layout, so the include table stays null.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers here decide which array entry each field receives in the private constructor:
    // cb 1, siv 2, tvName 3, llStatus 4, tvStatus 5, tvRetry 6.
    sViewsWithIds.put(R.id.cb, 1);
    sViewsWithIds.put(R.id.siv, 2);
    sViewsWithIds.put(R.id.tvName, 3);
    sViewsWithIds.put(R.id.llStatus, 4);
    sViewsWithIds.put(R.id.tvStatus, 5);
    sViewsWithIds.put(R.id.tvRetry, 6);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ItemSourceFileDownloadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven entries: slot 0 for the root plus the six ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemSourceFileDownloadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, since nothing is observed; the entries are unpacked in parameter order,
    // not slot order, so llStatus takes slot 4 and tvRetry slot 6.
    super(bindingComponent, root, 0
      , (android.widget.CheckBox) bindings[1]
      , (android.widget.LinearLayout) bindings[4]
      , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
      , (android.widget.TextView) bindings[3]
      , (com.garrivik.lib_common.view.DrawableTextView) bindings[6]
      , (android.widget.TextView) bindings[5]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag so the marker used by the scan no longer stays on the view.
    this.mboundView0.setTag(null);
    // Stores this binding on the root so a later bind on that view finds it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones start value with the single bit 0x1, so hasPendingBindings is true
        // until the next rebind.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the mask is the whole rebind, as no view values are set from data.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
