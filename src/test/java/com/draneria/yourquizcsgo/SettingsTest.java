/*
 * Tests the settings screen under Robolectric. Each test seeds "save1", opens a fresh settings
 * activity and checks the labels, the keys its buttons write and the screen each button starts.
 * Billing goes through the IabHelper stub, which refuses purchases unless a test turns its static
 * paid flag on. next() consumes the next started intent, so each call sees one start.
 */
package com.draneria.yourquizcsgo;

import static com.draneria.yourquizcsgo.MainscreenTest.rightIcon;
import static com.draneria.yourquizcsgo.MainscreenTest.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.android.trivialdrivesample.util.IabHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static settings open() {
        return Robolectric.buildActivity(settings.class).setup().get();
    }

    private static String text(settings activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String next(settings activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsCoinsRankAndLevelsCompleted() {
        // Pack ids hold the next level to play, so the completed counts are id minus 1: 10, 5, 2
        // and 1, summing to 18, out of 120+41+93+86 = 340.
        save().edit().putInt("money", 50).putInt("score", 1250).putInt("id_skins", 11).putInt("id_teams", 6)
                .putInt("id_players", 3).putInt("id_maps", 2).commit();
        settings activity = open();
        // The coin label starts with a space.
        assertEquals(" Coins: 50", text(activity, R.id.cointext));
        assertEquals("Rank: Master Guardian Elite", text(activity, R.id.ranktext));
        assertEquals("Skins Levels Completed: 10/120", text(activity, R.id.skinstext));
        assertEquals("Teams Levels Completed: 5/41", text(activity, R.id.teamstext));
        assertEquals("Players Levels Completed: 2/93", text(activity, R.id.playerstext));
        assertEquals("Maps Levels Completed: 1/86", text(activity, R.id.mapstext));
        assertEquals("Total Levels Completed: 18/340", text(activity, R.id.totaltext));
    }

    @Test
    public void rankNameIsTheHighestThresholdReached() {
        // Rank names follow the same thresholds as the menu's rank images: 100, 1729 still Global
        // Elite, and 1730.
        Object[][] cases = {{99, "Silver I"}, {100, "Silver II"}, {1729, "The Global Elite"}, {1730, "The MLG Global"}};
        for (Object[] c : cases) {
            save().edit().putInt("score", (Integer) c[0]).commit();
            assertEquals("Rank: " + c[1], text(open(), R.id.ranktext));
        }
    }

    @Test
    public void unpaidDonationChangesNothing() {
        save().edit().putInt("money", 50).commit();
        settings activity = open();
        activity.findViewById(R.id.donate).performClick();
        assertEquals(50, save().getInt("money", 0));
        assertFalse(save().contains("ad_status"));
        assertTrue(activity.findViewById(R.id.donate).isClickable());
    }

    @Test
    public void paidDonationIsConsumedForCoinsAndNoAds() {
        save().edit().putInt("money", 50).commit();
        settings activity = open();
        // The flag is static, so it is switched off in finally to keep later purchases failing
        // even if the click throws.
        IabHelper.setPaidForTests(true);
        try {
            activity.findViewById(R.id.donate).performClick();
        } finally {
            IabHelper.setPaidForTests(false);
        }
        // 50 plus 10000 from the donation; ad_status 1 is the value under which the menu shows no
        // ads.
        assertEquals(10050, save().getInt("money", 0));
        assertEquals(1, save().getInt("ad_status", 0));
        assertEquals(" Coins: 10050", text(activity, R.id.cointext));
        assertFalse(activity.findViewById(R.id.donate).isClickable());
        assertEquals(R.drawable.done, rightIcon(activity, R.id.donate));
    }

    @Test
    public void rateOpensTheStorePageOrTheWebPageWithoutAStore() {
        settings activity = open();
        activity.findViewById(R.id.rate).performClick();
        assertEquals(Uri.parse("market://details?id=com.draneria.yourquizcsgo"),
                shadowOf(activity).getNextStartedActivity().getData());

        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.draneria.yourquizcsgo"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web intent resolves; with checkActivities on, starting an intent that nothing
        // resolves throws, so the second click has to end on the web page.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.rate).performClick();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void secretPackButtonFollowsTheScore() {
        // 1699 hides the secret pack button; 1700 shows it, and clicking it opens secret and
        // finishes settings.
        save().edit().putInt("score", 1699).commit();
        assertEquals(View.INVISIBLE, open().findViewById(R.id.secretlvlbutton).getVisibility());

        save().edit().putInt("score", 1700).commit();
        settings activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.secretlvlbutton).getVisibility());
        activity.findViewById(R.id.secretlvlbutton).performClick();
        assertEquals(secret.class.getName(), next(activity));
        assertTrue(activity.isFinishing());

        // At 1730 the button is inert and shows the pack's name.
        save().edit().putInt("score", 1730).commit();
        Button done = (Button) open().findViewById(R.id.secretlvlbutton);
        assertFalse(done.isClickable());
        assertEquals("Secret level pack", done.getText().toString());
    }

    @Test
    public void autologinButtonsStoreTheChoiceAndSwap() {
        settings activity = open();
        // Autologin counts as on when nothing is stored, so only turnoff is visible at first.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.turnon).getVisibility());
        activity.findViewById(R.id.turnoff).performClick();
        assertFalse(save().getBoolean("online_status", true));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.turnon).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.turnoff).getVisibility());
        assertEquals("Autologin disabled", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.turnon).performClick();
        assertTrue(save().getBoolean("online_status", false));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.turnoff).getVisibility());
        assertEquals("Autologin enabled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetAsksFirstAndYesResetsTheProgress() {
        save().edit().putInt("score", 500).putInt("money", 20).putInt("id_skins", 40).putInt("rankalert", 5)
                .putInt("unlockalert", 1).putInt("bar", 11).commit();
        settings activity = open();
        activity.findViewById(R.id.reset).performClick();
        // The negative answer changes nothing; idling runs the dialog's click handling before the
        // keys are read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(500, save().getInt("score", 0));
        assertEquals(40, save().getInt("id_skins", 0));

        activity.findViewById(R.id.reset).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Reading with default -1 shows that each key was written as 0 rather than removed.
        for (String key : new String[] {"score", "money", "rankalert", "unlockalert", "bar"}) {
            assertEquals(key, 0, save().getInt(key, -1));
        }
        // Pack ids restart at 1, the first level, and the labels refresh without reopening the
        // screen.
        assertEquals(1, save().getInt("id_skins", 0));
        assertEquals("Rank: Silver I", text(activity, R.id.ranktext));
        assertEquals(" Coins: 0", text(activity, R.id.cointext));
        assertEquals("Total Levels Completed: 0/340", text(activity, R.id.totaltext));
        assertEquals("Game progress was reset", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backReturnsToTheMenuAndFaqOpensTheFaq() {
        settings activity = open();
        activity.findViewById(R.id.back).performClick();
        assertEquals(mainscreen.class.getName(), next(activity));

        activity = open();
        activity.onBackPressed();
        assertEquals(mainscreen.class.getName(), next(activity));
        assertTrue(activity.isFinishing());

        activity = open();
        activity.findViewById(R.id.faq).performClick();
        assertEquals(faq.class.getName(), next(activity));
    }
}
