// Written by hand in the shape the Android Gradle plugin generates for view binding.
package com.telrerix.eventsential.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrerix.eventsential.R;

/**
 * Holds the fragment_info views that bind looks up once. Callers then use the fields and never
 * call findViewById again.
 */
public final class FragmentInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;
  @NonNull
  public final ImageView image;
  @NonNull
  public final TextView text;
  @NonNull
  public final TextView details;
  @NonNull
  public final Button action;

  private FragmentInfoBinding(@NonNull ScrollView rootView, @NonNull ImageView image, @NonNull TextView text,
      @NonNull TextView details, @NonNull Button action) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
    this.details = details;
    this.action = action;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the root afterwards, so a non-null parent still
    // supplies the root's layout params. Passing attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the first missing view's
    // id. For example, if image is found but text is not, the message after the block names
    // R.id.text.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }
      id = R.id.action;
      Button action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }
      // The root is cast only after all four views are found. A root that isn't a ScrollView
      // throws a ClassCastException here, not the missing-view error.
      return new FragmentInfoBinding((ScrollView) rootView, image, text, details, action);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full name, such as "<package>:id/text", so the message identifies
    // the layout's missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
