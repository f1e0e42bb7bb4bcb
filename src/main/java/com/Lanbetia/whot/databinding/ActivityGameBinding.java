/*
 * Wraps the activity_game layout, exposing its root LinearLayout, the GameView web and the
 * LinearLayout webs as final fields. Both inflate overloads build the view tree and hand it to
 * bind, which callers may also use on a tree they already hold. bind checks every required ID
 * first, so a constructed binding never holds a null view.
 */
package com.Lanbetia.whot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Lanbetia.whot.GameView;
import com.Lanbetia.whot.R;

public final class ActivityGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GameView web;

  @NonNull
  public final LinearLayout webs;

  private ActivityGameBinding(@NonNull LinearLayout rootView, @NonNull GameView web,
      @NonNull LinearLayout webs) {
    this.rootView = rootView;
    this.web = web;
    this.webs = webs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the root manually below lets the parent supply layout params
    // without the inflater attaching the root. When attachToParent is true, parent must not be
    // null or addView throws.
    View root = inflater.inflate(R.layout.activity_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameBinding bind(@NonNull View rootView) {
    // Holds the ID name of the first required view that is missing.
    String missingId;
    missingId: {
      missingId = "web";
      GameView web = (GameView) rootView.findViewById(R.id.web);
      if (web == null) {
        break missingId;
      }

      missingId = "webs";
      LinearLayout webs = (LinearLayout) rootView.findViewById(R.id.webs);
      if (webs == null) {
        break missingId;
      }

      return new ActivityGameBinding((LinearLayout) rootView, web, webs);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
