/*
 * Turns a text-to-speech engine's init result into UI and stored state for two screens. For
 * settings it can only turn voice output off. For the dictation it records whether a German voice
 * is usable, sets language and speed and stores tts_available. It also shows or hides the offline
 * toolbar item. The engine object is read from the fragment's tts field.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;

import java.util.Locale;

import xyz.cymetor.patrick.stiefo.R;

/**
 * One init listener serves two screens: screen 0 treats fragment as a SettingsFragment, and any
 * other value treats it as a DictationFragment.
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
  public final int screen;
  /**
   * Cast in onInit to the type that screen selects; a mismatch throws ClassCastException.
   */
  public final BaseFragment fragment;

  public TtsInitListener(BaseFragment fragment, int screen) {
    this.screen = screen;
    this.fragment = fragment;
  }

  @Override
  public final void onInit(int status) {
    boolean isLanguageAvailable = false;
    boolean voiceOutput = false;
    switch (this.screen) {
      case 0:
        SettingsFragment settingsFragment = (SettingsFragment) this.fragment;
        // A null tts counts as a failure like ERROR. Only LANG_AVAILABLE for German keeps the
        // switch on; every other case turns it off and saves tts_available as false.
        if (status != TextToSpeech.ERROR) {
          if (settingsFragment.tts != null) {
            // LANG_MISSING_DATA, LANG_NOT_SUPPORTED and any other value take the off path below.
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
        DictationFragment dictationFragment = (DictationFragment) this.fragment;
        if (status != TextToSpeech.ERROR) {
          if (dictationFragment.tts != null) {
            // Here SUCCESS is also required, and language and speed are set only when German is
            // available.
            if (status == TextToSpeech.SUCCESS
                && dictationFragment.tts.isLanguageAvailable(Locale.GERMAN)
                == TextToSpeech.LANG_AVAILABLE) {
              isLanguageAvailable = true;
            }
            // Written also when the engine exists without German, so an earlier true is cleared.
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
          // E.g. an available engine with voice_output stored false gives false; an unavailable
          // engine gives false without reading the preference.
          voiceOutput = dictationFragment.getSharedPrefs().getBoolean("voice_output", true);
        }
        dictationFragment.voiceOutput = voiceOutput;
        // tts_available records the engine's state, not the user's choice.
        dictationFragment.getSharedPrefs().edit()
            .putBoolean("tts_available", dictationFragment.isEngineAvailable)
            .apply();

        Menu menu = dictationFragment.binding.toolbarDictation.getMenu();
        // The offline item ends up visible exactly when voice output is on.
        if (menu != null) {
          MenuItem item = menu.findItem(R.id.action_offline);
          if (item != null) {
            item.setVisible(dictationFragment.voiceOutput);
          }
        }
        // Runs on every path of this branch, also when the engine is unavailable.
        dictationFragment.setTtsSpeed();
        return;
    }
  }
}
