// Written by hand in the shape the Android Gradle plugin generates for view binding.
package com.telrerix.eventsential.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrerix.eventsential.R;

/**
 * Binds R.layout.fragment_event_alert_detail, a ScrollView wrapping a single text view. It follows
 * the same lookup-then-construct pattern as the larger bindings, with one lookup.
 */
public final class FragmentEventAlertDetailBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It must be a ScrollView, matching the cast in bind.
   */
  @NonNull
  private final ScrollView rootView;
  @NonNull
  public final TextView text;

  private FragmentEventAlertDetailBinding(@NonNull ScrollView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventAlertDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventAlertDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false ensures the inflater returns the ScrollView root and not the parent. Attaching happens
    // below, only when asked, and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_event_alert_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventAlertDetailBinding bind(@NonNull View rootView) {
    // Holds R.id.text when the break is taken, since that is the only lookup.
    int id;
    // A single lookup: if text is absent, control leaves the block and reaches the throw;
    // otherwise the return is reached.
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      return new FragmentEventAlertDetailBinding((ScrollView) rootView, text);
    }
    // The resulting message ends in ":id/text", the only id this binding can report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
