// Written by hand in the shape the Android Gradle plugin generates for view binding.
package com.telrerix.eventsential.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrerix.eventsential.R;
import com.telrerix.eventsential.util.EngagefullyNextPanelScrollView;

/**
 * Binds R.layout.fragment_engagefullynext_home_root. It exposes the logo, the description with its
 * scroll view and toggle, the panel close indicator, an EngagefullyNextPanelScrollView, and the
 * included panel layout wrapped in its own binding. bind resolves all of these before any instance
 * exists, so every public field is non-null once construction succeeds.
 */
public final class FragmentEngagefullynextHomeRootBinding implements ViewBinding {
  /**
   * The root must be a FrameLayout, because bind casts it to that type after all the lookups
   * succeed.
   */
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final ImageView logo;
  @NonNull
  public final ScrollView descriptionScrollView;
  @NonNull
  public final TextView description;
  @NonNull
  public final TextView panelCloseIndicator;
  /**
   * Typed as the app's own scroll view class, so the view found under R.id.panelScrollView must be
   * an instance of it.
   */
  @NonNull
  public final EngagefullyNextPanelScrollView panelScrollView;
  /**
   * Stores the binding of the included panel, not the raw view. Callers reach the panel's children
   * through this field's own fields.
   */
  @NonNull
  public final IncludeEngagefullynextHomePanelBinding panel;
  @NonNull
  public final TextView descriptionToggle;

  private FragmentEngagefullynextHomeRootBinding(@NonNull FrameLayout rootView, @NonNull ImageView logo, @NonNull ScrollView descriptionScrollView, @NonNull TextView description, @NonNull TextView panelCloseIndicator, @NonNull EngagefullyNextPanelScrollView panelScrollView, @NonNull IncludeEngagefullynextHomePanelBinding panel, @NonNull TextView descriptionToggle) {
    this.rootView = rootView;
    this.logo = logo;
    this.descriptionScrollView = descriptionScrollView;
    this.description = description;
    this.panelCloseIndicator = panelCloseIndicator;
    this.panelScrollView = panelScrollView;
    this.panel = panel;
    this.descriptionToggle = descriptionToggle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEngagefullynextHomeRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachment disabled so the layout root is what gets bound. If attachToParent is
   * true, the root is then added to parent, which must not be null.
   */
  @NonNull
  public static FragmentEngagefullynextHomeRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_engagefullynext_home_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEngagefullynextHomeRootBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; the error path below reads it to name the missing view.
    int id;
    // Lookups run in field order. A null at any step breaks to the throw, so the constructor only
    // ever receives views that were found.
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }
      id = R.id.descriptionScrollView;
      ScrollView descriptionScrollView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionScrollView == null) {
        break missingId;
      }
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.panelCloseIndicator;
      TextView panelCloseIndicator = ViewBindings.findChildViewById(rootView, id);
      if (panelCloseIndicator == null) {
        break missingId;
      }
      id = R.id.panelScrollView;
      EngagefullyNextPanelScrollView panelScrollView = ViewBindings.findChildViewById(rootView, id);
      if (panelScrollView == null) {
        break missingId;
      }
      id = R.id.panel;
      // The include is found as a plain View and then bound separately on the next line.
      View panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }
      // Binding the include happens before descriptionToggle is looked up. Any exception raised by
      // IncludeEngagefullynextHomePanelBinding.bind therefore surfaces before a missing
      // descriptionToggle would be reported.
      IncludeEngagefullynextHomePanelBinding binding_panel = IncludeEngagefullynextHomePanelBinding.bind(panel);
      id = R.id.descriptionToggle;
      TextView descriptionToggle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionToggle == null) {
        break missingId;
      }
      return new FragmentEngagefullynextHomeRootBinding((FrameLayout) rootView, logo, descriptionScrollView, description, panelCloseIndicator, panelScrollView, binding_panel, descriptionToggle);
    }
    // For example, a missing panelCloseIndicator yields a message ending in
    // ":id/panelCloseIndicator".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
