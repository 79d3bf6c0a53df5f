// Written by hand in the shape the Android Gradle plugin generates for view binding.
package com.telrerix.eventsential.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.telrerix.eventsential.R;

/**
 * Binds R.layout.fragment_engagefullynext_menu_grid: a title, a MaterialButtonToggleGroup
 * containing grid and list buttons, and the navGrid RecyclerView. The toggle buttons and the
 * RecyclerView are exposed side by side, so code that reacts to a toggle change can reach navGrid
 * through the same binding.
 */
public final class FragmentEngagefullynextMenuGridBinding implements ViewBinding {
  /**
   * Layout root, a LinearLayout. bind casts the inflated root to this type.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView title;
  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;
  /**
   * grid and list are fetched as separate fields even though both sit in toggleGroup. They are
   * looked up by id from the root rather than through the group.
   */
  @NonNull
  public final MaterialButton grid;
  @NonNull
  public final MaterialButton list;
  @NonNull
  public final RecyclerView navGrid;

  private FragmentEngagefullynextMenuGridBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull MaterialButtonToggleGroup toggleGroup, @NonNull MaterialButton grid, @NonNull MaterialButton list, @NonNull RecyclerView navGrid) {
    this.rootView = rootView;
    this.title = title;
    this.toggleGroup = toggleGroup;
    this.grid = grid;
    this.list = list;
    this.navGrid = navGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent. The root is then neither attached nor given
   * parent-derived layout params.
   */
  @NonNull
  public static FragmentEngagefullynextMenuGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEngagefullynextMenuGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so the inflater returns the layout root. Attachment is done
    // manually below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_engagefullynext_menu_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEngagefullynextMenuGridBinding bind(@NonNull View rootView) {
    // Holds the id currently being resolved; after a break it identifies the missing view.
    int id;
    // Checks title, toggleGroup, grid, list and navGrid in that order and stops at the first null.
    // The order decides which id the exception names when several views are missing.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.toggleGroup;
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }
      id = R.id.grid;
      MaterialButton grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }
      id = R.id.list;
      MaterialButton list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      id = R.id.navGrid;
      RecyclerView navGrid = ViewBindings.findChildViewById(rootView, id);
      if (navGrid == null) {
        break missingId;
      }
      return new FragmentEngagefullynextMenuGridBinding((LinearLayout) rootView, title, toggleGroup, grid, list, navGrid);
    }
    // A missing navGrid, for example, gives "Missing required view with ID: " followed by a name
    // ending in ":id/navGrid".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
