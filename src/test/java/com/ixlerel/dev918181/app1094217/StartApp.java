/*
 * Resolves the launch intent from the package manager, loads the activity class it names and runs
 * it through Robolectric's lifecycle. It then idles the main looper so work posted during startup
 * has run before the screen is read. The decor view is the root for both outputs: a depth-first
 * walk prints visible texts, and a draw into an ARGB bitmap is written out as PNG.
 */
package com.ixlerel.dev918181.app1094217;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric as a launcher would: the activity that the manifest marks
 * MAIN/LAUNCHER, found from the package. Prints the texts of its screen and saves a picture of it
 * as target/start.png. It asserts nothing, and the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

  @Test
  public void start() throws Exception {
    // getLaunchIntentForPackage returns null when the manifest declares no MAIN/LAUNCHER activity,
    // so the next statement then fails with a NullPointerException.
    final Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    final Class<? extends Activity> launcher =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    // setup() drives create, start, postCreate, resume and visible, so the screen is laid out
    // before its size is read.
    final Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
    shadowOf(Looper.getMainLooper()).idle();

    final View screen = activity.getWindow().getDecorView();
    System.out.println("Started " + launcher.getName());
    printTexts(screen);

    // The bitmap takes the laid-out size of the decor view; a zero width or height makes
    // createBitmap throw IllegalArgumentException.
    final Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
        Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(picture));
    // The relative path resolves against the working directory, and the target folder must already
    // exist or FileOutputStream throws FileNotFoundException.
    final File file = new File("target/start.png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      picture.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Picture of the screen: " + file.getAbsolutePath());
  }

  private static void printTexts(final View view) {
    // isShown is true only when this view and every ancestor are visible, so texts in hidden
    // branches are skipped while the walk still descends into them.
    if (view instanceof TextView && view.isShown()) {
      System.out.println("  " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        printTexts(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
