/*
 * Gives typed access to the nine views of the upload_progress_container layout: two
 * ConstraintLayouts, two TextViews, a LinearLayout and four plain Views. The constructor only
 * stores what it receives, while the subclass decides which collected view fills which field. The
 * inflate overloads create the layout, optionally attaching it to a parent, and the bind overloads
 * wrap a view already inflated from it. Those without a component argument pass the default
 * binding component on to the deprecated variants.
 */
package com.norbevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbevia.app.R;

public abstract class UploadProgressContainerBinding extends ViewDataBinding {
  @NonNull
  public final View barEmpty;

  @NonNull
  public final View barFilled;

  /**
   * container receives the layout's root view, whereas uploadProgressContainer is a different
   * ConstraintLayout found by its id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView counter;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final LinearLayout progressBarContainer;

  @NonNull
  public final TextView sendingContent;

  @NonNull
  public final ConstraintLayout uploadProgressContainer;

  protected UploadProgressContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View barEmpty, View barFilled, ConstraintLayout container,
      TextView counter, View divider, View dividerBottom, LinearLayout progressBarContainer,
      TextView sendingContent, ConstraintLayout uploadProgressContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barEmpty = barEmpty;
    this.barFilled = barFilled;
    this.container = container;
    this.counter = counter;
    this.divider = divider;
    this.dividerBottom = dividerBottom;
    this.progressBarContainer = progressBarContainer;
    this.sendingContent = sendingContent;
    this.uploadProgressContainer = uploadProgressContainer;
  }

  @NonNull
  public static UploadProgressContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UploadProgressContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to ViewDataBinding with this layout's resource id; when attachToRoot is false, the
    // result is not added to root and must be added by the caller.
    return ViewDataBinding.<UploadProgressContainerBinding>inflateInternal(inflater, R.layout.upload_progress_container, root, attachToRoot, component);
  }

  @NonNull
  public static UploadProgressContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UploadProgressContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UploadProgressContainerBinding>inflateInternal(inflater, R.layout.upload_progress_container, null, false, component);
  }

  public static UploadProgressContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UploadProgressContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view of this layout through the library's lookup by layout id; the
    // cast assumes the view came from upload_progress_container.
    return (UploadProgressContainerBinding)bind(component, view, R.layout.upload_progress_container);
  }
}
