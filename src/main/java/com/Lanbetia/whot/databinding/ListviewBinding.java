/*
 * Wraps the listview layout, exposing its root LinearLayout and the ListView webtext; inflate
 * creates the tree and bind extracts webtext, throwing if it is absent.
 */
package com.Lanbetia.whot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Lanbetia.whot.R;

public final class ListviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView webtext;

  private ListviewBinding(@NonNull LinearLayout rootView, @NonNull ListView webtext) {
    this.rootView = rootView;
    this.webtext = webtext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the returned root is
    // detached and the caller must add it to a hierarchy or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewBinding bind(@NonNull View rootView) {
    // Holds the ID name of the first required view that is missing.
    String missingId;
    missingId: {
      missingId = "webtext";
      ListView webtext = (ListView) rootView.findViewById(R.id.webtext);
      if (webtext == null) {
        break missingId;
      }

      // Reached only when webtext was found; the root must itself be a LinearLayout or the cast
      // fails.
      return new ListviewBinding((LinearLayout) rootView, webtext);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
