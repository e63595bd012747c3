/*
 * Binds the activity_information layout to typed view fields. inflate builds the view tree from
 * that layout and passes its root to bind, which looks up each child by id and builds an instance
 * holding the references. Seven children are required and six may be absent. bind throws a
 * NullPointerException naming the first required id it fails to find, while absent optional
 * children stay null. The root must be a ConstraintLayout and is stored twice: as the private root
 * returned by getRoot and as the public constraintParent field.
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

/**
 * Instances are created only through bind, which calls the private constructor, so each one has
 * passed the required-view checks. All fields are final and are set once, in that constructor.
 */
@SuppressWarnings("CanBeFinal")
public final class ActivityInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintParent;

  /**
   * Fields marked Nullable hold null when bind found no view with their id, so callers must check
   * them before use. NonNull fields are present on every instance.
   */
  @Nullable
  public final Guideline guidelineHorizontalFiftyTwoPercent;

  @NonNull
  public final Guideline guidelineHorizontalFivePercent;

  @Nullable
  public final Guideline guidelineHorizontalSixtyPercent;

  @Nullable
  public final Guideline guidelineHorizontalThirteenPercent;

  @Nullable
  public final Guideline guidelineThirteenPercent;

  @NonNull
  public final Guideline guidelineVerticalEightyPercent;

  @NonNull
  public final Guideline guidelineVerticalTwentyPercent;

  @Nullable
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageViewEmptyPlayListOrItems;

  /**
   * Holds the included sub-layout wrapped in its own binding rather than as a raw View, so its
   * children are reached through this object's fields.
   */
  @Nullable
  public final LayoutBackgroundBinding include;

  @NonNull
  public final TextView textViewNoActiveItems;

  @NonNull
  public final TextView textViewSetThemUp;

  @NonNull
  public final TextView textViewUps;

  /**
   * Stores the references exactly as given and checks nothing itself; bind performs the
   * required-view checks before calling it.
   */
  private ActivityInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintParent,
      @Nullable Guideline guidelineHorizontalFiftyTwoPercent,
      @NonNull Guideline guidelineHorizontalFivePercent,
      @Nullable Guideline guidelineHorizontalSixtyPercent,
      @Nullable Guideline guidelineHorizontalThirteenPercent,
      @Nullable Guideline guidelineThirteenPercent,
      @NonNull Guideline guidelineVerticalEightyPercent,
      @NonNull Guideline guidelineVerticalTwentyPercent, @Nullable ImageView imageView5,
      @NonNull ImageView imageViewEmptyPlayListOrItems, @Nullable LayoutBackgroundBinding include,
      @NonNull TextView textViewNoActiveItems, @NonNull TextView textViewSetThemUp,
      @NonNull TextView textViewUps) {
    this.rootView = rootView;
    this.constraintParent = constraintParent;
    this.guidelineHorizontalFiftyTwoPercent = guidelineHorizontalFiftyTwoPercent;
    this.guidelineHorizontalFivePercent = guidelineHorizontalFivePercent;
    this.guidelineHorizontalSixtyPercent = guidelineHorizontalSixtyPercent;
    this.guidelineHorizontalThirteenPercent = guidelineHorizontalThirteenPercent;
    this.guidelineThirteenPercent = guidelineThirteenPercent;
    this.guidelineVerticalEightyPercent = guidelineVerticalEightyPercent;
    this.guidelineVerticalTwentyPercent = guidelineVerticalTwentyPercent;
    this.imageView5 = imageView5;
    this.imageViewEmptyPlayListOrItems = imageViewEmptyPlayListOrItems;
    this.include = include;
    this.textViewNoActiveItems = textViewNoActiveItems;
    this.textViewSetThemUp = textViewSetThemUp;
    this.textViewUps = textViewUps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and does not attach, so the root receives no layout params from a container.
   */
  @NonNull
  public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // while still using parent, if given, to build the root's layout params. Attaching is then
    // done separately by addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and each first stores its id in id. The first required lookup
   * that returns null breaks out of the labelled block, so the exception reports that id. For
   * example, if both guideline_horizontal_five_percent and textView_ups are missing, the message
   * names the five-percent guideline because it is checked first.
   */
  @NonNull
  public static ActivityInformationBinding bind(@NonNull View rootView) {
    // Leaving this block through a break means a required view is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails here with
      // a ClassCastException rather than a missing-view message.
      ConstraintLayout constraintParent = (ConstraintLayout) rootView;

      id = R.id.guideline_horizontal_fifty_two_percent;
      // An optional lookup: a null result is kept and passed to the constructor with no break.
      Guideline guidelineHorizontalFiftyTwoPercent = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_horizontal_five_percent;
      Guideline guidelineHorizontalFivePercent = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontalFivePercent == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_sixty_percent;
      Guideline guidelineHorizontalSixtyPercent = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_horizontal_thirteen_percent;
      Guideline guidelineHorizontalThirteenPercent = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_thirteen_percent;
      Guideline guidelineThirteenPercent = ViewBindings.findChildViewById(rootView, id);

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

      id = R.id.image_view_empty_playList_or_items;
      ImageView imageViewEmptyPlayListOrItems = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEmptyPlayListOrItems == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      LayoutBackgroundBinding binding_include;
      // The nested binding is created only when the included view was found; otherwise the include
      // field stays null.
      if (include == null) {
        binding_include = null;
      } else {
        binding_include = LayoutBackgroundBinding.bind(include);
      }

      id = R.id.textView_no_active_items;
      TextView textViewNoActiveItems = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoActiveItems == null) {
        break missingId;
      }

      id = R.id.textView_set_them_up;
      TextView textViewSetThemUp = ViewBindings.findChildViewById(rootView, id);
      if (textViewSetThemUp == null) {
        break missingId;
      }

      id = R.id.textView_ups;
      TextView textViewUps = ViewBindings.findChildViewById(rootView, id);
      if (textViewUps == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. The same root object is passed both as
      // rootView and as constraintParent.
      return new ActivityInformationBinding((ConstraintLayout) rootView, constraintParent,
          guidelineHorizontalFiftyTwoPercent, guidelineHorizontalFivePercent,
          guidelineHorizontalSixtyPercent, guidelineHorizontalThirteenPercent,
          guidelineThirteenPercent, guidelineVerticalEightyPercent, guidelineVerticalTwentyPercent,
          imageView5, imageViewEmptyPlayListOrItems, binding_include, textViewNoActiveItems,
          textViewSetThemUp, textViewUps);
    }
    // id still holds the last id tried, which is the required view that was missing. The message
    // uses its package:type/name form, e.g. "Missing required view with ID:
    // co.belsano.lighthouse:id/textView_ups".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
