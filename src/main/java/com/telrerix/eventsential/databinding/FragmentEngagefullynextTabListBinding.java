// Written by hand in the shape the Android Gradle plugin generates for view binding.
package com.telrerix.eventsential.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrerix.eventsential.R;

/**
 * Binds R.layout.fragment_engagefullynext_tab_list: a header row with a back button and a title, a
 * RecyclerView, and an empty TextView. Because the list and the empty view are both exposed,
 * callers can toggle between them from one binding.
 */
public final class FragmentEngagefullynextTabListBinding implements ViewBinding {
  /**
   * LinearLayout root. It is distinct from header, which is also a LinearLayout but is found by id
   * inside the root.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final LinearLayout header;
  @NonNull
  public final ImageButton back;
  @NonNull
  public final TextView title;
  @NonNull
  public final RecyclerView recyclerView;
  /**
   * Separate from recyclerView, so both are available to show or hide independently.
   */
  @NonNull
  public final TextView empty;

  private FragmentEngagefullynextTabListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header, @NonNull ImageButton back, @NonNull TextView title, @NonNull RecyclerView recyclerView, @NonNull TextView empty) {
    this.rootView = rootView;
    this.header = header;
    this.back = back;
    this.title = title;
    this.recyclerView = recyclerView;
    this.empty = empty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and attachToParent false.
   */
  @NonNull
  public static FragmentEngagefullynextTabListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEngagefullynextTabListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the returned view. If attachToParent is true, the
    // root is added to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_engagefullynext_tab_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEngagefullynextTabListBinding bind(@NonNull View rootView) {
    // Records each id as it is tried, so the throw can name the one that was absent.
    int id;
    // Lookups follow field order: header, back, title, recyclerView, empty. A missing title with a
    // missing empty reports only title.
    missingId: {
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // Both header and the root are LinearLayouts, but only the root comes from the cast. header
      // comes from the R.id.header lookup.
      return new FragmentEngagefullynextTabListBinding((LinearLayout) rootView, header, back, title, recyclerView, empty);
    }
    // For example, a missing back button gives "Missing required view with ID: " followed by a
    // name ending in ":id/back".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
