/*
 * Binds the views of the activity_registration layout to typed fields in two tiers. bind looks up
 * each child by ID in one pass. Optional lookups keep whatever comes back, null included; required
 * lookups abort the pass when their view is absent. The results go to the private constructor in
 * one call. Its @Nullable fields match the optional lookups and its @NonNull fields the required
 * ones, so code reading a @Nullable field must check it first. Both inflate overloads end in bind,
 * so every entry point runs the same checks.
 */
package co.belsano.lighthouse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import com.airbnb.lottie.LottieAnimationView;

public final class ActivityRegistrationBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is cast to ConstraintLayout only once all
   * required lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final View dividerView;

  /**
   * Sixteen guideline fields follow, all optional and none checked by bind. Where each guideline
   * sits comes from the layout, not from the field name.
   */
  @Nullable
  public final Guideline guidelineHorizontalEightyPercent;

  @Nullable
  public final Guideline guidelineHorizontalFivePercent;

  @Nullable
  public final Guideline guidelineHorizontalNinetyPercent;

  @Nullable
  public final Guideline guidelineHorizontalSixteenPercent;

  @Nullable
  public final Guideline guidelineHorizontalSixtyFivePercent;

  @Nullable
  public final Guideline guidelineHorizontalThirtyThreePercent;

  @Nullable
  public final Guideline guidelineHorizontalTopWifi;

  @Nullable
  public final Guideline guidelineHorizontalTwentyFivePercent;

  @Nullable
  public final Guideline guidelineHorizontalTwentyPercent;

  @Nullable
  public final Guideline guidelineVerticalFiftyFivePercent;

  @Nullable
  public final Guideline guidelineVerticalFiftyPercent;

  @Nullable
  public final Guideline guidelineVerticalFivePercent;

  @Nullable
  public final Guideline guidelineVerticalFortyFivePercent;

  @Nullable
  public final Guideline guidelineVerticalNinetyFivePercent;

  @Nullable
  public final Guideline guidelineVerticalNinetyPercent;

  @Nullable
  public final Guideline guidelineVerticalTenPercent;

  @NonNull
  public final ImageView imageViewNoInternet;

  @NonNull
  public final ImageView imageViewTekus;

  @NonNull
  public final LinearLayout linearLayoutInformation;

  @Nullable
  public final LinearLayout linearLayoutQr;

  @Nullable
  public final LinearLayout linearOr;

  /**
   * Uses the same ID, progress_bar_registration, as the progress screen binding. Each binding
   * still finds its own view, since the search runs only inside its own root.
   */
  @NonNull
  public final LottieAnimationView progressBarRegistration;

  @NonNull
  public final ImageView qrImageView;

  /**
   * Required TextView found by the ID simplified_code. A view with that ID that is not a TextView
   * would fail the assignment's cast rather than the null check.
   */
  @NonNull
  public final TextView simplifiedCode;

  @Nullable
  public final TextView textTekus;

  @Nullable
  public final TextView textVersion;

  @Nullable
  public final TextView textVersionAndInfo;

  @NonNull
  public final TextView textViewCheckInternetConnection;

  @NonNull
  public final TextView textViewDeviceRegistration;

  @NonNull
  public final TextView textViewOr;

  @NonNull
  public final TextView textViewPlatform;

  @NonNull
  public final TextView textViewRegisterScreen;

  @NonNull
  public final TextView textViewScanCode;

  @NonNull
  public final TextView textViewYourAccount;

  /**
   * Optional view whose ID is literally view; bind finds it by R.id.view.
   */
  @Nullable
  public final View view;

  /**
   * Last required field. Its check is the final one before the constructor runs.
   */
  @NonNull
  public final FrameLayout wifiOffFrameLayout;

  private ActivityRegistrationBinding(@NonNull ConstraintLayout rootView,
      @Nullable View dividerView, @Nullable Guideline guidelineHorizontalEightyPercent,
      @Nullable Guideline guidelineHorizontalFivePercent,
      @Nullable Guideline guidelineHorizontalNinetyPercent,
      @Nullable Guideline guidelineHorizontalSixteenPercent,
      @Nullable Guideline guidelineHorizontalSixtyFivePercent,
      @Nullable Guideline guidelineHorizontalThirtyThreePercent,
      @Nullable Guideline guidelineHorizontalTopWifi,
      @Nullable Guideline guidelineHorizontalTwentyFivePercent,
      @Nullable Guideline guidelineHorizontalTwentyPercent,
      @Nullable Guideline guidelineVerticalFiftyFivePercent,
      @Nullable Guideline guidelineVerticalFiftyPercent,
      @Nullable Guideline guidelineVerticalFivePercent,
      @Nullable Guideline guidelineVerticalFortyFivePercent,
      @Nullable Guideline guidelineVerticalNinetyFivePercent,
      @Nullable Guideline guidelineVerticalNinetyPercent,
      @Nullable Guideline guidelineVerticalTenPercent, @NonNull ImageView imageViewNoInternet,
      @NonNull ImageView imageViewTekus, @NonNull LinearLayout linearLayoutInformation,
      @Nullable LinearLayout linearLayoutQr, @Nullable LinearLayout linearOr,
      @NonNull LottieAnimationView progressBarRegistration, @NonNull ImageView qrImageView,
      @NonNull TextView simplifiedCode, @Nullable TextView textTekus, @Nullable TextView textVersion,
      @Nullable TextView textVersionAndInfo, @NonNull TextView textViewCheckInternetConnection,
      @NonNull TextView textViewDeviceRegistration, @NonNull TextView textViewOr,
      @NonNull TextView textViewPlatform, @NonNull TextView textViewRegisterScreen,
      @NonNull TextView textViewScanCode, @NonNull TextView textViewYourAccount,
      @Nullable View view, @NonNull FrameLayout wifiOffFrameLayout) {
    // Stores references only. The private constructor is called from bind alone, after every
    // required view has been confirmed non-null.
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.guidelineHorizontalEightyPercent = guidelineHorizontalEightyPercent;
    this.guidelineHorizontalFivePercent = guidelineHorizontalFivePercent;
    this.guidelineHorizontalNinetyPercent = guidelineHorizontalNinetyPercent;
    this.guidelineHorizontalSixteenPercent = guidelineHorizontalSixteenPercent;
    this.guidelineHorizontalSixtyFivePercent = guidelineHorizontalSixtyFivePercent;
    this.guidelineHorizontalThirtyThreePercent = guidelineHorizontalThirtyThreePercent;
    this.guidelineHorizontalTopWifi = guidelineHorizontalTopWifi;
    this.guidelineHorizontalTwentyFivePercent = guidelineHorizontalTwentyFivePercent;
    this.guidelineHorizontalTwentyPercent = guidelineHorizontalTwentyPercent;
    this.guidelineVerticalFiftyFivePercent = guidelineVerticalFiftyFivePercent;
    this.guidelineVerticalFiftyPercent = guidelineVerticalFiftyPercent;
    this.guidelineVerticalFivePercent = guidelineVerticalFivePercent;
    this.guidelineVerticalFortyFivePercent = guidelineVerticalFortyFivePercent;
    this.guidelineVerticalNinetyFivePercent = guidelineVerticalNinetyFivePercent;
    this.guidelineVerticalNinetyPercent = guidelineVerticalNinetyPercent;
    this.guidelineVerticalTenPercent = guidelineVerticalTenPercent;
    this.imageViewNoInternet = imageViewNoInternet;
    this.imageViewTekus = imageViewTekus;
    this.linearLayoutInformation = linearLayoutInformation;
    this.linearLayoutQr = linearLayoutQr;
    this.linearOr = linearOr;
    this.progressBarRegistration = progressBarRegistration;
    this.qrImageView = qrImageView;
    this.simplifiedCode = simplifiedCode;
    this.textTekus = textTekus;
    this.textVersion = textVersion;
    this.textVersionAndInfo = textVersionAndInfo;
    this.textViewCheckInternetConnection = textViewCheckInternetConnection;
    this.textViewDeviceRegistration = textViewDeviceRegistration;
    this.textViewOr = textViewOr;
    this.textViewPlatform = textViewPlatform;
    this.textViewRegisterScreen = textViewRegisterScreen;
    this.textViewScanCode = textViewScanCode;
    this.textViewYourAccount = textViewYourAccount;
    this.view = view;
    this.wifiOffFrameLayout = wifiOffFrameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root gets no layout parameters from a container and
   * is left for the caller to place.
   */
  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because it would then return the parent instead of the
    // layout root that bind needs. The parent is used only to build layout parameters, and adding
    // the root is done by hand below. When attachToParent is true, parent must not be null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationBinding bind(@NonNull View rootView) {
    // Optional views may be null; the first missing required view is reported by its ID.
    int id;
    // The label lets any failed required lookup leave the block with a single break. The
    // statements after the block run only on that failure path.
    missingId: {
      // Optional lookups never assign id. As a result, id always holds the most recent required
      // ID, and that is the one that failed when a break fires.
      View dividerView = ViewBindings.findChildViewById(rootView, R.id.divider_view);

      Guideline guidelineHorizontalEightyPercent = ViewBindings.findChildViewById(rootView,
          R.id.guideline_horizontal_eighty_percent);

      Guideline guidelineHorizontalFivePercent = ViewBindings.findChildViewById(rootView,
          R.id.guideline_horizontal_five_percent);

      Guideline guidelineHorizontalNinetyPercent = ViewBindings.findChildViewById(rootView,
          R.id.guideline_horizontal_ninety_percent);

      Guideline guidelineHorizontalSixteenPercent = ViewBindings.findChildViewById(rootView,
          R.id.guideline_horizontal_sixteen_percent);

      Guideline guidelineHorizontalSixtyFivePercent = ViewBindings.findChildViewById(rootView,
          R.id.guideline_horizontal_sixty_five_percent);

      Guideline guidelineHorizontalThirtyThreePercent = ViewBindings.findChildViewById(rootView,
          R.id.guideline_horizontal_thirty_three_percent);

      Guideline guidelineHorizontalTopWifi = ViewBindings.findChildViewById(rootView,
          R.id.guideline_horizontal_top_wifi);

      Guideline guidelineHorizontalTwentyFivePercent = ViewBindings.findChildViewById(rootView,
          R.id.guideline_horizontal_twenty_five_percent);

      Guideline guidelineHorizontalTwentyPercent = ViewBindings.findChildViewById(rootView,
          R.id.guideline_horizontal_twenty_percent);

      Guideline guidelineVerticalFiftyFivePercent = ViewBindings.findChildViewById(rootView,
          R.id.guideline_vertical_fifty_five_percent);

      Guideline guidelineVerticalFiftyPercent = ViewBindings.findChildViewById(rootView,
          R.id.guideline_vertical_fifty_percent);

      Guideline guidelineVerticalFivePercent = ViewBindings.findChildViewById(rootView,
          R.id.guideline_vertical_five_percent);

      Guideline guidelineVerticalFortyFivePercent = ViewBindings.findChildViewById(rootView,
          R.id.guideline_vertical_forty_five_percent);

      Guideline guidelineVerticalNinetyFivePercent = ViewBindings.findChildViewById(rootView,
          R.id.guideline_vertical_ninety_five_percent);

      Guideline guidelineVerticalNinetyPercent = ViewBindings.findChildViewById(rootView,
          R.id.guideline_vertical_ninety_percent);

      Guideline guidelineVerticalTenPercent = ViewBindings.findChildViewById(rootView,
          R.id.guideline_vertical_ten_percent);

      // First assignment of id. No break can happen before this point, so the read of id after the
      // block always sees a set value.
      id = R.id.image_view_no_internet;
      ImageView imageViewNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoInternet == null) {
        break missingId;
      }

      id = R.id.image_view_tekus;
      ImageView imageViewTekus = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTekus == null) {
        break missingId;
      }

      id = R.id.linear_layout_information;
      LinearLayout linearLayoutInformation = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutInformation == null) {
        break missingId;
      }

      // Optional lookups sit between required ones and never break. For example, a missing
      // linear_layout_qr still lets checking go on to progress_bar_registration.
      LinearLayout linearLayoutQr = ViewBindings.findChildViewById(rootView, R.id.linear_layout_qr);

      LinearLayout linearOr = ViewBindings.findChildViewById(rootView, R.id.linear_or);

      id = R.id.progress_bar_registration;
      LottieAnimationView progressBarRegistration = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRegistration == null) {
        break missingId;
      }

      id = R.id.qr_image_view;
      ImageView qrImageView = ViewBindings.findChildViewById(rootView, id);
      if (qrImageView == null) {
        break missingId;
      }

      // A missing simplified_code ends the pass here, and none of the later required views are
      // looked at.
      id = R.id.simplified_code;
      TextView simplifiedCode = ViewBindings.findChildViewById(rootView, id);
      if (simplifiedCode == null) {
        break missingId;
      }

      // These three optional text views are stored as found; any of them may be null in the built
      // binding.
      TextView textTekus = ViewBindings.findChildViewById(rootView, R.id.text_tekus);

      TextView textVersion = ViewBindings.findChildViewById(rootView, R.id.text_version);

      TextView textVersionAndInfo = ViewBindings.findChildViewById(rootView,
          R.id.text_version_and_info);

      // Required checks resume here in a fixed order. Reordering these blocks changes which ID is
      // reported when several views are missing at once.
      id = R.id.text_view_check_internet_connection;
      TextView textViewCheckInternetConnection = ViewBindings.findChildViewById(rootView, id);
      if (textViewCheckInternetConnection == null) {
        break missingId;
      }

      id = R.id.text_view_device_registration;
      TextView textViewDeviceRegistration = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeviceRegistration == null) {
        break missingId;
      }

      id = R.id.text_view_or;
      TextView textViewOr = ViewBindings.findChildViewById(rootView, id);
      if (textViewOr == null) {
        break missingId;
      }

      id = R.id.text_view_platform;
      TextView textViewPlatform = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlatform == null) {
        break missingId;
      }

      id = R.id.text_view_register_screen;
      TextView textViewRegisterScreen = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegisterScreen == null) {
        break missingId;
      }

      id = R.id.text_view_scan_code;
      TextView textViewScanCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewScanCode == null) {
        break missingId;
      }

      id = R.id.text_view_your_account;
      TextView textViewYourAccount = ViewBindings.findChildViewById(rootView, id);
      if (textViewYourAccount == null) {
        break missingId;
      }

      // Optional lookup between two required ones, so it cannot stop the pass.
      View view = ViewBindings.findChildViewById(rootView, R.id.view);

      id = R.id.wifi_off_frame_layout;
      FrameLayout wifiOffFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiOffFrameLayout == null) {
        break missingId;
      }

      // The root cast happens only after every required lookup has passed. A tree with all
      // required children but a root that is not a ConstraintLayout therefore fails here with a
      // ClassCastException, not with the missing-ID message.
      return new ActivityRegistrationBinding((ConstraintLayout) rootView, dividerView,
          guidelineHorizontalEightyPercent, guidelineHorizontalFivePercent,
          guidelineHorizontalNinetyPercent, guidelineHorizontalSixteenPercent,
          guidelineHorizontalSixtyFivePercent, guidelineHorizontalThirtyThreePercent,
          guidelineHorizontalTopWifi, guidelineHorizontalTwentyFivePercent,
          guidelineHorizontalTwentyPercent, guidelineVerticalFiftyFivePercent,
          guidelineVerticalFiftyPercent, guidelineVerticalFivePercent,
          guidelineVerticalFortyFivePercent, guidelineVerticalNinetyFivePercent,
          guidelineVerticalNinetyPercent, guidelineVerticalTenPercent, imageViewNoInternet,
          imageViewTekus, linearLayoutInformation, linearLayoutQr, linearOr, progressBarRegistration,
          qrImageView, simplifiedCode, textTekus, textVersion, textVersionAndInfo,
          textViewCheckInternetConnection, textViewDeviceRegistration, textViewOr, textViewPlatform,
          textViewRegisterScreen, textViewScanCode, textViewYourAccount, view, wifiOffFrameLayout);
    }
    // For example, if image_view_no_internet exists but image_view_tekus does not, the break at
    // the second check leaves id as R.id.image_view_tekus, and the message names that entry. Later
    // missing views go unreported, because checking stops at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so callers that want to handle a broken layout must
    // catch that type. No partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
