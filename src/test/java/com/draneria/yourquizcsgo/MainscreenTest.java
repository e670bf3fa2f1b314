/*
 * Tests the main menu under Robolectric by seeding the "save1" preferences, starting the menu and
 * reading its rank image, progress bar, pack buttons, dialogs, sign-in buttons and the screens it
 * starts. The static helpers save, start and rightIcon are shared with the other test classes, so
 * changing them changes those tests too. Dialog and ad checks count what Robolectric recorded
 * during the current test. Several tests start the menu more than once to see how stored counters
 * step on from one start to the next.
 */
package com.draneria.yourquizcsgo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainscreenTest {

    /**
     * Mode 0 is MODE_PRIVATE, so this is the same "save1" file that the packs and the menu read
     * and write.
     */
    static SharedPreferences save() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("save1", 0);
    }

    static mainscreen start() {
        mainscreen activity = Robolectric.buildActivity(mainscreen.class).setup().get();
        // Idling runs work the menu posted to the main looper during setup, so it has happened
        // before a test reads the screen.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Index 2 of getCompoundDrawables is the right-hand drawable; the shadow reports the resource
     * id it was loaded from, so tests compare it with R.drawable ids.
     */
    static int rightIcon(Activity activity, int id) {
        return shadowOf(((Button) activity.findViewById(id)).getCompoundDrawables()[2]).getCreatedFromResId();
    }

    private static int rank(Activity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.rank)).getDrawable()).getCreatedFromResId();
    }

    private static String lastDialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Score 1250 gives the mge rank image, and the stored bar of 45 is shown as is on the bar and
     * as "45 %".
     */
    @Test
    public void startShowsRankAndProgressBar() {
        save().edit().putInt("score", 1250).putInt("bar", 45).commit();
        mainscreen activity = start();
        assertEquals(R.drawable.mge, rank(activity));
        assertEquals(45, ((ProgressBar) activity.findViewById(R.id.pb_horizontal)).getProgress());
        assertEquals("45 %", ((TextView) activity.findViewById(R.id.tv_progress_horizontal)).getText().toString());
    }

    @Test
    public void rankIsTheHighestThresholdReached() {
        // Pairs of score and expected image: anything below 100, negatives included, stays
        // silver1; boundaries are checked one below and at the threshold, e.g. 1729 is still ge
        // and 1730 gives gemlg.
        int[][] cases = {{-5, R.drawable.silver1}, {99, R.drawable.silver1}, {100, R.drawable.silver2},
                {1699, R.drawable.supreme}, {1729, R.drawable.ge}, {1730, R.drawable.gemlg}};
        for (int[] c : cases) {
            // The score is written before each start, so each fresh menu reads that case's value.
            save().edit().putInt("score", c[0]).commit();
            assertEquals("score " + c[0], c[1], rank(start()));
        }
    }

    /**
     * With no stored score only skins is open; the three locked packs each show their own lock
     * icon, and teams has the grey background.
     */
    @Test
    public void freshInstallLocksTeamsMapsAndPlayers() {
        mainscreen activity = start();
        assertTrue(activity.findViewById(R.id.skins).isClickable());
        assertFalse(activity.findViewById(R.id.teams).isClickable());
        assertFalse(activity.findViewById(R.id.maps).isClickable());
        assertFalse(activity.findViewById(R.id.players).isClickable());
        assertEquals(R.drawable.locked_1, rightIcon(activity, R.id.teams));
        assertEquals(R.drawable.locked_2, rightIcon(activity, R.id.maps));
        assertEquals(R.drawable.locked_3, rightIcon(activity, R.id.players));
        assertEquals(R.drawable.button_main_grey,
                shadowOf(activity.findViewById(R.id.teams).getBackground()).getCreatedFromResId());
    }

    @Test
    public void packsUnlockAtTheirScores() {
        // Columns are the score, then 1 where teams, maps and players are clickable: teams opens
        // at 300, maps at 600 and players at 1000, each also checked one point below.
        int[][] cases = {{299, 0, 0, 0}, {300, 1, 0, 0}, {599, 1, 0, 0}, {600, 1, 1, 0}, {999, 1, 1, 0}, {1000, 1, 1, 1}};
        for (int[] c : cases) {
            save().edit().putInt("score", c[0]).commit();
            mainscreen activity = start();
            assertEquals("teams at " + c[0], c[1] == 1, activity.findViewById(R.id.teams).isClickable());
            assertEquals("maps at " + c[0], c[2] == 1, activity.findViewById(R.id.maps).isClickable());
            assertEquals("players at " + c[0], c[3] == 1, activity.findViewById(R.id.players).isClickable());
        }
    }

    @Test
    public void finishedPacksShowDoneUnlessStillLocked() {
        // Ids are one past each pack's last level, so skins (120), teams (41) and players (93) are
        // finished, while maps at 86 is still on its 86th and last level and stays clickable.
        save().edit().putInt("score", 1000).putInt("id_skins", 121).putInt("id_teams", 42)
                .putInt("id_players", 94).putInt("id_maps", 86).commit();
        mainscreen activity = start();
        for (int id : new int[] {R.id.skins, R.id.teams, R.id.players}) {
            assertFalse(activity.findViewById(id).isClickable());
            assertEquals(R.drawable.done, rightIcon(activity, id));
        }
        assertTrue(activity.findViewById(R.id.maps).isClickable());

        // With score 0 teams shows its lock although it is finished, so the lock wins over the
        // done icon.
        save().edit().putInt("score", 0).commit();
        assertEquals(R.drawable.locked_1, rightIcon(start(), R.id.teams));
    }

    @Test
    public void buttonsOpenTheirScreensAndCloseTheMenu() throws Exception {
        // Score 1000 unlocks every pack, so each button in the table can be clicked.
        save().edit().putInt("score", 1000).commit();
        Object[][] cases = {{R.id.skins, skins.class}, {R.id.teams, teams.class}, {R.id.players, players.class},
                {R.id.maps, maps.class}, {R.id.settings, settings.class}};
        for (Object[] c : cases) {
            mainscreen activity = start();
            activity.findViewById((Integer) c[0]).performClick();
            assertEquals(((Class<?>) c[1]).getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
        // This run tears the menu down after a click and reads the private Google API client by
        // reflection to check that it is no longer connected once the activity is destroyed.
        ActivityController<mainscreen> controller = Robolectric.buildActivity(mainscreen.class).setup();
        ShadowLooper.idleMainLooper();
        controller.get().findViewById(R.id.skins).performClick();
        controller.pause().stop().destroy();
        Field client = mainscreen.class.getDeclaredField("mGoogleApiClient");
        client.setAccessible(true);
        assertFalse(((GoogleApiClient) client.get(controller.get())).isConnected());
        mainscreen activity = start();
        activity.findViewById(R.id.exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oneRankDialogPerStartEachFollowedByAnAd() {
        // Score 450 passes both the Silver II and Silver III thresholds while rankalert 0 means no
        // rank dialog has been shown; unlockalert 1 marks the teams unlock as already announced,
        // so only a rank dialog is due.
        save().edit().putInt("score", 450).putInt("unlockalert", 1).commit();
        start();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals("You now ranked as Silver II!", lastDialogMessage());
        assertEquals(1, save().getInt("rankalert", 0));
        // One InterstitialAd log entry means one ad after the dialog; ad_status is unset here, so
        // ads are on.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());

        // The second start shows the next step, Silver III, and rankalert reaches 2, so missed
        // rank steps are announced one per start.
        start();
        assertEquals("You now ranked as Silver III!", lastDialogMessage());
        assertEquals(2, save().getInt("rankalert", 0));
    }

    @Test
    public void noAdOnceAdsAreOffAndNoDialogPastTheLastStep() {
        // With score 1730 and rankalert 17 only the last step remains, the MLG Global message, and
        // ad_status 1 keeps the ad from showing.
        save().edit().putInt("score", 1730).putInt("rankalert", 17).putInt("unlockalert", 3)
                .putInt("ad_status", 1).commit();
        start();
        assertEquals("My congrads, it was a long way and now you got The MLG Global, hope you enjoyed this game and good luck in the future :)",
                lastDialogMessage());
        assertEquals(18, save().getInt("rankalert", 0));
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());

        // The shown-dialog list keeps counting across starts within a test, so still 1 after
        // another start means step 18 triggers nothing further.
        start();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void oneUnlockDialogPerStartWithoutAds() {
        // Score 1200 unlocks all three packs and rankalert 12 leaves no rank dialog due, so each
        // start shows only the next unlock message, in the order teams, maps&spots, players.
        save().edit().putInt("score", 1200).putInt("rankalert", 12).commit();
        String[] packs = {"teams", "maps&spots", "players"};
        for (int step = 1; step <= 3; step++) {
            start();
            assertEquals(step, ShadowDialog.getShownDialogs().size());
            assertEquals("You have been unlocked " + packs[step - 1] + " level pack!", lastDialogMessage());
            assertEquals(step, save().getInt("unlockalert", 0));
        }
        // A fourth start adds no dialog once unlockalert is 3, and no ad is logged after unlock
        // dialogs.
        start();
        assertEquals(3, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
    }

    @Test
    public void autologinSignsInAndUnlocksAchievementsUpToTheScore() {
        // Without a stored online_status the menu signs in by itself; score 250 yields Silver II
        // and Silver III, and rankalert 2 means those rank steps were already announced.
        save().edit().putInt("score", 250).putInt("rankalert", 2).commit();
        mainscreen activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_out_button).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sign_in_button).getVisibility());

        // While signed in, the achievements button starts a screen whose "unlocked" extra lists
        // the achievement ids reached so far.
        activity.findViewById(R.id.achiviment).performClick();
        assertArrayEquals(new String[] {activity.getString(R.string.achievement_silver_ii),
                        activity.getString(R.string.achievement_silver_iii)},
                shadowOf(activity).getNextStartedActivity().getStringArrayExtra("unlocked"));

        activity.findViewById(R.id.sign_out_button).performClick();
        assertEquals("You have been signed out", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_in_button).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sign_out_button).getVisibility());
        // The earlier intent was already consumed, so null here shows that the signed-out click
        // started nothing.
        activity.findViewById(R.id.achiviment).performClick();
        assertEquals("You need to sign in to see achievements list.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutAutologinTheSignInButtonConnects() {
        // online_status false turns autologin off, so the menu stays signed out until the sign-in
        // button is pressed.
        save().edit().putBoolean("online_status", false).commit();
        mainscreen activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_in_button).getVisibility());
        activity.findViewById(R.id.achiviment).performClick();
        assertEquals("You need to sign in to see achievements list.", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.sign_in_button).performClick();
        // Idling lets the sign-in result arrive before the buttons are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_out_button).getVisibility());
    }

    /**
     * Even with empty preferences, stopping the menu writes score, money and bar.
     */
    @Test
    public void stopWritesScoreMoneyAndBarBack() {
        ActivityController<mainscreen> controller = Robolectric.buildActivity(mainscreen.class).setup();
        controller.pause().stop();
        assertTrue(save().contains("score"));
        assertTrue(save().contains("money"));
        assertTrue(save().contains("bar"));
    }
}
