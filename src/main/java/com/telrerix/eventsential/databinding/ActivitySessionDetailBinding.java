// Written by hand in the shape the Android Gradle plugin generates for view binding.
package com.telrerix.eventsential.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrerix.eventsential.R;

/**
 * Binds activity_session_detail and exposes its toolbar, the name, time, location and about
 * TextViews, and a FrameLayout for related exhibitors.
 */
public final class ActivitySessionDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView name;
  @NonNull
  public final TextView time;
  @NonNull
  public final TextView location;
  @NonNull
  public final TextView about;
  /**
   * Typed as FrameLayout, so the binding holds the frame itself; nothing here puts content into
   * it.
   */
  @NonNull
  public final FrameLayout relatedExhibitors;

  /**
   * Four parameters in a row are TextView, so their order must match the fields. A swap in the
   * call from bind would compile and cross, for example, the name and time fields.
   */
  private ActivitySessionDetailBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView name, @NonNull TextView time, @NonNull TextView location, @NonNull TextView about, @NonNull FrameLayout relatedExhibitors) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.name = name;
    this.time = time;
    this.location = location;
    this.about = about;
    this.relatedExhibitors = relatedExhibitors;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySessionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySessionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The next step adds the root to the parent only when attachToParent
    // is true, and a null parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_session_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySessionDetailBinding bind(@NonNull View rootView) {
    // Six lookups run in field order. id always holds the lookup in progress, so a break reports
    // exactly the view that was missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }
      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }
      id = R.id.about;
      TextView about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }
      id = R.id.relatedExhibitors;
      FrameLayout relatedExhibitors = ViewBindings.findChildViewById(rootView, id);
      if (relatedExhibitors == null) {
        break missingId;
      }
      // Reached only after all six views were found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivitySessionDetailBinding((LinearLayout) rootView, toolbar, name, time, location, about, relatedExhibitors);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if location and about are both absent, the block exits at location, about is never
    // searched, and the message names location.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
