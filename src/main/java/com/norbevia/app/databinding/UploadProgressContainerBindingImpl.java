/*
 * Fills the upload-progress binding from one pass over the view tree. mapBindings walks the root,
 * places the root at slot 0 and puts each view whose id appears in sViewsWithIds at its mapped
 * slot, and the constructor then casts those slots into the parent's fields. No variables are
 * bound, so the only moving part is the dirty flag that invalidateAll sets and executeBindings
 * clears.
 */
package com.norbevia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbevia.app.R;

public class UploadProgressContainerBindingImpl extends UploadProgressContainerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Eight ids take slots 1 to 8, which is why mapBindings is asked for 9 slots.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.upload_progress_container, 1);
    sViewsWithIds.put(R.id.divider, 2);
    sViewsWithIds.put(R.id.sending_content, 3);
    sViewsWithIds.put(R.id.progress_bar_container, 4);
    sViewsWithIds.put(R.id.barFilled, 5);
    sViewsWithIds.put(R.id.barEmpty, 6);
    sViewsWithIds.put(R.id.counter, 7);
    sViewsWithIds.put(R.id.divider_bottom, 8);
  }

  private long mDirtyFlags = -1L;

  public UploadProgressContainerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private UploadProgressContainerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order; for example, barEmpty is
    // mapped to slot 6, so bindings[6] is passed first, and the root at slot 0 becomes container.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[7]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[8]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        );
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

}
