/*
 * Stand-in for TensorFlow Lite's Interpreter (org.tensorflow:tensorflow-lite), which this build
 * does not have. It holds only what tflite/Classifier calls and runs no model: the model bytes are
 * kept and not read. run() scores the drawing in its input against the glyph pieces of
 * Constants.GLYPHS_STIEFO, one per output, each drawn from the generator's glyph table into the
 * same grid and compared by where the ink lies.
 */
package org.tensorflow.lite;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

import xyz.cymetor.patrick.stiefo.Constants;
import xyz.cymetor.patrick.stiefo.generator.Point;
import xyz.cymetor.patrick.stiefo.generator.Symbols;
import xyz.cymetor.patrick.stiefo.tflite.Classifier;

public final class Interpreter {

  // lower is more decided
  private static final float TEMPERATURE = 0.03f;

  private final ByteBuffer model;

  public Interpreter(ByteBuffer byteBuffer) {
    model = byteBuffer;
  }

  /**
   * input: float[1][size][size][1], the ink of the drawing. output: float[1][n], filled with
   * scores that add up to 1, or all 0 for a blank input.
   */
  public void run(Object input, Object output) {
    float[][][][] image = (float[][][][]) input;
    float[] scores = ((float[][]) output)[0];
    int size = image[0].length;
    float[] drawing = new float[size * size];
    float ink = 0;
    for (int y = 0; y < size; y++) {
      for (int x = 0; x < size; x++) {
        drawing[y * size + x] = image[0][y][x][0];
        ink += image[0][y][x][0];
      }
    }
    if (ink == 0) {
      Arrays.fill(scores, 0);
      return;
    }
    drawing = blur(blur(drawing, size), size);
    float sum = 0;
    for (int i = 0; i < scores.length; i++) {
      float[] glyph = blur(blur(render(Constants.GLYPHS_STIEFO[i], size), size), size);
      // A softmax over cosine similarity. Dividing by 0.03 means a glyph whose similarity is 0.03
      // higher gets e times the score.
      scores[i] = (float) Math.exp(cosine(drawing, glyph) / TEMPERATURE);
      sum += scores[i];
    }
    for (int i = 0; i < scores.length; i++) {
      scores[i] /= sum;
    }
  }

  /**
   * Frees nothing in this stub; the library's close releases the native interpreter.
   */
  public void close() {
  }

  // the glyph as StiefoView draws it (x by 1.5, slanted, y down), placed like Classifier's input
  private static float[] render(String piece, int size) {
    List<Point> path = Symbols.getGlyph(piece, null, null).path;
    Symbols.scale(path, 1.5, 1.0, 0);
    int steps = 32, count = (path.size() - 1) / 3 * steps + 1;
    double[] xs = new double[count], ys = new double[count];
    double left = Double.MAX_VALUE, right = -Double.MAX_VALUE;
    double top = Double.MAX_VALUE, bottom = -Double.MAX_VALUE;
    for (int n = 0; n < count; n++) {
      int k = Math.min(n / steps, (path.size() - 1) / 3 - 1) * 3;
      double t = (n - k / 3 * steps) / (double) steps, u = 1 - t;
      Point p0 = path.get(k), p1 = path.get(k + 1), p2 = path.get(k + 2), p3 = path.get(k + 3);
      double x = u * u * u * p0.x + 3 * u * u * t * p1.x + 3 * u * t * t * p2.x + t * t * t * p3.x;
      double y = u * u * u * p0.y + 3 * u * u * t * p1.y + 3 * u * t * t * p2.y + t * t * t * p3.y;
      xs[n] = x + y * 0.33;
      ys[n] = -y;
      left = Math.min(left, xs[n]);
      right = Math.max(right, xs[n]);
      top = Math.min(top, ys[n]);
      bottom = Math.max(bottom, ys[n]);
    }
    // The side is at least Classifier.INPUT_ROWS, so a glyph smaller than that keeps its size in
    // the grid rather than being stretched to fill it.
    double side = Math.max(Classifier.INPUT_ROWS, Math.max(right - left, bottom - top));
    double startX = (left + right) / 2 - side / 2, startY = (top + bottom) / 2 - side / 2;
    float[] grid = new float[size * size];
    for (int n = 0; n < count; n++) {
      int cellX = Math.min((int) ((xs[n] - startX) / side * size), size - 1);
      int cellY = Math.min((int) ((ys[n] - startY) / side * size), size - 1);
      grid[cellY * size + cellX] = 1;
    }
    return grid;
  }

  // each cell becomes the mean of its 3 x 3 neighbourhood
  private static float[] blur(float[] grid, int size) {
    float[] blurred = new float[grid.length];
    for (int y = 0; y < size; y++) {
      for (int x = 0; x < size; x++) {
        float sum = 0;
        for (int dy = -1; dy <= 1; dy++) {
          for (int dx = -1; dx <= 1; dx++) {
            if (x + dx >= 0 && x + dx < size && y + dy >= 0 && y + dy < size) {
              sum += grid[(y + dy) * size + x + dx];
            }
          }
        }
        blurred[y * size + x] = sum / 9;
      }
    }
    return blurred;
  }

  private static float cosine(float[] a, float[] b) {
    double dot = 0, normA = 0, normB = 0;
    for (int i = 0; i < a.length; i++) {
      dot += a[i] * b[i];
      normA += a[i] * a[i];
      normB += b[i] * b[i];
    }
    return (float) (dot / Math.sqrt(normA * normB));
  }
}
