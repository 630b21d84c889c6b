/*
 * Draws shorthand word curves, ruled help lines and punctuation or plain text into a cached
 * bitmap, and sizes the view to fit them. setText lowercases and splits the input into tokens,
 * converts each with Parse.wordToStiefo and stores the results in words. drawStiefo walks those
 * words and turns each syllable chain into glyphs from Symbols, then into cubic Bezier points in
 * pixels, stroking all of them as one Path. While it draws, it also raises or lowers the minimum
 * width, the minimum height and the row counts that onMeasure reads. onDraw renders only when
 * bitmap is null, so every setter that changes the look clears bitmap first. Animated text renders
 * once on a throwaway canvas to collect target points, then a ValueAnimator morphs
 * bezierPointsFrom into bezierPointsTo through bezierPointsAnim.
 */
package xyz.cymetor.patrick.stiefo.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.generator.Glyph;
import xyz.cymetor.patrick.stiefo.generator.Parse;
import xyz.cymetor.patrick.stiefo.generator.Point;
import xyz.cymetor.patrick.stiefo.generator.Symbols;
import xyz.cymetor.patrick.stiefo.generator.Vowel;
import xyz.cymetor.patrick.stiefo.generator.WordCurve;
import xyz.cymetor.patrick.stiefo.util.ResUtil;
import xyz.cymetor.patrick.stiefo.util.ToolsUtil;

public class StiefoView extends View {

  /**
   * One paint each for the main row lines, the lighter extra rows, the word strokes, the
   * letter-border marks, plain text tokens and the small reference text.
   */
  public final Paint paintLinePrimary, paintLineSecondary, paintWord, paintBorders, paintText,
      paintTextReference;
  /**
   * Reset at the start of each drawStiefo; every word appends its cubics here, and the path is
   * stroked once after the loop so its bounds cover all words drawn so far.
   */
  public final Path pathWords = new Path();
  public final RectF rectPathBounds = new RectF();
  public float wordStrokeWidth;
  public int wordsPadding;
  public final int borderOvershoot;
  public final int minWidthGlobal;
  /**
   * Point lists in pixel coordinates, read as one start point followed by triples of control,
   * control and end. The static list holds only the word being drawn now and is cleared per word;
   * the other three hold the animation's current frame, start and target.
   */
  public final LinkedList<Point> bezierPointsStatic = new LinkedList<>(),
      bezierPointsAnim = new LinkedList<>(),
      bezierPointsFrom = new LinkedList<>(),
      bezierPointsTo = new LinkedList<>();
  /**
   * isOnScreen turns true on the first onDraw; until then the setters below only store values and
   * trigger no layout or redraw.
   */
  public boolean isVisible = true, isOnScreen = false, isSingleLine = false,
      isCenterAligned = false, isAutoHeight = false, showLetterBorders = false,
      showHelpLines = true, showReferenceText = false,
      keepVowelSignC = false, drawVowelDots = true, fillBezierPointsTo = false;
  /**
   * Default row height, and the value updateWidth returns to when the width cap is not exceeded.
   */
  public final int rowHeightMax = getDp(25);
  /**
   * rowsTop and rowsBottom count the help rows above and below each main row; the Min values are
   * the floor that auto height shrinks back to.
   */
  public int minWidth, minHeight, maxWidth = 0, rowHeight = rowHeightMax, rowsTopMin = 1,
      rowsBottomMin = 1, rowsTop = 1, rowsBottom = 1;
  /**
   * When above zero, drawStiefo derives rowHeight from the view's height or width; the width
   * factor is applied second, so it wins if both are set.
   */
  public float lineHeightFactorHeight = 0, lineHeightFactorWidth = 0;
  /**
   * isMaxWidthApplied lets updateWidth rescale for maxWidth only once, until setText or
   * setSingleWordCode resets it.
   */
  public boolean isAnimated, isMaxWidthApplied;
  public ValueAnimator animator;
  public LinkedList<String> words = new LinkedList<>();
  public OnDrawListener onDrawListener;
  /**
   * Cached render of drawStiefo; null means the next onDraw renders again.
   */
  public Bitmap bitmap;

  public StiefoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (attrs != null) {
      TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StiefoView);
      try {
        // isOnScreen is still false here, so these setters only store values and request nothing.
        setSingleLine(typedArray.getBoolean(R.styleable.StiefoView_singleLine, false));
        setCenterAligned(typedArray.getBoolean(R.styleable.StiefoView_centerAligned, false));
        setHelpLinesVisible(typedArray.getBoolean(R.styleable.StiefoView_helpLinesVisible, false));
        setAutoHeight(typedArray.getBoolean(R.styleable.StiefoView_autoHeight, false));
        setHelpLinesTopMin(typedArray.getInteger(R.styleable.StiefoView_helpLinesTopMin, 1));
        setHelpLinesBottomMin(typedArray.getInteger(R.styleable.StiefoView_helpLinesBottomMin, 1));
        setLineHeight(typedArray.getDimensionPixelSize(
            R.styleable.StiefoView_lineHeight, rowHeightMax
        ));
      } finally {
        typedArray.recycle();
      }
    }
    wordStrokeWidth = getDp(2);
    wordsPadding = getDp(16);
    // Computed once from rowHeight as it stands after the attributes; later row height changes
    // leave it unchanged.
    borderOvershoot = rowHeight / 3;
    // Falls back to the words padding on both sides, 32dp with the default 16dp padding.
    minWidthGlobal = getMinimumWidth() > 0 ? getMinimumWidth() : wordsPadding * 2;
    // minWidth starts at 0, so this stores and applies the value; maxWidth is still 0, so
    // rowHeight is not touched.
    updateWidth(minWidthGlobal);
    // With one row above and one below, this gives three rows, 75dp at the default row height.
    updateHeight();

    paintLinePrimary = new Paint(Paint.ANTI_ALIAS_FLAG);
    paintLinePrimary.setColor(ResUtil.getColorAttr(context, R.attr.colorOutline));
    paintLinePrimary.setStrokeWidth(getDp(1));
    paintLinePrimary.setStrokeCap(Cap.ROUND);
    paintLineSecondary = new Paint(Paint.ANTI_ALIAS_FLAG);
    paintLineSecondary.setColor(
        ResUtil.getColorAttr(context, R.attr.colorOutlineVariant));
    paintLineSecondary.setStrokeWidth(getDp(1));
    paintLineSecondary.setStrokeCap(Cap.ROUND);
    paintWord = new Paint(Paint.ANTI_ALIAS_FLAG);
    paintWord.setColor(ResUtil.getColorAttr(context, R.attr.colorTertiary));
    paintWord.setStrokeWidth(wordStrokeWidth);
    paintWord.setStrokeCap(Cap.ROUND);
    paintWord.setStrokeJoin(Join.ROUND);
    paintWord.setStyle(Style.STROKE);
    paintBorders = new Paint(Paint.ANTI_ALIAS_FLAG);
    paintBorders.setColor(ResUtil.getColorAttr(context, R.attr.colorOutline));
    paintBorders.setStyle(Style.STROKE);
    paintBorders.setStrokeWidth(getDp(1));
    paintBorders.setStrokeCap(Cap.ROUND);
    paintBorders.setAlpha(100);
    paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
    paintText.setColor(ResUtil.getColorAttr(context, R.attr.colorOnBackground));
    paintText.setTypeface(
        ResourcesCompat.getFont(getContext(), R.font.jost_medium));
    paintText.setTextSize(rowHeight);
    paintTextReference = new Paint(Paint.ANTI_ALIAS_FLAG);
    paintTextReference.setColor(ResUtil.getColorAttr(context, R.attr.colorOnBackground));
    paintTextReference.setTypeface(
        ResourcesCompat.getFont(getContext(), R.font.jost_book));
    paintTextReference.setTextSize(
        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
            getContext().getResources().getDisplayMetrics()));
  }

  /**
   * Lays out and draws every stored word on the given canvas. Along the way it updates the minimum
   * height, the minimum width and the row counts. setText also calls it on an empty Canvas, only
   * to fill bezierPointsTo.
   */
  public final void drawStiefo(Canvas canvas) {
    pathWords.reset();
    if (lineHeightFactorHeight > 0) {
      // Example: a height of 300 and a factor of 0.1 give rowHeight 30.
      rowHeight = (int) (getHeight() * lineHeightFactorHeight);
    }
    if (lineHeightFactorWidth > 0) {
      rowHeight = (int) (getWidth() * lineHeightFactorWidth);
    }
    // MIDDLE AND SIDE LINE
    int side = getPaddingStart(),
        middle = getPaddingTop() + rowHeight + (rowsTop * rowHeight),
        right = getWidth() - getPaddingEnd(),
        bottom = getHeight() - getPaddingBottom();
    // middle is the baseline of the first main row, below rowsTop help rows. With padding 0,
    // rowHeight 25 and rowsTop 1 it is 50, so primary lines sit at 50 and 25.
    if (showHelpLines) {
      int middleNow = middle, middleLast = middle;
      while (middleNow < bottom) {
        middleLast = middleNow;
        canvas.drawLine(side, middleNow, right, middleNow, paintLinePrimary);
        canvas.drawLine(side, middleNow - rowHeight, right, middleNow - rowHeight,
            paintLinePrimary);
        // draw light helping lines
        for (int l = 2; l <= (middleNow == middle ? rowsTop : rowsBottom); l++) {
          canvas.drawLine(side, middleNow - (rowHeight * l), right, middleNow - (rowHeight * l),
              paintLineSecondary);
        }
        // Steps one main row plus rowsBottom rows, the same step a wrapped word takes downward.
        middleNow += rowHeight + (rowsBottom * rowHeight);
      }
      // light lines below the last drawn row
      for (int i = middleLast + rowHeight; i < bottom; i += rowHeight) {
        canvas.drawLine(side, i, right, i, paintLineSecondary);
      }
    } else {
      // Without help lines, only the two primary lines of each band are drawn.
      int middleNow = middle;
      while (middleNow < bottom) {
        canvas.drawLine(side, middleNow, right, middleNow, paintLinePrimary);
        canvas.drawLine(side, middleNow - rowHeight, right, middleNow - rowHeight, paintLinePrimary);
        middleNow += rowHeight + (rowsBottom * rowHeight);
      }
    }

    // DRAW STENO
    // scale for glyph coordinates, taken before layout updates may change rowHeight
    float wordScale = rowHeight;
    // In center mode x starts mid-view, and each word later moves it left by half its own width.
    float x = isCenterAligned ? getWidth() / 2f : (getPaddingStart() + wordsPadding),
        y = getPaddingTop() + rowHeight + (rowsTop * rowHeight);
    // An animated view with no words still runs once with a " " placeholder, so the final
    // animation frame in bezierPointsAnim is still drawn.
    int wordCount = isAnimated ? Math.max(1, words.size()) : words.size();
    for (int i = 0; i < wordCount; i++) {
      String word;
      if (i < words.size()) {
        word = words.get(i);
      } else {
        word = " ";
      }
      // Only lowercase letters, umlauts and spaces (plus "*" when keepVowelSignC is set) count as
      // glyph words; everything else goes to the punctuation and plain-text switch below.
      if ((!keepVowelSignC && word.matches("^[a-z öüä]*$")) || (keepVowelSignC && word.matches(
          "^[a-z öüä*]*$"))) {
        WordCurve wordCurve;
        // The " " placeholder gets an empty curve with zero width.
        if (!word.equals(" ")) {
          // GET SYLLABLES AND VOWELS
          LinkedList<Object> parts = new LinkedList<>();
          LinkedList<String> syllables = new LinkedList<>();
          // parts alternates vowel and consonant slots. Even indexes hold a Vowel or null,
          // odd indexes hold a consonant string, and there is a null at each end. For "b a" it
          // becomes [null, b, vowel a, -, null], so the loop below runs for k = 0 and k = 2.
          parts.add(null);
          String lastSyllable = null;
          boolean lastIsVowel = false;
          // Tokens are separated by spaces; each is either a vowel from the list or a consonant
          // string.
          for (String currentSyllable : word.split(" ")) {
            boolean isVowel = currentSyllable != null && currentSyllable.matches(
                "a|e|ä|i|I|ii|ü|Ü|üü|o|u|au|ö|ei|eu");
            // Example: "a e" becomes [a, c, e].
            if (lastIsVowel && isVowel) {
              syllables.add("c"); // assume that there is a non-syllable missing between vowels
            }
            // A preceding i or ü is rewritten in place to its I/Ü form before b, f, k, m, p, z,
            // cht, ng and nd, or to ii/üü before ch.
            if (lastSyllable != null && lastSyllable.matches("[iü]")) {
              boolean lastIsI = lastSyllable.equals("i");
              if (currentSyllable.matches("b|f|k|m|p|z|cht|ng|nd")) {
                syllables.set(syllables.size() - 1, lastIsI ? "I" : "Ü");
              } else if (currentSyllable.matches("ch")) {
                syllables.set(syllables.size() - 1, lastIsI ? "ii" : "üü");
              }
            }
            syllables.add(currentSyllable);
            lastSyllable = currentSyllable;
            lastIsVowel = isVowel;
          }
          // A word-final i or ü also takes the I/Ü form.
          if (syllables.get(syllables.size() - 1) != null && syllables.get(
              syllables.size() - 1).matches("[iü]")) {
            boolean lastIsI = syllables.get(syllables.size() - 1).equals("i");
            syllables.set(syllables.size() - 1, lastIsI ? "I" : "Ü");
          }
          // GET GLYPHS OF SYLLABLES-VOWEL CHAINS
          LinkedList<Object> foundGlyphs = new LinkedList<>();
          boolean flagFoundCons = false;
          for (String syllable : syllables) {
            if (syllable != null && syllable.matches("a|e|ä|i|I|ii|ü|Ü|üü|o|u|au|ö|ei|eu")) {
              if (foundGlyphs.isEmpty()) {
                foundGlyphs.add("_");
              }
              foundGlyphs.add(Symbols.getVowel(syllable));
              flagFoundCons = false;
            } else {
              if (flagFoundCons) {
                // Two consonants in a row get a filler Vowel(0, 0, 0.45) between them; "b d"
                // becomes [b, filler, d].
                foundGlyphs.add(new Vowel(0, 0, 0.45));
              }
              foundGlyphs.add(syllable);
              flagFoundCons = true;
            }
          }
          // A word ending in a vowel gets a trailing "-" so that vowel has a following glyph.
          if (!flagFoundCons) {
            foundGlyphs.add("-");
          }
          parts.addAll(foundGlyphs);
          parts.add(null);
          // CONSTRUCT CURVE WITH GLYPHS
          LinkedList<Point> completePath = new LinkedList<>(),
              anchors = new LinkedList<>(), dots = new LinkedList<>();
          double dX = 0, dY = 0;
          anchors.add(new Point(0, 0));
          constructCurve:
          {
            // Each step takes the consonant at k+1 with the vowels or nulls on both sides.
            // Stopping at size - 2 keeps k + 2 in range. Symbols.getGlyph returning null aborts
            // the whole word, which is then logged and skipped.
            for (int k = 0; k < parts.size() - 2; k += 2) {
              String consonant = (String) parts.get(k + 1);
              Glyph foundGlyph = Symbols.getGlyph(consonant,
                  (Vowel) parts.get(k), (Vowel) parts.get(k + 2));
              if (foundGlyph == null) {
                wordCurve = null;
                break constructCurve;
              }
              final List<Point> path = foundGlyph.path;
              // Stretches the glyph 1.5 times horizontally; its width advance below uses the same
              // factor.
              Symbols.scale(path, 1.5, 1.0, 0);
              // A preceding vowel moves the pen by its effective gap and raises or lowers it by
              // half its offsetY. A dotted vowel adds a dot mid-gap, 0.15 below the pen height, or
              // 0.2 below when offsetY is -1.
              if (parts.get(k) instanceof Vowel) {
                Vowel currentVowel = (Vowel) parts.get(k);
                if (currentVowel.dotted) {
                  dots.add(new Point(dX + currentVowel.effective / 2 + 0.08,
                      dY - (currentVowel.offsetY == -1 ? 0.2 : 0.15)));
                }
                dX += currentVowel.effective;
                dY += (currentVowel.offsetY * 0.5);
                anchors.add(new Point(dX, dY));
              }
              for (int j = 0; j < path.size(); j++) { // shift path to current position
                // Adding y * 0.33 to x slants every glyph to the right in proportion to its
                // height.
                path.get(j).x += dX + (path.get(j).y * 0.33);
                path.get(j).y += dY;
              }
              dX += foundGlyph.width * 1.5;
              // anchors records the pen position at the start and after each vowel and each glyph.
              anchors.add(new Point(dX, dY));
              completePath.addAll(path);
            }
            wordCurve = new WordCurve(dX, completePath, anchors, dots);
          }
        } else {
          wordCurve = new WordCurve(0, new ArrayList<>(), new ArrayList<>(),
              new ArrayList<>());
        }
        if (wordCurve == null) {
          Log.e("StiefoView", "drawStiefo: unknown character in word " + word);
          continue;
        }
        // CURVE TO CANVAS
        float width = (float) (wordCurve.width * wordScale);
        if (isCenterAligned) {
          // The extra rowHeight * 0.33 / 2 centers the right-hand overhang added by the slant.
          x -= width / 2f + rowHeight * 0.33 / 2;
        }
        // The first word never wraps, so a word too wide for one row stays on it. A wrap drops one
        // main row plus rowsBottom rows.
        if (!isSingleLine && x + width > getWidth() - getPaddingEnd() - wordsPadding && i > 0) {
          x = getPaddingStart() + wordsPadding;
          y += ((rowsBottom + 1) * rowHeight);
        }
        // Example: y 50, top padding 0, rowHeight 25 and rowsBottom 1 need a height of 75.
        int needHeight = (int) y - getPaddingTop() + (rowHeight * rowsBottom);
        if (needHeight != minHeight) {
          minHeight = needHeight;
          setMinimumHeight(minHeight);
        }
        // Only the last word animates; all earlier words are drawn from static points.
        boolean lastAnim = isAnimated && i == wordCount - 1;
        List<Point> path = wordCurve.path;
        if (lastAnim) {
          // initial fill for first anim
          if (bezierPointsAnim.isEmpty()) {
            Log.i("StiefoView", "drawStiefo: bezierPoints are empty");
            if (!path.isEmpty()) {
              bezierPointsAnim.add(new Point(x + path.get(0).x * wordScale,
                  y - (path.get(0).y * wordScale)));
            }
          }
          // fill bezierPointsTo for anim
          if (fillBezierPointsTo) {
            bezierPointsTo.clear();
            for (int j = 0; j < path.size(); j++) {
              bezierPointsTo.add(new Point(x + path.get(j).x * wordScale,
                  y - (path.get(j).y * wordScale)));
            }
          }
        } else {
          // Glyph y points up while canvas y points down, hence y - py * scale. Example: (1, 0.5)
          // with x 16, y 50 and scale 25 becomes (41, 37.5).
          bezierPointsStatic.clear();
          for (int j = 0; j < path.size(); j++) {
            bezierPointsStatic.add(new Point(x + path.get(j).x * wordScale,
                y - (path.get(j).y * wordScale)));
          }
        }
        List<Point> realPath = new ArrayList<>(lastAnim ? bezierPointsAnim : bezierPointsStatic);
        LinkedList<Point> dots = new LinkedList<>(), glyphPositions = new LinkedList<>();
        for (Point point : wordCurve.dots) {
          dots.add(new Point(x + point.x * wordScale, y - (point.y * wordScale)));
        }
        for (Point point : wordCurve.glyphPositions) {
          glyphPositions.add(new Point(x + point.x * wordScale, y - (point.y * wordScale)));
        }
        // Each border mark follows the same 0.33 slant, running borderOvershoot below the position
        // and borderOvershoot plus one row above it.
        if (showLetterBorders) {
          for (Point point : glyphPositions) {
            double position = point.x;
            canvas.drawLine((float) (position - (borderOvershoot * 0.33)),
                (float) point.y + borderOvershoot,
                (float) (position + ((borderOvershoot + rowHeight) * 0.33)),
                (float) point.y - (borderOvershoot + rowHeight),
                paintBorders);
          }
        }
        if (!realPath.isEmpty()) {
          pathWords.moveTo((float) realPath.get(0).x, (float) realPath.get(0).y);
        }
        // Each group of three points after the start becomes one cubicTo.
        for (int k = 1; k < realPath.size(); k += 3) {
          pathWords.cubicTo((float) realPath.get(k).x, (float) realPath.get(k).y,
              (float) realPath.get(k + 1).x, (float) realPath.get(k + 1).y,
              (float) realPath.get(k + 2).x, (float) realPath.get(k + 2).y);
        }
        if (showReferenceText) {
          // The reference word sits rowsBottomMin rows below the baseline in single-line mode and
          // one row less otherwise, raised by 1dp.
          float referenceY = y
              + ((isSingleLine ? rowsBottomMin : rowsBottomMin - 1) * rowHeight) - getDp(1);
          // A scaleX of -1 comes from setLeftSteno; the text is flipped again about x so it reads
          // normally inside the mirrored view.
          if (getScaleX() == 1) {
            canvas.drawText(word, x, referenceY, paintTextReference);
          } else { // mirrored view: flip the text back so it stays readable
            float referenceWidth = paintTextReference.measureText(word);
            canvas.save();
            canvas.translate(referenceWidth, 0);
            canvas.scale(-1, 1, x, 0);
            canvas.drawText(word, x, referenceY, paintTextReference);
            canvas.restore();
          }
        }
        if (drawVowelDots) {
          for (Point point : dots) {
            canvas.drawPoint((float) point.x,
                (float) point.y, paintWord);
          }
        }
        // Bounds are taken once, after the last word, over the path of all words, and padded by
        // half the stroke so the round caps are included.
        if (i == wordCount - 1 && !realPath.isEmpty()) {
          pathWords.computeBounds(rectPathBounds, false);
          float strokeWidthHalf = paintWord.getStrokeWidth() / 2;
          rectPathBounds.left -= strokeWidthHalf;
          rectPathBounds.right += strokeWidthHalf;
          rectPathBounds.top -= strokeWidthHalf;
          rectPathBounds.bottom += strokeWidthHalf;
          if (isSingleLine) {
            // In single-line mode the minimum width follows the right edge of the strokes, so
            // onMeasure can size the view to the whole line.
            if (rectPathBounds.right > getPaddingEnd() + wordsPadding) {
              updateWidth((int) rectPathBounds.right - getPaddingEnd() + wordsPadding);
            }
          }
          if (isAutoHeight) {
            // Rows are added when strokes rise above the top padding. Example: top at -10 with
            // rowHeight 25 gives 10 / 25 = 0 plus 1, so one more row.
            if (rectPathBounds.top < getPaddingTop()) {
              rowsTop += ((int) (getPaddingTop() - rectPathBounds.top) / rowHeight) + 1;
              updateHeight();
            } else if (rowsTop > rowsTopMin && rectPathBounds.top > getPaddingTop() + rowHeight) {
              rowsTop = Math.max(rowsTopMin,
                  rowsTop - ((int) (rectPathBounds.top - getPaddingTop()) / rowHeight));
              updateHeight();
            }
            // The bottom rows adapt only in single-line mode, measured against the current view
            // height.
            if (isSingleLine) {
              float bottomLimit = getHeight() - getPaddingBottom();
              if (rectPathBounds.bottom > bottomLimit) {
                rowsBottom += (int) ((rectPathBounds.bottom - bottomLimit) / rowHeight) + 1;
                updateHeight();
              } else if (rowsBottom > rowsBottomMin
                  && rectPathBounds.bottom < bottomLimit - rowHeight) {
                rowsBottom = Math.max(rowsBottomMin,
                    rowsBottom - (int) ((bottomLimit - rectPathBounds.bottom) / rowHeight));
                updateHeight();
              }
            }
          }
        }
        // Words are separated by a gap of one row height.
        x += width + rowHeight;
      } else {
        // Tokens that are not glyph words: a comma adds 2.5 rows of space and a period 5. In
        // single-line mode each also sets the minimum width from the current x.
        switch (word) {
          case ",":
            if (isSingleLine) {
              updateWidth((int) x - getPaddingEnd() - wordsPadding);
            }
            x += rowHeight * 2.5f;
            break;
          case ".":
            if (isSingleLine) {
              updateWidth((int) x - getPaddingEnd() - wordsPadding);
            }
            x += rowHeight * 5f;
            break;
          // "§" marks a paragraph, including newlines converted by setText. It starts a new row in
          // multi-line mode and leaves a 5-row gap on a single line.
          case "§":
            if (isSingleLine) {
              updateWidth((int) x - getPaddingEnd() - wordsPadding);
              x += rowHeight * 5f;
            } else {
              x = getPaddingStart() + wordsPadding;
              y += ((rowsBottom + 1) * rowHeight);
            }
            break;
          default:
            // Other tokens are drawn as text one row high on the baseline. They wrap like glyph
            // words and advance by their width plus half a row.
            paintText.setTextSize(rowHeight);
            float widthText = paintText.measureText(word);
            if (x + widthText > getWidth() - getPaddingEnd() - wordsPadding && i > 0
                && !isSingleLine) {
              x = getPaddingStart() + wordsPadding;
              y += ((rowsBottom + 1) * rowHeight);
              int needHeight = (int) y - getPaddingTop() + (rowHeight * rowsBottom);
              if (needHeight != minHeight) {
                minHeight = needHeight;
                setMinimumHeight(minHeight);
              }
            }
            if (isSingleLine) {
              float rightX = x + widthText;
              if (rightX > getPaddingEnd() + wordsPadding) {
                updateWidth((int) rightX - getPaddingEnd() + wordsPadding);
              }
            }
            if (getScaleX() == 1) {
              canvas.drawText(word, x, y, paintText);
            } else { // mirrored view: flip each character back so it stays readable
              float startX = x;
              for (int wordI = 0; wordI < word.length(); wordI++) {
                String character = Character.toString(word.charAt(wordI));
                float characterWidth = paintText.measureText(character);
                canvas.save();
                canvas.translate(characterWidth, 0);
                canvas.scale(-1, 1, startX, 0);
                canvas.drawText(character, startX, y, paintText);
                canvas.restore();
                startX += characterWidth;
              }
            }
            x += (float) (rowHeight * .5) + widthText;
        }
      }
    }
    canvas.drawPath(pathWords, paintWord);

    // With nothing to draw, the view shrinks back to its base width and three-row height.
    if (words.isEmpty() && bezierPointsStatic.isEmpty()) {
      updateWidth(minWidthGlobal);
      updateHeight();
    }
  }

  /**
   * Normalizes the input and stores the converted words. It then redraws directly, or runs a 250
   * ms morph of the last word.
   */
  public final void setText(String string, boolean animated) {
    final int oldWordCount = words.size();
    LinkedList<String> parts = new LinkedList<>();
    if (string != null) {
      // Pads letter runs and other runs with spaces, and turns repeated periods, commas and § into
      // single tokens. Hyphens become breaks, an en dash becomes a comma, parentheses become
      // brackets and newlines become §. Example: "Hallo, Welt." splits into hallo , welt .
      String[] split = string.trim().toLowerCase()
          .replaceAll("([a-zßöüä'*]+)", " $1 ")
          .replaceAll("([^a-zßöüä.,'*]+)", " $1 ")
          .replaceAll("\\.+", " . ")
          .replaceAll(",+", " , ")
          .replaceAll("§+", " § ")
          .replaceAll("-", " ")
          .replaceAll("\u2013", ",")
          .replaceAll("\\(", "[")
          .replaceAll("\\)", "]")
          .replaceAll("\\n+", " § ")
          .split("\\s+");
      for (String part : split) {
        String trimmed = part.trim();
        if (!trimmed.isEmpty()) {
          parts.add(trimmed);
        }
      }
    }
    // Each token is converted here, including punctuation, before drawStiefo decides how to draw
    // it.
    LinkedList<String> stiefoWords = new LinkedList<>();
    for (String part : parts) {
      stiefoWords.add(Parse.wordToStiefo(part, keepVowelSignC));
    }
    words = stiefoWords;
    final int newWordCount = words.size();
    isAnimated = animated;
    fillBezierPointsTo = false;
    if (animated) {
      // Stop the old animator first, so its update listener no longer writes into
      // bezierPointsAnim, and its end listener doesn't clear the new words.
      if (animator != null) {
        animator.pause();
        animator.removeAllListeners();
        animator.cancel();
        animator.removeAllUpdateListeners();
      }
      // Dropping the old frame makes drawStiefo seed the new last word from its first point, so
      // added text grows in from there.
      if (oldWordCount < newWordCount) { // if words are added, dispose old anim points
        bezierPointsAnim.clear();
      }
      bezierPointsFrom.clear();
      bezierPointsTo.clear();
      fillBezierPointsTo = true;
      // The empty Canvas draws nowhere; this pass only fills bezierPointsTo, though it can also
      // update layout values.
      drawStiefo(new Canvas());
      fillBezierPointsTo = false;
      // When words are removed the morph starts at the target itself; otherwise it starts from the
      // frame now on screen.
      if (oldWordCount > newWordCount) {
        bezierPointsFrom.addAll(bezierPointsTo);
      } else {
        bezierPointsFrom.addAll(bezierPointsAnim);
      }
      int listToSize = bezierPointsTo.size(), listFromSize = bezierPointsFrom.size();
      // The shorter list is padded with copies of its last point so both have equal counts.
      // Example: 4 start points and 10 targets add 6 copies of the fourth start point.
      if (listFromSize < listToSize) {
        for (int i = 0; i < listToSize - listFromSize; i++) {
          bezierPointsFrom.add(new Point(bezierPointsFrom.get(listFromSize - 1)));
        }
      } else if (listFromSize > listToSize) {
        for (int i = 0; i < listFromSize - listToSize; i++) {
          if (listToSize - 1 >= 0) {
            bezierPointsTo.add(new Point(bezierPointsTo.get(listToSize - 1)));
          } else {
            // An empty target list is padded with copies of the first start point.
            bezierPointsTo.add(new Point(bezierPointsFrom.get(0)));
          }
        }
      }
      // If the counts still differ, it falls back to a plain static redraw.
      if (bezierPointsFrom.size() != bezierPointsTo.size()) {
        Log.e("StiefoView", "validateAnimPathSize: both lists of points must have the same size");
        isAnimated = false;
        bitmap = null;
        isMaxWidthApplied = false;
        invalidate();
        return;
      }
      isAnimated = true;
      animator = ValueAnimator.ofObject(
          new PointListEvaluator(new ArrayList<>(bezierPointsFrom)),
          bezierPointsFrom, bezierPointsTo
      );
      animator.setDuration(250);
      animator.setInterpolator(new FastOutSlowInInterpolator());
      // Each frame replaces the points drawn for the last word and drops the cache so onDraw
      // renders again.
      animator.addUpdateListener(valueAnimator -> {
        bezierPointsAnim.clear();
        bezierPointsAnim.addAll((List<Point>) valueAnimator.getAnimatedValue());
        bitmap = null;
        invalidate();
      });
      // Null or empty input already leaves words empty. The list is cleared again and animation
      // switched off only once the animation ends, so the last shape can finish its morph.
      if (string == null || string.isEmpty()) {
        animator.addListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            words.clear();
            isAnimated = false;
            bitmap = null;
            isMaxWidthApplied = false;
            invalidate();
          }
        });
      }
      animator.start();
    } else {
      // Resetting isMaxWidthApplied lets updateWidth rescale for maxWidth again on the next
      // render.
      bitmap = null;
      isMaxWidthApplied = false;
      invalidate();
    }
  }

  /**
   * Converts dp to pixels with the view's context.
   */
  public final int getDp(float dp) {
    return ToolsUtil.dpToPx(getContext(), dp);
  }

  public float getLineHeight() {
    return rowHeight;
  }

  public int getWordsPadding() {
    return this.wordsPadding;
  }

  /**
   * Renders into a fresh bitmap only when the cache is null and hands it to onDrawListener. It
   * then copies the bitmap to the screen unless setVisible(false) hid it.
   */
  @Override
  public final void onDraw(@NonNull Canvas canvas) {
    if (bitmap == null) {
      isOnScreen = true;
      bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Config.ARGB_8888);
      drawStiefo(new Canvas(bitmap));
      if (onDrawListener != null) {
        onDrawListener.onDraw(bitmap);
      }
    }
    if (isVisible) {
      // draw the bitmap in horizontal slices to limit the size of each part
      final Bitmap workingBitmap = bitmap;
      final int WORKING_BITMAP_WIDTH = workingBitmap.getWidth();
      final int WORKING_BITMAP_HEIGHT = workingBitmap.getHeight();
      // The number of horizontal slices is the pixel count divided by 25 * 1024 * 1024, rounded
      // up. Example: 1080 x 2000 = 2,160,000 pixels gives one slice.
      final int MAX_MEMORY_BITMAP = 25 * 1024 * 1024;
      int BITMAP_PART_COUNT = (int) Math.ceil(
          ((double) (WORKING_BITMAP_WIDTH * WORKING_BITMAP_HEIGHT)) / MAX_MEMORY_BITMAP);
      // Slices are partHeight rows tall; the last one is cut off at the bitmap's height.
      int partHeight = WORKING_BITMAP_HEIGHT / BITMAP_PART_COUNT;
      Rect rectSrc = new Rect();
      Rect rectDest = new Rect();
      for (int i = 0; i < BITMAP_PART_COUNT; i++) {
        int startY = i * partHeight;
        int startYFinal = Math.min(startY + partHeight, WORKING_BITMAP_HEIGHT);
        rectSrc.set(0, startY, WORKING_BITMAP_WIDTH, startYFinal);
        rectDest.set(0, startY, WORKING_BITMAP_WIDTH, startY + (startYFinal - startY));
        // Each slice is copied, drawn at its own position and recycled right after.
        Bitmap partBitmap = Bitmap.createBitmap(workingBitmap, rectSrc.left, rectSrc.top,
            rectSrc.width(), rectSrc.height());
        canvas.drawBitmap(partBitmap, null, rectDest, null);
        partBitmap.recycle();
      }
    }
  }

  /**
   * Content size is the minimum width and height set during drawing, plus padding. EXACTLY takes
   * the given size, AT_MOST the smaller of content and limit, and UNSPECIFIED the content size.
   */
  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int minWidthCombined = getMinimumWidth() + getPaddingStart() + getPaddingEnd();
    int minHeightCombined = getMinimumHeight() + getPaddingTop() + getPaddingBottom();

    int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
    int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

    int width;
    if (widthSpecMode == MeasureSpec.EXACTLY) {
      width = widthSpecSize;
    } else if (widthSpecMode == MeasureSpec.AT_MOST) {
      width = Math.min(minWidthCombined, widthSpecSize);
    } else {
      width = minWidthCombined;
    }

    int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
    int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
    int height;
    if (heightSpecMode == MeasureSpec.EXACTLY) {
      height = heightSpecSize;
    } else if (heightSpecMode == MeasureSpec.AT_MOST) {
      height = Math.min(minHeightCombined, heightSpecSize);
    } else {
      height = minHeightCombined;
    }

    setMeasuredDimension(width, height);
  }

  /**
   * The cached bitmap has the old dimensions, so it is dropped and rebuilt on the next onDraw.
   */
  @Override
  public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
    bitmap = null;
  }

  public void setLineHeightInDp(float rowHeightInDp) {
    setLineHeight(getDp(rowHeightInDp));
  }

  /**
   * Stores the new minimum width. When maxWidth is set and not yet applied, it scales rowHeight by
   * maxWidth / minWidth in whole rows. Example: minHeight 75, minWidth 600, maxWidth 300 and
   * rowHeight 25 give 37 / 3 = 12. Otherwise rowHeight returns to rowHeightMax.
   */
  public final void updateWidth(int minWidth) {
    if (minWidth == this.minWidth) {
      return;
    }
    this.minWidth = minWidth;
    if (maxWidth > 0 && !isMaxWidthApplied) {
      isMaxWidthApplied = true;
      if (minWidth > maxWidth) {
        rowHeight = ((int) ((minHeight / (float) minWidth) * maxWidth))
            / (minHeight / rowHeight);
      } else {
        rowHeight = rowHeightMax;
      }
    }
    setMinimumWidth(this.minWidth);
  }

  /**
   * The height is one main row plus rowsTop and rowsBottom rows; 25 * (1 + 1 + 1) = 75.
   */
  public final void updateHeight() {
    int minHeightNow = rowHeight + (rowHeight * rowsTop) + (rowHeight * rowsBottom);
    if (minHeightNow != minHeight) {
      minHeight = minHeightNow;
      setMinimumHeight(minHeight);
    }
  }

  // LISTENERS

  public void setVisible(boolean visible) {
    // Only hides or shows the cached bitmap; the cache itself is kept.
    isVisible = visible;
    if (isOnScreen) {
      invalidate();
    }
  }

  public void setOnDrawListener(OnDrawListener onDrawListener) {
    this.onDrawListener = onDrawListener;
  }

  // PROPERTIES

  public void setSingleLine(boolean singleLine) {
    // Changes to wrapping, auto height, vowel signs, row counts and row height affect measured
    // size, so they request layout; purely visual setters only invalidate.
    isSingleLine = singleLine;
    if (isOnScreen) {
      bitmap = null;
      requestLayout();
    }
  }

  public void setCenterAligned(boolean isCenterAligned) {
    this.isCenterAligned = isCenterAligned;
    if (isOnScreen) {
      bitmap = null;
      invalidate();
    }
  }

  public void setAutoHeight(boolean isAutoHeight) {
    this.isAutoHeight = isAutoHeight;
    if (isOnScreen) {
      bitmap = null;
      requestLayout();
    }
  }

  public void setLetterBordersVisible(boolean showLetterBorders) {
    this.showLetterBorders = showLetterBorders;
    if (isOnScreen) {
      bitmap = null;
      invalidate();
    }
  }

  public void setHelpLinesVisible(boolean helpLinesVisible) {
    this.showHelpLines = helpLinesVisible;
    if (isOnScreen) {
      bitmap = null;
      invalidate();
    }
  }

  public void setReferenceTextVisible(boolean referenceVisible) {
    this.showReferenceText = referenceVisible;
    if (isOnScreen) {
      bitmap = null;
      invalidate();
    }
  }

  public void setKeepVowelSignC(boolean keepVowelSignC) {
    this.keepVowelSignC = keepVowelSignC;
    if (isOnScreen) {
      bitmap = null;
      requestLayout();
    }
  }

  public void setDrawVowelDots(boolean drawVowelDots) {
    this.drawVowelDots = drawVowelDots;
    if (isOnScreen) {
      bitmap = null;
      invalidate();
    }
  }

  /**
   * Also resets the current count, so rows added by auto height are discarded.
   */
  public void setHelpLinesTopMin(int helpLinesTopMin) {
    this.rowsTopMin = helpLinesTopMin;
    this.rowsTop = helpLinesTopMin;
    if (isOnScreen) {
      bitmap = null;
      requestLayout();
    }
  }

  public void setHelpLinesBottomMin(int helpLinesBottomMin) {
    this.rowsBottomMin = helpLinesBottomMin;
    this.rowsBottom = helpLinesBottomMin;
    if (isOnScreen) {
      bitmap = null;
      requestLayout();
    }
  }

  /**
   * Negative values become 0, which turns the width cap off.
   */
  public void setMaxWidth(int maxWidth) {
    this.maxWidth = Math.max(maxWidth, 0);
  }

  /**
   * Clears the width factor so only this one applies; nothing is redrawn until the next render.
   */
  public void setLineHeightFromHeight(float fraction) {
    lineHeightFactorHeight = Math.max(fraction, 0);
    lineHeightFactorWidth = 0;
  }

  public void setLineHeightFromWidth(float fraction) {
    lineHeightFactorWidth = Math.max(fraction, 0);
    lineHeightFactorHeight = 0;
  }

  /**
   * Also used by the constructor with the lineHeight attribute.
   */
  public void setLineHeight(int rowHeight) {
    this.rowHeight = rowHeight;
    if (isOnScreen) {
      bitmap = null;
      requestLayout();
    }
  }

  public void setWordStrokeColor(int strokeColor) {
    paintWord.setColor(strokeColor);
    if (isOnScreen) {
      bitmap = null;
      invalidate();
    }
  }

  public void setWordStrokeWidth(float strokeWidth) {
    wordStrokeWidth = strokeWidth;
    paintWord.setStrokeWidth(strokeWidth);
    if (isOnScreen) {
      bitmap = null;
      invalidate();
    }
  }

  public void setWordsPadding(int wordsPadding) {
    this.wordsPadding = wordsPadding;
    if (isOnScreen) {
      bitmap = null;
      invalidate();
    }
  }

  public void setLeftSteno(boolean leftSteno) {
    // A scaleX of -1 mirrors the whole view; drawStiefo flips text back so it stays readable.
    setScaleX(leftSteno ? -1 : 1);
  }

  // STRING TO STENO

  public void setText(String string) {
    setText(string, false);
  }

  /**
   * Stores the code as the only word without going through Parse, so it must already be in the
   * space-separated syllable form that drawStiefo expects.
   */
  public void setSingleWordCode(String stiefoString) {
    words.clear();
    words.add(stiefoString);
    isAnimated = false;
    fillBezierPointsTo = false;
    bitmap = null;
    isMaxWidthApplied = false;
    invalidate();
  }

  /**
   * Called from onDraw with each freshly rendered bitmap, before it is copied to the screen.
   */
  public interface OnDrawListener {

    void onDraw(Bitmap bitmap);
  }
}
