// Written by hand in the shape the Android Gradle plugin generates for view binding.
package com.telrerix.eventsential.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrerix.eventsential.R;

/**
 * Gives typed access to the views of the activity_account_login_magiclink layout. The only way to
 * get an instance is bind, which both inflate overloads also end in, because the constructor is
 * private.
 */
public final class ActivityAccountLoginMagiclinkBinding implements ViewBinding {
  /**
   * Private root, a ScrollView, exposed through getRoot.
   */
  @NonNull
  private final ScrollView rootView;
  @NonNull
  public final IncludeLoginHeaderBinding header;
  @NonNull
  public final TextView emailInputInstructions;
  /**
   * Containers are bound as well as the views inside them, so both a group and its members have
   * their own references.
   */
  @NonNull
  public final LinearLayout emailInputContainer;
  @NonNull
  public final EditText emailInput;
  @NonNull
  public final LinearLayout createAccountContainer;
  @NonNull
  public final TextView emailReadOnly;
  @NonNull
  public final EditText givenNameInput;
  @NonNull
  public final EditText familyNameInput;
  @NonNull
  public final Button changeEmailAddress;
  @NonNull
  public final Button sendLink;
  @NonNull
  public final Button logout;
  @NonNull
  public final Button flowAccessCode;
  @NonNull
  public final Button flowPassword;
  @NonNull
  public final TextView privacyPolicy;

  /**
   * Only assigns. bind has already checked each argument, which backs the NonNull marks on the
   * public fields.
   */
  private ActivityAccountLoginMagiclinkBinding(@NonNull ScrollView rootView, @NonNull IncludeLoginHeaderBinding header, @NonNull TextView emailInputInstructions, @NonNull LinearLayout emailInputContainer, @NonNull EditText emailInput, @NonNull LinearLayout createAccountContainer, @NonNull TextView emailReadOnly, @NonNull EditText givenNameInput, @NonNull EditText familyNameInput, @NonNull Button changeEmailAddress, @NonNull Button sendLink, @NonNull Button logout, @NonNull Button flowAccessCode, @NonNull Button flowPassword, @NonNull TextView privacyPolicy) {
    this.rootView = rootView;
    this.header = header;
    this.emailInputInstructions = emailInputInstructions;
    this.emailInputContainer = emailInputContainer;
    this.emailInput = emailInput;
    this.createAccountContainer = createAccountContainer;
    this.emailReadOnly = emailReadOnly;
    this.givenNameInput = givenNameInput;
    this.familyNameInput = familyNameInput;
    this.changeEmailAddress = changeEmailAddress;
    this.sendLink = sendLink;
    this.logout = logout;
    this.flowAccessCode = flowAccessCode;
    this.flowPassword = flowPassword;
    this.privacyPolicy = privacyPolicy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountLoginMagiclinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout parameters from a parent and
    // stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountLoginMagiclinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The parent, when given, only shapes the root's layout parameters,
    // and the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_account_login_magiclink, parent, false);
    // parent is dereferenced here, so asking to attach with a null parent fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountLoginMagiclinkBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the error path can tell which ID was missing.
    int id;
    // A failed lookup breaks out of this block. When no lookup fails, the last step returns, so
    // the code after the block runs only on failure.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header include is bound in two steps: locate its root view, then let
      // IncludeLoginHeaderBinding bind that view's children.
      IncludeLoginHeaderBinding binding_header = IncludeLoginHeaderBinding.bind(header);
      id = R.id.emailInputInstructions;
      TextView emailInputInstructions = ViewBindings.findChildViewById(rootView, id);
      if (emailInputInstructions == null) {
        break missingId;
      }
      id = R.id.emailInputContainer;
      LinearLayout emailInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailInputContainer == null) {
        break missingId;
      }
      id = R.id.emailInput;
      // The target type is inferred from the declaration, so a view with this ID but another class
      // gives a ClassCastException here instead of null.
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }
      id = R.id.createAccountContainer;
      LinearLayout createAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (createAccountContainer == null) {
        break missingId;
      }
      id = R.id.emailReadOnly;
      TextView emailReadOnly = ViewBindings.findChildViewById(rootView, id);
      if (emailReadOnly == null) {
        break missingId;
      }
      id = R.id.givenNameInput;
      EditText givenNameInput = ViewBindings.findChildViewById(rootView, id);
      if (givenNameInput == null) {
        break missingId;
      }
      id = R.id.familyNameInput;
      EditText familyNameInput = ViewBindings.findChildViewById(rootView, id);
      if (familyNameInput == null) {
        break missingId;
      }
      id = R.id.changeEmailAddress;
      Button changeEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailAddress == null) {
        break missingId;
      }
      id = R.id.sendLink;
      Button sendLink = ViewBindings.findChildViewById(rootView, id);
      if (sendLink == null) {
        break missingId;
      }
      id = R.id.logout;
      Button logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }
      id = R.id.flowAccessCode;
      Button flowAccessCode = ViewBindings.findChildViewById(rootView, id);
      if (flowAccessCode == null) {
        break missingId;
      }
      id = R.id.flowPassword;
      Button flowPassword = ViewBindings.findChildViewById(rootView, id);
      if (flowPassword == null) {
        break missingId;
      }
      id = R.id.privacyPolicy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }
      // Runs only once all fourteen lookups have succeeded. Casting rootView requires the layout
      // root to be a ScrollView.
      return new ActivityAccountLoginMagiclinkBinding((ScrollView) rootView, binding_header, emailInputInstructions, emailInputContainer, emailInput, createAccountContainer, emailReadOnly, givenNameInput, familyNameInput, changeEmailAddress, sendLink, logout, flowAccessCode, flowPassword, privacyPolicy);
    }
    // This local shares the label's name without clashing, since labels and variables live in
    // separate namespaces. getResourceName expands the ID to its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind's NonNull contract. Lookups stop at the first missing view, so only
    // that one is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
