// Written by hand in the shape the Android Gradle plugin generates for view binding.
package com.telrerix.eventsential.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrerix.eventsential.R;

/**
 * Holds the seven child views of include_eventselection_modal. bind looks them up in declaration
 * order and fails on the first missing one.
 */
public final class IncludeEventselectionModalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView logo;
  @NonNull
  public final ImageButton close;
  @NonNull
  public final ImageView lock;
  @NonNull
  public final TextView title;
  @NonNull
  public final TextView dateAndLocation;
  @NonNull
  public final TextView description;
  @NonNull
  public final Button select;

  private IncludeEventselectionModalBinding(@NonNull LinearLayout rootView, @NonNull ImageView logo, @NonNull ImageButton close, @NonNull ImageView lock, @NonNull TextView title, @NonNull TextView dateAndLocation, @NonNull TextView description, @NonNull Button select) {
    this.rootView = rootView;
    this.logo = logo;
    this.close = close;
    this.lock = lock;
    this.title = title;
    this.dateAndLocation = dateAndLocation;
    this.description = description;
    this.select = select;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEventselectionModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEventselectionModalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that a given parent provides layout params, then adds the root only
    // when asked. Passing true with a null parent throws.
    View root = inflater.inflate(R.layout.include_eventselection_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEventselectionModalBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. After a break, id therefore names the first absent view
    // in the order logo, close, lock, title, dateAndLocation, description, select. For example, if
    // everything up to title is found and dateAndLocation is missing, the message names
    // dateAndLocation, even if select is missing too.
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.dateAndLocation;
      TextView dateAndLocation = ViewBindings.findChildViewById(rootView, id);
      if (dateAndLocation == null) {
        break missingId;
      }
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.select;
      Button select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }
      // The root is cast only after every child is found. A wrong root type therefore shows up as
      // a ClassCastException, and only when no view is missing.
      return new IncludeEventselectionModalBinding((LinearLayout) rootView, logo, close, lock, title, dateAndLocation, description, select);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the full resource name of the missing id, which getResourceName
    // resolves from the root's resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
