// Written by hand in the shape the Android Gradle plugin generates for view binding.
package com.telrerix.eventsential.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrerix.eventsential.R;

/**
 * Gives typed access to the message text and the spinner of activity_onboarding_loader. Instances
 * are built only by bind, after both views are found.
 */
public final class ActivityOnboardingLoaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView message;
  @NonNull
  public final ProgressBar spinner;

  private ActivityOnboardingLoaderBinding(@NonNull LinearLayout rootView, @NonNull TextView message, @NonNull ProgressBar spinner) {
    this.rootView = rootView;
    this.message = message;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and takes no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingLoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching happens in the next step, so the
    // root is never added to the parent twice.
    View root = inflater.inflate(R.layout.activity_onboarding_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingLoaderBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run message first, then spinner. If both are missing, only message is reported,
    // because the first failed lookup ends the block.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }
      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }
      return new ActivityOnboardingLoaderBinding((LinearLayout) rootView, message, spinner);
    }
    // Builds the full resource name of the id that failed, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
