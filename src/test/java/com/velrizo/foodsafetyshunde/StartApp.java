/*
 * Drives the launched app under Robolectric by polling. start builds the launcher activity through
 * open, then loops until the deadline: it idles the main looper, follows any activity the current
 * one started, and prints each newly shown dialog and toast. texts flattens a view tree into
 * bracketed strings for every printout.
 */
package com.velrizo.foodsafetyshunde;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as its host does: the manifest's launcher activity under Robolectric, against the server that
 * -Dfoodsafety.server names. Follows the screens it opens for -Dseconds (default 15) and prints each with its texts.
 * Not part of the test suite: run it with -Dtest=StartApp (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity current = open(launch);
        // Long.getLong reads a system property; the default of 15 gives a deadline 15000 ms ahead.
        long end = System.currentTimeMillis() + Long.getLong("seconds", 15) * 1000;
        Dialog shown = null;
        String toast = null;
        while (System.currentTimeMillis() < end) {
            // Idling runs queued main-looper tasks so posted callbacks and navigation take effect;
            // the short sleep gives background threads time between passes.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            // getNextStartedActivity removes the intent it returns, so each started screen is
            // opened once. The previous activity is left as it is, not destroyed.
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null) current = open(next);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The identity check against shown prints each dialog once; isShowing skips dialogs
            // already dismissed.
            if (dialog != null && dialog != shown && dialog.isShowing()) {
                shown = dialog;
                System.out.println("dialog: " + texts(dialog.getWindow().getDecorView()));
            }
            // Comparing with the last printed text avoids repeats, so two toasts in a row with the
            // same text print only once.
            if (ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals(toast)) {
                toast = ShadowToast.getTextOfLatestToast();
                System.out.println("toast: " + toast);
            }
        }
        System.out.println("screen reached: " + current.getClass().getSimpleName() + " " + texts(current.getWindow().getDecorView()));
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup moves the activity through create, start, resume and visible, so its views exist
        // before texts reads them.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("screen: " + type.getSimpleName() + " " + texts(activity.getWindow().getDecorView()));
        return activity;
    }

    private static String texts(View view) {
        // A hidden or gone view drops out together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Subclasses such as Button and EditText count too. For example, a visible "Login"
            // button beside an empty field gives "[Login]".
            return text.length() > 0 ? "[" + text + "]" : "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
