/*
 * Gathers the views of a layout built around a CameraX PreviewView. bind searches for twelve
 * children by ID in a fixed order and keeps the ConstraintLayout root plus ten of those children
 * in public final fields. The same labeled-block pattern applies: the first missing child ends the
 * bind with an exception that carries its resource name. Views that are required only for presence
 * are checked but not stored.
 */
package com.zenrolio.aicalc.ixvonia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.aicalc.feature.ixvonia.ui.widget.CropView;

import binding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentIxvoniaBinding implements ViewBinding {
  /**
   * Holds the top-level view of the layout. bind fills it by casting the View it was given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton captureButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final CropView cropOverlay;

  @NonNull
  public final FrameLayout topControls;

  @NonNull
  public final ImageButton torchButton;

  @NonNull
  public final PreviewView viewFinder;

  @NonNull
  public final ImageView zoomIn;

  @NonNull
  public final LinearLayout zoomLayout;

  @NonNull
  public final ImageView zoomOut;

  @NonNull
  public final SeekBar zoomSlider;

  /**
   * Stores the references unchanged. bind calls this only after every required lookup has
   * succeeded.
   */
  public FragmentIxvoniaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton captureButton, @NonNull ImageButton closeButton,
      @NonNull CropView cropOverlay, @NonNull FrameLayout topControls,
      @NonNull ImageButton torchButton, @NonNull PreviewView viewFinder, @NonNull ImageView zoomIn,
      @NonNull LinearLayout zoomLayout, @NonNull ImageView zoomOut, @NonNull SeekBar zoomSlider) {
    this.rootView = rootView;
    this.captureButton = captureButton;
    this.closeButton = closeButton;
    this.cropOverlay = cropOverlay;
    this.topControls = topControls;
    this.torchButton = torchButton;
    this.viewFinder = viewFinder;
    this.zoomIn = zoomIn;
    this.zoomLayout = zoomLayout;
    this.zoomOut = zoomOut;
    this.zoomSlider = zoomSlider;
  }

  @NonNull
  public static FragmentIxvoniaBinding bind(@NonNull View rootView) {
    // Updated before each search so that, after a break, it names the first view in lookup order
    // that was not found.
    int id;
    missingId: {
      // bottom_overlay is required but only checked for existence. Its plain View type means any
      // view class satisfies it, and it is not stored.
      id = R.id.bottom_overlay;
      View bottomOverlay = ViewBindings.findChildViewById(rootView, R.id.bottom_overlay);
      if (bottomOverlay == null) {
        break missingId;
      }

      id = R.id.capture_button;
      // A view found under this ID but of another class throws ClassCastException here rather than
      // the missing-view exception.
      ImageButton captureButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.capture_button);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.close_button);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.crop_overlay;
      CropView cropOverlay = (CropView) ViewBindings.findChildViewById(rootView, R.id.crop_overlay);
      if (cropOverlay == null) {
        break missingId;
      }

      id = R.id.top_controls;
      FrameLayout topControls = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.top_controls);
      if (topControls == null) {
        break missingId;
      }

      // top_overlay follows the same rule as bottom_overlay: it must exist but is not kept.
      id = R.id.top_overlay;
      View topOverlay = ViewBindings.findChildViewById(rootView, R.id.top_overlay);
      if (topOverlay == null) {
        break missingId;
      }

      id = R.id.torch_button;
      ImageButton torchButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.torch_button);
      if (torchButton == null) {
        break missingId;
      }

      id = R.id.view_finder;
      PreviewView viewFinder = (PreviewView) ViewBindings.findChildViewById(rootView, R.id.view_finder);
      if (viewFinder == null) {
        break missingId;
      }

      id = R.id.zoom_in;
      ImageView zoomIn = (ImageView) ViewBindings.findChildViewById(rootView, R.id.zoom_in);
      if (zoomIn == null) {
        break missingId;
      }

      id = R.id.zoom_layout;
      LinearLayout zoomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.zoom_layout);
      if (zoomLayout == null) {
        break missingId;
      }

      id = R.id.zoom_out;
      ImageView zoomOut = (ImageView) ViewBindings.findChildViewById(rootView, R.id.zoom_out);
      if (zoomOut == null) {
        break missingId;
      }

      id = R.id.zoom_slider;
      SeekBar zoomSlider = (SeekBar) ViewBindings.findChildViewById(rootView, R.id.zoom_slider);
      if (zoomSlider == null) {
        break missingId;
      }

      // The root is cast only here, after all twelve lookups. A missing child is therefore
      // reported before a root of the wrong class, which would throw ClassCastException.
      return new FragmentIxvoniaBinding((ConstraintLayout) rootView, captureButton, closeButton,
          cropOverlay, topControls, torchButton, viewFinder, zoomIn, zoomLayout, zoomOut,
          zoomSlider);
    }
    // Converts the failing numeric ID to its package:type/entry resource name for the message, for
    // example the entry zoom_slider if that were the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
