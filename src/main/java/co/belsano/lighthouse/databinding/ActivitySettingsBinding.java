/*
 * Gives typed access to the views of the settings screen layout, whose root is a NestedScrollView.
 * A caller gets an instance from one of the two inflate methods, which build the layout and pass
 * its root to bind, or calls bind directly on a root it already has. bind looks up the required
 * children by id in a fixed order. It then either builds the binding from all of them or throws on
 * the first one that is absent. An instance only holds references to views in that hierarchy and
 * keeps no other state.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belsano.lighthouse.R;

/**
 * Implements ViewBinding so that code written against that interface can reach the root through
 * getRoot, while code that knows this type reads the named children straight from the public final
 * fields.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the interface's View return type to
   * NestedScrollView; it is the same object that was passed to bind, cast to that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Like the other public fields, set once in the constructor from a lookup in bind that was
   * checked for null, so callers can use it without their own null check.
   */
  @NonNull
  public final AppCompatButton buttonClearRegister;

  @NonNull
  public final AppCompatButton buttonUpdate;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imagePlayer;

  @NonNull
  public final TextView labelAccountName;

  @NonNull
  public final TextView labelDeviceName;

  @NonNull
  public final LinearLayout linearLayoutChangeCleanTime;

  @NonNull
  public final SwitchCompat switchAutoLaunch;

  @NonNull
  public final SwitchCompat switchContentRemoval;

  @NonNull
  public final SwitchCompat switchKeepScreenAwake;

  @NonNull
  public final SwitchCompat switchLoggingContent;

  @NonNull
  public final SwitchCompat switchLoggingUser;

  @NonNull
  public final SwitchCompat switchPassword;

  @NonNull
  public final SwitchCompat switchShowFirstNotification;

  @NonNull
  public final TextView textCurrentCleanTime;

  @NonNull
  public final TextView textNameApp;

  @NonNull
  public final TextView textPassword;

  @NonNull
  public final TextView textPermission;

  @NonNull
  public final TextView textTitleSecurity;

  @NonNull
  public final TextView textTitleSettings;

  @NonNull
  public final TextView textTitleStatistics;

  @NonNull
  public final TextView textVersion;

  /**
   * Declared as plain View, so the lookup in bind casts to nothing narrower and any kind of view
   * carrying this id is accepted; a caller that needs a subclass must cast it itself.
   */
  @NonNull
  public final View viewDividerHeader;

  @NonNull
  public final View viewDividerSettings;

  @NonNull
  public final View viewDividerStatistics;

  @NonNull
  public final View viewSpace;

  /**
   * Private, so bind is the only way to build an instance; it stores its arguments as given and
   * relies on bind for the null checks.
   */
  private ActivitySettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton buttonClearRegister, @NonNull AppCompatButton buttonUpdate,
      @NonNull ImageView imageClose, @NonNull ImageView imagePlayer,
      @NonNull TextView labelAccountName, @NonNull TextView labelDeviceName,
      @NonNull LinearLayout linearLayoutChangeCleanTime, @NonNull SwitchCompat switchAutoLaunch,
      @NonNull SwitchCompat switchContentRemoval, @NonNull SwitchCompat switchKeepScreenAwake,
      @NonNull SwitchCompat switchLoggingContent, @NonNull SwitchCompat switchLoggingUser,
      @NonNull SwitchCompat switchPassword, @NonNull SwitchCompat switchShowFirstNotification,
      @NonNull TextView textCurrentCleanTime, @NonNull TextView textNameApp,
      @NonNull TextView textPassword, @NonNull TextView textPermission,
      @NonNull TextView textTitleSecurity, @NonNull TextView textTitleSettings,
      @NonNull TextView textTitleStatistics, @NonNull TextView textVersion,
      @NonNull View viewDividerHeader, @NonNull View viewDividerSettings,
      @NonNull View viewDividerStatistics, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.buttonClearRegister = buttonClearRegister;
    this.buttonUpdate = buttonUpdate;
    this.imageClose = imageClose;
    this.imagePlayer = imagePlayer;
    this.labelAccountName = labelAccountName;
    this.labelDeviceName = labelDeviceName;
    this.linearLayoutChangeCleanTime = linearLayoutChangeCleanTime;
    this.switchAutoLaunch = switchAutoLaunch;
    this.switchContentRemoval = switchContentRemoval;
    this.switchKeepScreenAwake = switchKeepScreenAwake;
    this.switchLoggingContent = switchLoggingContent;
    this.switchLoggingUser = switchLoggingUser;
    this.switchPassword = switchPassword;
    this.switchShowFirstNotification = switchShowFirstNotification;
    this.textCurrentCleanTime = textCurrentCleanTime;
    this.textNameApp = textNameApp;
    this.textPassword = textPassword;
    this.textPermission = textPermission;
    this.textTitleSecurity = textTitleSecurity;
    this.textTitleSettings = textTitleSettings;
    this.textTitleStatistics = textTitleStatistics;
    this.textVersion = textVersion;
    this.viewDividerHeader = viewDividerHeader;
    this.viewDividerSettings = viewDividerSettings;
    this.viewDividerStatistics = viewDividerStatistics;
    this.viewSpace = viewSpace;
  }

  /**
   * Returns the root given to bind; after inflate it is the newly inflated layout, attached to the
   * parent only when attachToParent was true.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent layout params are applied to the root and nothing is
   * attached; getRoot is left detached for the caller to place, for example through
   * setContentView.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the root by hand below lets a given parent still supply layout
    // params for the root while attachment stays under attachToParent; with false, LayoutInflater
    // returns the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // attachToParent true needs a non-null parent, since addView is then called on it; with false,
    // parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach step, so if it throws, a root passed with attachToParent true has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any root that holds these ids, such as one inflated elsewhere; the root must itself
   * be a NestedScrollView, or the cast at the end throws ClassCastException once all lookups pass.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block gives failed lookups a single exit: break skips the return and lands on
    // the error code after the block, where id still holds the id of the lookup that failed.
    missingId: {
      id = R.id.button_clear_register;
      // findChildViewById searches the descendants of rootView for the id and yields null when
      // none matches; a match of another class fails the assignment to this local with a
      // ClassCastException before the null check is reached.
      AppCompatButton buttonClearRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonClearRegister == null) {
        break missingId;
      }

      id = R.id.button_update;
      // Example: if button_clear_register is found but button_update is not, id equals
      // R.id.button_update when the break runs and the exception names that id; the later lookups
      // are never tried.
      AppCompatButton buttonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdate == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.image_player;
      ImageView imagePlayer = ViewBindings.findChildViewById(rootView, id);
      if (imagePlayer == null) {
        break missingId;
      }

      id = R.id.label_account_name;
      TextView labelAccountName = ViewBindings.findChildViewById(rootView, id);
      if (labelAccountName == null) {
        break missingId;
      }

      id = R.id.label_device_name;
      TextView labelDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (labelDeviceName == null) {
        break missingId;
      }

      id = R.id.linearLayout_change_clean_time;
      LinearLayout linearLayoutChangeCleanTime = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutChangeCleanTime == null) {
        break missingId;
      }

      id = R.id.switch_auto_launch;
      SwitchCompat switchAutoLaunch = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoLaunch == null) {
        break missingId;
      }

      id = R.id.switch_content_removal;
      SwitchCompat switchContentRemoval = ViewBindings.findChildViewById(rootView, id);
      if (switchContentRemoval == null) {
        break missingId;
      }

      id = R.id.switch_keep_screen_awake;
      SwitchCompat switchKeepScreenAwake = ViewBindings.findChildViewById(rootView, id);
      if (switchKeepScreenAwake == null) {
        break missingId;
      }

      id = R.id.switch_logging_content;
      SwitchCompat switchLoggingContent = ViewBindings.findChildViewById(rootView, id);
      if (switchLoggingContent == null) {
        break missingId;
      }

      id = R.id.switch_logging_user;
      SwitchCompat switchLoggingUser = ViewBindings.findChildViewById(rootView, id);
      if (switchLoggingUser == null) {
        break missingId;
      }

      id = R.id.switch_password;
      SwitchCompat switchPassword = ViewBindings.findChildViewById(rootView, id);
      if (switchPassword == null) {
        break missingId;
      }

      id = R.id.switch_show_first_notification;
      SwitchCompat switchShowFirstNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchShowFirstNotification == null) {
        break missingId;
      }

      id = R.id.text_current_clean_time;
      TextView textCurrentCleanTime = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentCleanTime == null) {
        break missingId;
      }

      id = R.id.text_name_app;
      TextView textNameApp = ViewBindings.findChildViewById(rootView, id);
      if (textNameApp == null) {
        break missingId;
      }

      id = R.id.text_password;
      TextView textPassword = ViewBindings.findChildViewById(rootView, id);
      if (textPassword == null) {
        break missingId;
      }

      id = R.id.text_permission;
      TextView textPermission = ViewBindings.findChildViewById(rootView, id);
      if (textPermission == null) {
        break missingId;
      }

      id = R.id.text_title_security;
      TextView textTitleSecurity = ViewBindings.findChildViewById(rootView, id);
      if (textTitleSecurity == null) {
        break missingId;
      }

      id = R.id.text_title_settings;
      TextView textTitleSettings = ViewBindings.findChildViewById(rootView, id);
      if (textTitleSettings == null) {
        break missingId;
      }

      id = R.id.text_title_statistics;
      TextView textTitleStatistics = ViewBindings.findChildViewById(rootView, id);
      if (textTitleStatistics == null) {
        break missingId;
      }

      id = R.id.text_version;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      id = R.id.view_divider_header;
      View viewDividerHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerHeader == null) {
        break missingId;
      }

      id = R.id.view_divider_settings;
      View viewDividerSettings = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerSettings == null) {
        break missingId;
      }

      id = R.id.view_divider_statistics;
      View viewDividerStatistics = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerStatistics == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // Reached only after all 26 lookups found a view; the cast of rootView is the one step here
      // that is checked by the runtime rather than by a null test.
      return new ActivitySettingsBinding((NestedScrollView) rootView, buttonClearRegister,
          buttonUpdate, imageClose, imagePlayer, labelAccountName, labelDeviceName,
          linearLayoutChangeCleanTime, switchAutoLaunch, switchContentRemoval, switchKeepScreenAwake,
          switchLoggingContent, switchLoggingUser, switchPassword, switchShowFirstNotification,
          textCurrentCleanTime, textNameApp, textPassword, textPermission, textTitleSecurity,
          textTitleSettings, textTitleStatistics, textVersion, viewDividerHeader,
          viewDividerSettings, viewDividerStatistics, viewSpace);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/entry, so the message names the id rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull promise of bind: the result is either complete or absent,
    // never a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
