/*
 * Binds the activity_loading layout, whose root ConstraintLayout holds an animation view and two
 * text views, all of them required. inflate creates the tree and passes the root to bind. bind
 * looks up each child by id and either returns an instance holding all three or throws a
 * NullPointerException naming the first one it could not find.
 */
package co.belsano.lighthouse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belsano.lighthouse.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Created only through bind, so all fields are non-null on every instance.
 */
@SuppressWarnings("CanBeFinal")
public final class ActivityLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintParent;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textVersion;

  private ActivityLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintParent, @NonNull LottieAnimationView loader,
      @NonNull TextView textTitle, @NonNull TextView textVersion) {
    this.rootView = rootView;
    this.constraintParent = constraintParent;
    this.loader = loader;
    this.textTitle = textTitle;
    this.textVersion = textVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not the parent, is returned. addView then
    // attaches it only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks loader, text_title and text_version in that order and stops at the first missing one,
   * whose id is then reported.
   */
  @NonNull
  public static ActivityLoadingBinding bind(@NonNull View rootView) {
    // Leaving this block through a break means a required view is missing.
    int id;
    missingId: {
      // Fails with a ClassCastException before any lookup if the root is not a ConstraintLayout.
      ConstraintLayout constraintParent = (ConstraintLayout) rootView;

      id = R.id.loader;
      LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_version;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      return new ActivityLoadingBinding((ConstraintLayout) rootView, constraintParent, loader,
          textTitle, textVersion);
    }
    // Turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
