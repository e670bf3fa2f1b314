// Stand-in for Google Play Games (not rebuilt here): sign-out leaves the client connected, so the
// caller disconnects it; achievements are recorded on the signed-in client.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class Games {

    public static final String API = "games";
    public static final String SCOPE_GAMES = "games";

    public static void signOut(GoogleApiClient client) {
    }

    public static class Achievements {
        public static void unlock(GoogleApiClient client, String id) {
            client.unlockedAchievements.add(id);
        }

        /** The list screen's intent; it carries the unlocked ids under "unlocked". */
        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS")
                    .putExtra("unlocked", client.unlockedAchievements.toArray(new String[0]));
        }
    }
}
