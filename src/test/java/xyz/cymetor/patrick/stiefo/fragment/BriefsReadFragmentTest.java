/*
 * Drives the briefs read screen and the glyphs read screen through their answers. The glyph
 * fragment is fetched by the same helper as a BriefsReadFragment subtype, and steps reads the
 * progress bar from its binding. After each answer the next item appears only after a delay, which
 * the tests pass with idleFor. Prefs seed the learned count, and the purchase flag, before start.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import xyz.cymetor.patrick.stiefo.AppTest;
import xyz.cymetor.patrick.stiefo.Constants;
import xyz.cymetor.patrick.stiefo.R;

/**
 * Briefs read, and glyphs read, which runs the same course on its own layout.
 */
@RunWith(RobolectricTestRunner.class)
public class BriefsReadFragmentTest extends AppTest {

  @Test
  public void typedWordIsCheckedAgainstTheBriefsAlternatives() {
    // A memory of 9 makes the round start at item 9, as asserted below.
    prefs().edit().putBoolean("purchased", true).putInt("memory_briefs_read", 9).apply();
    start();
    tap(R.id.card_overview_briefs_read);
    assertEquals(R.id.briefsReadFragment, destination());
    BriefsReadFragment fragment = fragment();
    // a round starts with the newest brief, "ein/eine"
    assertEquals(9, fragment.item);
    // A leading space and a capital letter still count as right: the step count goes to 1.
    type(" Eine");
    assertEquals(1, steps().getProgress());

    // 500 ms passes the delay; with the newest brief done, the next one is an older brief.
    idleFor(500);
    int brief = fragment.item;
    assertTrue(brief < 9);
    type("falsch");
    assertEquals("Right is: " + Constants.BRIEFS[brief],
        ((TextInputLayout) view(R.id.text_input_briefs_read)).getError().toString());
    // A wrong answer resets the steps to 0, and after the delay the same brief is still asked.
    assertEquals(0, steps().getProgress());
    idleFor(500);
    assertEquals(brief, fragment.item);
  }

  @Test
  public void glyphKeyboardAnswersOnlyLearnedGlyphs() {
    prefs().edit().putInt("memory_glyphs_read", 1).apply();
    start();
    tap(R.id.card_overview_glyphs_read);
    assertEquals(R.id.glyphsReadFragment, destination());
    GlyphsReadFragment fragment = fragment();
    GridLayout keyboard = view(R.id.keyboard_glyphs_read);
    // There are 24 keys; with only glyphs up to index 1 learned, key 2 is disabled.
    assertEquals(24, keyboard.getChildCount());
    assertEquals("sch", ((TextView) keyboard.getChildAt(11)).getText().toString());
    assertFalse(keyboard.getChildAt(2).isEnabled());
    assertEquals(1, fragment.item);

    // Key 0 is wrong for item 1, so the text names b, the right glyph.
    keyboard.getChildAt(0).performClick();
    assertEquals("Right is: b", ((TextView) view(R.id.text_glyphs_read)).getText().toString());
    // after a mistake a right answer still counts for the newest glyph
    keyboard.getChildAt(1).performClick();
    assertEquals(1, steps().getProgress());
    idleFor(500);
    // With item 1 done, the round moves to item 0 and the answer text empties.
    assertEquals(0, fragment.item);
    assertEquals("", ((TextView) view(R.id.text_glyphs_read)).getText().toString());
  }

  @Test
  public void lastGlyphEndsTheCourseAndResetStartsAgain() {
    prefs().edit().putInt("memory_glyphs_read", 23).apply();
    start();
    tap(R.id.card_overview_glyphs_read);
    GlyphsReadFragment fragment = fragment();
    // Filling the bar to its max makes the next right answer the last step; with a memory of 23,
    // the newest glyph is item 23, clicked through the key with the same index.
    steps().setProgress(steps().getMax());
    ((GridLayout) view(R.id.keyboard_glyphs_read)).getChildAt(fragment.item).performClick();
    // Finishing the course sets the ignore flag and hides the progress row; the dialog appears
    // only after the 1500 ms wait.
    assertTrue(prefs().getBoolean("ignore_progress_glyphs_read", false));
    assertEquals(View.GONE, view(R.id.linear_glyphs_read_progress).getVisibility());
    idleFor(1500);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    dialog.dismiss();

    // Reset asks for confirmation; the positive button puts memory back to 0, clears the flag and
    // shows the progress row again.
    activity().<Toolbar>findViewById(R.id.toolbar_glyphs_read).getMenu()
        .performIdentifierAction(R.id.action_reset, 0);
    idle();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE)
        .performClick();
    idle();
    assertEquals(0, prefs().getInt("memory_glyphs_read", -1));
    assertFalse(prefs().getBoolean("ignore_progress_glyphs_read", true));
    assertEquals(View.VISIBLE, view(R.id.linear_glyphs_read_progress).getVisibility());
    assertEquals(0, fragment.item);
  }

  private void type(String word) {
    EditText editText = view(R.id.edit_text_briefs_read);
    editText.setText(word);
    // The done action submits the typed word as an answer.
    editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
    idle();
  }

  private LinearProgressIndicator steps() {
    return fragment().binding.progressBriefsReadSteps;
  }

  @SuppressWarnings("unchecked")
  private <T extends BriefsReadFragment> T fragment() {
    // The nav host's primary navigation fragment is the screen on top.
    return (T) activity().getSupportFragmentManager().findFragmentById(R.id.fragment_main_nav_host)
        .getChildFragmentManager().getPrimaryNavigationFragment();
  }
}
