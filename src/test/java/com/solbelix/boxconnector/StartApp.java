/*
 * Prints a text outline of the app's first screen. The launch intent registered for the app's
 * package name is resolved to its activity class, that activity is built and taken through setup,
 * and the visible view tree is walked depth-first from the window's decor view.
 */
package com.solbelix.boxconnector;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launches the manifest's launcher activity under Robolectric, the app's host here,
 * and prints each visible view's id and text. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // getLaunchIntentForPackage returns null when the package declares no launcher activity,
        // which would fail on the next line.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(ProUtility.mPackageName);
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started " + launcher.getSimpleName());
        print(activity.getWindow().getDecorView(), activity);
    }

    private static void print(View view, Activity activity) {
        // isShown is false for any view under a hidden parent too, so a hidden view ends the walk
        // for its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Only views with an id or text are printed; unnamed containers are walked through
        // silently, and a TextView without an id prints as "(no id)".
        if (view.getId() != View.NO_ID || view instanceof TextView) {
            String id = view.getId() == View.NO_ID ? "(no id)"
                    : activity.getResources().getResourceEntryName(view.getId());
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println(id + " " + view.getClass().getSimpleName() + text);
        }
        // Children are visited in index order, so the output follows the on-screen drawing order
        // of each group.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), activity);
            }
        }
    }
}
