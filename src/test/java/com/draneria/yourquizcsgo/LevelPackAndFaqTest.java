/*
 * Drives the level packs and the FAQ screen under Robolectric, reusing MainscreenTest's save,
 * start and rightIcon helpers. Each test seeds the "save1" preferences and starts a pack, either
 * directly or by clicking its menu button and following the started intent. It then types an
 * answer, clicks check and reads the stored keys, level label, toast and the next started screen.
 * follow() turns the screen an activity asked to start into a live one, so flows such as pack to
 * menu can be checked end to end.
 */
package com.draneria.yourquizcsgo;

import static com.draneria.yourquizcsgo.MainscreenTest.rightIcon;
import static com.draneria.yourquizcsgo.MainscreenTest.save;
import static com.draneria.yourquizcsgo.MainscreenTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LevelPackAndFaqTest {

    /** Opens the screen that the given activity started, as the system would. */
    static Activity follow(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call sees a
        // later start; if nothing was started it returns null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the intent keeps its extras, and setup() runs create, start and resume so the
        // new screen's views are filled before the test reads them.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The click runs the pack's check synchronously, so stored keys, label and toast can be read
     * right after this returns.
     */
    private static void answer(Activity pack, String text) {
        ((EditText) pack.findViewById(R.id.answer)).setText(text);
        pack.findViewById(R.id.check).performClick();
    }

    private static String level(Activity pack) {
        return ((TextView) pack.findViewById(R.id.level)).getText().toString();
    }

    /**
     * Seeds id_skins 34 so the menu's skins button opens the pack on level 34 of 120, with score
     * 165 before the right answer.
     */
    @Test
    public void rightAnswerMovesIdScoreAndBarOn() throws Exception {
        save().edit().putInt("score", 165).putInt("id_skins", 34).commit();
        mainscreen menu = start();
        menu.findViewById(R.id.skins).performClick();
        Activity pack = follow(menu);
        assertEquals("Level 34/120", level(pack));

        // Extra spaces and upper case check that the pack trims and compares ignoring case; item
        // 33 is the answer to level 34.
        answer(pack, "  " + pack.getResources().getStringArray(R.array.skins)[33].toUpperCase() + " ");
        assertEquals(35, save().getInt("id_skins", 0));
        assertEquals(170, save().getInt("score", 0));
        // The other three ids default to 1, so bar = (35+1+1+1-4)*100/340 = 3400/340 = 10 with
        // integer division.
        assertEquals(10, save().getInt("bar", 0));
        assertEquals("Level 35/120", level(pack));
        assertEquals("", ((EditText) pack.findViewById(R.id.answer)).getText().toString());
        assertEquals("Right answer!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Item 1 answers level 2, so it is wrong on level 1; Robolectric gives each test fresh
     * preferences, so an empty store proves nothing was written.
     */
    @Test
    public void wrongAnswerStoresNothingAndBackReturnsToTheMenu() {
        Activity pack = Robolectric.buildActivity(maps.class).setup().get();
        answer(pack, pack.getResources().getStringArray(R.array.maps)[1]);
        assertEquals("Wrong answer, try again", ShadowToast.getTextOfLatestToast());
        assertEquals("Level 1/86", level(pack));
        assertTrue(save().getAll().isEmpty());

        // Back goes through the pack's goback, which starts the return screen given to the
        // constructor, mainscreen for maps, and finishes the pack.
        pack.onBackPressed();
        assertEquals(mainscreen.class.getName(),
                shadowOf(pack).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pack.isFinishing());
    }

    @Test
    public void lastTeamsLevelReturnsToTheMenuWhichShowsTeamsDone() throws Exception {
        // Score 300 keeps teams unlocked on the menu, so the done icon shows rather than a lock;
        // id 41 is the last of the 41 teams levels.
        save().edit().putInt("score", 300).putInt("id_teams", 41).commit();
        Activity pack = Robolectric.buildActivity(teams.class).setup().get();
        // The level becomes 42, past the 41 answers, so showlevel calls goback instead of drawing
        // a label.
        answer(pack, pack.getResources().getStringArray(R.array.teams)[40]);
        assertTrue(pack.isFinishing());
        Activity menu = follow(pack);
        assertFalse(menu.findViewById(R.id.teams).isClickable());
        assertEquals(R.drawable.done, rightIcon(menu, R.id.teams));
    }

    @Test
    public void lastSecretLevelReachesTheMlgGlobalAndReturnsToSettings() throws Exception {
        // 1725 plus the 5 for a right answer reaches 1730, the MLG Global threshold; item 5
        // answers level 6, and the test relies on level 7 being past the array so the pack
        // returns.
        save().edit().putInt("score", 1725).putInt("id_secret", 6).commit();
        Activity pack = Robolectric.buildActivity(secret.class).setup().get();
        answer(pack, pack.getResources().getStringArray(R.array.secret)[5]);
        assertEquals(1730, save().getInt("score", 0));
        // The secret pack returns to settings, where its button is now inert and keeps the pack's
        // name.
        Activity settings = follow(pack);
        Button secretButton = (Button) settings.findViewById(R.id.secretlvlbutton);
        assertFalse(secretButton.isClickable());
        assertEquals("Secret level pack", secretButton.getText().toString());
    }

    @Test
    public void faqOpensFromSettingsAndGoesBack() throws Exception {
        settings from = Robolectric.buildActivity(settings.class).setup().get();
        from.findViewById(R.id.faq).performClick();
        Activity faq = follow(from);
        ArrayList<View> shown = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches substrings ignoring case, so this checks that exactly one
        // view's text mentions Autologin.
        faq.getWindow().getDecorView().findViewsWithText(shown, "Autologin", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
        faq.onBackPressed();
        assertEquals(settings.class.getName(),
                shadowOf(faq).getNextStartedActivity().getComponent().getClassName());
        assertTrue(faq.isFinishing());
    }
}
