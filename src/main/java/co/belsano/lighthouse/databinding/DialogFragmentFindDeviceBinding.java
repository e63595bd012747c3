/*
 * Binds the find-device dialog layout to typed fields: an animation view and two text views.
 * Callers inflate through either inflate overload, which ends in bind, or pass an existing root to
 * bind. bind looks up the three children and, instead of returning a partial object, throws with
 * the name of the first absent id.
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

public final class DialogFragmentFindDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LottieAnimationView, so the layout element with this id must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView progressBarFindDevice;

  @NonNull
  public final TextView textDeviceName;

  @NonNull
  public final TextView textTitle;

  private DialogFragmentFindDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView progressBarFindDevice, @NonNull TextView textDeviceName,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.progressBarFindDevice = progressBarFindDevice;
    this.textDeviceName = textDeviceName;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentFindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentFindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, when requested, happens on the next
    // line and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_find_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentFindDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress_bar_find_device;
      LottieAnimationView progressBarFindDevice = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFindDevice == null) {
        break missingId;
      }

      id = R.id.text_device_name;
      TextView textDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceName == null) {
        break missingId;
      }

      // text_title is also looked up by the change-password binding; each lookup is scoped to its
      // own root, so the two layouts do not collide.
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout as the layout's top element, even after all three
      // children were found.
      return new DialogFragmentFindDeviceBinding((ConstraintLayout) rootView, progressBarFindDevice,
          textDeviceName, textTitle);
    }
    // Resolves the id left over from the failed step to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
