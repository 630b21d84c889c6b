/*
 * Holds typed references to a picker row's selection image, label and description. A binding comes
 * from inflating R.layout.row_picker or from binding a view that is already inflated. Both paths
 * meet in bind, which resolves the children in order, uses the root as linearRowPicker, and throws
 * a NullPointerException naming the first id it cannot find. The constructor is public, so callers
 * can also assemble a binding from views they already hold.
 */
package xyz.cymetor.patrick.stiefo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.cymetor.patrick.stiefo.R;

public final class RowPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imagePickerSelected;

  @NonNull
  public final LinearLayout linearRowPicker;

  @NonNull
  public final TextView textPickerDescription;

  @NonNull
  public final TextView textPickerLabel;

  public RowPickerBinding(@NonNull LinearLayout rootView, @NonNull ImageView imagePickerSelected,
      @NonNull LinearLayout linearRowPicker, @NonNull TextView textPickerDescription,
      @NonNull TextView textPickerLabel) {
    this.rootView = rootView;
    this.imagePickerSelected = imagePickerSelected;
    this.linearRowPicker = linearRowPicker;
    this.textPickerDescription = textPickerDescription;
    this.textPickerLabel = textPickerLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so that the returned view is the row itself, then added to
    // parent only on request. A null parent with attachToParent set to true throws.
    View root = inflater.inflate(R.layout.row_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.image_picker_selected;
      ImageView imagePickerSelected = ViewBindings.findChildViewById(rootView, id);
      if (imagePickerSelected == null) {
        break missingId;
      }

      // linearRowPicker and the root are the same view, so a listener set on either one acts on
      // the whole row.
      LinearLayout linearRowPicker = (LinearLayout) rootView;

      id = R.id.text_picker_description;
      TextView textPickerDescription = ViewBindings.findChildViewById(rootView, id);
      if (textPickerDescription == null) {
        break missingId;
      }

      id = R.id.text_picker_label;
      TextView textPickerLabel = ViewBindings.findChildViewById(rootView, id);
      if (textPickerLabel == null) {
        break missingId;
      }

      return new RowPickerBinding((LinearLayout) rootView, imagePickerSelected, linearRowPicker,
          textPickerDescription, textPickerLabel);
    }
    // Reached only after a break, with id set to the child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
