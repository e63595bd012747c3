/*
 * Binds the update dialog layout with a ConstraintLayout root: skip and update buttons, an image,
 * two text views and eight guidelines. inflate builds the view tree without attaching it and
 * forwards it to bind, which resolves every child by id in a fixed order. The first lookup
 * returning null ends bind with a NullPointerException naming that id, so a returned instance has
 * all fields set. The root is exposed twice, through getRoot and through the constraintParent
 * field, and both refer to the same object.
 */
package co.belsano.lighthouse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belsano.lighthouse.R;

public final class DialogFragmentUpdateNoRootedDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSkip;

  @NonNull
  public final Button buttonUpdate;

  /**
   * Same object as rootView; bind fills it by casting the root itself, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout constraintParent;

  @NonNull
  public final Guideline guidelineHorizontalEightyPercent;

  @NonNull
  public final Guideline guidelineHorizontalNinetyPercent;

  @NonNull
  public final Guideline guidelineHorizontalSeventyPercent;

  @NonNull
  public final Guideline guidelineHorizontalTenPercent;

  @NonNull
  public final Guideline guidelineTwentyPercent;

  @NonNull
  public final Guideline guidelineTwentyPercentVertical;

  @NonNull
  public final Guideline guidelineVerticalNinetyPercent;

  @NonNull
  public final Guideline guidelineVerticalTenPercent;

  @NonNull
  public final ImageView imageViewEmptyPlayListOrItems;

  @NonNull
  public final TextView newVersionAvailable;

  @NonNull
  public final TextView textViewUps;

  /**
   * Private, so the only way to get an instance is through bind, which passes every argument
   * non-null after its checks.
   */
  private DialogFragmentUpdateNoRootedDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSkip, @NonNull Button buttonUpdate,
      @NonNull ConstraintLayout constraintParent,
      @NonNull Guideline guidelineHorizontalEightyPercent,
      @NonNull Guideline guidelineHorizontalNinetyPercent,
      @NonNull Guideline guidelineHorizontalSeventyPercent,
      @NonNull Guideline guidelineHorizontalTenPercent,
      @NonNull Guideline guidelineTwentyPercent,
      @NonNull Guideline guidelineTwentyPercentVertical,
      @NonNull Guideline guidelineVerticalNinetyPercent,
      @NonNull Guideline guidelineVerticalTenPercent,
      @NonNull ImageView imageViewEmptyPlayListOrItems, @NonNull TextView newVersionAvailable,
      @NonNull TextView textViewUps) {
    this.rootView = rootView;
    this.buttonSkip = buttonSkip;
    this.buttonUpdate = buttonUpdate;
    this.constraintParent = constraintParent;
    this.guidelineHorizontalEightyPercent = guidelineHorizontalEightyPercent;
    this.guidelineHorizontalNinetyPercent = guidelineHorizontalNinetyPercent;
    this.guidelineHorizontalSeventyPercent = guidelineHorizontalSeventyPercent;
    this.guidelineHorizontalTenPercent = guidelineHorizontalTenPercent;
    this.guidelineTwentyPercent = guidelineTwentyPercent;
    this.guidelineTwentyPercentVertical = guidelineTwentyPercentVertical;
    this.guidelineVerticalNinetyPercent = guidelineVerticalNinetyPercent;
    this.guidelineVerticalTenPercent = guidelineVerticalTenPercent;
    this.imageViewEmptyPlayListOrItems = imageViewEmptyPlayListOrItems;
    this.newVersionAvailable = newVersionAvailable;
    this.textViewUps = textViewUps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentUpdateNoRootedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentUpdateNoRootedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; attachToParent true with a null parent fails
    // at the addView below.
    View root = inflater.inflate(R.layout.dialog_fragment_update_no_rooted_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentUpdateNoRootedDeviceBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup being tried; the failure path after the labeled block reads it,
    // so every lookup sets it first.
    int id;
    missingId: {
      id = R.id.button_skip;
      Button buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = R.id.button_update;
      Button buttonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdate == null) {
        break missingId;
      }

      // No lookup or null check here: the root is used as it is, and a root that is not a
      // ConstraintLayout throws ClassCastException at this cast before any guideline is checked.
      ConstraintLayout constraintParent = (ConstraintLayout) rootView;

      // The eight guidelines are required like any other child, so removing one from the layout
      // makes bind throw even though it holds no content.
      id = R.id.guideline_horizontal_eighty_percent;
      Guideline guidelineHorizontalEightyPercent = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontalEightyPercent == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_ninety_percent;
      Guideline guidelineHorizontalNinetyPercent = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontalNinetyPercent == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_seventy_percent;
      Guideline guidelineHorizontalSeventyPercent = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontalSeventyPercent == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_ten_percent;
      Guideline guidelineHorizontalTenPercent = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontalTenPercent == null) {
        break missingId;
      }

      id = R.id.guideline_twenty_percent;
      Guideline guidelineTwentyPercent = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTwentyPercent == null) {
        break missingId;
      }

      id = R.id.guideline_twenty_percent_vertical;
      Guideline guidelineTwentyPercentVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTwentyPercentVertical == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_ninety_percent;
      Guideline guidelineVerticalNinetyPercent = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalNinetyPercent == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_ten_percent;
      Guideline guidelineVerticalTenPercent = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalTenPercent == null) {
        break missingId;
      }

      // For example, if the layout keeps the buttons and guidelines but lacks
      // image_view_empty_playList_or_items, the ten lookups before this one succeed, bind breaks
      // here, and the message names this id.
      id = R.id.image_view_empty_playList_or_items;
      ImageView imageViewEmptyPlayListOrItems = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEmptyPlayListOrItems == null) {
        break missingId;
      }

      id = R.id.new_version_available;
      TextView newVersionAvailable = ViewBindings.findChildViewById(rootView, id);
      if (newVersionAvailable == null) {
        break missingId;
      }

      // Last lookup; only once it succeeds does bind construct the instance.
      id = R.id.textView_ups;
      TextView textViewUps = ViewBindings.findChildViewById(rootView, id);
      if (textViewUps == null) {
        break missingId;
      }

      // rootView is cast a second time here and passed both as the root and, through
      // constraintParent, as a separate field.
      return new DialogFragmentUpdateNoRootedDeviceBinding((ConstraintLayout) rootView, buttonSkip,
          buttonUpdate, constraintParent, guidelineHorizontalEightyPercent,
          guidelineHorizontalNinetyPercent, guidelineHorizontalSeventyPercent,
          guidelineHorizontalTenPercent, guidelineTwentyPercent, guidelineTwentyPercentVertical,
          guidelineVerticalNinetyPercent, guidelineVerticalTenPercent, imageViewEmptyPlayListOrItems,
          newVersionAvailable, textViewUps);
    }
    // id still holds the value from the lookup that broke out, and it is turned into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
