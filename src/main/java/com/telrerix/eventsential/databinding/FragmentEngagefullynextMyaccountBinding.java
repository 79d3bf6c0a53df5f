// Written by hand in the shape the Android Gradle plugin generates for view binding.
package com.telrerix.eventsential.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrerix.eventsential.R;

/**
 * Binds R.layout.fragment_engagefullynext_myaccount, the largest layout here. It has a FrameLayout
 * root holding a fixed title, a login container with icon and button, and a scroll view with the
 * avatar include, name, email, three action rows, a link-cards container, bio, contact rows and a
 * log-out button. All thirty views are resolved in bind, so a single missing id anywhere makes the
 * whole binding fail.
 */
public final class FragmentEngagefullynextMyaccountBinding implements ViewBinding {
  /**
   * FrameLayout root, returned by getRoot. bind casts to this type only after every lookup has
   * passed.
   */
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final TextView fixedTitle;
  /**
   * The login container and its icon and button sit beside the scroll view. Both groups are bound
   * together, so each exists whichever one is visible at run time.
   */
  @NonNull
  public final LinearLayout loginContainer;
  @NonNull
  public final ImageView logInIcon;
  @NonNull
  public final Button logIn;
  @NonNull
  public final ScrollView scrollView;
  /**
   * Binding of the included avatar layout, built from the view found under R.id.avatar, rather
   * than that raw view.
   */
  @NonNull
  public final IncludeAvatarBinding avatar;
  @NonNull
  public final TextView name;
  @NonNull
  public final TextView email;
  /**
   * Each action row is paired with its icon; preferences also has a separate label. Rows are
   * LinearLayouts and icons are ImageViews, matching the types bind looks them up as.
   */
  @NonNull
  public final LinearLayout editProfileRow;
  @NonNull
  public final ImageView editProfileIcon;
  @NonNull
  public final LinearLayout changePasswordRow;
  @NonNull
  public final ImageView changePasswordIcon;
  @NonNull
  public final LinearLayout preferencesRow;
  @NonNull
  public final ImageView preferencesIcon;
  @NonNull
  public final TextView preferencesLabel;
  /**
   * Exposed as a LinearLayout so that card views can be added to it at run time. Nothing in this
   * binding fills it.
   */
  @NonNull
  public final LinearLayout accountLinkCardsContainer;
  @NonNull
  public final TextView bioHeader;
  @NonNull
  public final TextView bio;
  @NonNull
  public final TextView contactInfoHeader;
  /**
   * The website, phone and email rows each consist of a LinearLayout row, an ImageView icon and a
   * TextView label, in that order. This pattern repeats in the fields, the constructor and bind.
   */
  @NonNull
  public final LinearLayout websiteRow;
  @NonNull
  public final ImageView websiteIcon;
  @NonNull
  public final TextView websiteLabel;
  @NonNull
  public final LinearLayout phoneRow;
  @NonNull
  public final ImageView phoneIcon;
  @NonNull
  public final TextView phoneLabel;
  @NonNull
  public final LinearLayout emailRow;
  @NonNull
  public final ImageView emailIcon;
  @NonNull
  public final TextView emailLabel;
  @NonNull
  public final Button logOut;

  /**
   * Thirty positional arguments, many of them sharing a type. Two LinearLayouts or two TextViews
   * swapped here, or in the call in bind, would still compile but would wire the wrong views to
   * the fields. The argument order must match the field assignments below.
   */
  private FragmentEngagefullynextMyaccountBinding(@NonNull FrameLayout rootView, @NonNull TextView fixedTitle, @NonNull LinearLayout loginContainer, @NonNull ImageView logInIcon, @NonNull Button logIn, @NonNull ScrollView scrollView, @NonNull IncludeAvatarBinding avatar, @NonNull TextView name, @NonNull TextView email, @NonNull LinearLayout editProfileRow, @NonNull ImageView editProfileIcon, @NonNull LinearLayout changePasswordRow, @NonNull ImageView changePasswordIcon, @NonNull LinearLayout preferencesRow, @NonNull ImageView preferencesIcon, @NonNull TextView preferencesLabel, @NonNull LinearLayout accountLinkCardsContainer, @NonNull TextView bioHeader, @NonNull TextView bio, @NonNull TextView contactInfoHeader, @NonNull LinearLayout websiteRow, @NonNull ImageView websiteIcon, @NonNull TextView websiteLabel, @NonNull LinearLayout phoneRow, @NonNull ImageView phoneIcon, @NonNull TextView phoneLabel, @NonNull LinearLayout emailRow, @NonNull ImageView emailIcon, @NonNull TextView emailLabel, @NonNull Button logOut) {
    this.rootView = rootView;
    this.fixedTitle = fixedTitle;
    this.loginContainer = loginContainer;
    this.logInIcon = logInIcon;
    this.logIn = logIn;
    this.scrollView = scrollView;
    this.avatar = avatar;
    this.name = name;
    this.email = email;
    this.editProfileRow = editProfileRow;
    this.editProfileIcon = editProfileIcon;
    this.changePasswordRow = changePasswordRow;
    this.changePasswordIcon = changePasswordIcon;
    this.preferencesRow = preferencesRow;
    this.preferencesIcon = preferencesIcon;
    this.preferencesLabel = preferencesLabel;
    this.accountLinkCardsContainer = accountLinkCardsContainer;
    this.bioHeader = bioHeader;
    this.bio = bio;
    this.contactInfoHeader = contactInfoHeader;
    this.websiteRow = websiteRow;
    this.websiteIcon = websiteIcon;
    this.websiteLabel = websiteLabel;
    this.phoneRow = phoneRow;
    this.phoneIcon = phoneIcon;
    this.phoneLabel = phoneLabel;
    this.emailRow = emailRow;
    this.emailIcon = emailIcon;
    this.emailLabel = emailLabel;
    this.logOut = logOut;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEngagefullynextMyaccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always receives false, so the layout root, not the parent, is handed to bind. A
   * true attachToParent requires a non-null parent for the addView call.
   */
  @NonNull
  public static FragmentEngagefullynextMyaccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_engagefullynext_myaccount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEngagefullynextMyaccountBinding bind(@NonNull View rootView) {
    // Updated before every lookup. When a lookup fails, the break leaves it holding exactly that
    // id for the message below.
    int id;
    // All lookups share this labelled block. The first null stops the sequence, so later views are
    // never searched and only one missing id is reported even if several are absent.
    missingId: {
      // The login group (fixedTitle, loginContainer, logInIcon, logIn) is checked first, before
      // the scroll view and its contents.
      id = R.id.fixedTitle;
      TextView fixedTitle = ViewBindings.findChildViewById(rootView, id);
      if (fixedTitle == null) {
        break missingId;
      }
      id = R.id.loginContainer;
      LinearLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }
      id = R.id.logInIcon;
      ImageView logInIcon = ViewBindings.findChildViewById(rootView, id);
      if (logInIcon == null) {
        break missingId;
      }
      id = R.id.logIn;
      Button logIn = ViewBindings.findChildViewById(rootView, id);
      if (logIn == null) {
        break missingId;
      }
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      // The avatar include is found as a plain View; it is then wrapped by
      // IncludeAvatarBinding.bind before name is looked up.
      id = R.id.avatar;
      View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      // Runs before the remaining twenty-two lookups. Any exception from IncludeAvatarBinding.bind
      // therefore takes precedence over a missing name, email or later view.
      IncludeAvatarBinding binding_avatar = IncludeAvatarBinding.bind(avatar);
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }
      // The three action rows follow: edit profile, change password, preferences. Each row is
      // looked up before its icon.
      id = R.id.editProfileRow;
      LinearLayout editProfileRow = ViewBindings.findChildViewById(rootView, id);
      if (editProfileRow == null) {
        break missingId;
      }
      id = R.id.editProfileIcon;
      ImageView editProfileIcon = ViewBindings.findChildViewById(rootView, id);
      if (editProfileIcon == null) {
        break missingId;
      }
      id = R.id.changePasswordRow;
      LinearLayout changePasswordRow = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordRow == null) {
        break missingId;
      }
      id = R.id.changePasswordIcon;
      ImageView changePasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordIcon == null) {
        break missingId;
      }
      id = R.id.preferencesRow;
      LinearLayout preferencesRow = ViewBindings.findChildViewById(rootView, id);
      if (preferencesRow == null) {
        break missingId;
      }
      id = R.id.preferencesIcon;
      ImageView preferencesIcon = ViewBindings.findChildViewById(rootView, id);
      if (preferencesIcon == null) {
        break missingId;
      }
      id = R.id.preferencesLabel;
      TextView preferencesLabel = ViewBindings.findChildViewById(rootView, id);
      if (preferencesLabel == null) {
        break missingId;
      }
      // The cards container is checked before the bio section, so a layout missing both reports
      // accountLinkCardsContainer.
      id = R.id.accountLinkCardsContainer;
      LinearLayout accountLinkCardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountLinkCardsContainer == null) {
        break missingId;
      }
      id = R.id.bioHeader;
      TextView bioHeader = ViewBindings.findChildViewById(rootView, id);
      if (bioHeader == null) {
        break missingId;
      }
      id = R.id.bio;
      TextView bio = ViewBindings.findChildViewById(rootView, id);
      if (bio == null) {
        break missingId;
      }
      id = R.id.contactInfoHeader;
      TextView contactInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoHeader == null) {
        break missingId;
      }
      // Contact rows are resolved as row, icon, label for website, then phone, then email. This is
      // the same order as the fields.
      id = R.id.websiteRow;
      LinearLayout websiteRow = ViewBindings.findChildViewById(rootView, id);
      if (websiteRow == null) {
        break missingId;
      }
      id = R.id.websiteIcon;
      ImageView websiteIcon = ViewBindings.findChildViewById(rootView, id);
      if (websiteIcon == null) {
        break missingId;
      }
      id = R.id.websiteLabel;
      TextView websiteLabel = ViewBindings.findChildViewById(rootView, id);
      if (websiteLabel == null) {
        break missingId;
      }
      id = R.id.phoneRow;
      LinearLayout phoneRow = ViewBindings.findChildViewById(rootView, id);
      if (phoneRow == null) {
        break missingId;
      }
      id = R.id.phoneIcon;
      ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }
      id = R.id.phoneLabel;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }
      id = R.id.emailRow;
      LinearLayout emailRow = ViewBindings.findChildViewById(rootView, id);
      if (emailRow == null) {
        break missingId;
      }
      id = R.id.emailIcon;
      ImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }
      id = R.id.emailLabel;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }
      // logOut is the last lookup. Reaching the return below means all thirty views were found.
      id = R.id.logOut;
      Button logOut = ViewBindings.findChildViewById(rootView, id);
      if (logOut == null) {
        break missingId;
      }
      return new FragmentEngagefullynextMyaccountBinding((FrameLayout) rootView, fixedTitle, loginContainer, logInIcon, logIn, scrollView, binding_avatar, name, email, editProfileRow, editProfileIcon, changePasswordRow, changePasswordIcon, preferencesRow, preferencesIcon, preferencesLabel, accountLinkCardsContainer, bioHeader, bio, contactInfoHeader, websiteRow, websiteIcon, websiteLabel, phoneRow, phoneIcon, phoneLabel, emailRow, emailIcon, emailLabel, logOut);
    }
    // For example, if websiteIcon were missing, the message would end in ":id/websiteIcon" and the
    // phone and email rows would never have been searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
