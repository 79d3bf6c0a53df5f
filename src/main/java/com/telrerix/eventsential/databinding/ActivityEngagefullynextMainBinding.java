// Written by hand in the shape the Android Gradle plugin generates for view binding.
package com.telrerix.eventsential.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telrerix.eventsential.R;

/**
 * Binding for the activity_engagefullynext_main layout: a LinearLayout root holding a content
 * FrameLayout and a bottom navigation bar.
 */
public final class ActivityEngagefullynextMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final FrameLayout content;
  /**
   * tabBar is Material's BottomNavigationView, so the view with this ID must be of that class.
   */
  @NonNull
  public final BottomNavigationView tabBar;

  private ActivityEngagefullynextMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout content, @NonNull BottomNavigationView tabBar) {
    this.rootView = rootView;
    this.content = content;
    this.tabBar = tabBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEngagefullynextMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEngagefullynextMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent only shapes layout parameters, and the addView below
    // attaches when asked.
    View root = inflater.inflate(R.layout.activity_engagefullynext_main, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEngagefullynextMainBinding bind(@NonNull View rootView) {
    int id;
    // A null from either lookup breaks out here with id still set to the missing view's ID.
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.tabBar;
      BottomNavigationView tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }
      // The cast assumes the layout root is a LinearLayout.
      return new ActivityEngagefullynextMainBinding((LinearLayout) rootView, content, tabBar);
    }
    // Converts the ID to its full resource name for the error message thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
