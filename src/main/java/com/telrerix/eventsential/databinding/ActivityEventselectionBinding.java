// Written by hand in the shape the Android Gradle plugin generates for view binding.
package com.telrerix.eventsential.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrerix.eventsential.R;

/**
 * Binds the activity_eventselection layout: a FrameLayout root with a backdrop image and an
 * included modal, which gets a binding of its own.
 */
public final class ActivityEventselectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final ImageView backdrop;
  /**
   * The included modal is bound as IncludeEventselectionModalBinding, so its inner views are
   * reached through that object.
   */
  @NonNull
  public final IncludeEventselectionModalBinding modal;

  private ActivityEventselectionBinding(@NonNull FrameLayout rootView, @NonNull ImageView backdrop, @NonNull IncludeEventselectionModalBinding modal) {
    this.rootView = rootView;
    this.backdrop = backdrop;
    this.modal = modal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventselectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventselectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. parent only shapes the root's layout parameters, and a non-null
    // parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_eventselection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventselectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The backdrop is checked first, so if both views are missing only the backdrop's ID is
      // reported.
      id = R.id.backdrop;
      ImageView backdrop = ViewBindings.findChildViewById(rootView, id);
      if (backdrop == null) {
        break missingId;
      }
      id = R.id.modal;
      View modal = ViewBindings.findChildViewById(rootView, id);
      if (modal == null) {
        break missingId;
      }
      // Only the modal's root is checked here. Its children are left to the included binding's own
      // bind.
      IncludeEventselectionModalBinding binding_modal = IncludeEventselectionModalBinding.bind(modal);
      // The cast requires the layout root to be a FrameLayout.
      return new ActivityEventselectionBinding((FrameLayout) rootView, backdrop, binding_modal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind from returning a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
