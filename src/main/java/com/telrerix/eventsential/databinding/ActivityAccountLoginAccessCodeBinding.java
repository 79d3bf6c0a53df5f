// Written by hand in the shape the Android Gradle plugin generates for view binding.
package com.telrerix.eventsential.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrerix.eventsential.R;

public final class ActivityAccountLoginAccessCodeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;
  @NonNull
  public final IncludeLoginHeaderBinding header;
  @NonNull
  public final TextView title;
  @NonNull
  public final TextView instructions;
  @NonNull
  public final EditText codeInput;
  @NonNull
  public final Button submitButton;
  @NonNull
  public final Button flowEmailLink;
  @NonNull
  public final Button flowPassword;
  @NonNull
  public final TextView privacyPolicy;

  private ActivityAccountLoginAccessCodeBinding(@NonNull ScrollView rootView, @NonNull IncludeLoginHeaderBinding header, @NonNull TextView title, @NonNull TextView instructions, @NonNull EditText codeInput, @NonNull Button submitButton, @NonNull Button flowEmailLink, @NonNull Button flowPassword, @NonNull TextView privacyPolicy) {
    this.rootView = rootView;
    this.header = header;
    this.title = title;
    this.instructions = instructions;
    this.codeInput = codeInput;
    this.submitButton = submitButton;
    this.flowEmailLink = flowEmailLink;
    this.flowPassword = flowPassword;
    this.privacyPolicy = privacyPolicy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountLoginAccessCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountLoginAccessCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_login_access_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountLoginAccessCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      IncludeLoginHeaderBinding binding_header = IncludeLoginHeaderBinding.bind(header);
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.instructions;
      TextView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }
      id = R.id.codeInput;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }
      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      id = R.id.flowEmailLink;
      Button flowEmailLink = ViewBindings.findChildViewById(rootView, id);
      if (flowEmailLink == null) {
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
      return new ActivityAccountLoginAccessCodeBinding((ScrollView) rootView, binding_header, title, instructions, codeInput, submitButton, flowEmailLink, flowPassword, privacyPolicy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
