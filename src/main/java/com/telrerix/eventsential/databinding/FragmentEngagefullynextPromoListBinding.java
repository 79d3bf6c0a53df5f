// Written by hand in the shape the Android Gradle plugin generates for view binding.
package com.telrerix.eventsential.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.telrerix.eventsential.R;

/**
 * Binds R.layout.fragment_engagefullynext_promo_list, whose entire content is a single
 * RecyclerView. Unlike the other bindings, it performs no child lookups at all.
 */
public final class FragmentEngagefullynextPromoListBinding implements ViewBinding {
  /**
   * The same object as recyclerView: bind passes the root for both arguments.
   */
  @NonNull
  private final RecyclerView rootView;
  /**
   * Public alias of the root, so callers can configure the list without calling getRoot.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentEngagefullynextPromoListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEngagefullynextPromoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEngagefullynextPromoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the RecyclerView root itself. When attaching, parent
    // must not be null.
    View root = inflater.inflate(R.layout.fragment_engagefullynext_promo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Never throws the missing-id exception. The only failure is a ClassCastException when the given
   * view is not a RecyclerView.
   */
  @NonNull
  public static FragmentEngagefullynextPromoListBinding bind(@NonNull View rootView) {
    // The root cast below is identical, so both constructor arguments refer to one view.
    RecyclerView recyclerView = (RecyclerView) rootView;
    return new FragmentEngagefullynextPromoListBinding((RecyclerView) rootView, recyclerView);
  }
}
