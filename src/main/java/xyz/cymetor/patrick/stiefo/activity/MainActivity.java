/*
 * Hosts the navigation graph and acts as the hub the screens reach through. onCreate reads the
 * preferences and sets night mode and theme before super.onCreate and inflation, so the views pick
 * them up. It then builds the haptic, preference and streak helpers and takes the NavController
 * from the nav host fragment. The public methods cover navigation, purchase state, haptics,
 * snackbars and bottom sheets, the burst effect, and restarting to apply a new look. Every field
 * is null until onCreate has run.
 */
package xyz.cymetor.patrick.stiefo.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.WindowCompat;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.DynamicColors;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.util.Random;

import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.databinding.ActivityMainBinding;
import xyz.cymetor.patrick.stiefo.util.HapticUtil;
import xyz.cymetor.patrick.stiefo.util.PrefsUtil;
import xyz.cymetor.patrick.stiefo.util.ResUtil;
import xyz.cymetor.patrick.stiefo.util.StreakUtil;
import xyz.cymetor.patrick.stiefo.util.ToolsUtil;

/**
 * The only activity. It hosts the navigation graph and applies the stored color theme and night
 * mode before its views are created.
 */
public class MainActivity extends AppCompatActivity {

  public ActivityMainBinding binding;
  public HapticUtil hapticUtil;
  public PrefsUtil prefsUtil;
  public StreakUtil streakUtil;
  public SharedPreferences sharedPrefs;
  public NavController navController;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // This file name is the one the default shared preferences use, so keys written there and here
    // are shared.
    sharedPrefs = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
    // Each start counts towards the overview's support card, which shows again at 10.
    if (savedInstanceState == null) {
      // Counts only fresh starts, not recreations after rotation or restartToApply. An unset
      // counter reads as 1, so the first launch stores 2.
      sharedPrefs.edit().putInt(
          "support_prompt_delay_count", sharedPrefs.getInt("support_prompt_delay_count", 1) + 1
      ).apply();
    }

    // 1 is light, 2 dark, anything else follows the system.
    int mode = sharedPrefs.getInt("mode", -1);
    // This must run before super.onCreate so the activity is created in the right mode. The
    // default -1 (never stored) falls through to MODE_NIGHT_FOLLOW_SYSTEM.
    AppCompatDelegate.setDefaultNightMode(
        mode == 1 ? AppCompatDelegate.MODE_NIGHT_NO
            : mode == 2 ? AppCompatDelegate.MODE_NIGHT_YES
                : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
    );
    // setTheme only takes effect before super.onCreate and setContentView; later, the inflated
    // views keep the manifest theme. A missing key reads as "" and takes the default branch.
    applyTheme(sharedPrefs.getString("app_theme", ""));

    super.onCreate(savedInstanceState);
    // Lets the content draw under the status and navigation bars. SystemBarBehavior then pads
    // views by the insets.
    WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

    binding = ActivityMainBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    hapticUtil = new HapticUtil(this);
    // Haptics need a vibrator. When "haptic" was never stored, it defaults to the system's haptic
    // feedback setting, where 0 means off.
    hapticUtil.setEnabled(hapticUtil.hasVibrator() && sharedPrefs.getBoolean(
        "haptic", Settings.System.getInt(
            getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 0) != 0
    ));
    prefsUtil = new PrefsUtil(this);
    streakUtil = new StreakUtil(sharedPrefs);

    // Assumes the layout holds a NavHostFragment with this ID. Without one, this line throws, and
    // navController never gets set.
    NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager()
        .findFragmentById(R.id.fragment_main_nav_host);
    navController = navHostFragment.getNavController();
  }

  /**
   * An empty or unknown theme uses dynamic colors where available, else yellow.
   */
  private void applyTheme(String theme) {
    // Names are matched exactly and case-sensitively, so "Red" would take the default branch.
    switch (theme) {
      case "red":
        setTheme(R.style.Theme_Stiefo_Red);
        break;
      case "yellow":
        setTheme(R.style.Theme_Stiefo_Yellow);
        break;
      case "lime":
        setTheme(R.style.Theme_Stiefo_Lime);
        break;
      case "green":
        setTheme(R.style.Theme_Stiefo_Green);
        break;
      case "turquoise":
        setTheme(R.style.Theme_Stiefo_Turquoise);
        break;
      case "teal":
        setTheme(R.style.Theme_Stiefo_Teal);
        break;
      case "blue":
        setTheme(R.style.Theme_Stiefo_Blue);
        break;
      case "purple":
        setTheme(R.style.Theme_Stiefo_Purple);
        break;
      default:
        if (DynamicColors.isDynamicColorAvailable()) {
          // Applies the system's dynamic color palette to this activity. The fixed style is used
          // only where the device lacks it.
          DynamicColors.applyToActivityIfAvailable(this);
        } else {
          setTheme(R.style.Theme_Stiefo_Yellow);
        }
        break;
    }
  }

  // NAVIGATION

  /**
   * For dialog destinations.
   */
  public void navigate(NavDirections directions) {
    // Uses no NavOptions, so the destination's own defaults apply and no animations are set here.
    navController.navigate(directions);
  }

  /**
   * For screens: they slide in when "use_sliding_transition" is on, else they fade. With
   * singleTop, a screen that is already on top is not added again.
   */
  public void navigateToFragment(NavDirections directions, boolean singleTop) {
    // The preference is read on every call, so a change applies to the next navigation without a
    // restart.
    boolean sliding = sharedPrefs.getBoolean("use_sliding_transition", false);
    // Enter and exit animate the forward move, and the pop pair animates going back. For sliding,
    // forward slides in from the end and out to the start, and back reverses that.
    NavOptions navOptions = new NavOptions.Builder()
        .setLaunchSingleTop(singleTop)
        .setEnterAnim(sliding ? R.anim.slide_in_end : android.R.anim.fade_in)
        .setExitAnim(sliding ? R.anim.slide_out_start : android.R.anim.fade_out)
        .setPopEnterAnim(sliding ? R.anim.slide_in_start : android.R.anim.fade_in)
        .setPopExitAnim(sliding ? R.anim.slide_out_end : android.R.anim.fade_out)
        .build();
    navController.navigate(directions, navOptions);
  }

  public void navigateUp() {
    navController.navigateUp();
  }

  // PURCHASE STATE, KEPT BY THE PURCHASE SCREEN: bought there, or found by the store's query

  public boolean isPurchased() {
    // True if either key is true. Both default to false when never stored.
    return sharedPrefs.getBoolean("purchased", false)
        || sharedPrefs.getBoolean("purchase_cached", false);
  }

  public boolean isSupported() {
    return sharedPrefs.getBoolean("supported", false)
        || sharedPrefs.getBoolean("support_cached", false);
  }

  // STREAK

  public void incrementStreakIfNecessary() {
    streakUtil.incrementStreakIfNecessary();
  }

  // HAPTICS

  public void performHapticClick() {
    hapticUtil.click();
  }

  public void performHapticTick() {
    hapticUtil.tick();
  }

  public void performHapticFeedback(int feedbackConstant) {
    // Goes through the root view, so it depends on the view's and the system's haptic settings
    // rather than on hapticUtil's enabled flag.
    binding.getRoot().performHapticFeedback(feedbackConstant);
  }

  // MESSAGES

  public void showSnackbar(int resId) {
    // The snackbar is anchored on the CoordinatorLayout root and shown for LENGTH_LONG.
    showSnackbar(Snackbar.make(binding.getRoot(), getString(resId), Snackbar.LENGTH_LONG));
  }

  public void showSnackbar(Snackbar snackbar) {
    snackbar.show();
  }

  /**
   * A bottom sheet with a title and a formatted raw text. Callers pass 0 for flags; none are
   * defined.
   */
  public void showTextBottomSheet(int rawRes, int titleRes, int flags) {
    // Reads the raw resource as a string, and createTextBottomSheet renders it as HTML.
    createTextBottomSheet(getString(titleRes), ResUtil.getRawText(this, rawRes)).show();
  }

  public void showExerciseIntro(int rawRes) {
    showTextBottomSheet(rawRes, R.string.title_help, 0);
  }

  /**
   * Offers to write a mail to the developer.
   */
  public void showFeedbackBottomSheet() {
    // Reuses the plain text sheet and then makes its action button visible. createTextBottomSheet
    // leaves the button as the layout defines it.
    BottomSheetDialog dialog = createTextBottomSheet(
        getString(R.string.title_feedback), getString(R.string.msg_feedback)
    );
    MaterialButton button = dialog.findViewById(R.id.button_bottomsheet_text_action);
    button.setVisibility(View.VISIBLE);
    button.setText(R.string.action_send_feedback);
    // The sheet is dismissed before the mail app starts. If no app handles ACTION_SENDTO,
    // startActivity throws ActivityNotFoundException, which is turned into a snackbar instead of a
    // crash.
    button.setOnClickListener(v -> {
      performHapticClick();
      dialog.dismiss();
      Intent intent = new Intent(
          Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.app_mail))
      );
      try {
        startActivity(intent);
      } catch (ActivityNotFoundException e) {
        showSnackbar(R.string.msg_no_mail_app);
      }
    });
    dialog.show();
  }

  public void showShortcutsDialog() {
    // The close button only adds haptic feedback; the builder dismisses the dialog itself.
    new MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_Stiefo_AlertDialog)
        .setTitle(R.string.title_shortcuts)
        .setMessage(R.string.msg_shortcuts)
        .setPositiveButton(R.string.action_close, (dialog, which) -> performHapticClick())
        .show();
  }

  private BottomSheetDialog createTextBottomSheet(String title, String text) {
    BottomSheetDialog dialog = new BottomSheetDialog(this);
    // findViewById on the dialog works only after setContentView. The title and text IDs must
    // exist in this layout, or the casts fail with NullPointerException. FROM_HTML_MODE_COMPACT
    // separates block elements by a single line break.
    dialog.setContentView(R.layout.fragment_bottomsheet_text);
    ((TextView) dialog.findViewById(R.id.text_bottomsheet_text_title)).setText(title);
    ((TextView) dialog.findViewById(R.id.text_bottomsheet_text)).setText(
        Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
    );
    return dialog;
  }

  // EFFECTS

  /**
   * A burst of dots from the middle of the screen, at the end of a course.
   */
  public void explode() {
    int size = ToolsUtil.dpToPx(this, 8);
    // Reach is at most half the shorter side of the root. On a 1080×2400 px root, distance is 540,
    // so each dot travels between 216 and 540 px. Before layout, width and height are 0, so every
    // dot stays at the top-left and only fades.
    int distance = Math.min(binding.getRoot().getWidth(), binding.getRoot().getHeight()) / 2;
    int[] colors = {
        ResUtil.getColorAttr(this, R.attr.colorPrimary),
        ResUtil.getColorAttr(this, R.attr.colorTertiary),
        ResUtil.getColorAttr(this, R.attr.colorSecondary)
    };
    Random random = new Random();
    // Thirty dots, with colors cycling primary, tertiary, secondary through i % 3.
    for (int i = 0; i < 30; i++) {
      View particle = new View(this);
      GradientDrawable dot = new GradientDrawable();
      dot.setShape(GradientDrawable.OVAL);
      dot.setColor(colors[i % colors.length]);
      particle.setBackground(dot);
      binding.getRoot().addView(particle, size, size);
      // setX and setY place the dot's top-left corner at the middle, so its center sits half a dot
      // right of and below the exact middle.
      particle.setX(binding.getRoot().getWidth() / 2f);
      particle.setY(binding.getRoot().getHeight() / 2f);
      // Picks a random angle over the full circle, with cos for x and sin for y. Screen y grows
      // downward, so a positive sine moves a dot down.
      double angle = random.nextDouble() * 2 * Math.PI;
      double reach = distance * (0.4 + 0.6 * random.nextDouble());
      particle.animate()
          .translationXBy((float) (Math.cos(angle) * reach))
          .translationYBy((float) (Math.sin(angle) * reach))
          .alpha(0)
          .setDuration(1200)
          .setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
              // Each dot removes itself when its fade ends, so repeated bursts do not leave views
              // behind in the root.
              binding.getRoot().removeView(particle);
            }
          })
          .start();
    }
  }

  /**
   * Restarts the activity after the delay so a new theme or mode applies. The bundle goes along
   * as intent extra "instance_state". With animated, the content fades out first.
   */
  public void restartToApply(long delay, Bundle instanceState, boolean animated) {
    if (animated) {
      // The fade lasts as long as the delay, so the content is fully transparent when recreate
      // runs.
      binding.getRoot().animate().alpha(0).setDuration(delay).start();
    }
    new Handler(Looper.getMainLooper()).postDelayed(() -> {
      // recreate keeps this same intent, so the new instance can read the bundle back from
      // "instance_state".
      getIntent().putExtra("instance_state", instanceState);
      recreate();
    }, delay);
  }
}
