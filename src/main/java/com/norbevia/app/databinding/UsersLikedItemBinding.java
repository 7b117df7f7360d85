/*
 * Holds the views of the users_liked_item layout as typed public fields of one binding: an
 * ImageView avatar, a CardView, a name TextView and a separator view. inflate builds the layout
 * from its resource id and bind wraps an existing view. Each shorter overload fills in the default
 * binding component and delegates to a deprecated overload that accepts one explicitly.
 */
package com.norbevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbevia.app.R;

public abstract class UsersLikedItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final CardView containerAvatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final View separator;

  /**
   * Receives the views already resolved by the subclass and stores them unchanged;
   * _localFieldCount is the number of observed fields, which the subclass passes as zero.
   */
  protected UsersLikedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, CardView containerAvatar, TextView name, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.containerAvatar = containerAvatar;
    this.name = name;
    this.separator = separator;
  }

  @NonNull
  public static UsersLikedItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UsersLikedItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UsersLikedItemBinding>inflateInternal(inflater, R.layout.users_liked_item, root, attachToRoot, component);
  }

  @NonNull
  public static UsersLikedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UsersLikedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the layout's root gets no layout parameters from a container until the
    // caller attaches it.
    return ViewDataBinding.<UsersLikedItemBinding>inflateInternal(inflater, R.layout.users_liked_item, null, false, component);
  }

  public static UsersLikedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UsersLikedItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (UsersLikedItemBinding)bind(component, view, R.layout.users_liked_item);
  }
}
