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
 * Binds R.layout.fragment_engagefullynext_alert_detail, whose root must be a ScrollView holding
 * the title, date and text views. Instances are built only by bind, which checks each view before
 * the constructor runs.
 */
public final class FragmentEngagefullynextAlertDetailBinding implements ViewBinding {
  /**
   * Root returned by getRoot. The cast in bind means that a layout whose root is not a ScrollView
   * fails with ClassCastException, and only after all three child lookups have succeeded.
   */
  @NonNull
  private final ScrollView rootView;
  @NonNull
  public final TextView title;
  @NonNull
  public final TextView date;
  @NonNull
  public final TextView text;

  private FragmentEngagefullynextAlertDetailBinding(@NonNull ScrollView rootView, @NonNull TextView title, @NonNull TextView date, @NonNull TextView text) {
    this.rootView = rootView;
    this.title = title;
    this.date = date;
    this.text = text;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * One-argument form, equivalent to inflating with a null parent and attachToParent false.
   */
  @NonNull
  public static FragmentEngagefullynextAlertDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEngagefullynextAlertDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the value it returns is the layout root itself. Attaching
    // is done by the explicit addView below. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_engagefullynext_alert_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEngagefullynextAlertDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a break happens it still holds the id that was not found.
    int id;
    // Lookups run in the order title, date, text. The first null skips the rest and jumps to the
    // exception after this block.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      return new FragmentEngagefullynextAlertDetailBinding((ScrollView) rootView, title, date, text);
    }
    // A missing date, for example, produces "Missing required view with ID: " followed by the
    // resource name ending in ":id/date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
