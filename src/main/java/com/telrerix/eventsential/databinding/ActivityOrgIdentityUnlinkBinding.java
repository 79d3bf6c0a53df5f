// Written by hand in the shape the Android Gradle plugin generates for view binding.
package com.telrerix.eventsential.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrerix.eventsential.R;

/**
 * Binds activity_org_identity_unlink: a toolbar, two help TextViews, two LinearLayout containers
 * named for auth and emails, and a submit button. The binding only stores these references and
 * changes none of them.
 */
public final class ActivityOrgIdentityUnlinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView authHelpText;
  @NonNull
  public final LinearLayout authContainer;
  @NonNull
  public final TextView emailsHelpText;
  @NonNull
  public final LinearLayout emailsContainer;
  @NonNull
  public final Button submit;

  /**
   * Parameters follow field order. The two help texts share the TextView type and the two
   * containers share LinearLayout, so swapping either pair in the call from bind would compile yet
   * cross the fields.
   */
  private ActivityOrgIdentityUnlinkBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView authHelpText, @NonNull LinearLayout authContainer, @NonNull TextView emailsHelpText, @NonNull LinearLayout emailsContainer, @NonNull Button submit) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.authHelpText = authHelpText;
    this.authContainer = authContainer;
    this.emailsHelpText = emailsHelpText;
    this.emailsContainer = emailsContainer;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrgIdentityUnlinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrgIdentityUnlinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used for layout parameters only. addView below attaches the root
    // once, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_org_identity_unlink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrgIdentityUnlinkBinding bind(@NonNull View rootView) {
    // Six lookups run in field order, and the first one that returns null decides which id is
    // reported.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.authHelpText;
      TextView authHelpText = ViewBindings.findChildViewById(rootView, id);
      if (authHelpText == null) {
        break missingId;
      }
      id = R.id.authContainer;
      LinearLayout authContainer = ViewBindings.findChildViewById(rootView, id);
      if (authContainer == null) {
        break missingId;
      }
      id = R.id.emailsHelpText;
      TextView emailsHelpText = ViewBindings.findChildViewById(rootView, id);
      if (emailsHelpText == null) {
        break missingId;
      }
      // R.id.emailsContainer is matched only among the descendants of this root, so a view with
      // the same id in another layout does not interfere.
      id = R.id.emailsContainer;
      LinearLayout emailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailsContainer == null) {
        break missingId;
      }
      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a LinearLayout. It is reached only
      // after every lookup has found a view.
      return new ActivityOrgIdentityUnlinkBinding((LinearLayout) rootView, toolbar, authHelpText, authContainer, emailsHelpText, emailsContainer, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if authContainer is missing, id holds R.id.authContainer when the block exits. The
    // later three lookups never run, and the message names authContainer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
