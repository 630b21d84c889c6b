package xyz.cymetor.patrick.stiefo.fragment;

import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.Locale;

import xyz.cymetor.patrick.stiefo.R;

/**
 * One init listener serves two screens: $r8$classId 0 treats f$0 as a SettingsFragment, and any
 * other value treats it as a DictationFragment.
 */
public final /* synthetic */ class SettingsFragment$$ExternalSyntheticLambda5
    implements TextToSpeech.OnInitListener {
  public final /* synthetic */ int $r8$classId;
  public final /* synthetic */ BaseFragment f$0;

  public /* synthetic */ SettingsFragment$$ExternalSyntheticLambda5(
      BaseFragment baseFragment,
      int classId) {
    this.$r8$classId = classId;
    this.f$0 = baseFragment;
  }

  @Override
  public final void onInit(int status) {
    int classId = this.$r8$classId;
    boolean isLanguageAvailable = false;
    boolean voiceOutput = false;
    switch (classId) {
      case 0:
        SettingsFragment settingsFragment = (SettingsFragment) this.f$0;
        // A null tts counts as a failure like ERROR. Only LANG_AVAILABLE for German keeps the
        // switch on; every other case turns it off and saves tts_available as false.
        if (status != TextToSpeech.ERROR) {
          if (settingsFragment.tts != null) {
            if (settingsFragment.tts.isLanguageAvailable(Locale.GERMAN)
                == TextToSpeech.LANG_AVAILABLE) {
              return;
            }
            settingsFragment.binding.switchSettingsVoiceOutput.setChecked(false);
            settingsFragment.getSharedPrefs().edit()
                .putBoolean("tts_available", false)
                .apply();
            return;
          }
        }
        settingsFragment.binding.switchSettingsVoiceOutput.setChecked(false);
        settingsFragment.getSharedPrefs().edit()
            .putBoolean("tts_available", false)
            .apply();
        return;
      default:
        DictationFragment dictationFragment = (DictationFragment) this.f$0;
        if (status != TextToSpeech.ERROR) {
          if (dictationFragment.tts != null) {
            // Here SUCCESS is also required, and language and speed are set only when German is
            // available.
            if (status == TextToSpeech.SUCCESS
                && dictationFragment.tts.isLanguageAvailable(Locale.GERMAN)
                == TextToSpeech.LANG_AVAILABLE) {
              isLanguageAvailable = true;
            }
            dictationFragment.isEngineAvailable = isLanguageAvailable;
            if (isLanguageAvailable) {
              dictationFragment.tts.setLanguage(Locale.GERMAN);
              dictationFragment.setTtsSpeed();
            }
          } else {
            dictationFragment.isEngineAvailable = false;
          }
        } else {
          dictationFragment.isEngineAvailable = false;
        }
        // Voice output needs both an available engine and the stored preference, which defaults to
        // true. The toolbar item's visibility follows it.
        if (dictationFragment.isEngineAvailable) {
          voiceOutput = dictationFragment.getSharedPrefs().getBoolean("voice_output", true);
        }
        dictationFragment.voiceOutput = voiceOutput;
        dictationFragment.getSharedPrefs().edit()
            .putBoolean("tts_available", dictationFragment.isEngineAvailable)
            .apply();

        Menu menu = ((MaterialToolbar) dictationFragment.binding.toolbarDictation).getMenu();
        if (menu != null) {
          MenuItem item = menu.findItem(R.id.action_offline);
          if (item != null) {
            item.setVisible(dictationFragment.voiceOutput);
          }
        }
        dictationFragment.setTtsSpeed();
        return;
    }
  }
}
