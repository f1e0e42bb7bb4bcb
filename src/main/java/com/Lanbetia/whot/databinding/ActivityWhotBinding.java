/*
 * Wraps the activity_whot layout, exposing its root FrameLayout, the ProgressView progress and the
 * WebView webView. inflate builds the tree and delegates to bind, which looks up progress and then
 * webView and returns a binding only when both exist.
 */
package com.Lanbetia.whot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Lanbetia.view.ProgressView;
import com.Lanbetia.whot.R;

public final class ActivityWhotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final WebView webView;

  private ActivityWhotBinding(@NonNull FrameLayout rootView, @NonNull ProgressView progress,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.progress = progress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_whot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhotBinding bind(@NonNull View rootView) {
    // Holds the ID name of the first required view that is missing.
    String missingId;
    missingId: {
      // missingId is set before each lookup so the exception names the first view not found. If
      // progress and webView are both absent, only progress is reported, because the block exits
      // at the first break.
      missingId = "progress";
      ProgressView progress = (ProgressView) rootView.findViewById(R.id.progress);
      if (progress == null) {
        break missingId;
      }

      missingId = "webView";
      WebView webView = (WebView) rootView.findViewById(R.id.webView);
      if (webView == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a FrameLayout throws
      // ClassCastException here rather than the missing-view exception.
      return new ActivityWhotBinding((FrameLayout) rootView, progress, webView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
