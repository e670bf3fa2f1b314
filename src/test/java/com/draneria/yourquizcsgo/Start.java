/*
 * Prints the launched menu as text: after setup and idling, print walks the decor view
 * depth-first, skipping hidden subtrees and views without an id. It writes one line per text or
 * image view with its resource name, text, right-hand icon and a mark for buttons that cannot be
 * clicked.
 */
package com.draneria.yourquizcsgo;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: Robolectric is the app's host here. This launches the launcher activity, mainscreen,
 * and prints what the screen shows. Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() {
        mainscreen activity = Robolectric.buildActivity(mainscreen.class).setup().get();
        ShadowLooper.idleMainLooper();
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Invisible or gone views return early, so nothing inside them is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView && view.getId() != View.NO_ID) {
            Drawable icon = ((TextView) view).getCompoundDrawables()[2];
            System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": "
                    + ((TextView) view).getText() + (icon == null ? "" : " [" + name(view, icon) + "]")
                    + (view instanceof Button && !view.isClickable() ? " (not clickable)" : ""));
        } else if (view instanceof ImageView && view.getId() != View.NO_ID) {
            System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": "
                    + name(view, ((ImageView) view).getDrawable()));
        }
    }

    private static String name(View view, Drawable drawable) {
        // Names the drawable by the resource it was created from, such as done or locked_1.
        return view.getResources().getResourceEntryName(shadowOf(drawable).getCreatedFromResId());
    }
}
