/*
 * Lists the vowel overview one vowel per row, with a localized row for the vowel sign appended at
 * the end. The constructor builds the labels from the first 11 entries of VOWELS_OVERVIEW plus
 * that string. Each ordinary row draws its vowel code in a dense vowel view. The last row hides
 * that view and draws the letter "c" in the stenographic text view instead.
 */
package xyz.cymetor.patrick.stiefo.adapter;

import static xyz.cymetor.patrick.stiefo.Constants.VOWELS_OVERVIEW;
import static xyz.cymetor.patrick.stiefo.Constants.VOWELS_OVERVIEW_CODE;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter;

import java.util.Arrays;

import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.activity.MainActivity;
import xyz.cymetor.patrick.stiefo.databinding.RowGlyphsBinding;

public final class VowelAdapter extends Adapter<VowelAdapter.ViewHolder> {
  
  public final String[] labels;
  public final boolean leftSteno;
  
  public VowelAdapter(MainActivity activity, boolean leftSteno) {
    this.leftSteno = leftSteno;

    // copyOf truncates or null-pads VOWELS_OVERVIEW to 12 entries. The last slot is then
    // overwritten, so only the first 11 source entries appear.
    labels = Arrays.copyOf(VOWELS_OVERVIEW, 12);
    labels[11] = activity.getString(R.string.vowels_vowel_sign);
  }
  
  @Override
  public int getItemCount() {
    return labels.length;
  }
  
  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolder(
        RowGlyphsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
    );
  }
  
  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    RowGlyphsBinding binding = holder.binding;
    binding.textRowGlyphsUnicode.setText(labels[position]);
    // Dense mode is set on every row, including the last, where the vowel view is hidden.
    binding.vowelRowGlyphs.setDense(true);

    // Every row except the last draws VOWELS_OVERVIEW_CODE at the same index, so that array needs
    // at least 11 entries.
    // A recycled row may come from the other kind, so each kind clears what the other draws.
    if (position < labels.length - 1) {
      binding.vowelRowGlyphs.setVisibility(View.VISIBLE);
      binding.textRowGlyphsStiefo.setText("");
      binding.vowelRowGlyphs.setLeftSteno(leftSteno);
      binding.vowelRowGlyphs.setVowel(VOWELS_OVERVIEW_CODE[position]);
      // setTextSize takes scaled pixels, so ordinary rows show their caption at 14sp.
      binding.textRowGlyphsUnicode.setTextSize(14);
    } else {  // Vowel sign
      binding.vowelRowGlyphs.setVisibility(View.INVISIBLE);
      binding.textRowGlyphsStiefo.setKeepVowelSignC(true);
      binding.textRowGlyphsStiefo.setText("c");
      // The vowel sign row uses a smaller 12sp caption; the size is reset on each bind because
      // holders are shared between both kinds of row.
      binding.textRowGlyphsUnicode.setTextSize(12);
    }
  }

  public static final class ViewHolder extends RecyclerView.ViewHolder {

    public final RowGlyphsBinding binding;

    public ViewHolder(@NonNull RowGlyphsBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
