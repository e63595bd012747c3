/*
 * Binds the device-information dialog layout, made of image views, text views, four linear
 * layouts, a guideline and plain View dividers, to public final fields. Both inflate overloads
 * inflate R.layout.dialog_fragment_info_device and pass the root to bind;
 * DialogFragmentInfoDeviceSupportBinding also calls bind directly on an included subtree. bind
 * checks every id in a fixed sequence, storing each result in a local, and builds the object only
 * when all are present. The first absent id ends the search and is reported by resource name in a
 * NullPointerException. No state is kept apart from the captured view references.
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

public final class DialogFragmentInfoDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a ConstraintLayout helper view, but it is bound like any other child, so bind
   * fails whenever the layout lacks it, whether or not callers read the field.
   */
  @NonNull
  public final Guideline guideline45dp;

  /**
   * Fields are declared in alphabetical order of their ids, and bind checks them and passes them
   * to the constructor in that same order.
   */
  @NonNull
  public final ImageView ivConnection;

  @NonNull
  public final ImageView ivImageViewDevice;

  @NonNull
  public final ImageView ivLicenseStatus;

  @NonNull
  public final ImageView ivOperativeSystemStatus;

  @NonNull
  public final ImageView ivResolution;

  @NonNull
  public final ImageView ivServerStatus;

  @NonNull
  public final ImageView ivStorageStatus;

  @NonNull
  public final ImageView ivVersionStatus;

  /**
   * Typed LinearLayout, so a different container class with this id makes bind throw
   * ClassCastException rather than the missing-view NullPointerException.
   */
  @NonNull
  public final LinearLayout linearLayoutConnections;

  @NonNull
  public final LinearLayout linearLayoutLicense;

  @NonNull
  public final LinearLayout linearLayoutStorage;

  @NonNull
  public final LinearLayout linearLayoutSystem;

  /**
   * Text view field names follow from the tv_ ids by dropping underscores and capitalising the
   * next letter, e.g. tv_device_name_device becomes tvDeviceNameDevice.
   */
  @NonNull
  public final TextView tvDeviceNameDevice;

  @NonNull
  public final TextView tvLastConnectionServer;

  @NonNull
  public final TextView tvLicenseStatus;

  @NonNull
  public final TextView tvResolutionStatus;

  @NonNull
  public final TextView tvStatusRed;

  @NonNull
  public final TextView tvStatusServer;

  @NonNull
  public final TextView tvStorageStatus;

  @NonNull
  public final TextView tvStorageTotal;

  @NonNull
  public final TextView tvSystemStatus;

  @NonNull
  public final TextView tvTextLastConnection;

  @NonNull
  public final TextView tvTextLastConnectionServer;

  @NonNull
  public final TextView tvTimeRed;

  @NonNull
  public final TextView tvTitleLicense;

  @NonNull
  public final TextView tvTitleResolution;

  @NonNull
  public final TextView tvTitleStorage;

  @NonNull
  public final TextView tvTitleSystem;

  @NonNull
  public final TextView tvTitleVersion;

  @NonNull
  public final TextView tvVersionStatus;

  /**
   * The four divider fields are plain View, so any view class with these ids satisfies the lookup;
   * only their absence can make bind fail for them.
   */
  @NonNull
  public final View viewDividerHeader;

  @NonNull
  public final View viewDividerHeaderLicense;

  @NonNull
  public final View viewDividerHeaderStorage;

  @NonNull
  public final View viewDividerHeaderSystem;

  /**
   * Parameter order matches both the field order and the argument list in bind. Because many
   * parameters share a type, swapping two TextView arguments would still compile and bind the
   * wrong views to the fields.
   */
  private DialogFragmentInfoDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline45dp, @NonNull ImageView ivConnection,
      @NonNull ImageView ivImageViewDevice, @NonNull ImageView ivLicenseStatus,
      @NonNull ImageView ivOperativeSystemStatus, @NonNull ImageView ivResolution,
      @NonNull ImageView ivServerStatus, @NonNull ImageView ivStorageStatus,
      @NonNull ImageView ivVersionStatus, @NonNull LinearLayout linearLayoutConnections,
      @NonNull LinearLayout linearLayoutLicense, @NonNull LinearLayout linearLayoutStorage,
      @NonNull LinearLayout linearLayoutSystem, @NonNull TextView tvDeviceNameDevice,
      @NonNull TextView tvLastConnectionServer, @NonNull TextView tvLicenseStatus,
      @NonNull TextView tvResolutionStatus, @NonNull TextView tvStatusRed,
      @NonNull TextView tvStatusServer, @NonNull TextView tvStorageStatus,
      @NonNull TextView tvStorageTotal, @NonNull TextView tvSystemStatus,
      @NonNull TextView tvTextLastConnection, @NonNull TextView tvTextLastConnectionServer,
      @NonNull TextView tvTimeRed, @NonNull TextView tvTitleLicense,
      @NonNull TextView tvTitleResolution, @NonNull TextView tvTitleStorage,
      @NonNull TextView tvTitleSystem, @NonNull TextView tvTitleVersion,
      @NonNull TextView tvVersionStatus, @NonNull View viewDividerHeader,
      @NonNull View viewDividerHeaderLicense, @NonNull View viewDividerHeaderStorage,
      @NonNull View viewDividerHeaderSystem) {
    // Stores the references as given; nothing here checks for null, because bind rejects a missing
    // view before calling this.
    this.rootView = rootView;
    this.guideline45dp = guideline45dp;
    this.ivConnection = ivConnection;
    this.ivImageViewDevice = ivImageViewDevice;
    this.ivLicenseStatus = ivLicenseStatus;
    this.ivOperativeSystemStatus = ivOperativeSystemStatus;
    this.ivResolution = ivResolution;
    this.ivServerStatus = ivServerStatus;
    this.ivStorageStatus = ivStorageStatus;
    this.ivVersionStatus = ivVersionStatus;
    this.linearLayoutConnections = linearLayoutConnections;
    this.linearLayoutLicense = linearLayoutLicense;
    this.linearLayoutStorage = linearLayoutStorage;
    this.linearLayoutSystem = linearLayoutSystem;
    this.tvDeviceNameDevice = tvDeviceNameDevice;
    this.tvLastConnectionServer = tvLastConnectionServer;
    this.tvLicenseStatus = tvLicenseStatus;
    this.tvResolutionStatus = tvResolutionStatus;
    this.tvStatusRed = tvStatusRed;
    this.tvStatusServer = tvStatusServer;
    this.tvStorageStatus = tvStorageStatus;
    this.tvStorageTotal = tvStorageTotal;
    this.tvSystemStatus = tvSystemStatus;
    this.tvTextLastConnection = tvTextLastConnection;
    this.tvTextLastConnectionServer = tvTextLastConnectionServer;
    this.tvTimeRed = tvTimeRed;
    this.tvTitleLicense = tvTitleLicense;
    this.tvTitleResolution = tvTitleResolution;
    this.tvTitleStorage = tvTitleStorage;
    this.tvTitleSystem = tvTitleSystem;
    this.tvTitleVersion = tvTitleVersion;
    this.tvVersionStatus = tvVersionStatus;
    this.viewDividerHeader = viewDividerHeader;
    this.viewDividerHeaderLicense = viewDividerHeaderLicense;
    this.viewDividerHeaderStorage = viewDividerHeaderStorage;
    this.viewDividerHeaderSystem = viewDividerHeaderSystem;
  }

  /**
   * Returns the same ConstraintLayout that bind received, which for the support binding is the
   * included subtree under ic_info_device, not the whole dialog.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless form; the root view gets no layout params from a container.
   */
  @NonNull
  public static DialogFragmentInfoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentInfoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the returned View is the layout root; a parent, if given, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_fragment_info_device, parent, false);
    // Adding to the parent happens after inflation and before bind, so bind sees the same root
    // either way; a null parent with attachToParent true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentInfoDeviceBinding bind(@NonNull View rootView) {
    // Carries the resource id of the current step out of the labeled block, so after a break it
    // names the view that was not found.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several ids are missing, only the earliest one
      // in this sequence appears in the exception.
      id = R.id.guideline_45dp;
      // findChildViewById returns null when the root is not a ViewGroup, so binding a
      // non-container fails at this first step with guideline_45dp named as missing. The element
      // type is inferred from the local, so a non-Guideline with this id throws ClassCastException
      // instead of reaching the break.
      Guideline guideline45dp = ViewBindings.findChildViewById(rootView, id);
      if (guideline45dp == null) {
        break missingId;
      }

      id = R.id.iv_connection;
      // The search walks each direct child of the root in order, including the child itself and
      // its descendants. If two views share iv_connection, the one in the earlier child subtree is
      // returned.
      ImageView ivConnection = ViewBindings.findChildViewById(rootView, id);
      if (ivConnection == null) {
        break missingId;
      }

      id = R.id.iv_image_view_device;
      ImageView ivImageViewDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivImageViewDevice == null) {
        break missingId;
      }

      id = R.id.iv_license_status;
      ImageView ivLicenseStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLicenseStatus == null) {
        break missingId;
      }

      id = R.id.iv_operative_system_status;
      ImageView ivOperativeSystemStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOperativeSystemStatus == null) {
        break missingId;
      }

      id = R.id.iv_resolution;
      ImageView ivResolution = ViewBindings.findChildViewById(rootView, id);
      if (ivResolution == null) {
        break missingId;
      }

      id = R.id.iv_server_status;
      ImageView ivServerStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivServerStatus == null) {
        break missingId;
      }

      id = R.id.iv_storage_status;
      ImageView ivStorageStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStorageStatus == null) {
        break missingId;
      }

      id = R.id.iv_version_status;
      ImageView ivVersionStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivVersionStatus == null) {
        break missingId;
      }

      id = R.id.linear_layout_connections;
      LinearLayout linearLayoutConnections = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutConnections == null) {
        break missingId;
      }

      id = R.id.linear_layout_license;
      LinearLayout linearLayoutLicense = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutLicense == null) {
        break missingId;
      }

      id = R.id.linear_layout_storage;
      LinearLayout linearLayoutStorage = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutStorage == null) {
        break missingId;
      }

      id = R.id.linear_layout_system;
      LinearLayout linearLayoutSystem = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSystem == null) {
        break missingId;
      }

      // Text view lookups follow; any TextView subclass with a matching id, such as a Button or
      // EditText, satisfies them.
      id = R.id.tv_device_name_device;
      TextView tvDeviceNameDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNameDevice == null) {
        break missingId;
      }

      id = R.id.tv_last_connection_server;
      TextView tvLastConnectionServer = ViewBindings.findChildViewById(rootView, id);
      if (tvLastConnectionServer == null) {
        break missingId;
      }

      id = R.id.tv_license_status;
      TextView tvLicenseStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseStatus == null) {
        break missingId;
      }

      id = R.id.tv_resolution_status;
      TextView tvResolutionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvResolutionStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_red;
      TextView tvStatusRed = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusRed == null) {
        break missingId;
      }

      id = R.id.tv_status_server;
      TextView tvStatusServer = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusServer == null) {
        break missingId;
      }

      id = R.id.tv_storage_status;
      TextView tvStorageStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageStatus == null) {
        break missingId;
      }

      id = R.id.tv_storage_total;
      TextView tvStorageTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageTotal == null) {
        break missingId;
      }

      id = R.id.tv_system_status;
      TextView tvSystemStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemStatus == null) {
        break missingId;
      }

      id = R.id.tv_text_last_connection;
      TextView tvTextLastConnection = ViewBindings.findChildViewById(rootView, id);
      if (tvTextLastConnection == null) {
        break missingId;
      }

      id = R.id.tv_text_last_connection_server;
      TextView tvTextLastConnectionServer = ViewBindings.findChildViewById(rootView, id);
      if (tvTextLastConnectionServer == null) {
        break missingId;
      }

      id = R.id.tv_time_red;
      TextView tvTimeRed = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRed == null) {
        break missingId;
      }

      id = R.id.tv_title_license;
      TextView tvTitleLicense = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLicense == null) {
        break missingId;
      }

      id = R.id.tv_title_resolution;
      TextView tvTitleResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleResolution == null) {
        break missingId;
      }

      id = R.id.tv_title_storage;
      TextView tvTitleStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStorage == null) {
        break missingId;
      }

      id = R.id.tv_title_system;
      TextView tvTitleSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSystem == null) {
        break missingId;
      }

      id = R.id.tv_title_version;
      TextView tvTitleVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVersion == null) {
        break missingId;
      }

      id = R.id.tv_version_status;
      TextView tvVersionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionStatus == null) {
        break missingId;
      }

      // Divider lookups are typed View, so these steps can fail only through absence, never
      // through class.
      id = R.id.view_divider_header;
      View viewDividerHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerHeader == null) {
        break missingId;
      }

      id = R.id.view_divider_header_license;
      View viewDividerHeaderLicense = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerHeaderLicense == null) {
        break missingId;
      }

      id = R.id.view_divider_header_storage;
      View viewDividerHeaderStorage = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerHeaderStorage == null) {
        break missingId;
      }

      id = R.id.view_divider_header_system;
      View viewDividerHeaderSystem = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerHeaderSystem == null) {
        break missingId;
      }

      // Reached only after every lookup above stored a non-null view. The root cast still throws
      // ClassCastException when the layout's top element is not a ConstraintLayout.
      return new DialogFragmentInfoDeviceBinding((ConstraintLayout) rootView, guideline45dp,
          ivConnection, ivImageViewDevice, ivLicenseStatus, ivOperativeSystemStatus, ivResolution,
          ivServerStatus, ivStorageStatus, ivVersionStatus, linearLayoutConnections,
          linearLayoutLicense, linearLayoutStorage, linearLayoutSystem, tvDeviceNameDevice,
          tvLastConnectionServer, tvLicenseStatus, tvResolutionStatus, tvStatusRed, tvStatusServer,
          tvStorageStatus, tvStorageTotal, tvSystemStatus, tvTextLastConnection,
          tvTextLastConnectionServer, tvTimeRed, tvTitleLicense, tvTitleResolution, tvTitleStorage,
          tvTitleSystem, tvTitleVersion, tvVersionStatus, viewDividerHeader, viewDividerHeaderLicense,
          viewDividerHeaderStorage, viewDividerHeaderSystem);
    }
    // getResourceName yields package, type and entry, e.g. a layout without tv_time_red produces a
    // message ending in id/tv_time_red.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is not caught here or in inflate, so a missing view aborts binding and
    // propagates to the caller, including through DialogFragmentInfoDeviceSupportBinding.bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
