// Written by hand in the shape the Android Gradle plugin generates for view binding.
package com.telrerix.eventsential.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrerix.eventsential.R;

/**
 * Binds the activity_fragmentstub layout: a LinearLayout root with an AppCompat Toolbar and a
 * FrameLayout, both of which are required.
 */
public final class ActivityFragmentstubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Toolbar toolbar;
  /**
   * The FrameLayout is a plain container; this class does nothing with it beyond holding the
   * reference.
   */
  @NonNull
  public final FrameLayout fragmentStub;

  private ActivityFragmentstubBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull FrameLayout fragmentStub) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.fragmentStub = fragmentStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentstubBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentstubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach. The parent, if any, only decides the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_fragmentstub, parent, false);
    // Attaching dereferences parent, so a non-null parent is needed when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentstubBinding bind(@NonNull View rootView) {
    // Set before each lookup so a failure reports the right ID.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.fragmentStub;
      FrameLayout fragmentStub = ViewBindings.findChildViewById(rootView, id);
      if (fragmentStub == null) {
        break missingId;
      }
      // Both lookups succeeded; the cast expects a LinearLayout root.
      return new ActivityFragmentstubBinding((LinearLayout) rootView, toolbar, fragmentStub);
    }
    // Full resource name of the missing ID, placed in the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
