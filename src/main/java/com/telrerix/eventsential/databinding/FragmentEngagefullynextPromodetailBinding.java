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
 * Binds R.layout.fragment_engagefullynext_promodetail: a ScrollView root containing an image, a
 * description and an action button. bind confirms that all three exist before an instance is
 * created, so every field is non-null afterwards.
 */
public final class FragmentEngagefullynextPromodetailBinding implements ViewBinding {
  /**
   * ScrollView root returned by getRoot. bind casts to this type, so a root of a different type
   * ends in ClassCastException after the lookups have passed.
   */
  @NonNull
  private final ScrollView rootView;
  @NonNull
  public final ImageView image;
  @NonNull
  public final TextView description;
  /**
   * Declared as a plain Button, so any Button subclass in the layout satisfies the lookup.
   */
  @NonNull
  public final Button action;

  private FragmentEngagefullynextPromodetailBinding(@NonNull ScrollView rootView, @NonNull ImageView image, @NonNull TextView description, @NonNull Button action) {
    this.rootView = rootView;
    this.image = image;
    this.description = description;
    this.action = action;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching; parent-dependent layout attributes of the
   * root are not applied.
   */
  @NonNull
  public static FragmentEngagefullynextPromodetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEngagefullynextPromodetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root for bind. The optional addView below
    // handles attaching, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_engagefullynext_promodetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEngagefullynextPromodetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup under way; after a break it is the id reported.
    int id;
    // image, description and action are checked in that order, and the first one found missing
    // ends the sequence.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.action;
      Button action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }
      return new FragmentEngagefullynextPromodetailBinding((ScrollView) rootView, image, description, action);
    }
    // A missing action button, for instance, gives a message ending in ":id/action".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
