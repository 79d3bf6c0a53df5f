// Written by hand in the shape the Android Gradle plugin generates for view binding.
package com.telrerix.eventsential.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telrerix.eventsential.R;

/**
 * Collects the views of the activity_account_login_password layout into public final fields. bind
 * builds an instance, and both inflate overloads delegate to bind.
 */
public final class ActivityAccountLoginPasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;
  /**
   * container is a LinearLayout looked up by ID inside the ScrollView root, separate from the root
   * itself.
   */
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final IncludeLoginHeaderBinding header;
  /**
   * Each TextInputLayout wrapper and the TextInputEditText inside it get their own fields, so the
   * wrapper and the typed text are reached separately.
   */
  @NonNull
  public final TextInputLayout emailLayout;
  @NonNull
  public final TextInputEditText emailInput;
  @NonNull
  public final TextInputLayout passwordLayout;
  @NonNull
  public final TextInputEditText passwordInput;
  @NonNull
  public final Button submitButton;
  @NonNull
  public final Button logoutButton;
  @NonNull
  public final Button flowEmailLink;
  @NonNull
  public final Button flowAccessCode;
  @NonNull
  public final TextView privacyPolicy;

  private ActivityAccountLoginPasswordBinding(@NonNull ScrollView rootView, @NonNull LinearLayout container, @NonNull IncludeLoginHeaderBinding header, @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText emailInput, @NonNull TextInputLayout passwordLayout, @NonNull TextInputEditText passwordInput, @NonNull Button submitButton, @NonNull Button logoutButton, @NonNull Button flowEmailLink, @NonNull Button flowAccessCode, @NonNull TextView privacyPolicy) {
    this.rootView = rootView;
    this.container = container;
    this.header = header;
    this.emailLayout = emailLayout;
    this.emailInput = emailInput;
    this.passwordLayout = passwordLayout;
    this.passwordInput = passwordInput;
    this.submitButton = submitButton;
    this.logoutButton = logoutButton;
    this.flowEmailLink = flowEmailLink;
    this.flowAccessCode = flowAccessCode;
    this.privacyPolicy = privacyPolicy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the result is a detached view whose layout attributes get no
    // parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountLoginPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching. Attaching, if asked for, is a separate addView
    // on the parent.
    View root = inflater.inflate(R.layout.activity_account_login_password, parent, false);
    // Needs a non-null parent whenever attachToParent is true, because parent is used directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountLoginPasswordBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, so on failure it is the ID of the missing view.
    int id;
    missingId: {
      // Lookups run in field order, starting with container, so the first missing view in that
      // order is the one reported.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is found as a plain View and bound by IncludeLoginHeaderBinding, whose fields
      // then give the header's children.
      IncludeLoginHeaderBinding binding_header = IncludeLoginHeaderBinding.bind(header);
      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }
      id = R.id.emailInput;
      // The assignment's declared type fixes the generic result type, so a mismatched view class
      // fails with a ClassCastException.
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }
      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }
      id = R.id.passwordInput;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }
      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      id = R.id.logoutButton;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }
      id = R.id.flowEmailLink;
      Button flowEmailLink = ViewBindings.findChildViewById(rootView, id);
      if (flowEmailLink == null) {
        break missingId;
      }
      id = R.id.flowAccessCode;
      Button flowAccessCode = ViewBindings.findChildViewById(rootView, id);
      if (flowAccessCode == null) {
        break missingId;
      }
      id = R.id.privacyPolicy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }
      // Reached only when all eleven lookups succeeded. The cast needs a ScrollView root.
      return new ActivityAccountLoginPasswordBinding((ScrollView) rootView, container, binding_header, emailLayout, emailInput, passwordLayout, passwordInput, submitButton, logoutButton, flowEmailLink, flowAccessCode, privacyPolicy);
    }
    // Turns the numeric ID into its full resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never see a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
