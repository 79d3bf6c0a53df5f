// Written by hand in the shape the Android Gradle plugin generates for view binding.
package com.telrerix.eventsential.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrerix.eventsential.R;

/**
 * The header's root is the FrameLayout itself, exposed as header. bind looks up only logo and
 * close.
 */
public final class IncludeLoginHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final FrameLayout header;
  @NonNull
  public final ImageView logo;
  @NonNull
  public final ImageButton close;

  private IncludeLoginHeaderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout header, @NonNull ImageView logo, @NonNull ImageButton close) {
    this.rootView = rootView;
    this.header = header;
    this.logo = logo;
    this.close = close;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLoginHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLoginHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root only when attachToParent is true. In that case parent
    // must be non-null.
    View root = inflater.inflate(R.layout.include_login_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLoginHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a root of the wrong type throws a ClassCastException before logo
      // or close is looked up.
      FrameLayout header = (FrameLayout) rootView;
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }
      // The id is updated before this lookup, so a missing close, with logo present, is the one
      // named in the exception below.
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      return new IncludeLoginHeaderBinding((FrameLayout) rootView, header, logo, close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing view by its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
