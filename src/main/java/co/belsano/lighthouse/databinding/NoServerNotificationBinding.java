/*
 * Wraps the inflated no-server notification layout in an object holding direct references to its
 * progress bar, guidelines, screen and server images, rows, card and text views. It reuses many
 * view IDs of the no-internet binding, such as barTimer, tv_name and the three guidelines. It
 * differs in its server image, its server text view and the layout it inflates. Instances are
 * built only by bind, reached either directly with an existing view or through the inflate
 * overloads.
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
 * Implements the AndroidX ViewBinding interface, so the root can be reached generically through
 * getRoot.
 */
public final class NoServerNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All public view fields are final and filled once by bind after a non-null lookup, so they are
   * never null on an instance.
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
  public final ImageView ivScreen;

  @NonNull
  public final ImageView ivServer;

  @NonNull
  public final LinearLayout linearName;

  @NonNull
  public final LinearLayout linearTime;

  @NonNull
  public final MaterialCardView noServerNotification;

  @NonNull
  public final TextView tvCountdownTimer;

  @NonNull
  public final TextView tvHasNoConnection;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoConnectionTime;

  @NonNull
  public final TextView tvServerConnection;

  /**
   * Reachable only from bind, which has already rejected any null view; arguments are stored
   * without further checks.
   */
  private NoServerNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator barTimer,
      @NonNull Guideline guidelineVerticalNinetyPercent,
      @NonNull Guideline guidelineVerticalSixtyPercent,
      @NonNull Guideline guidelineVerticalTenPercent, @NonNull ImageView ivScreen,
      @NonNull ImageView ivServer, @NonNull LinearLayout linearName,
      @NonNull LinearLayout linearTime, @NonNull MaterialCardView noServerNotification,
      @NonNull TextView tvCountdownTimer, @NonNull TextView tvHasNoConnection,
      @NonNull TextView tvName, @NonNull TextView tvNoConnectionTime,
      @NonNull TextView tvServerConnection) {
    this.rootView = rootView;
    this.barTimer = barTimer;
    this.guidelineVerticalNinetyPercent = guidelineVerticalNinetyPercent;
    this.guidelineVerticalSixtyPercent = guidelineVerticalSixtyPercent;
    this.guidelineVerticalTenPercent = guidelineVerticalTenPercent;
    this.ivScreen = ivScreen;
    this.ivServer = ivServer;
    this.linearName = linearName;
    this.linearTime = linearTime;
    this.noServerNotification = noServerNotification;
    this.tvCountdownTimer = tvCountdownTimer;
    this.tvHasNoConnection = tvHasNoConnection;
    this.tvName = tvName;
    this.tvNoConnectionTime = tvNoConnectionTime;
    this.tvServerConnection = tvServerConnection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached root with no container layout parameters; placing it is up to the caller.
   */
  @NonNull
  public static NoServerNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoServerNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout parameters from it; attaching
    // never happens inside inflate and is done by the explicit addView below.
    View root = inflater.inflate(R.layout.no_server_notification, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks fourteen required child views in a fixed order. A null lookup breaks out of the labeled
   * block, skipping the constructor, and the ID held at that moment names the failure, so only the
   * first missing view is reported.
   */
  @NonNull
  public static NoServerNotificationBinding bind(@NonNull View rootView) {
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

      id = R.id.iv_screen;
      ImageView ivScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivScreen == null) {
        break missingId;
      }

      id = R.id.iv_server;
      ImageView ivServer = ViewBindings.findChildViewById(rootView, id);
      if (ivServer == null) {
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

      id = R.id.no_server_notification;
      MaterialCardView noServerNotification = ViewBindings.findChildViewById(rootView, id);
      if (noServerNotification == null) {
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

      id = R.id.tv_server_connection;
      TextView tvServerConnection = ViewBindings.findChildViewById(rootView, id);
      if (tvServerConnection == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast then requires the root itself
      // to be a ConstraintLayout, or a ClassCastException is thrown.
      return new NoServerNotificationBinding((ConstraintLayout) rootView, barTimer,
          guidelineVerticalNinetyPercent, guidelineVerticalSixtyPercent, guidelineVerticalTenPercent,
          ivScreen, ivServer, linearName, linearTime, noServerNotification, tvCountdownTimer,
          tvHasNoConnection, tvName, tvNoConnectionTime, tvServerConnection);
    }
    // Example: if iv_server is absent, the break leaves id equal to R.id.iv_server, and the
    // exception message ends with its full resource name, such as
    // co.belsano.lighthouse:id/iv_server.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
