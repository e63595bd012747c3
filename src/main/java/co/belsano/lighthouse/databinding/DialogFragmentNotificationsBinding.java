/*
 * Binds the notifications layout, whose four required children are each an included layout with
 * its own binding class. For each child, bind finds the include's root view under the given root
 * and hands it to that child class's bind, so the resulting object exposes nested bindings rather
 * than raw views. The lookups run in a fixed order, and the first absent id ends the method with a
 * NullPointerException naming that id. Either inflate overload builds the view tree and then goes
 * through the same bind.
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

public final class DialogFragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlmostFullStorageNotificationBinding almostFullStorageNotification;

  @NonNull
  public final DialogContactSupportBinding icContactNotification;

  @NonNull
  public final NoInternetNotificationBinding internetNotification;

  @NonNull
  public final NoServerNotificationBinding serverNotification;

  private DialogFragmentNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlmostFullStorageNotificationBinding almostFullStorageNotification,
      @NonNull DialogContactSupportBinding icContactNotification,
      @NonNull NoInternetNotificationBinding internetNotification,
      @NonNull NoServerNotificationBinding serverNotification) {
    this.rootView = rootView;
    this.almostFullStorageNotification = almostFullStorageNotification;
    this.icContactNotification = icContactNotification;
    this.internetNotification = internetNotification;
    this.serverNotification = serverNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent only shapes layout
    // parameters; attaching, if asked for, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentNotificationsBinding bind(@NonNull View rootView) {
    // Each step assigns id first, so the failure path after the labeled block reports whichever
    // lookup came back null.
    int id;
    missingId: {
      id = R.id.almost_full_storage_notification;
      View almostFullStorageNotification = ViewBindings.findChildViewById(rootView, id);
      if (almostFullStorageNotification == null) {
        break missingId;
      }
      // The child binding is built right after its view is found, so if its bind throws, the later
      // ids are never looked up.
      AlmostFullStorageNotificationBinding binding_almostFullStorageNotification = AlmostFullStorageNotificationBinding.bind(almostFullStorageNotification);

      id = R.id.ic_contact_notification;
      View icContactNotification = ViewBindings.findChildViewById(rootView, id);
      if (icContactNotification == null) {
        break missingId;
      }
      DialogContactSupportBinding binding_icContactNotification = DialogContactSupportBinding.bind(icContactNotification);

      id = R.id.internet_notification;
      View internetNotification = ViewBindings.findChildViewById(rootView, id);
      if (internetNotification == null) {
        break missingId;
      }
      NoInternetNotificationBinding binding_internetNotification = NoInternetNotificationBinding.bind(internetNotification);

      id = R.id.server_notification;
      View serverNotification = ViewBindings.findChildViewById(rootView, id);
      if (serverNotification == null) {
        break missingId;
      }
      NoServerNotificationBinding binding_serverNotification = NoServerNotificationBinding.bind(serverNotification);

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogFragmentNotificationsBinding((ConstraintLayout) rootView,
          binding_almostFullStorageNotification, binding_icContactNotification,
          binding_internetNotification, binding_serverNotification);
    }
    // For example, if the server notification include is missing, id still holds
    // R.id.server_notification and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
