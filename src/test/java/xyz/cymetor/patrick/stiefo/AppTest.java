/*
 * Base for Robolectric tests that drive MainActivity through its real screens. start builds the
 * activity and idles the main looper; the helpers find views by id, click them and advance the
 * looper, so posted work and delays run only when a test calls idle or idleFor. The close after
 * each test ends the activity that start built.
 */
package xyz.cymetor.patrick.stiefo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import xyz.cymetor.patrick.stiefo.activity.MainActivity;

/**
 * Starts the app as a user does and finds and clicks its views.
 */
public abstract class AppTest {

  public ActivityController<MainActivity> controller;

  /**
   * Opens the same file name the app's views read, so tests can seed and inspect settings.
   */
  public static SharedPreferences prefs() {
    Context context = RuntimeEnvironment.getApplication();
    return context.getSharedPreferences(context.getPackageName() + "_preferences",
        Context.MODE_PRIVATE);
  }

  /**
   * Activities left open would follow the static night mode and locale of later tests.
   */
  @After
  public void close() {
    if (controller != null) {
      controller.close();
    }
  }

  public MainActivity start() {
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    idle();
    return controller.get();
  }

  public MainActivity activity() {
    return controller.get();
  }

  /**
   * Runs only the tasks already due; delayed tasks wait for idleFor.
   */
  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  public static void idleFor(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  @SuppressWarnings("unchecked")
  public <T extends View> T view(int id) {
    return (T) activity().findViewById(id);
  }

  public void click(int id) {
    view(id).performClick();
    idle();
  }

  /**
   * Clicks and waits past the click debouncing of the screens.
   */
  public void tap(int id) {
    // Moving the clock 600 ms past the click lets the next tap register.
    click(id);
    idleFor(600);
  }

  /**
   * The second time, the screen below the top one was restored without its view.
   */
  public void recreateTwiceAndGoBack() {
    controller.recreate();
    idle();
    controller.recreate();
    idle();
    activity().navigateUp();
    idleFor(1000);
  }

  public int destination() {
    return activity().navController.getCurrentDestination().getId();
  }
}
