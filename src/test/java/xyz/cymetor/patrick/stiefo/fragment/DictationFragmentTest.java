/*
 * Robolectric tests for the dictation screen and for the generator, which is reached from the same
 * practice dialog. openDictation opens the dialog through the overview's floating button and
 * returns the shown fragment, so tests can set its fields and call its methods directly. The
 * timing checks rest on word durations at the current syllables-per-minute speed. Playback holds
 * each word for its duration and speaks it through TextToSpeech, and it keeps the screen on only
 * while it plays. Further tests cover the landscape layout, the speed dialog, picking a text, and
 * highlighting limited by the guideline page.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import xyz.cymetor.patrick.stiefo.AppTest;
import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.util.SpanUtil;
import xyz.cymetor.patrick.stiefo.view.StiefoView;

@RunWith(RobolectricTestRunner.class)
public class DictationFragmentTest extends AppTest {

  /**
   * The 600 ms idle lets the dialog close and the navigation finish before the destination is
   * checked. The fragment is the primary navigation fragment of the nav host's child manager,
   * which is the screen currently shown.
   */
  private DictationFragment openDictation() {
    start();
    tap(R.id.fab_overview);
    ShadowDialog.getLatestDialog().findViewById(R.id.linear_practice_dictation).performClick();
    idleFor(600);
    assertEquals(R.id.dictationFragment, destination());
    return (DictationFragment) activity().getSupportFragmentManager()
        .findFragmentById(R.id.fragment_main_nav_host).getChildFragmentManager()
        .getPrimaryNavigationFragment();
  }

  private String word() {
    return ((TextView) view(R.id.text_dictation_word)).getText().toString().trim();
  }

  /**
   * Reads the keep-screen-on bit straight from the window flags. The test expects the bit set
   * while words play and cleared after start over or after the last word.
   */
  private boolean keepsScreenOn() {
    return (activity().getWindow().getAttributes().flags
        & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
  }

  @Test
  public void playAndStepThroughTheWords() {
    // German is marked as available, and the init listener is called by hand with SUCCESS. This
    // way the fragment has a ready engine before play is tapped.
    ShadowTextToSpeech.addLanguageAvailability(Locale.GERMANY);
    openDictation();
    TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
    shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    assertEquals("Heute", word());

    // "Heute" has two syllables: 2 * 60000 / 25 ms
    view(R.id.fab_dictation_play).performClick();
    assertEquals("Heute", shadowOf(tts).getLastSpokenText());
    assertTrue(keepsScreenOn());
    // Two syllables at 25 take 2 * 60000 / 25 = 4800 ms. At 4700 ms the first word is still shown;
    // at 4900 ms in total the next word is shown and spoken.
    idleFor(4700);
    assertEquals("Heute", word());
    idleFor(200);
    assertEquals("beginnen", word());
    assertEquals("beginnen", shadowOf(tts).getLastSpokenText());

    click(R.id.button_dictation_start_over);
    assertEquals("Heute", word());
    assertFalse(keepsScreenOn());
    // Previous from the first word wraps around to the last word, "an.", and next from there wraps
    // back to "Heute".
    click(R.id.button_dictation_previous);
    assertEquals("an.", word());
    click(R.id.button_dictation_next);
    assertEquals("Heute", word());
    // a step while paused starts no timer
    idleFor(5000);
    assertEquals("Heute", word());

    // played from the last but one word, it stops at the last
    click(R.id.button_dictation_previous);
    click(R.id.button_dictation_previous);
    click(R.id.fab_dictation_play);
    idleFor(4900);
    assertEquals("an.", word());
    assertTrue(keepsScreenOn());
    idleFor(4900);
    assertEquals("an.", word());
    assertFalse(keepsScreenOn());
  }

  @Test
  @Config(qualifiers = "land")
  public void landscapeUsesTheLinearContainer() {
    openDictation();
    assertNotNull(view(R.id.linear_dictation_container));
    assertNull(view(R.id.frame_dictation_container));
    // landscape removes the source line of the first texts
    assertEquals(View.GONE, view(R.id.text_dictation_source).getVisibility());
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void generatorFromPracticeDrawsTypedTextMirrored() {
    // left_steno is set before start. The generator's StiefoView then has scaleX -1, which mirrors
    // its drawing horizontally.
    prefs().edit().putBoolean("left_steno", true).apply();
    start();
    tap(R.id.fab_overview);
    ShadowDialog.getLatestDialog().findViewById(R.id.linear_practice_generator).performClick();
    idleFor(600);
    assertEquals(R.id.generatorFragment, destination());
    StiefoView stiefo = view(R.id.stiefo_generator);
    assertEquals(-1, stiefo.getScaleX(), 0);

    ((TextView) view(R.id.edit_text_generator)).setText("Heute scheint es schön");
    // After 300 ms all four typed words are in the view and still animating. Drawing into a bitmap
    // of the view's own size fills rectPathBounds, and its top must not be negative.
    idleFor(300);
    assertEquals(4, stiefo.words.size());
    assertTrue(stiefo.isAnimated);
    // the tall last word stays inside the view
    stiefo.draw(new Canvas(Bitmap.createBitmap(stiefo.getWidth(), stiefo.getHeight(),
        Bitmap.Config.ARGB_8888)));
    assertTrue(stiefo.rectPathBounds.top >= 0);

    // the words animate out
    ((TextView) view(R.id.edit_text_generator)).setText("");
    // Clearing the field empties words at once while isAnimated stays true. After 300 ms more the
    // animation is over.
    assertTrue(stiefo.words.isEmpty() && stiefo.isAnimated);
    idleFor(300);
    assertFalse(stiefo.isAnimated);
  }

  @Test
  public void speedDialogChangesDurationAndDescription() {
    openDictation();
    TextView description = view(R.id.text_dictation_description);
    // The dialog is cancelled rather than confirmed, yet the faster speed is still stored as 35.
    // The description changes from 1m47s to 1m17s for the same 45 syllables, and the chip shows
    // the new speed.
    assertEquals("45 syllables · 1m47s · 0⅚ pages", description.getText().toString());
    tap(R.id.chip_dictation_spm);
    Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(R.id.card_dictation_spm_faster).performClick();
    dialog.cancel();
    idle();
    assertEquals(35, prefs().getInt("spm_dictation", 0));
    assertEquals("45 syllables · 1m17s · 0⅚ pages", description.getText().toString());
    assertEquals("35 syllables/min", ((TextView) view(R.id.chip_dictation_spm)).getText());

    // "Heute" now lasts 2 * 60000 / 35 ms
    click(R.id.fab_dictation_play);
    idleFor(3500);
    assertEquals("beginnen", word());
  }

  @Test
  public void pickedTextGoesToTheGenerator() {
    openDictation();
    tap(R.id.chip_dictation_text);
    RecyclerView recycler = ShadowDialog.getLatestDialog()
        .findViewById(R.id.recycler_bottomsheet_list);
    assertEquals(3, recycler.getAdapter().getItemCount());
    // The list holds three texts. Tapping the third row stores index 2, shows that text's title,
    // labels the chip "Text 3" and starts at its first word "Ein".
    recycler.getChildAt(2).performClick();
    idleFor(600);
    assertEquals(R.id.dictationFragment, destination());
    assertEquals("Der Fuchs und die Trauben",
        ((TextView) view(R.id.text_dictation_title)).getText());
    assertEquals("Text 3", ((TextView) view(R.id.chip_dictation_text)).getText());
    assertEquals("Ein", word());
    assertEquals(2, prefs().getInt("text_index_dictation", 0));

    // The solution button passes the whole text to the generator, whose edit field is filled and
    // whose StiefoView already holds words.
    tap(R.id.button_dictation_solution);
    assertEquals(R.id.generatorFragment, destination());
    String text = ((TextView) view(R.id.edit_text_generator)).getText().toString();
    assertTrue(text.startsWith("Ein hungriger Fuchs kam"));
    assertTrue(text.contains(" So geht's oft:"));
    assertFalse(((StiefoView) view(R.id.stiefo_generator)).words.isEmpty());
  }

  @Test
  public void wordDurationAndDescription() {
    // one syllable per vowel run; no vowel: 700 ms per character at least; a sentence end
    // pauses a second at least
    assertEquals(2400, DictationFragment.getWordDuration("Haus", 25));
    assertEquals(4800, DictationFragment.getWordDuration("Katze", 25));
    assertEquals(4800, DictationFragment.getWordDuration("42", 25));
    assertEquals(1400, DictationFragment.getWordDuration("42.", 300));
    assertEquals(2000, DictationFragment.getWordDuration("Satz.", 60));

    DictationFragment fragment = openDictation();
    // spm is set on the fragment directly, so getDescription can be checked without the dialog.
    // Pages are printed as a whole number plus sixths, such as 1⅚ or 2⅙, or as a plain 1.
    fragment.spm = 60;
    assertEquals("100 syllables · 1m39s · 1⅚ pages", fragment.getDescription(100));
    assertEquals("114 syllables · 1m54s · 2⅙ pages", fragment.getDescription(114));
    assertEquals("50 syllables · 50s · 1 pages", fragment.getDescription(50));
  }

  @Test
  public void highlightsOnlyUpToTheGuidelinePage() {
    DictationFragment fragment = openDictation();
    // With businessPage 1, the shown text drops the markup and gains a trailing space. Only "Wa",
    // marked 1, gets a span, over characters 0 to 2, while "se", marked 2, stays plain.
    fragment.businessPage = 1;
    fragment.words = new String[] {"(Wa|1)s(se|2)r", "(Abe|1-)nd"};
    fragment.wordIndex = 0;
    fragment.setWordDisplayed();
    Spanned shown = (Spanned) ((TextView) view(R.id.text_dictation_word)).getText();
    assertEquals("Wasser ", shown.toString());
    SpanUtil.DrawableBackgroundSpan[] spans =
        shown.getSpans(0, shown.length(), SpanUtil.DrawableBackgroundSpan.class);
    assertEquals(1, spans.length);
    assertEquals(0, shown.getSpanStart(spans[0]));
    assertEquals(2, shown.getSpanEnd(spans[0]));

    // a mistake mark ("-") also ends on the visible part
    fragment.wordIndex = 1;
    fragment.setWordDisplayed();
    shown = (Spanned) ((TextView) view(R.id.text_dictation_word)).getText();
    spans = shown.getSpans(0, shown.length(), SpanUtil.DrawableBackgroundSpan.class);
    assertEquals(3, shown.getSpanEnd(spans[0]));
  }
}
