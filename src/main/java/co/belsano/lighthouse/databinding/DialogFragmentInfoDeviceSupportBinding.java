/*
 * Binds a dialog layout that includes two sub-layouts and exposes each as its own binding object
 * rather than as raw views. bind finds the include roots ic_contact_support and ic_info_device
 * beneath the root and passes each to the matching binding's bind. The nested objects' fields then
 * become reachable as icContactSupport and icInfoDevice members. A failure in either step ends
 * construction with a NullPointerException.
 */
package co.belsano.lighthouse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belsano.lighthouse.R;

public final class DialogFragmentInfoDeviceSupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding, not a View; its getRoot is the view found under ic_contact_support.
   */
  @NonNull
  public final DialogContactSupportBinding icContactSupport;

  @NonNull
  public final DialogFragmentInfoDeviceBinding icInfoDevice;

  private DialogFragmentInfoDeviceSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull DialogContactSupportBinding icContactSupport,
      @NonNull DialogFragmentInfoDeviceBinding icInfoDevice) {
    this.rootView = rootView;
    this.icContactSupport = icContactSupport;
    this.icInfoDevice = icInfoDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentInfoDeviceSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentInfoDeviceSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_info_device_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentInfoDeviceSupportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ic_contact_support;
      View icContactSupport = ViewBindings.findChildViewById(rootView, id);
      if (icContactSupport == null) {
        break missingId;
      }
      // Runs the nested bind immediately, so a view missing inside the contact-support subtree
      // throws from that bind, with the inner id in the message, before ic_info_device is even
      // looked up.
      DialogContactSupportBinding binding_icContactSupport = DialogContactSupportBinding.bind(icContactSupport);

      id = R.id.ic_info_device;
      View icInfoDevice = ViewBindings.findChildViewById(rootView, id);
      if (icInfoDevice == null) {
        break missingId;
      }
      // The nested bind casts this included root to ConstraintLayout, so the view with
      // ic_info_device must be one; a missing view inside it throws with that inner id.
      DialogFragmentInfoDeviceBinding binding_icInfoDevice = DialogFragmentInfoDeviceBinding.bind(icInfoDevice);

      return new DialogFragmentInfoDeviceSupportBinding((ConstraintLayout) rootView,
          binding_icContactSupport, binding_icInfoDevice);
    }
    // Only reached when an include root itself is missing; failures inside the nested bind calls
    // have already thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
