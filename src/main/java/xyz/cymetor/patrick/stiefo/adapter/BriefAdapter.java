/*
 * Shows brief images in a grid with three cards per RecyclerView row, from two parallel arrays of
 * labels and drawable resource ids. Only indices below the shorter array's length are shown.
 * getItemCount turns that length into a row count, and onBindViewHolder maps each row to three
 * consecutive indices, hiding the cards past the end. The ViewHolder resolves the theme tint once,
 * and every bind applies it to the images along with an optional horizontal mirror.
 */
package xyz.cymetor.patrick.stiefo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter;

import com.google.android.material.card.MaterialCardView;

import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.util.ToolsUtil;

public final class BriefAdapter extends Adapter<BriefAdapter.ViewHolder> {
  
  /**
   * Read in step with drawables: labels[i] captions the image drawables[i], and any surplus
   * entries in the longer array are never shown.
   */
  public final String[] labels;
  public final int[] drawables;
  /**
   * When true, every image is drawn with scaleX -1, so it is flipped horizontally.
   */
  public final boolean leftSteno;
  
  public BriefAdapter(String[] labels, int[] drawables, boolean leftSteno) {
    this.labels = labels;
    this.drawables = drawables;
    this.leftSteno = leftSteno;
  }
  
  @Override
  public int getItemCount() {
    // Three briefs per row
    int rowCount = Math.min(labels.length, drawables.length) / 3;
    // Rounds the division up, so a partial last row still counts: 7 labels and 8 drawables give
    // min 7, 7 / 3 = 2, remainder 1, so 3 rows.
    if (Math.min(labels.length, drawables.length) % 3 > 0) {
      rowCount++;
    }
    return rowCount;
  }
  
  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.row_briefs, parent, false)
    );
  }
  
  @Override
  public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
    // Row position p covers indices 3p, 3p+1 and 3p+2; for example, row 2 shows indices 6, 7 and
    // 8.
    int i = position * 3;
    if (labels.length > i && drawables.length > i) {
      String label = labels[i].toLowerCase();
      viewHolder.text1.setText(label);
      viewHolder.image1.setImageResource(drawables[i]);
      // The scale is set on both sides of the flag because a recycled holder may still carry the
      // other orientation.
      viewHolder.image1.setScaleX(leftSteno ? -1 : 1);
      viewHolder.image1.setColorFilter(viewHolder.tint);
      viewHolder.card1.setVisibility(View.VISIBLE);
    } else {
      // INVISIBLE rather than GONE keeps the empty card's space, so a short last row stays aligned
      // with the full rows above.
      viewHolder.card1.setVisibility(View.INVISIBLE);
    }
    // Moves on to the middle card of the row; the same bounds check against both arrays applies.
    i += 1;
    if (labels.length > i && drawables.length > i) {
      String label = labels[i].toLowerCase();
      viewHolder.text2.setText(label);
      viewHolder.image2.setImageResource(drawables[i]);
      viewHolder.image2.setScaleX(leftSteno ? -1 : 1);
      viewHolder.image2.setColorFilter(viewHolder.tint);
      viewHolder.card2.setVisibility(View.VISIBLE);
    } else {
      viewHolder.card2.setVisibility(View.INVISIBLE);
    }
    // Moves on to the third card, which is hidden on a last row holding one or two briefs.
    i += 1;
    if (labels.length > i && drawables.length > i) {
      String label = labels[i].toLowerCase();
      viewHolder.text3.setText(label);
      viewHolder.image3.setImageResource(drawables[i]);
      viewHolder.image3.setScaleX(leftSteno ? -1 : 1);
      viewHolder.image3.setColorFilter(viewHolder.tint);
      viewHolder.card3.setVisibility(View.VISIBLE);
    } else {
      viewHolder.card3.setVisibility(View.INVISIBLE);
    }
  }

  public static final class ViewHolder extends RecyclerView.ViewHolder {

    public final MaterialCardView card1;
    public final MaterialCardView card2;
    public final MaterialCardView card3;
    public final ImageView image1;
    public final ImageView image2;
    public final ImageView image3;
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    /**
     * Resolved from the theme's colorTertiary when the holder is created, so each bind reuses it
     * without another theme lookup.
     */
    public final int tint;

    public ViewHolder(@NonNull View view) {
      super(view);

      card1 = view.findViewById(R.id.card_row_briefs_1);
      card2 = view.findViewById(R.id.card_row_briefs_2);
      card3 = view.findViewById(R.id.card_row_briefs_3);

      image1 = view.findViewById(R.id.image_row_briefs_1);
      image2 = view.findViewById(R.id.image_row_briefs_2);
      image3 = view.findViewById(R.id.image_row_briefs_3);

      text1 = view.findViewById(R.id.text_row_briefs_1);
      text2 = view.findViewById(R.id.text_row_briefs_2);
      text3 = view.findViewById(R.id.text_row_briefs_3);

      tint = ToolsUtil.getColorAttr(view.getContext(), R.attr.colorTertiary);
    }
  }
}
