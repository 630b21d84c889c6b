/*
 * Shows the about screen. It inflates its binding, hooks the system bars and app bar scrolling to
 * the scroll view, labels the purchase row from activity.isPurchased(), and sends clicks on the
 * rows to onClick. A click that passes viewUtil's check gives a haptic click and then either opens
 * a raw text in a bottom sheet, starts a view intent for a link, or navigates to the purchase
 * screen. The binding exists only from onCreateView to onDestroyView.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;

import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.activity.MainActivity;
import xyz.cymetor.patrick.stiefo.behavior.ScrollBehavior;
import xyz.cymetor.patrick.stiefo.behavior.SystemBarBehavior;
import xyz.cymetor.patrick.stiefo.databinding.FragmentAboutBinding;
import xyz.cymetor.patrick.stiefo.util.ViewUtil;

/**
 * About the app: introduction, changes, links, the version, the purchase, acknowledgements and
 * licences.
 */
public class AboutFragment extends BaseFragment implements View.OnClickListener {

  public FragmentAboutBinding binding;
  /**
   * This field hides BaseFragment.activity and is set in onViewCreated; inherited helpers such as
   * performHapticClick use the one set in onAttach.
   */
  public MainActivity activity;

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
  ) {
    // Inflated unattached; the fragment manager adds the returned root to container.
    binding = FragmentAboutBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    activity = (MainActivity) requireActivity();

    // The app bar, the scroll view and its content are handed over before setUp is called.
    SystemBarBehavior systemBarBehavior = new SystemBarBehavior(activity);
    systemBarBehavior.appBarLayout = binding.appBarAbout;
    systemBarBehavior.setScroll(binding.scrollAbout, binding.constraintAbout);
    systemBarBehavior.setUp();
    new ScrollBehavior().setUpScroll(binding.appBarAbout, binding.scrollAbout, true);

    binding.toolbarAbout.setNavigationOnClickListener(getNavigationOnClickListener());

    // Owners see the purchased message instead of the purchase title; the row stays clickable and
    // still navigates to the purchase screen.
    binding.textPurchase.setText(
        activity.isPurchased() ? R.string.msg_purchase_owened : R.string.title_purchase
    );

    ViewUtil.setOnClickListeners(
        this,
        binding.linearAboutIntro,
        binding.linearAboutChangelog,
        binding.linearAboutDeveloper,
        binding.linearAboutPrivacy,
        binding.linearAboutVending,
        binding.linearAboutPurchase,
        binding.linearAboutAcknowledgements,
        binding.linearAboutLicenseJost,
        binding.linearAboutLicenseMaterialComponents
    );
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    // When viewUtil reports this view's clicks as disabled, the click is dropped before any
    // haptics or navigation.
    if (viewUtil.isClickDisabled(id)) {
      return;
    }
    performHapticClick();

    if (id == R.id.linear_about_intro) {
      activity.showTextBottomSheet(R.raw.intro, R.string.action_intro, 0);
    } else if (id == R.id.linear_about_changelog) {
      activity.showTextBottomSheet(R.raw.changelog, R.string.about_changelog, 0);
    } else if (id == R.id.linear_about_developer) {
      openLink(getString(R.string.about_url_developer));
    } else if (id == R.id.linear_about_privacy) {
      openLink(getString(R.string.about_url_privacy));
    } else if (id == R.id.linear_about_vending) {
      // The market scheme targets the store listing of this app's own package; if no app can
      // handle it, openLink shows a snackbar instead.
      openLink("market://details?id=" + activity.getPackageName());
    } else if (id == R.id.linear_about_purchase) {
      activity.navigateToFragment(
          new ActionOnlyNavDirections(R.id.action_about_to_purchase), false
      );
    } else if (id == R.id.linear_about_acknowledgements) {
      activity.showTextBottomSheet(R.raw.acknowledgements, R.string.about_acknowledgements, 0);
    } else if (id == R.id.linear_about_license_jost) {
      activity.showTextBottomSheet(R.raw.license_jost, R.string.about_license_jost, 0);
    } else if (id == R.id.linear_about_license_material_components) {
      activity.showTextBottomSheet(
          R.raw.license_material_components, R.string.about_license_material_components, 0
      );
    }
  }

  /**
   * Any URI that no installed app can handle produces a snackbar rather than a crash, since
   * startActivity throws ActivityNotFoundException.
   */
  private void openLink(String uri) {
    try {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    } catch (ActivityNotFoundException e) {
      activity.showSnackbar(R.string.msg_no_app_for_link);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The binding is dropped together with the view, because the fragment can outlive its view.
    binding = null;
  }
}
