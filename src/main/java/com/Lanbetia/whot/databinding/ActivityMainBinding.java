/*
 * Wraps the activity_main layout, exposing its root LinearLayout and the WebView web. The
 * one-argument inflate passes a null parent and no attach, so layout attributes on the root are
 * not resolved against any parent. The three-argument form inflates against parent and attaches
 * only when asked.
 */
package com.Lanbetia.whot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Lanbetia.whot.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView web;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull WebView web) {
    this.rootView = rootView;
    this.web = web;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the ID name of the first required view that is missing.
    String missingId;
    // The labeled block lets a failed lookup jump straight to the throw below with missingId
    // already naming the absent view. For example, a missing R.id.web yields "Missing required
    // view with ID: web".
    missingId: {
      missingId = "web";
      WebView web = (WebView) rootView.findViewById(R.id.web);
      if (web == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, web);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
