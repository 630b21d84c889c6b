/*
 * Binds one option row, finding its image and switch by the ids the caller passes rather than by
 * fixed ids, and using the root itself as the row layout. bind looks the children up in order. On
 * the first one it cannot find, it leaves the labelled block and throws a NullPointerException
 * naming that id's resource. getRoot and linearOptionGerman therefore refer to the same
 * LinearLayout.
 */
package xyz.cymetor.patrick.stiefo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * An option row of the settings: icon, label and switch. The German, transition and left steno
 * rows share this shape, each in its own layout with its own ids, so bind takes the ids.
 */
public final class PartialOptionGermanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageOptionGerman;

  @NonNull
  public final LinearLayout linearOptionGerman;

  @NonNull
  public final MaterialSwitch switchOptionGerman;

  private PartialOptionGermanBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageOptionGerman, @NonNull LinearLayout linearOptionGerman,
      @NonNull MaterialSwitch switchOptionGerman) {
    this.rootView = rootView;
    this.imageOptionGerman = imageOptionGerman;
    this.linearOptionGerman = linearOptionGerman;
    this.switchOptionGerman = switchOptionGerman;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialOptionGermanBinding bind(@NonNull View rootView, int imageId,
      int switchId) {
    // id always holds the id looked up last, so after a break it names the child that was missing.
    int id;
    missingId: {
      id = imageId;
      ImageView imageOptionGerman = ViewBindings.findChildViewById(rootView, id);
      if (imageOptionGerman == null) {
        break missingId;
      }

      // The row is the root itself, so it needs no lookup; the cast fails if the root is not a
      // LinearLayout.
      LinearLayout linearOptionGerman = (LinearLayout) rootView;

      id = switchId;
      MaterialSwitch switchOptionGerman = ViewBindings.findChildViewById(rootView, id);
      if (switchOptionGerman == null) {
        break missingId;
      }

      return new PartialOptionGermanBinding((LinearLayout) rootView, imageOptionGerman,
          linearOptionGerman, switchOptionGerman);
    }
    // If the caller's id has no resource behind it, getResourceName throws
    // Resources.NotFoundException before the NullPointerException below can be built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
