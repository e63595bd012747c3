/*
 * Binds the activity_license_expired layout to typed view fields. inflate creates the tree and
 * hands its root to bind, which resolves children by id in a fixed order and returns an instance
 * holding them. Five children are required, one of them an included sub-layout wrapped in its own
 * binding. The other five guidelines are optional and stay null when absent. A missing required
 * child makes bind throw a NullPointerException carrying that child's resource name.
 */
package co.belsano.lighthouse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belsano.lighthouse.R;

/**
 * Instances are created only through bind, so the NonNull fields always refer to views found in
 * the layout.
 */
@SuppressWarnings("CanBeFinal")
public final class ActivityLicenseExpiredBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintParent;

  @NonNull
  public final Guideline guidelineHorizontalEightyPercent;

  /**
   * Optional guidelines: bind stores null here when no view with the id exists, so callers must
   * null-check these fields.
   */
  @Nullable
  public final Guideline guidelineHorizontalTwentyPercent;

  @Nullable
  public final Guideline guidelineTwentyPercent;

  @Nullable
  public final Guideline guidelineVerticalEightyFivePercent;

  @Nullable
  public final Guideline guidelineVerticalEightyPercent;

  @NonNull
  public final Guideline guidelineVerticalFiftyPercent;

  @Nullable
  public final Guideline guidelineVerticalTwentyPercent;

  /**
   * A required included sub-layout, exposed through its binding rather than as a View, so its
   * children are reached through this object's fields.
   */
  @NonNull
  public final DialogContactSupportBinding icContactNotification;

  @NonNull
  public final ImageView ivEyeSlah;

  @NonNull
  public final ImageView ivTekus;

  /**
   * Assigns the references without any checks of its own; bind supplies them only after every
   * required lookup has succeeded.
   */
  private ActivityLicenseExpiredBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintParent,
      @NonNull Guideline guidelineHorizontalEightyPercent,
      @Nullable Guideline guidelineHorizontalTwentyPercent,
      @Nullable Guideline guidelineTwentyPercent,
      @Nullable Guideline guidelineVerticalEightyFivePercent,
      @Nullable Guideline guidelineVerticalEightyPercent,
      @NonNull Guideline guidelineVerticalFiftyPercent,
      @Nullable Guideline guidelineVerticalTwentyPercent,
      @NonNull DialogContactSupportBinding icContactNotification,
      @NonNull ImageView ivEyeSlah, @NonNull ImageView ivTekus) {
    this.rootView = rootView;
    this.constraintParent = constraintParent;
    this.guidelineHorizontalEightyPercent = guidelineHorizontalEightyPercent;
    this.guidelineHorizontalTwentyPercent = guidelineHorizontalTwentyPercent;
    this.guidelineTwentyPercent = guidelineTwentyPercent;
    this.guidelineVerticalEightyFivePercent = guidelineVerticalEightyFivePercent;
    this.guidelineVerticalEightyPercent = guidelineVerticalEightyPercent;
    this.guidelineVerticalFiftyPercent = guidelineVerticalFiftyPercent;
    this.guidelineVerticalTwentyPercent = guidelineVerticalTwentyPercent;
    this.icContactNotification = icContactNotification;
    this.ivEyeSlah = ivEyeSlah;
    this.ivTekus = ivTekus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLicenseExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLicenseExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root is returned, then attaches it with
    // addView only on request. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_license_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first writes its id into id, and the required ones break out of the labelled block
   * on null. The exception therefore names the earliest missing required id in this order:
   * guideline_horizontal_eighty_percent is reported before iv_tekus if both are missing.
   */
  @NonNull
  public static ActivityLicenseExpiredBinding bind(@NonNull View rootView) {
    // Leaving this block through a break means a required view is missing.
    int id;
    missingId: {
      // Throws a ClassCastException before any lookup if the root is not a ConstraintLayout.
      ConstraintLayout constraintParent = (ConstraintLayout) rootView;

      id = R.id.guideline_horizontal_eighty_percent;
      Guideline guidelineHorizontalEightyPercent = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontalEightyPercent == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_twenty_percent;
      Guideline guidelineHorizontalTwentyPercent = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_twenty_percent;
      Guideline guidelineTwentyPercent = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_vertical_eighty_five_percent;
      Guideline guidelineVerticalEightyFivePercent = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_vertical_eighty_percent;
      Guideline guidelineVerticalEightyPercent = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_vertical_fifty_percent;
      Guideline guidelineVerticalFiftyPercent = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalFiftyPercent == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_twenty_percent;
      Guideline guidelineVerticalTwentyPercent = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ic_contact_notification;
      // The included view must exist before it can be wrapped, so its null check comes before the
      // nested bind.
      View icContactNotification = ViewBindings.findChildViewById(rootView, id);
      if (icContactNotification == null) {
        break missingId;
      }
      DialogContactSupportBinding binding_icContactNotification = DialogContactSupportBinding.bind(icContactNotification);

      id = R.id.iv_eye_slah;
      ImageView ivEyeSlah = ViewBindings.findChildViewById(rootView, id);
      if (ivEyeSlah == null) {
        break missingId;
      }

      id = R.id.iv_tekus;
      ImageView ivTekus = ViewBindings.findChildViewById(rootView, id);
      if (ivTekus == null) {
        break missingId;
      }

      return new ActivityLicenseExpiredBinding((ConstraintLayout) rootView, constraintParent,
          guidelineHorizontalEightyPercent, guidelineHorizontalTwentyPercent,
          guidelineTwentyPercent, guidelineVerticalEightyFivePercent,
          guidelineVerticalEightyPercent, guidelineVerticalFiftyPercent,
          guidelineVerticalTwentyPercent, binding_icContactNotification, ivEyeSlah, ivTekus);
    }
    // id still holds the id of the failed lookup, and its full resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
