/*
 * Wraps the background layout, which exposes no child views, only its ConstraintLayout root.
 * inflate creates the tree, and bind checks only that the root is non-null before wrapping it.
 */
package co.belsano.lighthouse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.belsano.lighthouse.R;

public final class LayoutBackgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutBackgroundBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBackgroundBinding bind(@NonNull View rootView) {
    // With no ids to look up, this null check is the only validation, and its message is
    // "rootView" instead of a view id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new LayoutBackgroundBinding((ConstraintLayout) rootView);
  }
}
