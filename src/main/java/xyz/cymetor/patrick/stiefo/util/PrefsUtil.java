/*
 * Converts exercise progress between the app's preferences and a Base64 backup code. getBackupCode
 * reads each preference named in KEYS and encodes the non-zero ones. isBackupCodeValid,
 * getBackupChanges and restoreBackup all read codes through decode and parse, which reject
 * anything that is not a known key with a number.
 */
package xyz.cymetor.patrick.stiefo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The progress of the exercises as a backup code.
 */
public class PrefsUtil {

  /**
   * The keys of a backup code and the preferences they stand for; cd is the streak. The backup
   * screen also labels wr and ww, but no preference of the app belongs to them.
   */
  private static final Map<String, String> KEYS = new LinkedHashMap<>();

  static {
    // A LinkedHashMap keeps this insertion order, which fixes the order of entries in codes and
    // change lists.
    KEYS.put("cd", "streak");
    KEYS.put("gr", "memory_glyphs_read");
    KEYS.put("gw", "memory_glyphs_write");
    KEYS.put("vr", "memory_vowels_read");
    KEYS.put("vw", "memory_vowels_write");
    KEYS.put("br", "memory_briefs_read");
    KEYS.put("bw", "memory_briefs_write");
    KEYS.put("sr", "memory_suffixes_read");
    KEYS.put("sw", "memory_suffixes_write");
  }

  public final SharedPreferences sharedPrefs;

  public PrefsUtil(Context context) {
    // The same file that ReminderUtil opens, the package name plus "_preferences".
    sharedPrefs = context.getSharedPreferences(
        context.getPackageName() + "_preferences", Context.MODE_PRIVATE
    );
  }

  /**
   * Base64 of the progress as "key:value" entries joined by ";", without the entries that are 0;
   * empty when there is no progress.
   */
  public String getBackupCode() {
    List<String> entries = new ArrayList<>();
    for (Map.Entry<String, String> entry : KEYS.entrySet()) {
      // The streak goes through StreakUtil.getStreak, so an expired streak counts as 0 and is left
      // out of the code.
      int value = entry.getKey().equals("cd")
          ? StreakUtil.getStreak(sharedPrefs)
          : sharedPrefs.getInt(entry.getValue(), 0);
      if (value != 0) {
        entries.add(entry.getKey() + ":" + value);
      }
    }
    if (entries.isEmpty()) {
      return "";
    }
    // Example: streak 3 and gr 12 give "cd:3;gr:12" before encoding.
    byte[] text = String.join(";", entries).getBytes(StandardCharsets.UTF_8);
    // NO_WRAP keeps the code on one line without a trailing newline.
    return Base64.encodeToString(text, Base64.NO_WRAP);
  }

  public static boolean isBackupCodeValid(String code) {
    try {
      // Malformed Base64 also ends here, because Base64.decode throws IllegalArgumentException. A
      // code that decodes to no entries is rejected too.
      return !parse(decode(code)).isEmpty();
    } catch (IllegalArgumentException e) {
      return false;
    }
  }

  /**
   * The entries of the new decoded code whose value differs from the old one, in the order of
   * the keys; a key that a code lacks counts as 0.
   */
  public List<String> getBackupChanges(String oldDecoded, String newDecoded) {
    // Both arguments are decoded text, not codes; an invalid entry throws from parse.
    Map<String, Integer> oldEntries = parse(oldDecoded);
    Map<String, Integer> newEntries = parse(newDecoded);
    List<String> changes = new ArrayList<>();
    for (String key : KEYS.keySet()) {
      // Example: old "cd:3;gr:12" and new "gr:15" give "cd:0" and "gr:15".
      int value = newEntries.getOrDefault(key, 0);
      if (value != oldEntries.getOrDefault(key, 0)) {
        changes.add(key + ":" + value);
      }
    }
    return changes;
  }

  /**
   * The progress becomes the code's. A restored streak counts today as practised.
   */
  public void restoreBackup(String code) {
    Map<String, Integer> entries = parse(decode(code));
    SharedPreferences.Editor editor = sharedPrefs.edit();
    for (Map.Entry<String, String> entry : KEYS.entrySet()) {
      // Every key is written, so progress missing from the code is reset to 0.
      editor.putInt(entry.getValue(), entries.getOrDefault(entry.getKey(), 0));
    }
    editor.putLong(
        "streak_last_day", entries.getOrDefault("cd", 0) > 0 ? StreakUtil.getToday() : -1
    );
    editor.apply();
  }

  private static String decode(String code) {
    return new String(Base64.decode(code, Base64.DEFAULT), StandardCharsets.UTF_8);
  }

  /**
   * Throws an IllegalArgumentException for an entry that is not a known key with a number.
   */
  private static Map<String, Integer> parse(String decoded) {
    Map<String, Integer> entries = new HashMap<>();
    for (String entry : decoded.isEmpty() ? new String[0] : decoded.split(";")) {
      // Limit -1 keeps an empty value, so "gr:" splits into two parts and fails the digit check.
      // "gr:1:2" splits into three parts and fails the length check.
      String[] split = entry.split(":", -1);
      // At most nine digits keeps parseInt below int overflow. A key that repeats takes its last
      // value.
      if (split.length != 2 || !KEYS.containsKey(split[0]) || !split[1].matches("\\d{1,9}")) {
        throw new IllegalArgumentException("Invalid backup entry: " + entry);
      }
      entries.put(split[0], Integer.parseInt(split[1]));
    }
    return entries;
  }
}
