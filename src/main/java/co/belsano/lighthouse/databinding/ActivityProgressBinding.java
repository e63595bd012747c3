/*
 * Binds the views of the activity_progress layout to typed fields. inflate turns the layout
 * resource into a view tree and hands its root to bind. bind looks up each required child by ID
 * and passes them all to the private constructor. If any child is missing, binding stops with a
 * NullPointerException that names that ID, so a caller gets every field filled or no binding at
 * all.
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

import com.airbnb.lottie.LottieAnimationView;

public final class ActivityProgressBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts it to ConstraintLayout, so a root
   * of any other type fails with a ClassCastException before any ID is checked.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root itself rather than by finding a
   * child.
   */
  @NonNull
  public final ConstraintLayout constraintParent;

  @NonNull
  public final Guideline guidelineHorizontalFiftyTwo;

  @NonNull
  public final Guideline guidelineHorizontalFivePercent;

  @NonNull
  public final Guideline guidelineHorizontalThirteenPercent;

  @NonNull
  public final Guideline guidelineVerticalEightyPercent;

  @NonNull
  public final Guideline guidelineVerticalTwentyPercent;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LottieAnimationView progressBarRegistration;

  private ActivityProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintParent,
      @NonNull Guideline guidelineHorizontalFiftyTwo,
      @NonNull Guideline guidelineHorizontalFivePercent,
      @NonNull Guideline guidelineHorizontalThirteenPercent,
      @NonNull Guideline guidelineVerticalEightyPercent,
      @NonNull Guideline guidelineVerticalTwentyPercent, @NonNull ImageView imageView5,
      @NonNull LottieAnimationView progressBarRegistration) {
    this.rootView = rootView;
    this.constraintParent = constraintParent;
    this.guidelineHorizontalFiftyTwo = guidelineHorizontalFiftyTwo;
    this.guidelineHorizontalFivePercent = guidelineHorizontalFivePercent;
    this.guidelineHorizontalThirteenPercent = guidelineHorizontalThirteenPercent;
    this.guidelineVerticalEightyPercent = guidelineVerticalEightyPercent;
    this.guidelineVerticalTwentyPercent = guidelineVerticalTwentyPercent;
    this.imageView5 = imageView5;
    this.progressBarRegistration = progressBarRegistration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root gets no layout parameters from a container and
   * is not added anywhere; the caller must place it.
   */
  @NonNull
  public static ActivityProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because with attach on it would return the parent
    // instead of the layout's own root, and bind needs that root. Passing parent here only lets
    // the inflater build layout parameters for the root. When attachToParent is true, parent must
    // not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProgressBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // No lookup here: the root is taken as the parent layout, so this cast decides the root type
      // before any child is searched.
      ConstraintLayout constraintParent = (ConstraintLayout) rootView;

      id = R.id.guideline_horizontal_fifty_two;
      // findChildViewById searches below rootView. A null result means the ID is absent, and the
      // labeled break skips the constructor with id still naming that ID.
      Guideline guidelineHorizontalFiftyTwo = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontalFiftyTwo == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_five_percent;
      Guideline guidelineHorizontalFivePercent = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontalFivePercent == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_thirteen_percent;
      Guideline guidelineHorizontalThirteenPercent = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontalThirteenPercent == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_eighty_percent;
      Guideline guidelineVerticalEightyPercent = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalEightyPercent == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_twenty_percent;
      Guideline guidelineVerticalTwentyPercent = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalTwentyPercent == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.progress_bar_registration;
      LottieAnimationView progressBarRegistration = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRegistration == null) {
        break missingId;
      }

      return new ActivityProgressBinding((ConstraintLayout) rootView, constraintParent,
          guidelineHorizontalFiftyTwo, guidelineHorizontalFivePercent,
          guidelineHorizontalThirteenPercent, guidelineVerticalEightyPercent,
          guidelineVerticalTwentyPercent, imageView5, progressBarRegistration);
    }
    // Reached only by a break. For example, if all five guidelines exist but imageView5 does not,
    // id is R.id.imageView5, and the message ends with its full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
