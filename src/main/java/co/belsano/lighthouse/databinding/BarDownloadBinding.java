/*
 * Gives typed access to a download bar layout whose root is a RelativeLayout holding a status
 * text, a Lottie animation view and a progress bar. bind resolves those three children by id and
 * throws naming the first one that is missing. inflate builds the layout and passes its root to
 * bind.
 */
package co.belsano.lighthouse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belsano.lighthouse.R;

import com.airbnb.lottie.LottieAnimationView;

public final class BarDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView downloadStatus;

  @NonNull
  public final LottieAnimationView ltDownloadAnimation;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Refers to the same RelativeLayout object as rootView and getRoot, not to a separate child.
   */
  @NonNull
  public final RelativeLayout progressBarId;

  private BarDownloadBinding(@NonNull RelativeLayout rootView, @NonNull TextView downloadStatus,
      @NonNull LottieAnimationView ltDownloadAnimation, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout progressBarId) {
    this.rootView = rootView;
    this.downloadStatus = downloadStatus;
    this.ltDownloadAnimation = ltDownloadAnimation;
    this.progressBar = progressBar;
    this.progressBarId = progressBarId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so a parent supplies layout params, and the attachToParent branch
    // below does the attaching; that branch needs a non-null parent.
    View root = inflater.inflate(R.layout.bar_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarDownloadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.downloadStatus;
      TextView downloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (downloadStatus == null) {
        break missingId;
      }

      id = R.id.lt_download_animation;
      LottieAnimationView ltDownloadAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ltDownloadAnimation == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root doubles as progressBarId, so no lookup is made for it and its own id is not
      // checked; a root that is not a RelativeLayout throws ClassCastException here rather than
      // the missing-view exception.
      RelativeLayout progressBarId = (RelativeLayout) rootView;

      return new BarDownloadBinding((RelativeLayout) rootView, downloadStatus, ltDownloadAnimation,
          progressBar, progressBarId);
    }
    // Turns the failed id into its full resource name, of the form package:id/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
