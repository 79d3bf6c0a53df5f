// Written by hand in the shape the Android Gradle plugin generates for view binding.
package com.telrerix.eventsential.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrerix.eventsential.R;

/**
 * Binds activity_org_widget_onboarding and exposes its title and message TextViews and the next
 * button. Callers get an instance only through bind, or through the inflate overloads that end in
 * it.
 */
public final class ActivityOrgWidgetOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView title;
  @NonNull
  public final TextView message;
  @NonNull
  public final Button next;

  /**
   * title and message share the TextView type, so their order here and in the call from bind must
   * match the fields.
   */
  private ActivityOrgWidgetOnboardingBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView message, @NonNull Button next) {
    this.rootView = rootView;
    this.title = title;
    this.message = message;
    this.next = next;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrgWidgetOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrgWidgetOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is added by hand below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_org_widget_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrgWidgetOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run title, message, next. The break on the first miss keeps id at that view's id
    // for the message below.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }
      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }
      return new ActivityOrgWidgetOnboardingBinding((LinearLayout) rootView, title, message, next);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout without next passes the first two checks and throws with the name of
    // R.id.next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
