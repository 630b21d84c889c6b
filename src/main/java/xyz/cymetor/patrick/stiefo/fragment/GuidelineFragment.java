/*
 * Pages through the basic or business guideline text, read from a raw resource and shown as HTML.
 * onViewCreated picks the text by the type argument, splits it into pages, wires the previous and
 * next buttons and opens the stored furthest page. setPage is the single place that shows a page,
 * updates the subtitle and buttons, and raises the stored furthest page.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.activity.MainActivity;
import xyz.cymetor.patrick.stiefo.behavior.ScrollBehavior;
import xyz.cymetor.patrick.stiefo.behavior.SystemBarBehavior;
import xyz.cymetor.patrick.stiefo.databinding.FragmentGuidelineBinding;
import xyz.cymetor.patrick.stiefo.util.ResUtil;

/**
 * The guideline of the basic or the business script ("type"), paged forward and back. The
 * furthest page reached is stored as "guideline_page_" + type and opened again; briefs write and
 * the dictation read the business one.
 */
public class GuidelineFragment extends BaseFragment {

  public FragmentGuidelineBinding binding;
  /**
   * Set at the start of onViewCreated; getRawText below needs it.
   */
  public MainActivity activity;
  public String type;
  /**
   * Filled once per view creation; setPage indexes it directly.
   */
  public String[] pages;
  public int page;

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
  ) {
    binding = FragmentGuidelineBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    activity = (MainActivity) requireActivity();

    SystemBarBehavior systemBarBehavior = new SystemBarBehavior(activity);
    systemBarBehavior.appBarLayout = binding.appBarGuideline;
    systemBarBehavior.setScroll(binding.scrollGuideline, binding.linearGuidelineContainer);
    systemBarBehavior.setUp();
    new ScrollBehavior().setUpScroll(binding.appBarGuideline, binding.scrollGuideline, true);

    type = requireArguments().getString("type", "basic");
    boolean business = type.equals("business");
    binding.toolbarGuideline.setTitle(
        business ? R.string.guideline_business : R.string.guideline_basic
    );
    binding.toolbarGuideline.setNavigationOnClickListener(getNavigationOnClickListener());

    // The raw text's pages are separated by a line that holds only "---".
    pages = ResUtil.getRawText(
        activity, business ? R.raw.guideline_business : R.raw.guideline_basic
    ).split("\n---\n");

    binding.buttonGuidelinePrevious.setOnClickListener(v -> {
      performHapticClick();
      setPage(page - 1);
    });
    binding.buttonGuidelineNext.setOnClickListener(v -> {
      performHapticClick();
      setPage(page + 1);
    });
    // The stored page is clamped to the last one; e.g. a stored 14 with 10 pages opens index 9.
    setPage(Math.min(getSharedPrefs().getInt("guideline_page_" + type, 0), pages.length - 1));
  }

  /**
   * Expects 0 <= page < pages.length; the buttons are disabled at the ends, so page - 1 and page +
   * 1 from their handlers stay in range.
   */
  public void setPage(int page) {
    this.page = page;
    binding.textGuideline.setText(Html.fromHtml(pages[page], Html.FROM_HTML_MODE_COMPACT));
    // Shown 1-based: index 0 of 12 pages reads as page 1 of 12.
    binding.toolbarGuideline.setSubtitle(getString(R.string.guideline_page, page + 1, pages.length));
    binding.buttonGuidelinePrevious.setEnabled(page > 0);
    binding.buttonGuidelineNext.setEnabled(page < pages.length - 1);
    binding.scrollGuideline.scrollTo(0, 0);
    // Only a larger page is stored, so paging back never lowers the saved furthest page.
    if (page > getSharedPrefs().getInt("guideline_page_" + type, 0)) {
      getSharedPrefs().edit().putInt("guideline_page_" + type, page).apply();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    binding = null;
  }
}
