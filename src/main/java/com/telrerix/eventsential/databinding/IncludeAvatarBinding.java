// Written by hand in the shape the Android Gradle plugin generates for view binding.
package com.telrerix.eventsential.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.telrerix.eventsential.R;
import com.telrerix.eventsential.layout.AvatarLayout;

/**
 * The include_avatar layout's root is the AvatarLayout itself, so this binding exposes that one
 * view under two names.
 */
public final class IncludeAvatarBinding implements ViewBinding {
  @NonNull
  private final AvatarLayout rootView;
  @NonNull
  public final AvatarLayout avatarLayout;

  private IncludeAvatarBinding(@NonNull AvatarLayout rootView, @NonNull AvatarLayout avatarLayout) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
  }

  @Override
  @NonNull
  public AvatarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params. The view is added to it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAvatarBinding bind(@NonNull View rootView) {
    // No lookup happens. A root that isn't an AvatarLayout fails with a ClassCastException, and
    // both fields refer to it.
    AvatarLayout avatarLayout = (AvatarLayout) rootView;
    return new IncludeAvatarBinding((AvatarLayout) rootView, avatarLayout);
  }
}
