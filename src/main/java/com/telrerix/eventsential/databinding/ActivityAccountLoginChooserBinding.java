// Written by hand in the shape the Android Gradle plugin generates for view binding.
package com.telrerix.eventsential.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrerix.eventsential.R;

/**
 * Typed holder for the views of the login chooser layout. Instances come only from bind, called
 * directly or through either inflate overload, because the constructor is private.
 */
public final class ActivityAccountLoginChooserBinding implements ViewBinding {
  /**
   * Outermost view of the layout. It is kept private and returned by getRoot, whose return type is
   * narrowed from View to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;
  /**
   * Binding for the included header layout rather than a raw view, so the header's children are
   * reached through that binding's fields.
   */
  @NonNull
  public final IncludeLoginHeaderBinding header;
  @NonNull
  public final TextView title;
  @NonNull
  public final TextView message;
  @NonNull
  public final Button flowEmailLink;
  @NonNull
  public final Button flowAccessCode;
  @NonNull
  public final Button flowPassword;
  @NonNull
  public final TextView privacyPolicy;
  @NonNull
  public final Button exportDiagnosticInfo;

  private ActivityAccountLoginChooserBinding(@NonNull ScrollView rootView, @NonNull IncludeLoginHeaderBinding header, @NonNull TextView title, @NonNull TextView message, @NonNull Button flowEmailLink, @NonNull Button flowAccessCode, @NonNull Button flowPassword, @NonNull TextView privacyPolicy, @NonNull Button exportDiagnosticInfo) {
    this.rootView = rootView;
    this.header = header;
    this.title = title;
    this.message = message;
    this.flowEmailLink = flowEmailLink;
    this.flowAccessCode = flowAccessCode;
    this.flowPassword = flowPassword;
    this.privacyPolicy = privacyPolicy;
    this.exportDiagnosticInfo = exportDiagnosticInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountLoginChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountLoginChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is passed only so the root's layout
    // attributes become layout parameters for that parent, and attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_account_login_chooser, parent, false);
    // This branch dereferences parent, so passing attachToParent as true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountLoginChooserBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so that after an early exit from the block it still names the
    // view that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path. The method returns
    // from inside the block only when every lookup succeeds.
    missingId: {
      id = R.id.header;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has the ID.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is found as a plain View and then passed to its own binding class, which looks
      // up the header's children.
      IncludeLoginHeaderBinding binding_header = IncludeLoginHeaderBinding.bind(header);
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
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
      id = R.id.exportDiagnosticInfo;
      Button exportDiagnosticInfo = ViewBindings.findChildViewById(rootView, id);
      if (exportDiagnosticInfo == null) {
        break missingId;
      }
      return new ActivityAccountLoginChooserBinding((ScrollView) rootView, binding_header, title, message, flowEmailLink, flowAccessCode, flowPassword, privacyPolicy, exportDiagnosticInfo);
    }
    // getResourceName turns the numeric ID into its full resource name so the message says which
    // view is missing. Only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
