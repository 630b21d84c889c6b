/*
 * Renders a single-choice list in which each row shows a label, a description and a check mark for
 * the row at index selected. The selected row gets a tinted rounded background built in code, and
 * the other rows get the surface ripple. A tap on any row reports its position through
 * PickerAdapterListener. Both selected and listener are fixed at construction, so showing a new
 * selection takes a new adapter.
 */
package xyz.cymetor.patrick.stiefo.adapter;

import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter;

import java.util.Arrays;

import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.databinding.RowPickerBinding;
import xyz.cymetor.patrick.stiefo.util.ToolsUtil;
import xyz.cymetor.patrick.stiefo.util.ViewUtil;

public final class PickerAdapter extends Adapter<PickerAdapter.ViewHolder> {
  
  public final String[] labels;
  /**
   * Index of the highlighted row; a value outside 0 to labels.length - 1 highlights nothing.
   */
  public final int selected;
  public final PickerAdapterListener listener;
  
  public PickerAdapter(String[] labels, int selected, PickerAdapterListener listener) {
    this.labels = labels;
    this.selected = selected;
    this.listener = listener;
  }
  
  @Override
  public int getItemCount() {
    return labels.length;
  }
  
  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolder(
        RowPickerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
    );
  }
  
  @Override
  public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
    RowPickerBinding binding = viewHolder.binding;
    Context context = binding.linearRowPicker.getContext();

    // Both branches set the text colour and the background, because a recycled holder may still
    // carry the other state.
    if (position == selected) {
      binding.imagePickerSelected.setVisibility(View.VISIBLE);
      binding.textPickerLabel.setTextColor(ToolsUtil.getColorAttr(
          context, R.attr.colorOnSecondaryContainer
      ));
      // Rounded selection background, inset from the row edges
      float[] radii = new float[8];
      // RoundRectShape takes x and y radius pairs for the four corners, so 8 values all at 16dp
      // round every corner equally.
      Arrays.fill(radii, ToolsUtil.dpToPx(context, 16));
      ShapeDrawable shape = new ShapeDrawable(new RoundRectShape(radii, null, null));
      shape.getPaint().setColor(ToolsUtil.getColorAttr(context, R.attr.colorSecondaryContainer));
      LayerDrawable background = new LayerDrawable(new ShapeDrawable[]{shape});
      // Insets the shape by 8dp left and right and 2dp top and bottom, so the highlight floats
      // inside the row instead of touching neighbouring rows.
      background.setLayerInset(
          0,
          ToolsUtil.dpToPx(context, 8),
          ToolsUtil.dpToPx(context, 2),
          ToolsUtil.dpToPx(context, 8),
          ToolsUtil.dpToPx(context, 2)
      );
      binding.linearRowPicker.setBackground(background);
    } else {
      binding.imagePickerSelected.setVisibility(View.INVISIBLE);
      binding.textPickerLabel.setTextColor(ToolsUtil.getColorAttr(
          context, R.attr.colorOnSurface
      ));
      binding.linearRowPicker.setOnClickListener(
          v -> listener.onItemRowClicked(viewHolder.getAdapterPosition())
      );
      // Replaces any rounded selection shape left on a recycled view with the normal ripple
      // background.
      binding.linearRowPicker.setBackground(ViewUtil.getRippleBgListItemSurface(context));
    }
    // Every row, the selected one included, reports the position it was bound with.
    binding.linearRowPicker.setOnClickListener(v -> listener.onItemRowClicked(position));
    
    // Each label must hold a title line plus at least one description line; with no newline,
    // strings[1] throws. For "A\nB\nC", the title is "A" and the description is "B\nC". With four
    // or more lines, only the second line is used.
    String[] strings = labels[position].split("\n");
    binding.textPickerLabel.setText(strings[0]);
    String description = strings.length == 3 ? strings[1] + "\n" + strings[2] : strings[1];
    binding.textPickerDescription.setText(description);

    binding.imagePickerSelected.setVisibility(position == selected ? View.VISIBLE : View.INVISIBLE);
  }

  public interface PickerAdapterListener {

    /**
     * Receives the index of the tapped row within labels.
     */
    void onItemRowClicked(int position);
  }

  public static final class ViewHolder extends RecyclerView.ViewHolder {

    public final RowPickerBinding binding;

    public ViewHolder(@NonNull RowPickerBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
