// Written by hand in the shape the Android Gradle plugin generates for view binding.
package com.telrerix.eventsential.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrerix.eventsential.R;

/**
 * Binds activity_toolbar_list and holds its toolbar and list. Instances come only from bind,
 * through the private constructor.
 */
public final class ActivityToolbarListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Toolbar toolbar;
  /**
   * A framework ListView, not a RecyclerView as in the myorgs binding, so callers attach a
   * ListAdapter rather than a RecyclerView adapter.
   */
  @NonNull
  public final ListView list;

  private ActivityToolbarListBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ListView list) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToolbarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToolbarListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only. The root is added below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_toolbar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToolbarListBinding bind(@NonNull View rootView) {
    // There are two lookups, toolbar first. If both views are missing, only toolbar is reported.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a LinearLayout. It runs only after
      // both lookups succeed.
      return new ActivityToolbarListBinding((LinearLayout) rootView, toolbar, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout with the toolbar but no list fails here with the resource name of
    // R.id.list.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
