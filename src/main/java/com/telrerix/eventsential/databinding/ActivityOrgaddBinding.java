// Written by hand in the shape the Android Gradle plugin generates for view binding.
package com.telrerix.eventsential.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrerix.eventsential.R;

/**
 * Binds activity_orgadd: the root layout, a nested IncludeToolbarBinding for the toolbar, and the
 * search pane with its search field, cancel button, no-results text and results list.
 */
public final class ActivityOrgaddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  /**
   * This is not a looked-up child. bind sets it to the root itself, so container and getRoot()
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final IncludeToolbarBinding toolbar;
  @NonNull
  public final LinearLayout searchPane;
  @NonNull
  public final EditText search;
  @NonNull
  public final Button cancel;
  @NonNull
  public final TextView noResults;
  @NonNull
  public final RecyclerView results;

  private ActivityOrgaddBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull IncludeToolbarBinding toolbar, @NonNull LinearLayout searchPane, @NonNull EditText search, @NonNull Button cancel, @NonNull TextView noResults, @NonNull RecyclerView results) {
    this.rootView = rootView;
    this.container = container;
    this.toolbar = toolbar;
    this.searchPane = searchPane;
    this.search = search;
    this.cancel = cancel;
    this.noResults = noResults;
    this.results = results;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrgaddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrgaddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters here. The root is added below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_orgadd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrgaddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException at once, with no id reported.
      LinearLayout container = (LinearLayout) rootView;
      id = R.id.toolbar;
      // Typed as plain View because it is only handed to IncludeToolbarBinding.bind, and the field
      // stores what that call returns.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null. Anything it throws
      // leaves this method unchanged, ahead of the remaining lookups.
      IncludeToolbarBinding binding_toolbar = IncludeToolbarBinding.bind(toolbar);
      id = R.id.searchPane;
      LinearLayout searchPane = ViewBindings.findChildViewById(rootView, id);
      if (searchPane == null) {
        break missingId;
      }
      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }
      id = R.id.noResults;
      TextView noResults = ViewBindings.findChildViewById(rootView, id);
      if (noResults == null) {
        break missingId;
      }
      id = R.id.results;
      RecyclerView results = ViewBindings.findChildViewById(rootView, id);
      if (results == null) {
        break missingId;
      }
      // The root is passed twice, as rootView and as container, after all six lookups have
      // succeeded.
      return new ActivityOrgaddBinding((LinearLayout) rootView, container, binding_toolbar, searchPane, search, cancel, noResults, results);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if noResults is absent, id is R.id.noResults when the block exits, results is never
    // searched, and the message names noResults.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
