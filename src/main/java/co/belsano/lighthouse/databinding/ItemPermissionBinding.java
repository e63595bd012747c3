/*
 * Binds the permission item layout: grant and skip buttons, a card, a container and a description
 * text under a ConstraintLayout root. An instance comes from inflate, which creates the view tree
 * and forwards it, or from bind on an existing root. bind looks up the five children in a fixed
 * order and throws a NullPointerException naming the first one absent, so a returned instance has
 * every field set.
 */
package co.belsano.lighthouse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belsano.lighthouse.R;

public final class ItemPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonGrant;

  @NonNull
  public final AppCompatButton buttonSkip;

  @NonNull
  public final CardView cardViewPermission;

  @NonNull
  public final LinearLayout containerPermission;

  @NonNull
  public final TextView textPermissionDescription;

  private ItemPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonGrant, @NonNull AppCompatButton buttonSkip,
      @NonNull CardView cardViewPermission, @NonNull LinearLayout containerPermission,
      @NonNull TextView textPermissionDescription) {
    this.rootView = rootView;
    this.buttonGrant = buttonGrant;
    this.buttonSkip = buttonSkip;
    this.cardViewPermission = cardViewPermission;
    this.containerPermission = containerPermission;
    this.textPermissionDescription = textPermissionDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout parameters here; the addView below attaches the root and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPermissionBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup; after a break it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.button_grant;
      AppCompatButton buttonGrant = ViewBindings.findChildViewById(rootView, id);
      if (buttonGrant == null) {
        break missingId;
      }

      id = R.id.button_skip;
      // The lookup is typed AppCompatButton, so a view with this id of another class throws
      // ClassCastException at this assignment rather than reaching the missing-view path.
      AppCompatButton buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = R.id.card_view_permission;
      // Lookups search below the root, not the root itself, so the card must be a descendant of
      // the ConstraintLayout.
      CardView cardViewPermission = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPermission == null) {
        break missingId;
      }

      id = R.id.container_permission;
      LinearLayout containerPermission = ViewBindings.findChildViewById(rootView, id);
      if (containerPermission == null) {
        break missingId;
      }

      id = R.id.text_permission_description;
      TextView textPermissionDescription = ViewBindings.findChildViewById(rootView, id);
      if (textPermissionDescription == null) {
        break missingId;
      }

      return new ItemPermissionBinding((ConstraintLayout) rootView, buttonGrant, buttonSkip,
          cardViewPermission, containerPermission, textPermissionDescription);
    }
    // For example, a layout with the card but no container_permission breaks at the fourth lookup,
    // and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
