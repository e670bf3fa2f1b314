/*
 * Runs the quiz's main menu. It loads saved progress from the "save1" preferences, shows the rank
 * badge and the progress bar, marks each level-pack button as locked or completed, and sends taps
 * to the other screens. Each start re-reads storage and connects to Google Play Games if the
 * stored online flag allows. It then calls alertsvoid, unlockvoid and achievements, which compare
 * the score with fixed thresholds to show one-time dialogs and unlock achievements. Three sign-in
 * flags are shared by the failure callback, onActivityResult and the buttons, so only one failure
 * resolution runs at a time. Rank dialogs also request an interstitial ad, and onStop writes
 * score, money and progress back.
 */
package com.draneria.yourquizcsgo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameUtils;

/**
 * The activity is its own connection and failure callback for the games client built in onCreate,
 * so the sign-in buttons and achievements react directly to client events.
 */
public class mainscreen extends Activity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {


    /**
     * Built once in onCreate but not connected there; onStart connects it only when online_status
     * is true, and the sign-in button connects it on a tap.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * True while a resolution started by onConnectionFailed is pending. It blocks further
     * resolutions until onActivityResult clears it or the helper fails to start one.
     */
    private boolean mResolvingConnectionFailure = false;
    /**
     * Lets the first failure after launch start a resolution without a tap. onConnectionFailed
     * clears it after one use, so later automatic failures only reset the buttons.
     */
    private boolean mAutoStartSignInFlow = true;
    /**
     * Set by the sign-in button so the next failure is resolved even after the automatic attempt
     * is spent. It is cleared when a resolution starts, on sign-out and in onActivityResult.
     */
    private boolean mSignInClicked = false;
    /**
     * Request code shared by the resolution started in onConnectionFailed and the check in
     * onActivityResult. The achievements screen is started with 1 instead, so its result is not
     * handled.
     */
    private static int RC_SIGN_IN = 9001;
    /**
     * Replaced by a new instance on each showad call; displayInterstitial acts on whichever
     * instance is current.
     */
    private InterstitialAd interstitial;
    /**
     * Copies of stored values, refreshed in onCreate and onStart, with score also refreshed in
     * alertsvoid, unlockvoid and achievements. Only score, money and progress are written back, in
     * onStop. The four level ids default to 1 when the key is absent.
     */
    private int score, money, progress, ad_status, lvl_skins_id, lvl_teams_id, lvl_players_id, lvl_maps_id;
    /**
     * Read from online_status with a default of true, so a fresh install connects automatically on
     * its first start.
     */
    private boolean online_status = true;
    private ProgressBar pbHorizontal;
    private TextView tvProgressHorizontal;


    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Ignores failures that arrive while a resolution is already pending, so a second
        // resolution is not started on top of the first.
        if (mResolvingConnectionFailure) {
            return;
        }
        // A resolution is attempted only for the first automatic attempt or after an explicit tap.
        // Both triggers are cleared before it starts, so one attempt leads to at most one
        // resolution.
        if (mSignInClicked || mAutoStartSignInFlow) {
            mAutoStartSignInFlow = false;
            mSignInClicked = false;
            mResolvingConnectionFailure = true;

            // When the helper reports that it could not start a resolution, the pending flag is
            // reset so a later tap can try again.
            if (!BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient, connectionResult,
                    RC_SIGN_IN, "There was an issue with sign-in, please try again later.")) {
                mResolvingConnectionFailure = false;
            }
        }
        // Whatever branch ran, the client is not connected, so the menu shows sign-in and hides
        // sign-out.
        findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
        findViewById(R.id.sign_out_button).setVisibility(View.GONE);

    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects at once with the same client; the API and scope set in onCreate still apply.
        mGoogleApiClient.connect();
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        // Only the sign-in resolution is handled here. Other request codes, such as the 1 used for
        // the achievements list, fall through untouched.
        if (requestCode == RC_SIGN_IN) {
            // Both flags are cleared whatever the result, so the next failure is judged afresh.
            mSignInClicked = false;
            mResolvingConnectionFailure = false;
            // A successful resolution still needs a new connect call; onConnected then swaps the
            // buttons and pushes achievements.
            if (responseCode == RESULT_OK) {
                mGoogleApiClient.connect();
            } else {
                BaseGameUtils.showActivityResultError(this, requestCode, responseCode, R.string.gamehelper_sign_in_failed);
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Reached after any successful connect, whether automatic, tapped or after a resolution,
        // so the buttons always end up showing the signed-in state.
        findViewById(R.id.sign_in_button).setVisibility(View.GONE);
        findViewById(R.id.sign_out_button).setVisibility(View.VISIBLE);
        // Sends every achievement the stored score qualifies for, now that the client is
        // connected. The call from onStart may have run before the connection finished, in which
        // case it sent nothing.
        achievements();
    }


    @Override
    protected void onCreate(Bundle Save) {
        super.onCreate(Save);
        setContentView(R.layout.mainscreen);


        // These reads are repeated in onStart, which always follows onCreate, so the values loaded
        // here are replaced before anything on screen uses them.
        SharedPreferences sharedPreferences = getSharedPreferences("save1", MODE_PRIVATE);
        score = sharedPreferences.getInt("score", 0);
        money = sharedPreferences.getInt("money", 0);
        progress = sharedPreferences.getInt("bar", 0);
        lvl_skins_id = sharedPreferences.getInt("id_skins", 1);
        lvl_teams_id = sharedPreferences.getInt("id_teams", 1);
        lvl_players_id = sharedPreferences.getInt("id_players", 1);
        lvl_maps_id = sharedPreferences.getInt("id_maps", 1);

        // Only built here. Connecting is left to onStart and the sign-in button, so the stored
        // online flag can stop the automatic connection.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                .build();




        }


    @Override
    public void onStart(){
        super.onStart();

        // Storage is re-read on every start, not only on creation, so the menu reflects what is
        // saved when it becomes visible. online_status is read only here.
        SharedPreferences sharedPreferences = getSharedPreferences("save1", MODE_PRIVATE);
        score = sharedPreferences.getInt("score", 0);
        money = sharedPreferences.getInt("money", 0);
        progress = sharedPreferences.getInt("bar", 0);
        lvl_skins_id = sharedPreferences.getInt("id_skins", 1);
        lvl_teams_id = sharedPreferences.getInt("id_teams", 1);
        lvl_players_id = sharedPreferences.getInt("id_players", 1);
        lvl_maps_id = sharedPreferences.getInt("id_maps", 1);
        online_status = sharedPreferences.getBoolean("online_status", true);

        // With the flag false no automatic connection is made, but the sign-in button still
        // connects when tapped.
        if (online_status) {
            mGoogleApiClient.connect();
        }

        pbHorizontal = findViewById(R.id.pb_horizontal);
        // Stored under the key "bar" and written back from the same field in onStop.
        pbHorizontal.setProgress(progress);

        // Listeners are attached again on each start; each call replaces the earlier listener on
        // the same view.
        findViewById(R.id.sign_in_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view){
                mGoogleApiClient.connect();
                mSignInClicked = true;
            };
        });

        findViewById(R.id.achiviment).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view){
                // The null check covers taps that come in before the client is built; without a
                // connection a toast is shown instead of the list.
                if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                    // Request code 1 differs from RC_SIGN_IN, so onActivityResult ignores the
                    // return from this screen.
                    startActivityForResult(Games.Achievements.getAchievementsIntent(mGoogleApiClient), 1);
                } else {
                    Toast toast = Toast.makeText(mainscreen.this, "You need to sign in to see achievements list.", Toast.LENGTH_SHORT);
                    toast.show();
                }
            };
        });

        findViewById(R.id.sign_out_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view){
                // Clearing the flag means a later failure will not start a resolution until
                // sign-in is tapped again, unless the automatic attempt is still unused.
                mSignInClicked = false;
                Games.signOut(mGoogleApiClient);
                mGoogleApiClient.disconnect();
                Toast toast = Toast.makeText(mainscreen.this, "You have been signed out", Toast.LENGTH_SHORT);
                toast.show();

                // The buttons are swapped here directly because a deliberate disconnect does not
                // pass through onConnectionFailed.
                findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
                findViewById(R.id.sign_out_button).setVisibility(View.GONE);

            };
        });

        // alertsvoid and unlockvoid each show at most one dialog per call. achievements then
        // unlocks achievements only if the client is already connected, and ranks below draws the
        // badge from the same refreshed score.
        alertsvoid();
        unlockvoid();
        achievements();

        // Kept for the completion and lock styling below; the click listeners look their views up
        // by id.
        final Button skins = findViewById(R.id.skins);
        final Button teams = findViewById(R.id.teams);
        final Button players = findViewById(R.id.players);
        final Button maps = findViewById(R.id.maps);


        ranks();

        tvProgressHorizontal = findViewById(R.id.tv_progress_horizontal);
        // The raw stored value is shown with a percent sign, so a stored bar value of 45 displays
        // as "45 %".
        String strProgress = String.valueOf(progress) +" %";
        tvProgressHorizontal.setText(strProgress);



        // Each pack screen is started and this menu finished, which removes it from the back
        // stack, so Back on the pack screen does not land here.
        findViewById(R.id.skins).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view){
                startActivity(new Intent(mainscreen.this, skins.class));
                finish();
            }
        });

        // This must follow setOnClickListener, which makes the view clickable again. At 121 or
        // above the skins button shows the done icon and completed background and stops responding
        // to taps.
        if (lvl_skins_id >= 121) {
            skins.setClickable(false);
            skins.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.done,0);
            skins.setBackgroundResource(R.drawable.button_complited);
        }


        findViewById(R.id.teams).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view){
                startActivity(new Intent(mainscreen.this, teams.class));
                finish();
            }
        });

        // Same completion styling for teams, at 42 or above; the score lock further down can still
        // override it.
        if (lvl_teams_id >= 42) {
            teams.setClickable(false);
            teams.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.done,0);
            teams.setBackgroundResource(R.drawable.button_complited);
        }


        findViewById(R.id.players).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view){
                startActivity(new Intent(mainscreen.this, players.class));
                finish();
            }
        });

        // Same completion styling for players, at 94 or above.
        if (lvl_players_id >= 94) {
            players.setClickable(false);
            players.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.done,0);
            players.setBackgroundResource(R.drawable.button_complited);
        }


        findViewById(R.id.maps).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view){
                startActivity(new Intent(mainscreen.this, maps.class));
                finish();
            }
        });

        // Same completion styling for maps, at 87 or above.
        if (lvl_maps_id >= 87) {
            maps.setClickable(false);
            maps.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.done,0);
            maps.setBackgroundResource(R.drawable.button_complited);
        }


        // Settings also finishes this menu, so the menu is built afresh when it is next started.
        findViewById(R.id.settings).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view){
                startActivity(new Intent(mainscreen.this, settings.class));
                finish();
            }
        });



        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view){
                finish();
            }
        });


        // The score locks run after the completion checks, so a locked pack shows the grey lock
        // style even if its level id is high. Teams open at 300, maps at 600 and players at 1000,
        // matching the dialogs in unlockvoid. For example, a score of 650 leaves only players
        // locked. Skins has no score lock.
        if (score < 300) {
            teams.setBackgroundResource(R.drawable.button_main_grey);
            teams.setClickable(false);
            teams.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.locked_1,0);
        }

        if (score < 1000) {
            players.setBackgroundResource(R.drawable.button_main_grey);
            players.setClickable(false);
            players.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.locked_3,0);
        }

        if (score < 600) {
            maps.setBackgroundResource(R.drawable.button_main_grey);
            maps.setClickable(false);
            maps.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.locked_2,0);
        }



    }

    @Override
    protected void onStop() {
        super.onStop();


        // Only score, money and progress are written back. Level ids, the online flag and the
        // alert counters keep whatever value is already stored.
        SharedPreferences sharedPreferences = getSharedPreferences("save1", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt("score", score);
        editor.putInt("money", money);
        editor.putInt("bar", progress);
        // commit writes synchronously, so the values are stored before this method returns.
        editor.commit();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onStop does not disconnect, so the client stays connected while the activity is only
        // stopped and is released here.
        mGoogleApiClient.disconnect();
    }


    @Override
    public void onBackPressed(){
        super.onBackPressed();
        finish();
    }


    /**
     * Sets the badge through a chain of separate checks in rising order, so the last threshold the
     * score reaches wins. With 650, the checks for 100 through 600 all fire and gn1 remains,
     * because 700 fails. Scores below 100 are caught only by the first check, and 1730 or more
     * gives the top badge.
     */
    private void ranks(){


        ImageView rank = findViewById(R.id.rank);

        if (score <= 99) {
            rank.setImageResource(R.drawable.silver1);
        }

        if (score >= 100) {
            rank.setImageResource(R.drawable.silver2);
        }

        if (score >= 200) {
            rank.setImageResource(R.drawable.silver3);
        }

        if (score >= 300) {
            rank.setImageResource(R.drawable.silver4);
        }

        if (score >= 400) {
            rank.setImageResource(R.drawable.silver5);
        }

        if (score >= 500) {
            rank.setImageResource(R.drawable.silvere);
        }

        if (score >= 600) {
            rank.setImageResource(R.drawable.gn1);
        }

        if (score >= 700) {
            rank.setImageResource(R.drawable.gn2);
        }

        if (score >= 800) {
            rank.setImageResource(R.drawable.gn3);
        }

        if (score >= 900) {
            rank.setImageResource(R.drawable.gn4);
        }

        if (score >= 1000) {
            rank.setImageResource(R.drawable.mg1);
        }

        if (score >= 1100) {
            rank.setImageResource(R.drawable.mg2);
        }

        if (score >= 1200) {
            rank.setImageResource(R.drawable.mge);
        }

        if (score >= 1300) {
            rank.setImageResource(R.drawable.dmg);
        }

        if (score >= 1400) {
            rank.setImageResource(R.drawable.le);
        }

        if (score >= 1500) {
            rank.setImageResource(R.drawable.lem);
        }

        if (score >= 1600) {
            rank.setImageResource(R.drawable.supreme);
        }

        if (score >= 1700) {
            rank.setImageResource(R.drawable.ge);
        }

        if (score >= 1730) {
            rank.setImageResource(R.drawable.gemlg);
        }

    }



    /**
     * Shows at most one rank dialog per call. The stored step is read once, and each check needs
     * both its score threshold and one exact step value, so no two checks can pass together. A
     * player past several thresholds therefore advances one step per start. For example, score 250
     * with rankalert 0 shows the first dialog and stores 1, and the next start shows the second
     * and stores 2.
     */
    public void alertsvoid() {
        SharedPreferences sharedPreferences = getSharedPreferences("save1", MODE_PRIVATE);
        // This also overwrites the score field, which ranks and the lock checks in onStart read
        // afterwards.
        score = sharedPreferences.getInt("score", 0);

        // Stored step counter from 0 to 18; step n means the dialogs for the first n thresholds
        // have already been shown.
        int rank = sharedPreferences.getInt("rankalert", 0);

        if (score >= 100 && rank == 0) {

            // The dialog cannot be cancelled, so it closes only through Ok, whose listener does
            // nothing more than let it close.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!").setMessage("You now ranked as Silver II!")
                    .setCancelable(false).setIcon(R.drawable.done).setNegativeButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

            // Committed at once, so this dialog does not come back on the next start even if
            // onStop never runs.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("rankalert", 1);
            editor.commit();

            // Each rank dialog also requests an interstitial, which appears once it has loaded and
            // only if the stored ad setting allows it.
            showad();

        }

        // Needs step 1 exactly, so it cannot run in the same call as the first dialog, which only
        // raises the stored value.
        if (score >= 200 && rank == 1) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!").setMessage("You now ranked as Silver III!")
                    .setCancelable(false).setIcon(R.drawable.done).setNegativeButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("rankalert", 2);
            editor.commit();

            showad();

        }


        // From here the pattern repeats every 100 points, with each dialog storing the next step
        // value.
        if (score >= 300 && rank == 2) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!").setMessage("You now ranked as Silver IV!")
                    .setCancelable(false).setIcon(R.drawable.done).setNegativeButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("rankalert", 3);
            editor.commit();

            showad();

        }


        if (score >= 400 && rank == 3) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!").setMessage("You now ranked as Silver Elite!")
                    .setCancelable(false).setIcon(R.drawable.done).setNegativeButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("rankalert", 4);
            editor.commit();

            showad();

        }

        if (score >= 500 && rank == 4) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!").setMessage("You now ranked as Silver Elite Master!")
                    .setCancelable(false).setIcon(R.drawable.done).setNegativeButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("rankalert", 5);
            editor.commit();

            showad();

        }


        // Step 5 at 600 points; the stored value becomes 6.
        if (score >= 600 && rank == 5) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!").setMessage("You now ranked as Gold Nova I!")
                    .setCancelable(false).setIcon(R.drawable.done).setNegativeButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("rankalert", 6);
            editor.commit();

            showad();

        }

        if (score >= 700 && rank == 6) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!").setMessage("You now ranked as Gold Nova II!")
                    .setCancelable(false).setIcon(R.drawable.done).setNegativeButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("rankalert", 7);
            editor.commit();

            showad();

        }

        if (score >= 800 && rank == 7) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!").setMessage("You now ranked as Gold Nova III!")
                    .setCancelable(false).setIcon(R.drawable.done).setNegativeButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("rankalert", 8);
            editor.commit();

            showad();

        }

        if (score >= 900 && rank == 8) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!").setMessage("You now ranked as Gold Nova Master!")
                    .setCancelable(false).setIcon(R.drawable.done).setNegativeButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("rankalert", 9);
            editor.commit();

            showad();

        }

        // Step 9 at 1000 points; the stored value becomes 10.
        if (score >= 1000 && rank == 9) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!").setMessage("You now ranked as Master Guardian I!")
                    .setCancelable(false).setIcon(R.drawable.done).setNegativeButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("rankalert", 10);
            editor.commit();

            showad();

        }

        if (score >= 1100 && rank == 10) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!").setMessage("You now ranked as Master Guardian II!")
                    .setCancelable(false).setIcon(R.drawable.done).setNegativeButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("rankalert", 11);
            editor.commit();

            showad();

        }

        if (score >= 1200 && rank == 11) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!").setMessage("You now ranked as Master Guardian Elite!")
                    .setCancelable(false).setIcon(R.drawable.done).setNegativeButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("rankalert", 12);
            editor.commit();

            showad();

        }

        if (score >= 1300 && rank == 12) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!").setMessage("You now ranked as Distinguished Master Guardian!")
                    .setCancelable(false).setIcon(R.drawable.done).setNegativeButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("rankalert", 13);
            editor.commit();

            showad();

        }

        if (score >= 1400 && rank == 13) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!").setMessage("You now ranked as Legendary Eagle!")
                    .setCancelable(false).setIcon(R.drawable.done).setNegativeButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("rankalert", 14);
            editor.commit();

            showad();

        }

        if (score >= 1500 && rank == 14) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!").setMessage("You now ranked as Legendary Eagle Master!")
                    .setCancelable(false).setIcon(R.drawable.done).setNegativeButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("rankalert", 15);
            editor.commit();

            showad();

        }

        if (score >= 1600 && rank == 15) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!").setMessage("You now ranked as Supreme Master First Class!")
                    .setCancelable(false).setIcon(R.drawable.done).setNegativeButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("rankalert", 16);
            editor.commit();

            showad();

        }

        // Step 16 at 1700 points; the next and last check uses a threshold of 1730, not 1800.
        if (score >= 1700 && rank == 16) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!").setMessage("You now ranked as The Global Elite! Wow, looks like you completed the game, but is it?")
                    .setCancelable(false).setIcon(R.drawable.done).setNegativeButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("rankalert", 17);
            editor.commit();

            showad();

        }

        // The final step needs only 30 points more than the previous one and stores 18. After that
        // no check in this method can match, so no more rank dialogs or ads come from here.
        if (score >= 1730 && rank == 17) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Such a player, wow!").setMessage("My congrads, it was a long way and now you got The MLG Global, hope you enjoyed this game and good luck in the future :)")
                    .setCancelable(false).setIcon(R.drawable.doge).setNegativeButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("rankalert", 18);
            editor.commit();

            showad();

        }
    }

    /**
     * Follows the same one-step pattern as alertsvoid with its own counter from 0 to 3: teams at
     * 300, maps at 600, players at 1000. No ad is requested. For example, score 700 with
     * unlockalert 0 shows only the teams dialog, and the maps one follows on the next start.
     */
    public void unlockvoid() {

        SharedPreferences sharedPreferences = getSharedPreferences("save1", MODE_PRIVATE);

        // This also refreshes the score field that the lock checks in onStart rely on.
        score = sharedPreferences.getInt("score", 0);


        // Independent of rankalert, so an unlock dialog and a rank dialog can both appear in the
        // same start.
        int unlock = sharedPreferences.getInt("unlockalert", 0);


        // The counter is committed along with the dialog, so each unlock message is shown once.
        if (score >= 300 && unlock == 0) {


            AlertDialog.Builder builder = new AlertDialog.Builder (this);
            builder .setTitle ("Congratulations!").setMessage("You have been unlocked teams level pack!")
                    .setCancelable(false).setIcon(R.drawable.unlocked).setNegativeButton("Ok",
                    new DialogInterface.OnClickListener(){
                        public void onClick(DialogInterface dialog, int id){
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("unlockalert", 1);
            editor.commit();

        }


        // Needs counter value 1, so the teams dialog must already have been shown on an earlier
        // start.
        if (score >= 600 && unlock == 1) {


            AlertDialog.Builder builder = new AlertDialog.Builder (this);
            builder .setTitle ("Congratulations!").setMessage("You have been unlocked maps&spots level pack!")
                    .setCancelable(false).setIcon(R.drawable.unlocked).setNegativeButton("Ok",
                    new DialogInterface.OnClickListener(){
                        public void onClick(DialogInterface dialog, int id){
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("unlockalert", 2);
            editor.commit();

        }

        // The last unlock stores 3, after which no check here can match.
        if (score >= 1000 && unlock == 2) {


            AlertDialog.Builder builder = new AlertDialog.Builder (this);
            builder .setTitle ("Congratulations!").setMessage("You have been unlocked players level pack!")
                    .setCancelable(false).setIcon(R.drawable.unlocked).setNegativeButton("Ok",
                    new DialogInterface.OnClickListener(){
                        public void onClick(DialogInterface dialog, int id){
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("unlockalert", 3);
            editor.commit();

        }

    }


    /**
     * Reads the stored ad setting into the field so displayInterstitial can check it once loading
     * ends. Each call builds a new interstitial and replaces the field, so the listener's display
     * call acts on the newest one.
     */
    public void showad() {

        SharedPreferences sharedPreferences = this.getSharedPreferences("save1", Context.MODE_PRIVATE);
        ad_status = sharedPreferences.getInt("ad_status", 0);

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");


        AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitial.loadAd(adRequest);

        // Display waits for onAdLoaded; only that callback is overridden, so if loading fails
        // nothing is shown.
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                displayInterstitial();
            }
        });

    }

    public void displayInterstitial() {

        // Requires both a loaded ad and an ad_status of 0, the default when no value is stored.
        // Any other stored value stops the ad even after it has loaded.
        if (interstitial.isLoaded() && ad_status == 0) {
            interstitial.show();
        }


    }


    /**
     * Unlocks every rank achievement whose threshold the stored score reaches, not only the
     * newest, so a later connection catches up on any missed ones. For example, a score of 650
     * sends six unlocks, for 100 through 600. The checks are independent, so the same unlocks are
     * sent again on each call, and nothing is sent without a connected client.
     */
    public void achievements() {

        SharedPreferences sharedPreferences = this.getSharedPreferences("save1", Context.MODE_PRIVATE);
        // This also refreshes the score field, like alertsvoid and unlockvoid.
        score = sharedPreferences.getInt("score", 0);

        // Silver ranks

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected() && score >= 100) {

            // Each threshold matches the point where ranks changes the badge, so the achievement
            // and the badge move together.
            Games.Achievements.unlock(mGoogleApiClient, getString(R.string.achievement_silver_ii));

        }

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected() && score >= 200) {

            Games.Achievements.unlock(mGoogleApiClient, getString(R.string.achievement_silver_iii));

        }

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected() && score >= 300) {

            Games.Achievements.unlock(mGoogleApiClient, getString(R.string.achievement_silver_iv));

        }

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected() && score >= 400) {

            Games.Achievements.unlock(mGoogleApiClient, getString(R.string.achievement_silver_elite));

        }

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected() && score >= 500) {

            Games.Achievements.unlock(mGoogleApiClient, getString(R.string.achievement_silver_elite_master));

        }

        // Gold Nova ranks

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected() && score >= 600) {

            Games.Achievements.unlock(mGoogleApiClient, getString(R.string.achievement_gold_nova_i));

        }

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected() && score >= 700) {

            Games.Achievements.unlock(mGoogleApiClient, getString(R.string.achievement_gold_nova_ii));

        }

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected() && score >= 800) {

            Games.Achievements.unlock(mGoogleApiClient, getString(R.string.achievement_gold_nova_iii));

        }

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected() && score >= 900) {

            Games.Achievements.unlock(mGoogleApiClient, getString(R.string.achievement_gold_nova_master));

        }

        // Master Guardian ranks

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected() && score >= 1000) {

            // Same threshold as the players pack unlock and its lock check in onStart.
            Games.Achievements.unlock(mGoogleApiClient, getString(R.string.achievement_master_guardian_i));

        }

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected() && score >= 1100) {

            Games.Achievements.unlock(mGoogleApiClient, getString(R.string.achievement_master_guardian_ii));

        }

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected() && score >= 1200) {

            Games.Achievements.unlock(mGoogleApiClient, getString(R.string.achievement_master_guardian_elite));

        }

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected() && score >= 1300) {

            Games.Achievements.unlock(mGoogleApiClient, getString(R.string.achievement_distinguished_master_guardian));

        }

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected() && score >= 1400) {

            Games.Achievements.unlock(mGoogleApiClient, getString(R.string.achievement_legendary_eagle));

        }

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected() && score >= 1500) {

            Games.Achievements.unlock(mGoogleApiClient, getString(R.string.achievement_legendary_eagle_master));

        }

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected() && score >= 1600) {

            Games.Achievements.unlock(mGoogleApiClient, getString(R.string.achievement_supreme_master_first_class));

        }

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected() && score >= 1700) {

            Games.Achievements.unlock(mGoogleApiClient, getString(R.string.achievement_the_global_elite));

        }

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected() && score >= 1730) {

            // The last achievement needs 1730, the same score as the top badge and the final rank
            // dialog.
            Games.Achievements.unlock(mGoogleApiClient, getString(R.string.achievement_the_mlg_global1));

        }

    }


}
