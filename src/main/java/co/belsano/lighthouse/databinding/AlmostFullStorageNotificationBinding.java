/*
 * Gives typed access to the views of a storage notification layout whose root is a
 * ConstraintLayout. inflate builds the layout and hands its root to bind, and bind can also be
 * called directly on an existing root. bind resolves fourteen child views by id in the order the
 * fields are declared. It then returns a binding holding all of them, or throws naming the first
 * id it could not find. Three of those children are Guidelines, which only position other views,
 * yet bind still requires them.
 */
package co.belsano.lighthouse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belsano.lighthouse.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class AlmostFullStorageNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child found by id and not the root itself; the root is the ConstraintLayout kept in
   * rootView, and this card sits somewhere below it.
   */
  @NonNull
  public final MaterialCardView almostFullStorageNotification;

  @NonNull
  public final CircularProgressIndicator barTimer;

  /**
   * Guidelines are invisible helpers of ConstraintLayout; a caller can move one at run time, for
   * example with setGuidelinePercent, and the views constrained to it follow on the next layout
   * pass.
   */
  @NonNull
  public final Guideline guidelineVerticalNinetyPercent;

  @NonNull
  public final Guideline guidelineVerticalSixtyPercent;

  @NonNull
  public final Guideline guidelineVerticalTenPercent;

  @NonNull
  public final ImageView ivDatabase;

  @NonNull
  public final ImageView ivScreen;

  @NonNull
  public final LinearLayout linearName;

  @NonNull
  public final LinearLayout linearRemainingCapacity;

  @NonNull
  public final TextView tvAlmostFullStorage;

  @NonNull
  public final TextView tvCountdownTimer;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSpaceRemaining;

  @NonNull
  public final TextView tvYourStorageSpace;

  /**
   * Private, so only bind creates instances, and it passes only views it has already checked for
   * null.
   */
  private AlmostFullStorageNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView almostFullStorageNotification,
      @NonNull CircularProgressIndicator barTimer,
      @NonNull Guideline guidelineVerticalNinetyPercent,
      @NonNull Guideline guidelineVerticalSixtyPercent,
      @NonNull Guideline guidelineVerticalTenPercent, @NonNull ImageView ivDatabase,
      @NonNull ImageView ivScreen, @NonNull LinearLayout linearName,
      @NonNull LinearLayout linearRemainingCapacity, @NonNull TextView tvAlmostFullStorage,
      @NonNull TextView tvCountdownTimer, @NonNull TextView tvName,
      @NonNull TextView tvSpaceRemaining, @NonNull TextView tvYourStorageSpace) {
    this.rootView = rootView;
    this.almostFullStorageNotification = almostFullStorageNotification;
    this.barTimer = barTimer;
    this.guidelineVerticalNinetyPercent = guidelineVerticalNinetyPercent;
    this.guidelineVerticalSixtyPercent = guidelineVerticalSixtyPercent;
    this.guidelineVerticalTenPercent = guidelineVerticalTenPercent;
    this.ivDatabase = ivDatabase;
    this.ivScreen = ivScreen;
    this.linearName = linearName;
    this.linearRemainingCapacity = linearRemainingCapacity;
    this.tvAlmostFullStorage = tvAlmostFullStorage;
    this.tvCountdownTimer = tvCountdownTimer;
    this.tvName = tvName;
    this.tvSpaceRemaining = tvSpaceRemaining;
    this.tvYourStorageSpace = tvYourStorageSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlmostFullStorageNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached until
    // the caller places getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlmostFullStorageNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand below lets a parent supply layout params
    // while attachment stays under attachToParent.
    View root = inflater.inflate(R.layout.almost_full_storage_notification, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a ConstraintLayout for the final cast; a different root type throws
   * ClassCastException after the lookups succeed.
   */
  @NonNull
  public static AlmostFullStorageNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the error code below, with id still set to the
    // id that was not found.
    missingId: {
      id = R.id.almost_full_storage_notification;
      MaterialCardView almostFullStorageNotification = ViewBindings.findChildViewById(rootView, id);
      if (almostFullStorageNotification == null) {
        break missingId;
      }

      id = R.id.barTimer;
      // A view with this id that is not a CircularProgressIndicator fails the assignment with
      // ClassCastException instead of reaching the null check.
      CircularProgressIndicator barTimer = ViewBindings.findChildViewById(rootView, id);
      if (barTimer == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_ninety_percent;
      // Example: if the card and barTimer are found but the ninety-percent guideline is not, id is
      // R.id.guideline_vertical_ninety_percent at the break, and the remaining eleven lookups are
      // skipped.
      Guideline guidelineVerticalNinetyPercent = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalNinetyPercent == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_sixty_percent;
      Guideline guidelineVerticalSixtyPercent = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalSixtyPercent == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_ten_percent;
      Guideline guidelineVerticalTenPercent = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalTenPercent == null) {
        break missingId;
      }

      id = R.id.iv_database;
      ImageView ivDatabase = ViewBindings.findChildViewById(rootView, id);
      if (ivDatabase == null) {
        break missingId;
      }

      id = R.id.iv_screen;
      ImageView ivScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivScreen == null) {
        break missingId;
      }

      id = R.id.linear_name;
      LinearLayout linearName = ViewBindings.findChildViewById(rootView, id);
      if (linearName == null) {
        break missingId;
      }

      id = R.id.linear_remaining_capacity;
      LinearLayout linearRemainingCapacity = ViewBindings.findChildViewById(rootView, id);
      if (linearRemainingCapacity == null) {
        break missingId;
      }

      id = R.id.tv_almost_full_storage;
      TextView tvAlmostFullStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvAlmostFullStorage == null) {
        break missingId;
      }

      id = R.id.tv_countdown_timer;
      TextView tvCountdownTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownTimer == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_space_remaining;
      TextView tvSpaceRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceRemaining == null) {
        break missingId;
      }

      id = R.id.tv_your_storage_space;
      TextView tvYourStorageSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvYourStorageSpace == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view.
      return new AlmostFullStorageNotificationBinding((ConstraintLayout) rootView,
          almostFullStorageNotification, barTimer, guidelineVerticalNinetyPercent,
          guidelineVerticalSixtyPercent, guidelineVerticalTenPercent, ivDatabase, ivScreen,
          linearName, linearRemainingCapacity, tvAlmostFullStorage, tvCountdownTimer, tvName,
          tvSpaceRemaining, tvYourStorageSpace);
    }
    // getResourceName gives the full name of the failed id, of the form package:id/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
