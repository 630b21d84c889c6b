/*
 * Builds and drives the overview screen: a scrollable dashboard with an info card, a support card,
 * a reminder card, a streak chip that opens a detail dialog, and mode cards whose progress bars
 * reflect stored results. onCreateView inflates the binding, onViewCreated sets insets, toolbar,
 * card visibility and click listeners from shared preferences, and onResume refreshes the streak
 * text, the dialog content and every progress bar each time the screen returns. onClick dispatches
 * on view id; business, briefs and suffix entries go through purchaseOrExecute, which opens the
 * purchase screen unless the activity reports a purchase or support. The binding, host activity
 * and streak dialog are fields set in onCreateView and onViewCreated and released in
 * onDestroyView, so onResume and onClick depend on onViewCreated having run first. Dismissing a
 * card is written to shared preferences so the card stays hidden on later visits.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.TooltipCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.navigation.ActionOnlyNavDirections;

import com.google.android.material.color.ColorRoles;
import com.google.android.material.snackbar.Snackbar;

import xyz.cymetor.patrick.stiefo.NavMainDirections;
import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.activity.MainActivity;
import xyz.cymetor.patrick.stiefo.behavior.ScrollBehavior;
import xyz.cymetor.patrick.stiefo.behavior.SystemBarBehavior;
import xyz.cymetor.patrick.stiefo.databinding.FragmentOverviewBinding;
import xyz.cymetor.patrick.stiefo.util.DialogUtil;
import xyz.cymetor.patrick.stiefo.util.ReminderUtil;
import xyz.cymetor.patrick.stiefo.util.StreakUtil;
import xyz.cymetor.patrick.stiefo.util.ToolsUtil;
import xyz.cymetor.patrick.stiefo.util.ViewUtil;

/**
 * Acts as the single click listener for every tappable view registered in onViewCreated, so any
 * new button must be added both to that list and to the id chain in onClick.
 */
public class OverviewFragment extends BaseFragment implements View.OnClickListener {

  /**
   * Host activity, cast once in onViewCreated and used afterwards for navigation, purchase state,
   * snackbars and the streak preferences.
   */
  public MainActivity activity;
  /**
   * Streak detail dialog; its content is rebuilt in onViewCreated and again in onResume so it
   * always shows the current streak.
   */
  public DialogUtil dialogUtilStreak;
  /**
   * View binding, valid only between onCreateView and onDestroyView, where it is set to null.
   */
  public FragmentOverviewBinding binding;
  public ViewUtil viewUtilLogo;

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedState
  ) {
    // Inflates without attaching to the container because the fragment framework attaches the
    // returned root view itself.
    binding = FragmentOverviewBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @SuppressLint("UnsafeOptInUsageError")
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedState) {
    // Casting requireActivity fails with a ClassCastException if this fragment is hosted by
    // anything other than MainActivity.
    activity = (MainActivity) requireActivity();

    viewUtilLogo = new ViewUtil();

    // INSETS

    SystemBarBehavior systemBarBehavior = new SystemBarBehavior(activity);
    // The app bar must be assigned before setUp so the behavior can apply top insets to it
    // together with the scroll view and its content.
    systemBarBehavior.appBarLayout = binding.appBarOverview;
    systemBarBehavior.setScroll(binding.scrollOverview, binding.constraintOverview);
    systemBarBehavior.setUp();
    // Keeps the floating button clear of the navigation bar by applying the bottom system inset to
    // it.
    SystemBarBehavior.applyBottomInset(binding.fabOverview);

    ScrollBehavior scrollBehavior = new ScrollBehavior();
    // Links the app bar to the scroll view so the bar's state follows the scroll position.
    scrollBehavior.setUpScroll(binding.appBarOverview, binding.scrollOverview, true);

    // TOOLBAR

    binding.appBarOverview.setOnClickListener(v -> {
      performHapticClick();
      // Tapping the app bar scrolls the content back to the top.
      binding.scrollOverview.smoothScrollTo(0, 0);
    });

    binding.toolbarOverview.setOnMenuItemClickListener(item -> {
      if (item.getItemId() == R.id.action_settings) {
        activity.navigateToFragment(OverviewFragmentDirections.actionGlobalSettings(), true);
      }
      // Returning false reports the menu item as not consumed even when settings were opened.
      return false;
    });

    // A scaleX of -1 mirrors the logo horizontally when the left_steno preference is on; otherwise
    // it is drawn unmirrored.
    binding.imageOverviewLogo.setScaleX(
        getSharedPrefs().getBoolean("left_steno", false) ? -1 : 1
    );

    // INFO CARD

    boolean showInfo = getSharedPrefs().getBoolean("show_info", true);
    // The info card defaults to visible and stays hidden only after show_info was stored as false
    // by its close button.
    binding.cardOverviewInfo.setVisibility(showInfo ? View.VISIBLE : View.GONE);
    TooltipCompat.setTooltipText(
        binding.buttonOverviewInfoHide, getString(R.string.action_close)
    );

    // SUPPORT CARD

    boolean hasTriedNagging = getSharedPrefs().getInt(
        "support_prompt_delay_count", 1
    ) >= 10;
    // The support prompt needs a delay count of at least 10, a purchase and no prior support; the
    // default of 1 keeps it hidden until the count has been raised to 10, and writing 0 in onClick
    // hides it again.
    boolean showSupport
        = hasTriedNagging && activity.isPurchased() && !activity.isSupported();
    binding.cardOverviewSupport.setVisibility(showSupport ? View.VISIBLE : View.GONE);
    // Falls back to a fixed price string when no price_unlock value has been stored.
    binding.textOverviewSupport.setText(getString(
        R.string.msg_purchase_support, getSharedPrefs().getString(
            "price_unlock", "3,59\u20ac"
        )
    ));
    TooltipCompat.setTooltipText(
        binding.buttonOverviewSupportHide, getString(R.string.action_close)
    );

    // SHOW OR HIDE INFO CONTAINER
    binding.linearOverviewInfoSupportContainer.setVisibility(
        !showInfo && !showSupport ? View.GONE : View.VISIBLE
    );

    // STREAK DIALOG

    dialogUtilStreak = new DialogUtil(activity, "streak");

    // STREAK AND REMINDER SETTINGS

    boolean showStreak = getSharedPrefs().getBoolean("show_streak", true);
    // All streak styling and the dialog content are built only when the streak is shown; otherwise
    // the chip is just hidden below.
    if (showStreak) {
      int streak = StreakUtil.getStreak(activity.streakUtil.sharedPrefs);
      binding.chipOverviewStreak.setTypeface(
          ResourcesCompat.getFont(activity, R.font.jost_medium)
      );
      // Derives accent, container and on-container colors from the streak color harmonized with
      // the current theme, so chip icon, background and text stay readable together.
      ColorRoles colors = ToolsUtil.getHarmonizedRoles(
          activity, ActivityCompat.getColor(activity, R.color.streak)
      );
      binding.chipOverviewStreak.setChipIconTint(ColorStateList.valueOf(colors.getAccent()));
      binding.chipOverviewStreak.setChipBackgroundColor(
          ColorStateList.valueOf(colors.getAccentContainer())
      );
      binding.chipOverviewStreak.setTextColor(colors.getOnAccentContainer());
      String streakDays = getResources().getQuantityString(
          R.plurals.msg_streak_days, streak, streak
      );
      binding.chipOverviewStreak.setText(getString(R.string.msg_streak, streakDays));
      // Splits the streak into whole years and remaining days, e.g. 400 days gives 1 year and 35
      // days, while 200 days gives 0 years and 200 days.
      int streakYears = streak / 365;
      int streakDaysWithoutYears = streak % 365;
      String streakYearsPlural = getResources().getQuantityString(
          R.plurals.msg_streak_years, streakYears, streakYears
      );
      String streakDaysPluralWithoutYears = getResources().getQuantityString(
          R.plurals.msg_streak_days, streakDaysWithoutYears, streakDaysWithoutYears
      );
      // With at least one full year the dialog text names years plus remaining days; below that it
      // names only the days.
      if (streakYears >= 1) {
        dialogUtilStreak.createClose(
            getString(R.string.msg_streak_title), getString(
                R.string.msg_streak_description_years_days,
                streakYearsPlural, streakDaysPluralWithoutYears
            )
        );
      } else {
        dialogUtilStreak.createClose(
            getString(R.string.msg_streak_title), getString(
                R.string.msg_streak_description_days, streakDaysPluralWithoutYears
            )
        );
      }
      // The dialog content must exist before this call so that a dialog open before a
      // configuration change can be shown again from the saved state.
      dialogUtilStreak.showIfWasShown(savedState);
    }
    // The divider takes the chip's place, so exactly one of the two is visible.
    binding.chipOverviewStreak.setVisibility(showStreak ? View.VISIBLE : View.GONE);
    binding.dividerOverviewInfo.setVisibility(showStreak ? View.GONE : View.VISIBLE);

    // 1 = reminder card shown, 2 = reminder card dismissed or reminder already enabled
    int reminderState = getSharedPrefs().getInt("streak_reminder_state", 0);
    // A reminder whose notification permission is no longer granted is switched off first, so the
    // preference matches what can actually fire.
    ReminderUtil reminderUtil = new ReminderUtil(activity);
    boolean reminderEnabled = reminderUtil.sharedPrefs.getBoolean("reminder", false);
    if (reminderEnabled && !reminderUtil.hasPermission()) {
      reminderUtil.setReminderEnabled(false);
      reminderEnabled = false;
    }
    // An enabled reminder marks the card as handled by storing state 2, so the card prompting for
    // a reminder never appears alongside an active one.
    if (reminderEnabled) {
      getSharedPrefs().edit().putInt("streak_reminder_state", 2).apply();
      reminderState = 2;
    }
    // The card shows only for state 1 with the streak visible; the default state 0 and state 2
    // both hide it.
    binding.cardOverviewReminder.setVisibility(
        showStreak && reminderState == 1
            ? View.VISIBLE : View.GONE
    );
    TooltipCompat.setTooltipText(
        binding.buttonOverviewReminderHide, getString(R.string.action_close)
    );

    // MODE CARD PROGRESS BARS

    binding.progressOverviewBriefsRead.setMax(39);
    binding.progressOverviewBriefsWrite.setMax(39);

    binding.progressOverviewSuffixesRead.setMax(4);
    binding.progressOverviewSuffixesWrite.setMax(4);

    // ON CLICK LISTENERS
    ViewUtil.setOnClickListeners(
        this,
        binding.buttonOverviewInfo,
        binding.buttonOverviewInfoHide,
        binding.buttonOverviewSupport,
        binding.buttonOverviewSupportHide,
        binding.chipOverviewStreak,
        binding.buttonOverviewReminderSettings,
        binding.buttonOverviewReminderHide,
        binding.cardOverviewBasicLearn,
        binding.cardOverviewGlyphsRead,
        binding.cardOverviewGlyphsWrite,
        binding.cardOverviewVowelsRead,
        binding.cardOverviewVowelsWrite,
        binding.frameOverviewBasicGlyphsAll,
        binding.frameOverviewBasicVowelsAll,
        binding.cardOverviewBusinessLearn,
        binding.frameOverviewBriefsAll,
        binding.frameOverviewSuffixes,
        binding.cardOverviewBriefsRead,
        binding.cardOverviewBriefsWrite,
        binding.cardOverviewSuffixesRead,
        binding.cardOverviewSuffixesWrite,
        binding.fabOverview
    );
  }

  @Override
  public void onResume() {
    // Runs on every return to this screen, so streak and progress changed elsewhere are reflected
    // without recreating the view.
    super.onResume();

    // SHOW CORRECT STREAK NUMBER

    int streak = StreakUtil.getStreak(activity.streakUtil.sharedPrefs);
    // Repeats the streak text and dialog build from onViewCreated, rebuilding the dialog even when
    // the streak chip is hidden.
    String streakDays = getResources().getQuantityString(
        R.plurals.msg_streak_days, streak, streak
    );
    binding.chipOverviewStreak.setText(getString(R.string.msg_streak, streakDays));
    int streakYears = streak / 365;
    int streakDaysWithoutYears = streak % 365;
    String streakYearsPlural = getResources().getQuantityString(
        R.plurals.msg_streak_years, streakYears, streakYears
    );
    String streakDaysPluralWithoutYears = getResources().getQuantityString(
        R.plurals.msg_streak_days, streakDaysWithoutYears, streakDaysWithoutYears
    );
    if (streakYears >= 1) {
      dialogUtilStreak.createClose(
          getString(R.string.msg_streak_title), getString(
              R.string.msg_streak_description_years_days,
              streakYearsPlural, streakDaysPluralWithoutYears
          )
      );
    } else {
      dialogUtilStreak.createClose(
          getString(R.string.msg_streak_title), getString(
              R.string.msg_streak_description_days, streakDaysPluralWithoutYears
          )
      );
    }

    // SHOW CORRECT PROGRESS

    binding.progressOverviewGlyphsRead.setProgressCompat(
        getProgress(
            23,
            "memory_glyphs_read",
            "ignore_progress_glyphs_read"
        ), true
    );
    // Each call's max argument is the value shown when progress for that mode is marked as
    // ignored, and the stored memory value otherwise.
    binding.progressOverviewGlyphsWrite.setProgressCompat(
        getProgress(
            23,
            "memory_glyphs_write",
            "ignore_progress_glyphs_write"
        ), true
    );
    binding.progressOverviewVowelsRead.setProgressCompat(
        getProgress(
            10,
            "memory_vowels_read",
            "ignore_progress_vowels_read"
        ), true
    );
    binding.progressOverviewVowelsWrite.setProgressCompat(
        getProgress(
            10,
            "memory_vowels_write",
            "ignore_progress_vowels_write"
        ), true
    );
    binding.progressOverviewBriefsRead.setProgressCompat(
        getProgress(
            39,
            "memory_briefs_read",
            "ignore_progress_briefs_read"
        ), true
    );
    binding.progressOverviewBriefsWrite.setProgressCompat(
        getProgress(
            39,
            "memory_briefs_write",
            "ignore_progress_briefs_write"
        ), true
    );
    binding.progressOverviewSuffixesRead.setProgressCompat(
        getProgress(
            4,
            "memory_suffixes_read",
            "ignore_progress_suffixes_read"
        ), true
    );
    binding.progressOverviewSuffixesWrite.setProgressCompat(
        getProgress(
            4,
            "memory_suffixes_write",
            "ignore_progress_suffixes_write"
        ), true
    );
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing the binding releases the view hierarchy; after this any access through binding
    // would throw until the view is recreated.
    binding = null;
    // Dismissing here avoids leaving the streak dialog attached to a destroyed view.
    dialogUtilStreak.dismiss();
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle state) {
    // The null check covers a save that happens before onViewCreated has created the dialog.
    if (dialogUtilStreak != null) {
      dialogUtilStreak.saveState(state);
    }
  }

  @Override
  public void onClick(View v) {
    final int id = v.getId();

    // Returns before haptic feedback or any action when viewUtil reports clicks for this id as
    // disabled.
    if (viewUtil.isClickDisabled(id)) {
      return;
    }
    performHapticClick();

    if (id == R.id.button_overview_info) {
      activity.showTextBottomSheet(R.raw.intro, R.string.action_intro, 0);
    } else if (id == R.id.button_overview_info_hide) {
      // The shared container is hidden only when the other card is already gone, so it never
      // remains as empty space.
      binding.cardOverviewInfo.setVisibility(View.GONE);
      if (binding.cardOverviewSupport.getVisibility() == View.GONE) {
        binding.linearOverviewInfoSupportContainer.setVisibility(View.GONE);
      }
      // Persisting false keeps the info card hidden on later visits, matching the show_info check
      // in onViewCreated.
      getSharedPrefs().edit().putBoolean("show_info", false).apply();
      showSnackbar(
          Snackbar.make(
              activity.binding.getRoot(),
              activity.getString(R.string.msg_info_dismissed),
              Snackbar.LENGTH_SHORT
          )
      );
    } else if (id == R.id.button_overview_support) {
      OverviewFragmentDirections.ActionOverviewToPurchase directions
          = OverviewFragmentDirections.actionOverviewToPurchase();
      directions.setIsFromSupportPrompt(true);
      activity.navigateToFragment(directions, false);
      // Resetting the delay count to 0 drops it below the threshold of 10, so the support card no
      // longer appears on later visits.
      if (getSharedPrefs().getInt("support_prompt_delay_count", 1) != 0) {
        getSharedPrefs().edit().putInt("support_prompt_delay_count", 0).apply();
      }
    } else if (id == R.id.button_overview_support_hide) {
      binding.cardOverviewSupport.setVisibility(View.GONE);
      if (binding.cardOverviewInfo.getVisibility() == View.GONE) {
        binding.linearOverviewInfoSupportContainer.setVisibility(View.GONE);
      }
      // Same reset as for the support button: dismissing also stops the card from returning.
      if (getSharedPrefs().getInt("support_prompt_delay_count", 1) != 0) {
        getSharedPrefs().edit().putInt("support_prompt_delay_count", 0).apply();
      }
      showSnackbar(
          Snackbar.make(
              activity.binding.getRoot(),
              activity.getString(R.string.msg_purchase_support_dismissed),
              Snackbar.LENGTH_SHORT
          )
      );
    } else if (id == R.id.chip_overview_streak) {
      dialogUtilStreak.show();
    } else if (id == R.id.button_overview_reminder_settings) {
      // Opening reminder settings counts as handling the prompt, so state 2 keeps the reminder
      // card hidden afterwards.
      getSharedPrefs().edit().putInt("streak_reminder_state", 2).apply();
      activity.navigateToFragment(NavMainDirections.actionGlobalSettings(), false);
    } else if (id == R.id.button_overview_reminder_hide) {
      // Hides the card at once and stores state 2 so onViewCreated keeps it hidden next time.
      binding.cardOverviewReminder.setVisibility(View.GONE);
      getSharedPrefs().edit().putInt("streak_reminder_state", 2).apply();
    } else if (id == R.id.card_overview_basic_learn) {
      OverviewFragmentDirections.ActionOverviewToGuideline directions
          = OverviewFragmentDirections.actionOverviewToGuideline();
      // Opens the shared guideline screen with the basic type; the business card uses the same
      // route with a different type.
      directions.setType("basic");
      activity.navigateToFragment(directions, false);
    } else if (id == R.id.card_overview_glyphs_read) {
      activity.navigateToFragment(
          new ActionOnlyNavDirections(R.id.action_overview_to_glyphs_read), false
      );
    } else if (id == R.id.card_overview_glyphs_write) {
      // With the use_tflite preference on, glyph writing opens a separate write screen destination
      // instead of the default one.
      if (getSharedPrefs().getBoolean("use_tflite", false)) {
        activity.navigateToFragment(
            new ActionOnlyNavDirections(R.id.action_overview_to_glyphs_write_smart),
            false
        );
      } else {
        activity.navigateToFragment(
            new ActionOnlyNavDirections(R.id.action_overview_to_glyphs_write),
            false
        );
      }
    } else if (id == R.id.card_overview_vowels_read) {
      activity.navigateToFragment(
          new ActionOnlyNavDirections(R.id.action_overview_to_vowels_read), false
      );
    } else if (id == R.id.card_overview_vowels_write) {
      activity.navigateToFragment(
          new ActionOnlyNavDirections(R.id.action_overview_to_vowels_write), false
      );
    } else if (id == R.id.frame_overview_basic_glyphs_all) {
      activity.navigate(new ActionOnlyNavDirections(R.id.action_overview_to_glyphs_dialog));
    } else if (id == R.id.frame_overview_basic_vowels_all) {
      activity.navigate(new ActionOnlyNavDirections(R.id.action_overview_to_vowels_dialog));
    } else if (id == R.id.card_overview_business_learn) {
      OverviewFragmentDirections.ActionOverviewToGuideline directions
          = OverviewFragmentDirections.actionOverviewToGuideline();
      directions.setType("business");
      // The business guideline, briefs and suffix entries all go through purchaseOrExecute, so
      // without a purchase or support the user lands on the purchase screen instead.
      purchaseOrExecute(() -> activity.navigateToFragment(directions, false));
    } else if (id == R.id.card_overview_briefs_read) {
      purchaseOrExecute(() -> activity.navigateToFragment(
          new ActionOnlyNavDirections(R.id.action_overview_to_briefs_read), false
      ));
    } else if (id == R.id.card_overview_briefs_write) {
      purchaseOrExecute(() -> activity.navigateToFragment(
          new ActionOnlyNavDirections(R.id.action_overview_to_briefs_write), false
      ));
    } else if (id == R.id.frame_overview_briefs_all) {
      purchaseOrExecute(() -> activity.navigate(OverviewFragmentDirections.actionOverviewToBriefsDialog()));
    } else if (id == R.id.frame_overview_suffixes) {
      purchaseOrExecute(() -> {
        OverviewFragmentDirections.ActionOverviewToBriefsDialog directions
            = OverviewFragmentDirections.actionOverviewToBriefsDialog();
        // The suffix overview reuses the briefs dialog route, distinguished only by the suffixes
        // type argument.
        directions.setType("suffixes");
        activity.navigate(directions);
      });
    } else if (id == R.id.card_overview_suffixes_read) {
      purchaseOrExecute(() -> activity.navigateToFragment(
          new ActionOnlyNavDirections(R.id.action_overview_to_suffixes_read), false
      ));
    } else if (id == R.id.card_overview_suffixes_write) {
      purchaseOrExecute(() -> activity.navigateToFragment(
          new ActionOnlyNavDirections(R.id.action_overview_to_suffixes_write), false
      ));
    } else if (id == R.id.fab_overview) {
      // Starts the FAB icon's drawable before opening the practice dialog.
      ViewUtil.startIcon(binding.fabOverview.getIcon());
      activity.navigate(new ActionOnlyNavDirections(R.id.action_overview_to_practice_dialog));
    }
  }

  /**
   * Returns max when the ignore flag is true, otherwise the stored value or 0 if none; e.g. max 23
   * with the ignore flag set gives 23.
   */
  public int getProgress(int max, String key, String keyIgnore) {
    if (!getSharedPrefs().getBoolean(keyIgnore, false)) {
      return getSharedPrefs().getInt(key, 0);
    }
    return max;
  }

  /**
   * Runs the action only when the activity reports a purchase or support; otherwise it navigates
   * to the purchase screen without the support-prompt flag.
   */
  public void purchaseOrExecute(Runnable runnable) {
    if (activity.isPurchased() || activity.isSupported()) {
      runnable.run();
    } else {
      activity.navigateToFragment(
          OverviewFragmentDirections.actionOverviewToPurchase(), false
      );
    }
  }

  public void showSnackbar(Snackbar snack) {
    // Anchoring to the floating button places the snackbar above it instead of covering it.
    snack.setAnchorView(binding.fabOverview);
    activity.showSnackbar(snack);
  }
}
