/*
 * Exposes the two views of the item_message_own_video layout, a RoundedImageView thumbnail and an
 * ImageView indicator, as typed fields of one binding object. Callers either inflate the layout
 * through the inflate overloads or wrap an existing view through bind. The overloads without a
 * component argument supply the default binding component and delegate to the deprecated variants,
 * which call into ViewDataBinding with this layout's resource id.
 */
package com.norbevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbevia.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemMessageOwnVideoBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView thumbnail;

  @NonNull
  public final ImageView thumbnailVideoIndicator;

  protected ItemMessageOwnVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView thumbnail, ImageView thumbnailVideoIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.thumbnailVideoIndicator = thumbnailVideoIndicator;
  }

  @NonNull
  public static ItemMessageOwnVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMessageOwnVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root is used only for layout parameters and the caller must add
    // the returned root view itself.
    return ViewDataBinding.<ItemMessageOwnVideoBinding>inflateInternal(inflater, R.layout.item_message_own_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageOwnVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMessageOwnVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMessageOwnVideoBinding>inflateInternal(inflater, R.layout.item_message_own_video, null, false, component);
  }

  public static ItemMessageOwnVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageOwnVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The resource id selects which binding class the library builds for the view, so the cast
    // matches when the view comes from this layout.
    return (ItemMessageOwnVideoBinding)bind(component, view, R.layout.item_message_own_video);
  }
}
