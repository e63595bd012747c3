/*
 * Wraps the inflated no-internet notification layout in an object holding direct references to its
 * progress bar, guidelines, images, rows, card and text views. Callers either inflate the layout
 * through one of the two inflate methods or pass an already-inflated view to bind. Both paths end
 * in bind, which looks up every required child by ID and is the only place an instance is built.
 * The references never change afterwards, so a caller can keep the object and update the views
 * through it.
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

/**
 * Implements the AndroidX ViewBinding interface, so code written against that interface can take
 * this object and reach its root through getRoot.
 */
public final class NoInternetNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and is set once from a lookup in bind that returned non-null,
   * so it is never null on a built instance.
   */
  @NonNull
  public final CircularProgressIndicator barTimer;

  @NonNull
  public final Guideline guidelineVerticalNinetyPercent;

  @NonNull
  public final Guideline guidelineVerticalSixtyPercent;

  @NonNull
  public final Guideline guidelineVerticalTenPercent;

  @NonNull
  public final ImageView isNoInternetConnection;

  @NonNull
  public final ImageView ivScreen;

  @NonNull
  public final LinearLayout linearName;

  @NonNull
  public final LinearLayout linearTime;

  @NonNull
  public final MaterialCardView noInternetNotification;

  @NonNull
  public final TextView tvCountdownTimer;

  @NonNull
  public final TextView tvHasNoConnection;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoConnectionTime;

  @NonNull
  public final TextView tvNoInternetConnection;

  /**
   * Private, so instances come only from bind, which checks every view for null before calling it;
   * the constructor itself just stores the references.
   */
  private NoInternetNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator barTimer,
      @NonNull Guideline guidelineVerticalNinetyPercent,
      @NonNull Guideline guidelineVerticalSixtyPercent,
      @NonNull Guideline guidelineVerticalTenPercent, @NonNull ImageView isNoInternetConnection,
      @NonNull ImageView ivScreen, @NonNull LinearLayout linearName,
      @NonNull LinearLayout linearTime, @NonNull MaterialCardView noInternetNotification,
      @NonNull TextView tvCountdownTimer, @NonNull TextView tvHasNoConnection,
      @NonNull TextView tvName, @NonNull TextView tvNoConnectionTime,
      @NonNull TextView tvNoInternetConnection) {
    this.rootView = rootView;
    this.barTimer = barTimer;
    this.guidelineVerticalNinetyPercent = guidelineVerticalNinetyPercent;
    this.guidelineVerticalSixtyPercent = guidelineVerticalSixtyPercent;
    this.guidelineVerticalTenPercent = guidelineVerticalTenPercent;
    this.isNoInternetConnection = isNoInternetConnection;
    this.ivScreen = ivScreen;
    this.linearName = linearName;
    this.linearTime = linearTime;
    this.noInternetNotification = noInternetNotification;
    this.tvCountdownTimer = tvCountdownTimer;
    this.tvHasNoConnection = tvHasNoConnection;
    this.tvName = tvName;
    this.tvNoConnectionTime = tvNoConnectionTime;
    this.tvNoInternetConnection = tvNoInternetConnection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no container layout parameters and
   * is left for the caller to place.
   */
  @NonNull
  public static NoInternetNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoInternetNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives the inflater the parent only so it can build matching layout parameters; false is
    // always passed here, and attaching is done separately below.
    View root = inflater.inflate(R.layout.no_internet_notification, parent, false);
    // When attachToParent is true, parent must not be null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout missing any required ID fails in bind.
    return bind(root);
  }

  /**
   * Looks up fourteen child views in a fixed order inside the labeled block. The first lookup that
   * returns null jumps past the return to the throw, so later IDs are never looked up and no
   * partial binding is ever returned.
   */
  @NonNull
  public static NoInternetNotificationBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.barTimer;
      CircularProgressIndicator barTimer = ViewBindings.findChildViewById(rootView, id);
      if (barTimer == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_ninety_percent;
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

      id = R.id.is_no_internet_connection;
      ImageView isNoInternetConnection = ViewBindings.findChildViewById(rootView, id);
      if (isNoInternetConnection == null) {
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

      id = R.id.linear_time;
      LinearLayout linearTime = ViewBindings.findChildViewById(rootView, id);
      if (linearTime == null) {
        break missingId;
      }

      id = R.id.no_internet_notification;
      MaterialCardView noInternetNotification = ViewBindings.findChildViewById(rootView, id);
      if (noInternetNotification == null) {
        break missingId;
      }

      id = R.id.tv_countdown_timer;
      TextView tvCountdownTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownTimer == null) {
        break missingId;
      }

      id = R.id.tv_has_no_connection;
      TextView tvHasNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (tvHasNoConnection == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no_connection_time;
      TextView tvNoConnectionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNoConnectionTime == null) {
        break missingId;
      }

      id = R.id.tv_no_internet_connection;
      TextView tvNoInternetConnection = ViewBindings.findChildViewById(rootView, id);
      if (tvNoInternetConnection == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded; a root that is not a ConstraintLayout
      // fails here with ClassCastException, not the missing-view error.
      return new NoInternetNotificationBinding((ConstraintLayout) rootView, barTimer,
          guidelineVerticalNinetyPercent, guidelineVerticalSixtyPercent,
          guidelineVerticalTenPercent, isNoInternetConnection, ivScreen, linearName, linearTime,
          noInternetNotification, tvCountdownTimer, tvHasNoConnection, tvName, tvNoConnectionTime,
          tvNoInternetConnection);
    }
    // Example: if the layout lacks tv_name, id still holds R.id.tv_name at the break, so the
    // message ends with the full resource name in package:type/entry form, such as
    // co.belsano.lighthouse:id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
