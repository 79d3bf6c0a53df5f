// Written by hand in the shape the Android Gradle plugin generates for view binding.
package com.telrerix.eventsential.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrerix.eventsential.R;

/**
 * Binds activity_profile, the largest set of views here. It holds nested toolbar and avatar
 * bindings, the name and email texts, and the edit-profile and social-network rows with their
 * disclosure images. It also holds a change-password button, a container for account-link cards, a
 * preferences card with logo, title, body and manage button, and an invalidate-session button.
 */
public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  /**
   * Built from the view with id toolbar by IncludeToolbarBinding.bind, rather than stored as a raw
   * view.
   */
  @NonNull
  public final IncludeToolbarBinding toolbar;
  /**
   * Likewise built by IncludeAvatarBinding.bind from the view with id avatar.
   */
  @NonNull
  public final IncludeAvatarBinding avatar;
  @NonNull
  public final TextView name;
  @NonNull
  public final TextView email;
  @NonNull
  public final LinearLayout editProfileContainer;
  @NonNull
  public final TextView editProfileWarning;
  @NonNull
  public final ImageView editProfileDisclosure;
  @NonNull
  public final LinearLayout socialNetworksContainer;
  @NonNull
  public final ImageView socialNetworksDisclosure;
  @NonNull
  public final Button changePassword;
  /**
   * This binding references the container alone and holds no views inside it by id.
   */
  @NonNull
  public final LinearLayout accountLinkCardsContainer;
  @NonNull
  public final CardView preferencesCard;
  @NonNull
  public final ImageView preferencesLogo;
  @NonNull
  public final TextView preferencesTitle;
  @NonNull
  public final TextView preferencesBody;
  @NonNull
  public final Button preferencesManage;
  @NonNull
  public final Button invalidateSession;

  /**
   * The eighteen parameters follow field order, and many share a type, such as name and email or
   * the two preferences TextViews. A swap in the call from bind would compile but cross the
   * fields.
   */
  private ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull IncludeToolbarBinding toolbar, @NonNull IncludeAvatarBinding avatar, @NonNull TextView name, @NonNull TextView email, @NonNull LinearLayout editProfileContainer, @NonNull TextView editProfileWarning, @NonNull ImageView editProfileDisclosure, @NonNull LinearLayout socialNetworksContainer, @NonNull ImageView socialNetworksDisclosure, @NonNull Button changePassword, @NonNull LinearLayout accountLinkCardsContainer, @NonNull CardView preferencesCard, @NonNull ImageView preferencesLogo, @NonNull TextView preferencesTitle, @NonNull TextView preferencesBody, @NonNull Button preferencesManage, @NonNull Button invalidateSession) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.avatar = avatar;
    this.name = name;
    this.email = email;
    this.editProfileContainer = editProfileContainer;
    this.editProfileWarning = editProfileWarning;
    this.editProfileDisclosure = editProfileDisclosure;
    this.socialNetworksContainer = socialNetworksContainer;
    this.socialNetworksDisclosure = socialNetworksDisclosure;
    this.changePassword = changePassword;
    this.accountLinkCardsContainer = accountLinkCardsContainer;
    this.preferencesCard = preferencesCard;
    this.preferencesLogo = preferencesLogo;
    this.preferencesTitle = preferencesTitle;
    this.preferencesBody = preferencesBody;
    this.preferencesManage = preferencesManage;
    this.invalidateSession = invalidateSession;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching happens below when requested, and then
    // the parent must not be null.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Seventeen lookups run in field order. The first that returns null ends the block and decides
    // the id in the message, so later views are not searched.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, before the remaining lookups. An
      // exception from it therefore surfaces even when a later view is also missing.
      IncludeToolbarBinding binding_toolbar = IncludeToolbarBinding.bind(toolbar);
      id = R.id.avatar;
      View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      // Same order as for the toolbar: the null check comes first, then IncludeAvatarBinding.bind
      // runs on the found view.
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
      id = R.id.editProfileContainer;
      LinearLayout editProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (editProfileContainer == null) {
        break missingId;
      }
      id = R.id.editProfileWarning;
      TextView editProfileWarning = ViewBindings.findChildViewById(rootView, id);
      if (editProfileWarning == null) {
        break missingId;
      }
      id = R.id.editProfileDisclosure;
      ImageView editProfileDisclosure = ViewBindings.findChildViewById(rootView, id);
      if (editProfileDisclosure == null) {
        break missingId;
      }
      id = R.id.socialNetworksContainer;
      LinearLayout socialNetworksContainer = ViewBindings.findChildViewById(rootView, id);
      if (socialNetworksContainer == null) {
        break missingId;
      }
      id = R.id.socialNetworksDisclosure;
      ImageView socialNetworksDisclosure = ViewBindings.findChildViewById(rootView, id);
      if (socialNetworksDisclosure == null) {
        break missingId;
      }
      id = R.id.changePassword;
      Button changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }
      id = R.id.accountLinkCardsContainer;
      LinearLayout accountLinkCardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountLinkCardsContainer == null) {
        break missingId;
      }
      // preferencesCard and the logo, title, body and manage views are each looked up from the
      // root, so they are found wherever they sit below it.
      id = R.id.preferencesCard;
      CardView preferencesCard = ViewBindings.findChildViewById(rootView, id);
      if (preferencesCard == null) {
        break missingId;
      }
      id = R.id.preferencesLogo;
      ImageView preferencesLogo = ViewBindings.findChildViewById(rootView, id);
      if (preferencesLogo == null) {
        break missingId;
      }
      id = R.id.preferencesTitle;
      TextView preferencesTitle = ViewBindings.findChildViewById(rootView, id);
      if (preferencesTitle == null) {
        break missingId;
      }
      id = R.id.preferencesBody;
      TextView preferencesBody = ViewBindings.findChildViewById(rootView, id);
      if (preferencesBody == null) {
        break missingId;
      }
      id = R.id.preferencesManage;
      Button preferencesManage = ViewBindings.findChildViewById(rootView, id);
      if (preferencesManage == null) {
        break missingId;
      }
      id = R.id.invalidateSession;
      Button invalidateSession = ViewBindings.findChildViewById(rootView, id);
      if (invalidateSession == null) {
        break missingId;
      }
      // Reached only when all seventeen lookups found views. The cast then throws
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityProfileBinding((LinearLayout) rootView, binding_toolbar, binding_avatar, name, email, editProfileContainer, editProfileWarning, editProfileDisclosure, socialNetworksContainer, socialNetworksDisclosure, changePassword, accountLinkCardsContainer, preferencesCard, preferencesLogo, preferencesTitle, preferencesBody, preferencesManage, invalidateSession);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout missing both changePassword and invalidateSession stops at changePassword,
    // the first in order, and only that name appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
