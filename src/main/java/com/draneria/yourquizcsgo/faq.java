/*
 * Shows the FAQ layout; on back it runs the default handling, then starts settings and finishes,
 * so back always leads to settings.
 */
package com.draneria.yourquizcsgo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class faq extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faq);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(faq.this, settings.class));
        finish();
    }
}
