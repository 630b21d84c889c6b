/*
 * Lists a fixed set of glyphs, one per row. Each row pairs a stenographic rendering from
 * GLYPHS_STIEFO with the plain text from GLYPHS at the same index. The left-handed flag is passed
 * to the glyph view on every bind.
 */
package xyz.cymetor.patrick.stiefo.adapter;

import static xyz.cymetor.patrick.stiefo.Constants.GLYPHS;
import static xyz.cymetor.patrick.stiefo.Constants.GLYPHS_STIEFO;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter;

import xyz.cymetor.patrick.stiefo.databinding.RowGlyphsBinding;

public final class GlyphAdapter extends Adapter<GlyphAdapter.ViewHolder> {

  public final boolean leftSteno;

  public GlyphAdapter(boolean leftSteno) {
    this.leftSteno = leftSteno;
  }

  @Override
  public int getItemCount() {
    // Fixed row count, so GLYPHS and GLYPHS_STIEFO each need at least 24 entries, or binding a
    // high position throws ArrayIndexOutOfBoundsException.
    return 24;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolder(RowGlyphsBinding.inflate(
        LayoutInflater.from(parent.getContext()), parent, false
    ));
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    RowGlyphsBinding binding = holder.binding;
    
    binding.textRowGlyphsStiefo.setText(GLYPHS_STIEFO[position]);
    // Set on each bind, not only when the view is created, so a recycled row always matches this
    // adapter's orientation.
    binding.textRowGlyphsStiefo.setLeftSteno(leftSteno);
    binding.textRowGlyphsUnicode.setText(GLYPHS[position]);
  }

  public static final class ViewHolder extends RecyclerView.ViewHolder {

    public final RowGlyphsBinding binding;

    public ViewHolder(@NonNull RowGlyphsBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
