/*
 * Binds the activity_permissions layout to typed fields for its buttons, list and title and
 * description text. inflate creates the tree from that layout and passes the root to bind. bind
 * looks up all six children by id, each one required, and returns an instance holding them. The
 * first child it fails to find is reported by name in a NullPointerException.
 */
package co.belsano.lighthouse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belsano.lighthouse.R;

/**
 * Created only through bind, so every field refers to a view that was found in the layout.
 */
@SuppressWarnings("CanBeFinal")
public final class ActivityPermissionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonBattery;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final ImageButton buttonSettings;

  @NonNull
  public final ConstraintLayout constraintParent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textPermissionDescription;

  @NonNull
  public final TextView textPermissionTitle;

  /**
   * Stores the references without checking them; bind passes them only after all lookups have
   * succeeded.
   */
  private ActivityPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonBattery, @NonNull Button buttonContinue,
      @NonNull ImageButton buttonSettings, @NonNull ConstraintLayout constraintParent,
      @NonNull RecyclerView recyclerView, @NonNull TextView textPermissionDescription,
      @NonNull TextView textPermissionTitle) {
    this.rootView = rootView;
    this.buttonBattery = buttonBattery;
    this.buttonContinue = buttonContinue;
    this.buttonSettings = buttonSettings;
    this.constraintParent = constraintParent;
    this.recyclerView = recyclerView;
    this.textPermissionDescription = textPermissionDescription;
    this.textPermissionTitle = textPermissionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root is returned. addView attaches it only
    // when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id in id before searching, so a break from the labelled block leaves id
   * naming the view that was missing.
   */
  @NonNull
  public static ActivityPermissionsBinding bind(@NonNull View rootView) {
    // Leaving this block through a break means a required view is missing.
    int id;
    missingId: {
      // Search order decides which id is reported. For example, if both button_battery and
      // text_permission_title are missing, the message names button_battery.
      id = R.id.button_battery;
      ImageButton buttonBattery = ViewBindings.findChildViewById(rootView, id);
      if (buttonBattery == null) {
        break missingId;
      }

      id = R.id.button_continue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.button_settings;
      ImageButton buttonSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettings == null) {
        break missingId;
      }

      // The root is cast only after three lookups. A non-ConstraintLayout root missing
      // button_battery therefore fails with the missing-view exception rather than a
      // ClassCastException.
      ConstraintLayout constraintParent = (ConstraintLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_permission_description;
      TextView textPermissionDescription = ViewBindings.findChildViewById(rootView, id);
      if (textPermissionDescription == null) {
        break missingId;
      }

      id = R.id.text_permission_title;
      TextView textPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPermissionTitle == null) {
        break missingId;
      }

      // The same root object is passed both as the private root and as constraintParent.
      return new ActivityPermissionsBinding((ConstraintLayout) rootView, buttonBattery,
          buttonContinue, buttonSettings, constraintParent, recyclerView,
          textPermissionDescription, textPermissionTitle);
    }
    // id still holds the failed lookup's id, which is resolved to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
