/*
 * Holds a typed reference to the single TextView of the item_message_own_text layout and offers
 * static ways to obtain it. The inflate overloads create the layout and wrap it, while the bind
 * overloads wrap a view that already exists. The shorter overloads pass the default binding
 * component on to the deprecated ones, which do the work through ViewDataBinding.
 */
package com.norbevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbevia.app.R;

public abstract class ItemMessageOwnTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  protected ItemMessageOwnTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  @NonNull
  public static ItemMessageOwnTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMessageOwnTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
    // layout parameters and the caller must add the returned view itself.
    return ViewDataBinding.<ItemMessageOwnTextBinding>inflateInternal(inflater, R.layout.item_message_own_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageOwnTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMessageOwnTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view gets no layout parameters from a container and is not
    // attached anywhere.
    return ViewDataBinding.<ItemMessageOwnTextBinding>inflateInternal(inflater, R.layout.item_message_own_text, null, false, component);
  }

  public static ItemMessageOwnTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageOwnTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMessageOwnTextBinding)bind(component, view, R.layout.item_message_own_text);
  }
}
