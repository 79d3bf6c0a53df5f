// Written by hand in the shape the Android Gradle plugin generates for view binding.
package com.telrerix.eventsential.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrerix.eventsential.R;

/**
 * Holds typed references to the views of R.layout.fragment_access_denied so callers skip repeated
 * id lookups. Every instance comes from bind, either directly or through one of the two inflate
 * overloads.
 */
public final class FragmentAccessDeniedBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. It is typed LinearLayout because bind casts the
   * root to that type, so a root of any other type makes bind throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView largeText;
  @NonNull
  public final ScrollView smallTextScrollView;
  @NonNull
  public final TextView smallText;

  private FragmentAccessDeniedBinding(@NonNull LinearLayout rootView, @NonNull TextView largeText, @NonNull ScrollView smallTextScrollView, @NonNull TextView smallText) {
    this.rootView = rootView;
    this.largeText = largeText;
    this.smallTextScrollView = smallTextScrollView;
    this.smallText = smallText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout attributes that depend on a parent are
   * not applied to the returned root.
   */
  @NonNull
  public static FragmentAccessDeniedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccessDeniedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, because inflate with true returns the
    // parent rather than the layout root, and bind needs the layout root. The parent still
    // supplies layout params. Passing attachToParent true with a null parent reaches addView on
    // null.
    View root = inflater.inflate(R.layout.fragment_access_denied, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccessDeniedBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // Each lookup that returns null breaks out of this labelled block to the error path below.
    // Only a run in which all three views are found reaches the return. Views are checked in the
    // order largeText, smallTextScrollView, smallText, so if two are missing only the earlier one
    // is reported.
    missingId: {
      id = R.id.largeText;
      TextView largeText = ViewBindings.findChildViewById(rootView, id);
      if (largeText == null) {
        break missingId;
      }
      id = R.id.smallTextScrollView;
      ScrollView smallTextScrollView = ViewBindings.findChildViewById(rootView, id);
      if (smallTextScrollView == null) {
        break missingId;
      }
      id = R.id.smallText;
      TextView smallText = ViewBindings.findChildViewById(rootView, id);
      if (smallText == null) {
        break missingId;
      }
      return new FragmentAccessDeniedBinding((LinearLayout) rootView, largeText, smallTextScrollView, smallText);
    }
    // Turns the failing id into its resource name. For a missing smallText the message ends in
    // ":id/smallText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
