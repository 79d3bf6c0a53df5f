// Written by hand in the shape the Android Gradle plugin generates for view binding.
package com.telrerix.eventsential.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrerix.eventsential.R;

/**
 * Binds activity_org_identity_choose_linked_emails and holds the toolbar, the emailsContainer
 * layout, the submit button, and the authCard with its authSetup button. It only keeps references:
 * nothing here adds children to emailsContainer or changes any view.
 */
public final class ActivityOrgIdentityChooseLinkedEmailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final LinearLayout emailsContainer;
  @NonNull
  public final Button submit;
  @NonNull
  public final CardView authCard;
  @NonNull
  public final Button authSetup;

  private ActivityOrgIdentityChooseLinkedEmailsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull LinearLayout emailsContainer, @NonNull Button submit, @NonNull CardView authCard, @NonNull Button authSetup) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.emailsContainer = emailsContainer;
    this.submit = submit;
    this.authCard = authCard;
    this.authSetup = authSetup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrgIdentityChooseLinkedEmailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrgIdentityChooseLinkedEmailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The root is added to the parent below only when asked, so
    // a null parent is allowed only with attachToParent false.
    View root = inflater.inflate(R.layout.activity_org_identity_choose_linked_emails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrgIdentityChooseLinkedEmailsBinding bind(@NonNull View rootView) {
    // Five lookups run in field order, each resetting id before its search, so the thrown message
    // matches the first view that is absent.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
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
      id = R.id.authCard;
      CardView authCard = ViewBindings.findChildViewById(rootView, id);
      if (authCard == null) {
        break missingId;
      }
      // authSetup is searched from the root, not from authCard, so it is found wherever it sits
      // below the root.
      id = R.id.authSetup;
      Button authSetup = ViewBindings.findChildViewById(rootView, id);
      if (authSetup == null) {
        break missingId;
      }
      // Reached only when all five lookups returned views, so every NonNull field holds a real
      // reference.
      return new ActivityOrgIdentityChooseLinkedEmailsBinding((LinearLayout) rootView, toolbar, emailsContainer, submit, authCard, authSetup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout that has the first four views but lacks authSetup leaves id at
    // R.id.authSetup, and the exception names that entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
