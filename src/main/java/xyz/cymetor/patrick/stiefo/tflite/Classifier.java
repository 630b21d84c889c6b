/*
 * Recognizes a drawn glyph with a TensorFlow Lite model. The constructor reads the model asset
 * into a direct buffer for the Interpreter and reads the label list, one label per line.
 * recognizeImage finds the bounding box of the bitmap's ink and sums its alpha into a 40×40 grid,
 * scaled to the field height and normalized to a brightest cell of 1. It then runs the model and
 * turns the scores that reach the threshold into Recognitions sorted by confidence. close releases
 * the interpreter, which both other methods share.
 */
package xyz.cymetor.patrick.stiefo.tflite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.tensorflow.lite.Interpreter;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Recognizes a drawn glyph. The labels are the first fields of the glyph button tags, in the order
 * of the model's outputs.
 */
public class Classifier {

  private static final String MODEL_FILE = "glyphs.tflite";
  private static final String LABELS_FILE = "glyphs_labels.txt";
  /**
   * Cells per side of the square model input, which is passed as a 1×40×40×1 float array.
   */
  public static final int INPUT_SIZE = 40;
  // the drawing field is three rows high, as GuidesView shows it
  public static final int INPUT_ROWS = 3;
  private static final int MAX_RESULTS = 3;
  private static final float THRESHOLD = 0.1f;

  private final Interpreter interpreter;
  /**
   * Index i names model output i, and the output array is sized by this list, so the label count
   * must equal the model's output count.
   */
  private final List<String> labels = new ArrayList<>();

  public Classifier(Context context) throws IOException {
    ByteArrayOutputStream model = new ByteArrayOutputStream();
    try (InputStream stream = context.getAssets().open(MODEL_FILE)) {
      byte[] buffer = new byte[8192];
      // The asset is read fully into memory first, because the direct buffer below must be
      // allocated with its exact size.
      for (int read; (read = stream.read(buffer)) != -1; ) {
        model.write(buffer, 0, read);
      }
    }
    // the interpreter wants a direct buffer in native order
    ByteBuffer modelBuffer = ByteBuffer.allocateDirect(model.size())
        .order(ByteOrder.nativeOrder());
    // After put the position sits at the end, so the rewind below is what lets the interpreter
    // read the model from the start.
    modelBuffer.put(model.toByteArray());
    // through Buffer, as older Android versions lack the ByteBuffer override
    ((Buffer) modelBuffer).rewind();
    interpreter = new Interpreter(modelBuffer);
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(
        context.getAssets().open(LABELS_FILE), StandardCharsets.UTF_8
    ))) {
      // Every line becomes a label, blank ones included, so the file must have exactly one line
      // per output.
      for (String line; (line = reader.readLine()) != null; ) {
        labels.add(line);
      }
    }
  }

  /**
   * The best labels with a confidence of at least THRESHOLD, best first. Empty for a blank drawing.
   */
  public List<Recognition> recognizeImage(Bitmap bitmap) {
    int width = bitmap.getWidth(), height = bitmap.getHeight();
    int[] pixels = new int[width * height];
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    // The start values are past the opposite edges, so right stays -1 when no pixel has ink, and
    // the check below reads that as a blank drawing.
    int left = width, top = height, right = -1, bottom = -1;
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        // Any nonzero alpha counts as ink, whatever the pixel's color.
        if (Color.alpha(pixels[y * width + x]) > 0) {
          left = Math.min(left, x);
          right = Math.max(right, x);
          top = Math.min(top, y);
          bottom = Math.max(bottom, y);
        }
      }
    }
    // The ink (alpha) is summed into the input cells, brightest cell 1. The input is a square as
    // high as the field (INPUT_ROWS), centered on the ink, so the size of the drawing counts but
    // not where it is.
    float[][][][] input = new float[1][INPUT_SIZE][INPUT_SIZE][1];
    if (right >= 0) {
      // The square is at least the bitmap height, so small drawings keep their size relative to
      // the field. Example: height 300 and ink 100×60 give side 300; ink 400 wide gives side 400,
      // shrinking it to fit.
      float side = Math.max(height, Math.max(right - left, bottom - top) + 1);
      // The ink box is centered in the square, so the start can be negative. Example: left 100,
      // right 199, side 300 gives center 150 and startX 0.
      float startX = (left + right + 1) / 2f - side / 2;
      float startY = (top + bottom + 1) / 2f - side / 2;
      float max = 0;
      for (int y = top; y <= bottom; y++) {
        for (int x = left; x <= right; x++) {
          // Pixel centers map into 0..39, because the square covers the whole ink box. Example: x
          // 199, startX 0, side 300 gives 199.5 / 300 × 40 = 26.6, so cell 26.
          int cellX = (int) ((x + 0.5f - startX) / side * INPUT_SIZE);
          int cellY = (int) ((y + 0.5f - startY) / side * INPUT_SIZE);
          // When side exceeds 40, several pixels fall into one cell, so their ink adds up.
          input[0][cellY][cellX][0] += Color.alpha(pixels[y * width + x]) / 255f;
          max = Math.max(max, input[0][cellY][cellX][0]);
        }
      }
      for (float[][] row : input[0]) {
        for (float[] cell : row) {
          // max is above 0 here, because at least one pixel had alpha. A blank drawing skips this
          // block and feeds all zeros to the model.
          cell[0] /= max;
        }
      }
    }
    float[][] output = new float[1][labels.size()];
    interpreter.run(input, output);

    List<Recognition> recognitions = new ArrayList<>();
    for (int i = 0; i < labels.size(); i++) {
      if (output[0][i] >= THRESHOLD) {
        recognitions.add(new Recognition(labels.get(i), output[0][i]));
      }
    }
    // Highest confidence first.
    recognitions.sort((a, b) -> Float.compare(b.getConfidence(), a.getConfidence()));
    // A copy, so the caller gets an independent list rather than a view on the longer one.
    return recognitions.size() > MAX_RESULTS
        ? new ArrayList<>(recognitions.subList(0, MAX_RESULTS))
        : recognitions;
  }

  /**
   * Releases the interpreter; recognizeImage must not be called afterwards.
   */
  public void close() {
    interpreter.close();
  }

  public static class Recognition {

    private final String title;
    private final float confidence;

    public Recognition(String title, float confidence) {
      this.title = title;
      this.confidence = confidence;
    }

    public String getTitle() {
      return title;
    }

    public float getConfidence() {
      return confidence;
    }
  }
}
