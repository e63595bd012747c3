/*
 * Binds the activity_player layout to typed fields covering a nested progress-bar layout, three
 * fragment containers, image views, a Compose host view and a plain view. inflate creates the tree
 * and passes its root to bind. bind resolves all eleven children by id in a fixed order; every
 * child is required. A missing child stops bind with a NullPointerException naming its id, and the
 * included bar layout is wrapped in its own binding before the instance is built.
 */
package co.belsano.lighthouse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belsano.lighthouse.R;

/**
 * Created only through bind, so all fields are non-null on every instance.
 */
@SuppressWarnings("CanBeFinal")
public final class ActivityPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The included bar layout, held as its binding rather than as a View, so its children are
   * reached through this object's fields.
   */
  @NonNull
  public final BarDownloadBinding barProgress;

  @NonNull
  public final ConstraintLayout constraintParent;

  @NonNull
  public final FragmentContainerView fragmentChannelContainer;

  @NonNull
  public final FragmentContainerView fragmentContainerItem;

  @NonNull
  public final FragmentContainerView fragmentMenuItem;

  @NonNull
  public final AppCompatImageView imageSettings;

  @NonNull
  public final AppCompatImageView imageWatermark;

  @NonNull
  public final ImageView isAlmostFullStorage;

  @NonNull
  public final ImageView isNoInternet;

  @NonNull
  public final ImageView isNoServerConnection;

  @NonNull
  public final ComposeView playerActivityComposable;

  /**
   * Typed as a plain View, so no widget-specific methods are available through this field without
   * a cast.
   */
  @NonNull
  public final View viewSwipeSettings;

  /**
   * Assigns the references without checks; bind supplies them only after every lookup has
   * succeeded.
   */
  private ActivityPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarDownloadBinding barProgress, @NonNull ConstraintLayout constraintParent,
      @NonNull FragmentContainerView fragmentChannelContainer,
      @NonNull FragmentContainerView fragmentContainerItem,
      @NonNull FragmentContainerView fragmentMenuItem,
      @NonNull AppCompatImageView imageSettings, @NonNull AppCompatImageView imageWatermark,
      @NonNull ImageView isAlmostFullStorage, @NonNull ImageView isNoInternet,
      @NonNull ImageView isNoServerConnection, @NonNull ComposeView playerActivityComposable,
      @NonNull View viewSwipeSettings) {
    this.rootView = rootView;
    this.barProgress = barProgress;
    this.constraintParent = constraintParent;
    this.fragmentChannelContainer = fragmentChannelContainer;
    this.fragmentContainerItem = fragmentContainerItem;
    this.fragmentMenuItem = fragmentMenuItem;
    this.imageSettings = imageSettings;
    this.imageWatermark = imageWatermark;
    this.isAlmostFullStorage = isAlmostFullStorage;
    this.isNoInternet = isNoInternet;
    this.isNoServerConnection = isNoServerConnection;
    this.playerActivityComposable = playerActivityComposable;
    this.viewSwipeSettings = viewSwipeSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not the parent, is returned. addView attaches
    // it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id is reported when several are missing: bar_progress is
   * checked first and view_swipe_settings last.
   */
  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // Leaving this block through a break means a required view is missing.
    int id;
    missingId: {
      // The included view is found and null-checked before its binding is built, since wrapping
      // cannot proceed without it.
      id = R.id.bar_progress;
      View barProgress = ViewBindings.findChildViewById(rootView, id);
      if (barProgress == null) {
        break missingId;
      }
      BarDownloadBinding binding_barProgress = BarDownloadBinding.bind(barProgress);

      // The cast comes after the bar lookup, so a root that is not a ConstraintLayout but lacks
      // bar_progress reports the missing view instead of throwing a ClassCastException.
      ConstraintLayout constraintParent = (ConstraintLayout) rootView;

      id = R.id.fragment_channel_container;
      FragmentContainerView fragmentChannelContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChannelContainer == null) {
        break missingId;
      }

      id = R.id.fragment_container_item;
      FragmentContainerView fragmentContainerItem = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerItem == null) {
        break missingId;
      }

      id = R.id.fragment_menu_item;
      FragmentContainerView fragmentMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMenuItem == null) {
        break missingId;
      }

      id = R.id.image_settings;
      AppCompatImageView imageSettings = ViewBindings.findChildViewById(rootView, id);
      if (imageSettings == null) {
        break missingId;
      }

      id = R.id.image_watermark;
      AppCompatImageView imageWatermark = ViewBindings.findChildViewById(rootView, id);
      if (imageWatermark == null) {
        break missingId;
      }

      id = R.id.is_almost_full_storage;
      ImageView isAlmostFullStorage = ViewBindings.findChildViewById(rootView, id);
      if (isAlmostFullStorage == null) {
        break missingId;
      }

      id = R.id.is_no_internet;
      ImageView isNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (isNoInternet == null) {
        break missingId;
      }

      id = R.id.is_no_server_connection;
      ImageView isNoServerConnection = ViewBindings.findChildViewById(rootView, id);
      if (isNoServerConnection == null) {
        break missingId;
      }

      // Hosts Compose content inside this view hierarchy; it is required like the other views.
      id = R.id.player_activity_composable;
      ComposeView playerActivityComposable = ViewBindings.findChildViewById(rootView, id);
      if (playerActivityComposable == null) {
        break missingId;
      }

      id = R.id.view_swipe_settings;
      View viewSwipeSettings = ViewBindings.findChildViewById(rootView, id);
      if (viewSwipeSettings == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded. The root is passed both as the private
      // root and as constraintParent.
      return new ActivityPlayerBinding((ConstraintLayout) rootView, binding_barProgress,
          constraintParent, fragmentChannelContainer, fragmentContainerItem, fragmentMenuItem,
          imageSettings, imageWatermark, isAlmostFullStorage, isNoInternet, isNoServerConnection,
          playerActivityComposable, viewSwipeSettings);
    }
    // id holds the id of the lookup that returned null, which is resolved to its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
