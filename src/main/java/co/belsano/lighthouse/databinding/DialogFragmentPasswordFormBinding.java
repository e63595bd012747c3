/*
 * Binds the password form layout: two buttons and a Material text input field under a LinearLayout
 * root. inflate creates the view tree and delegates to bind, which looks up the three children in
 * order and throws on the first one missing, naming it; otherwise every field is non-null.
 */
package co.belsano.lighthouse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belsano.lighthouse.R;

import com.google.android.material.textfield.TextInputEditText;

public final class DialogFragmentPasswordFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAccept;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final TextInputEditText editTextPassword;

  private DialogFragmentPasswordFormBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAccept, @NonNull Button buttonCancel,
      @NonNull TextInputEditText editTextPassword) {
    this.rootView = rootView;
    this.buttonAccept = buttonAccept;
    this.buttonCancel = buttonCancel;
    this.editTextPassword = editTextPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPasswordFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPasswordFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because attaching is done by addView after
    // inflating with attachment off.
    View root = inflater.inflate(R.layout.dialog_fragment_password_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPasswordFormBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the failure message names the missing view.
    int id;
    missingId: {
      id = R.id.button_accept;
      Button buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.editText_password;
      // The generic result is cast to TextInputEditText on assignment, so a view with this id of
      // another class throws ClassCastException instead of reaching the missing-view message.
      TextInputEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      return new DialogFragmentPasswordFormBinding((LinearLayout) rootView, buttonAccept,
          buttonCancel, editTextPassword);
    }
    // Reached only after a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
