// Written by hand in the shape the Android Gradle plugin generates for view binding.
package com.telrerix.eventsential.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrerix.eventsential.R;

/**
 * The panel's root doubles as panelRoot. dynamicContainer is the only child that bind looks up.
 */
public final class IncludeEngagefullynextHomePanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final LinearLayout panelRoot;
  @NonNull
  public final LinearLayout dynamicContainer;

  private IncludeEngagefullynextHomePanelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout panelRoot, @NonNull LinearLayout dynamicContainer) {
    this.rootView = rootView;
    this.panelRoot = panelRoot;
    this.dynamicContainer = dynamicContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEngagefullynextHomePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEngagefullynextHomePanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the root only on request. A null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.include_engagefullynext_home_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEngagefullynextHomePanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before the lookup, so a non-LinearLayout root throws a ClassCastException
      // before any missing child is checked.
      LinearLayout panelRoot = (LinearLayout) rootView;
      id = R.id.dynamicContainer;
      // A missing dynamicContainer breaks out with id still set, and the code below names it in
      // the thrown exception.
      LinearLayout dynamicContainer = ViewBindings.findChildViewById(rootView, id);
      if (dynamicContainer == null) {
        break missingId;
      }
      return new IncludeEngagefullynextHomePanelBinding((LinearLayout) rootView, panelRoot, dynamicContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
