// Written by hand in the shape the Android Gradle plugin generates for view binding.
package com.telrerix.eventsential.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telrerix.eventsential.R;

/**
 * Binds the activity_contact_us layout, which has a LinearLayout root, to one public field per
 * required ID. bind is the only way to create an instance, and the inflate overloads inflate the
 * layout and then call bind.
 */
public final class ActivityContactUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  /**
   * This Toolbar is the AndroidX AppCompat widget, so the layout's view with this ID must be that
   * class or a subclass.
   */
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView heading;
  @NonNull
  public final LinearLayout nameContainer;
  @NonNull
  public final EditText firstNameInput;
  @NonNull
  public final EditText lastNameInput;
  @NonNull
  public final TextInputLayout emailLayout;
  @NonNull
  public final TextInputEditText emailInput;
  /**
   * The five radio buttons are separate fields. No group is bound here, so finding which one is
   * checked means asking each button.
   */
  @NonNull
  public final RadioButton typeFeedback;
  @NonNull
  public final RadioButton typeTechnicalSupport;
  @NonNull
  public final RadioButton typeContentError;
  @NonNull
  public final RadioButton typeBugReport;
  @NonNull
  public final RadioButton typeOther;
  @NonNull
  public final EditText message;
  @NonNull
  public final TextView attachmentsLabel;
  @NonNull
  public final Button addAttachment;
  @NonNull
  public final Button cancel;
  @NonNull
  public final Button send;

  /**
   * Plain assignment of references bind has already checked; no lookup happens here.
   */
  private ActivityContactUsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView heading, @NonNull LinearLayout nameContainer, @NonNull EditText firstNameInput, @NonNull EditText lastNameInput, @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText emailInput, @NonNull RadioButton typeFeedback, @NonNull RadioButton typeTechnicalSupport, @NonNull RadioButton typeContentError, @NonNull RadioButton typeBugReport, @NonNull RadioButton typeOther, @NonNull EditText message, @NonNull TextView attachmentsLabel, @NonNull Button addAttachment, @NonNull Button cancel, @NonNull Button send) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.heading = heading;
    this.nameContainer = nameContainer;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.emailLayout = emailLayout;
    this.emailInput = emailInput;
    this.typeFeedback = typeFeedback;
    this.typeTechnicalSupport = typeTechnicalSupport;
    this.typeContentError = typeContentError;
    this.typeBugReport = typeBugReport;
    this.typeOther = typeOther;
    this.message = message;
    this.attachmentsLabel = attachmentsLabel;
    this.addAttachment = addAttachment;
    this.cancel = cancel;
    this.send = send;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached root with no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. parent is used for layout parameters only, and attaching is
    // a separate step.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    // parent is used directly here, so attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    // Records the ID of the current lookup so the error path knows which one failed.
    int id;
    // Any failed lookup breaks to the code after this block. Success returns from inside it.
    missingId: {
      id = R.id.toolbar;
      // findChildViewById looks among rootView's descendants and returns null if none has the ID.
      // The result is cast to the declared type.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }
      id = R.id.nameContainer;
      LinearLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }
      id = R.id.firstNameInput;
      EditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }
      id = R.id.lastNameInput;
      EditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }
      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }
      id = R.id.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }
      id = R.id.typeFeedback;
      // A view with this ID that is not a RadioButton fails with a ClassCastException here rather
      // than taking the missing-view path.
      RadioButton typeFeedback = ViewBindings.findChildViewById(rootView, id);
      if (typeFeedback == null) {
        break missingId;
      }
      id = R.id.typeTechnicalSupport;
      RadioButton typeTechnicalSupport = ViewBindings.findChildViewById(rootView, id);
      if (typeTechnicalSupport == null) {
        break missingId;
      }
      id = R.id.typeContentError;
      RadioButton typeContentError = ViewBindings.findChildViewById(rootView, id);
      if (typeContentError == null) {
        break missingId;
      }
      id = R.id.typeBugReport;
      RadioButton typeBugReport = ViewBindings.findChildViewById(rootView, id);
      if (typeBugReport == null) {
        break missingId;
      }
      id = R.id.typeOther;
      RadioButton typeOther = ViewBindings.findChildViewById(rootView, id);
      if (typeOther == null) {
        break missingId;
      }
      id = R.id.message;
      EditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }
      id = R.id.attachmentsLabel;
      TextView attachmentsLabel = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsLabel == null) {
        break missingId;
      }
      id = R.id.addAttachment;
      Button addAttachment = ViewBindings.findChildViewById(rootView, id);
      if (addAttachment == null) {
        break missingId;
      }
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }
      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }
      // Reached after all seventeen lookups succeed. The root cast requires the layout root to be
      // a LinearLayout.
      return new ActivityContactUsBinding((LinearLayout) rootView, toolbar, heading, nameContainer, firstNameInput, lastNameInput, emailLayout, emailInput, typeFeedback, typeTechnicalSupport, typeContentError, typeBugReport, typeOther, message, attachmentsLabel, addAttachment, cancel, send);
    }
    // This local has the same name as the label, which is allowed because labels and local
    // variables do not share a namespace. The full resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order is reported, since the block exits at the first
    // failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
