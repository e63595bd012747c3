/*
 * Gives typed access to the views of a contact support dialog layout whose root is a
 * ConstraintLayout. inflate builds the layout and hands its root to bind, or bind can be called on
 * a root the caller already has. bind resolves six children by id in field order: a card, two
 * guidelines, an image and two text views. It either returns a binding holding all of them or
 * throws naming the first id it could not find.
 */
package co.belsano.lighthouse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belsano.lighthouse.R;

import com.google.android.material.card.MaterialCardView;

public final class DialogContactSupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child card found by id below the root, not the root itself.
   */
  @NonNull
  public final MaterialCardView contactSupport;

  /**
   * Guidelines only position other views inside the ConstraintLayout; bind still requires both to
   * be present.
   */
  @NonNull
  public final Guideline guidelineVerticalEightyPercent;

  @NonNull
  public final Guideline guidelineVerticalTenPercent;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvTitleDialog;

  /**
   * Private, so bind is the only way to create an instance, and every argument it passes has
   * already passed a null check.
   */
  private DialogContactSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView contactSupport,
      @NonNull Guideline guidelineVerticalEightyPercent,
      @NonNull Guideline guidelineVerticalTenPercent, @NonNull ImageView ivQrCode,
      @NonNull TextView textView, @NonNull TextView tvTitleDialog) {
    this.rootView = rootView;
    this.contactSupport = contactSupport;
    this.guidelineVerticalEightyPercent = guidelineVerticalEightyPercent;
    this.guidelineVerticalTenPercent = guidelineVerticalTenPercent;
    this.ivQrCode = ivQrCode;
    this.textView = textView;
    this.tvTitleDialog = tvTitleDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent layout params until
    // the caller places getRoot, for example as a dialog's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so a parent can supply layout params while attachToParent alone
    // decides attachment below.
    View root = inflater.inflate(R.layout.dialog_contact_support, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactSupportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the error code below, with id holding the id
    // that was not found.
    missingId: {
      id = R.id.contact_support;
      // A view with this id that is not a MaterialCardView fails the assignment with
      // ClassCastException before the null check.
      MaterialCardView contactSupport = ViewBindings.findChildViewById(rootView, id);
      if (contactSupport == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_eighty_percent;
      Guideline guidelineVerticalEightyPercent = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalEightyPercent == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_ten_percent;
      Guideline guidelineVerticalTenPercent = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalTenPercent == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.textView;
      // Example: if the first four views are found but textView is not, id is R.id.textView at the
      // break and tv_title_dialog is never looked up.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_title_dialog;
      TextView tvTitleDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDialog == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here after
      // all lookups passed.
      return new DialogContactSupportBinding((ConstraintLayout) rootView, contactSupport,
          guidelineVerticalEightyPercent, guidelineVerticalTenPercent, ivQrCode, textView,
          tvTitleDialog);
    }
    // getResourceName turns the failed id into its full name, of the form package:id/entry, so the
    // exception shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
