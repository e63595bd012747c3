/*
 * Wraps the item layout, whose ConstraintLayout root must contain a FrameLayout child with id
 * frame_layout_item; bind throws a NullPointerException naming that id when it is absent. Both
 * inflate overloads create the tree and route it through bind.
 */
package co.belsano.lighthouse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belsano.lighthouse.R;

public final class FragmentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutItem;

  private FragmentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayoutItem) {
    this.rootView = rootView;
    this.frameLayoutItem = frameLayoutItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment, when requested, is done by the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the failure message can only name frame_layout_item.
      id = R.id.frame_layout_item;
      FrameLayout frameLayoutItem = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutItem == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException instead.
      return new FragmentItemBinding((ConstraintLayout) rootView, frameLayoutItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
