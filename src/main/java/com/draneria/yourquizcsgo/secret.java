/*
 * Runs the pack stored under "id_secret"; leaving returns to settings, not mainscreen.
 */
package com.draneria.yourquizcsgo;

public class secret extends levelpack {

    public secret() {
        super("id_secret", R.array.secret, settings.class);
    }
}
