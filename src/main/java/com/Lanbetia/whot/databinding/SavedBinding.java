/*
 * Wraps the saved layout, exposing its root LinearLayout, two Buttons bu and bu1, and the TextView
 * view. inflate builds the tree and passes it to bind, which resolves bu, bu1 and view in that
 * order. bind either returns a binding holding all three or throws naming the first one missing.
 */
package com.Lanbetia.whot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Lanbetia.whot.R;

public final class SavedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bu;

  @NonNull
  public final Button bu1;

  @NonNull
  public final TextView view;

  private SavedBinding(@NonNull LinearLayout rootView, @NonNull Button bu, @NonNull Button bu1,
      @NonNull TextView view) {
    this.rootView = rootView;
    this.bu = bu;
    this.bu1 = bu1;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.saved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedBinding bind(@NonNull View rootView) {
    // Holds the ID name of the first required view that is missing.
    String missingId;
    // Each step sets missingId and then looks up its view. For example, if bu is found but bu1 is
    // not, the break skips the remaining lookups and the message ends with bu1.
    missingId: {
      missingId = "bu";
      Button bu = (Button) rootView.findViewById(R.id.bu);
      if (bu == null) {
        break missingId;
      }

      missingId = "bu1";
      Button bu1 = (Button) rootView.findViewById(R.id.bu1);
      if (bu1 == null) {
        break missingId;
      }

      missingId = "view";
      TextView view = (TextView) rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      return new SavedBinding((LinearLayout) rootView, bu, bu1, view);
    }
    // NullPointerException is thrown instead of returning null, so callers never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
