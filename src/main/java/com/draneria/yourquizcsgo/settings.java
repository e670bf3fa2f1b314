/*
 * Runs the settings screen: onCreate loads saved progress from the "save1" preferences into
 * fields, draws the stats with alltextes and rankstext, and wires buttons for purchase, store
 * rating, secret level, autologin toggle, progress reset, FAQ and back navigation. A purchase
 * flows from the donate button through mPurchaseFinishedListener to consumeItem, then the
 * inventory listener, then the consume listener, which adds coins and saves them. The fields are
 * shared by these handlers, and a handler must refresh them before alltextes redraws, as the reset
 * handler does. onActivityResult hands purchase results to mHelper, and onDestroy disposes it.
 */
package com.draneria.yourquizcsgo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;
import com.example.android.trivialdrivesample.util.Purchase;

public class settings extends Activity {

	/**
	 * Billing helper created in onCreate; every purchase, inventory query and consume call goes
	 * through it, and onDestroy disposes and clears it.
	 */
	IabHelper mHelper;	
	/**
	 * Product id passed to the purchase flow and matched against the finished purchase and the
	 * queried inventory.
	 */
	static final String ITEM_SKU = "coins";
	private static final String TAG = 
	"com.draneria.yourquizcsgo";
	/**
	 * Cached copies of saved preference values; each lvl_*_id starts at 1, so the number of
	 * completed levels in a category is its id minus one.
	 */
	private int lvl_skins_id,lvl_players_id, lvl_maps_id,lvl_teams_id, lvl_secret_id, hint_id, score,money, progress;
	/**
	 * Mirrors the saved "online_status" flag; checkifconn reads it to choose which toggle button
	 * is shown.
	 */
	private boolean online_status = true;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
		
		// Setup runs asynchronously; its listener only logs the result and changes no button or
		// field.
		mHelper = new IabHelper(this, base64EncodedPublicKey);
		mHelper.startSetup(new 
		IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) 
			{
		        if (!result.isSuccess()) {
		            Log.d(TAG, "In-app Billing setup failed: " + 
		                result);
		        } else {
		            Log.d(TAG, "In-app Billing is set up OK");
		        }
			}
		});
		
		findViewById(R.id.donate).setOnClickListener(new View.OnClickListener(){	 	
		 	public void onClick(View view) {
		 		// Request code 10001 comes back through onActivityResult to
		 		// mHelper.handleActivityResult, and the outcome arrives in
		 		// mPurchaseFinishedListener.
		 		mHelper.launchPurchaseFlow(settings.this, ITEM_SKU, 10001,   
						   mPurchaseFinishedListener, "mypurchasetoken");
		 		
		 	}
		});
		
		
		findViewById(R.id.rate).setOnClickListener(new View.OnClickListener(){	 	
		 	public void onClick(View view) {
		 		Uri uri = Uri.parse("market://details?id=com.draneria.yourquizcsgo");
		 		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		 		// Tries the market scheme first; if no installed app can handle it, the
		 		// ActivityNotFoundException branch opens the web store page instead.
		 		try {
		 			startActivity(goToMarket);
		 		} catch (ActivityNotFoundException e) {
		 			startActivity(new Intent(Intent.ACTION_VIEW, 
		 			Uri.parse("http://play.google.com/store/apps/details?id=com.draneria.yourquizcsgo")));
		 		}
		 	}
		});
		
		
		
		
		// Defaults match a fresh game: level ids start at 1 and counters at 0, so an empty
		// preferences file shows zero completed levels.
		SharedPreferences mysave = this.getSharedPreferences("save1", MODE_PRIVATE);
	    lvl_skins_id = mysave.getInt("id_skins",1);
		lvl_teams_id = mysave.getInt("id_teams",1);
	    lvl_players_id = mysave.getInt("id_players",1);
	    lvl_secret_id= mysave.getInt("id_secret",1);
	    lvl_maps_id= mysave.getInt("id_maps",1);
	    hint_id = mysave.getInt("hint_id",0);
	    score = mysave.getInt("score",0);
	    money = mysave.getInt("money",0);
	    progress = mysave.getInt("bar",0);
	    online_status = mysave.getBoolean("online_status", true);
	    
	    
	    
	    Button secret = findViewById(R.id.secretlvlbutton);
	    
	    // The secret button appears from a score of 1700, the same threshold rankstext uses for
	    // its next-to-last rank.
	    if (score>=1700)
		{
	    	secret.setVisibility(View.VISIBLE); 
		} else 
		{
			secret.setVisibility(View.INVISIBLE); 
		}
	    
	    findViewById(R.id.secretlvlbutton).setOnClickListener(new View.OnClickListener(){	 	
			 	public void onClick(View view) {
			 	Intent leveltonext = new Intent(settings.this,secret.class); 
				startActivity(leveltonext);
				finish();
			 	}
			});
			
			// At 1730 and above the button stays visible but becomes unclickable and is restyled
			// as completed; e.g. a score of 1715 shows a clickable button, 1730 a finished one.
			if (score>=1730)
			{
				secret.setClickable(false);
				secret.setText("Secret level pack");  
				secret.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.done, 0);
				secret.setBackgroundResource(R.drawable.button_complited);
			}
			
			// Must run after online_status is read from preferences above, or it would show the
			// toggle for the field's initial value.
			checkifconn();
			
			findViewById(R.id.turnon).setOnClickListener(new View.OnClickListener(){	 	
			 	public void onClick(View view) {
			 		// Each toggle writes the preference, updates the field, then calls checkifconn
			 		// so the opposite button becomes the visible one.
			 		SharedPreferences mysave = getSharedPreferences("save1", MODE_PRIVATE);
			        SharedPreferences.Editor editor = mysave.edit();
			        editor.putBoolean("online_status", true);
			        online_status =true;
			        editor.commit();
			       checkifconn();
			       Toast toast = Toast.makeText(settings.this, "Autologin enabled", Toast.LENGTH_SHORT);
				    toast.show();
			 	}
			});
			
			findViewById(R.id.turnoff).setOnClickListener(new View.OnClickListener(){	 	
			 	public void onClick(View view) {
			 		SharedPreferences mysave = getSharedPreferences("save1", MODE_PRIVATE);
			        SharedPreferences.Editor editor = mysave.edit();
			        editor.putBoolean("online_status", false);
			        online_status=false;
			        editor.commit();
			       checkifconn();
			       Toast toast = Toast.makeText(settings.this, "Autologin disabled", Toast.LENGTH_SHORT);
				    toast.show();
			 	}
			});
		
		
		// Needs the fields loaded above, since it reads them rather than the preferences to fill
		// the stats views.
		alltextes();
		
		findViewById(R.id.reset).setOnClickListener(new View.OnClickListener(){	 	
		 	public void onClick(View view) {
	 			AlertDialog.Builder builder = new AlertDialog.Builder(settings.this);
				builder.setTitle("Warning!");
				builder.setMessage("Are you sure what you want reset game progress?");
				builder.setCancelable(true);
				builder.setNegativeButton("No",
				        new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int id) {
				        dialog.cancel();
				    }
				});
				
				builder.setPositiveButton("Yes",
				        new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int id) {
				        // Writes the reset values synchronously with commit, then updates the
				        // matching fields before alltextes redraws, because alltextes reads only
				        // the fields.
				        SharedPreferences mysave = getSharedPreferences("save1", MODE_PRIVATE);
				        SharedPreferences.Editor editor = mysave.edit();
				        editor.putInt("id_skins", 1);
				        editor.putInt("id_teams", 1);
				        editor.putInt("rankalert", 0);
				        editor.putInt("unlockalert", 0);
				        editor.putInt("id_players", 1);
				        editor.putInt("id_secret", 1);
				        editor.putInt("id_maps",1);
				        editor.putInt("score",0);
				        editor.putInt("money",0);
				        editor.putInt("bar",0);
				        editor.putInt("hint_id",0);
				        editor.commit();
				       money = 0;
				       lvl_skins_id = 1;
				       lvl_teams_id = 1;
				       lvl_players_id = 1;
				       lvl_maps_id= 1;
				       
				       score =0;
				       // Hidden because score is now 0, below the 1700 visibility threshold.
				       findViewById(R.id.secretlvlbutton).setVisibility(View.INVISIBLE);
				       alltextes();
				        Toast toast = Toast.makeText(settings.this, "Game progress was reset", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.TOP,0,120);
						toast.show();
				    }
				});
				
				AlertDialog alert = builder.create();
				alert.show();
		 	}
		});
		
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener(){	 	
		 	public void onClick(View view) {
			 	Intent leveltonext = new Intent(settings.this,mainscreen.class); 
				startActivity(leveltonext);
				finish();
		 	}
		});
		
		findViewById(R.id.faq).setOnClickListener(new View.OnClickListener(){	 	
		 	public void onClick(View view) {
		 		Intent leveltonext = new Intent(settings.this,faq.class); 
				startActivity(leveltonext);
				finish();
		 	}
		});
	}
	
	/**
	 * Back returns to mainscreen by starting it explicitly and finishing this activity, the same
	 * as the back button's handler.
	 */
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		Intent leveltonext = new Intent(settings.this,mainscreen.class); 
		startActivity(leveltonext);
		finish();
	}
	
	/**
	 * Picks the rank by running every threshold test in ascending order, so the last test passed
	 * sets the text; e.g. a score of 1250 passes up to 1200 and shows Master Guardian Elite.
	 * Scores from 1700 to 1729 get the next-to-last label, 1730 and above the last.
	 */
	private void rankstext()
	{
		TextView ranks = findViewById(R.id.ranktext);
		
		if (score<=99)
		{
		ranks.setText("Rank: Silver I");
		}
		if (score>=100)
		{
		ranks.setText("Rank: Silver II");
		}
		if (score>=200)
		{
		ranks.setText("Rank: Silver III");
		}
		if (score>=300)
		{
		ranks.setText("Rank: Silver IV");
		}
		if (score>=400)
		{
		ranks.setText("Rank: Silver Elite");
		}
		if (score>=500)
		{
		ranks.setText("Rank: Silver Elite Master");
		}
		if (score>=600)
		{
		ranks.setText("Rank: Gold Nova I");
		}
		if (score>=700)
		{
		ranks.setText("Rank: Gold Nova II");
		}
		if (score>=800)
		{
		ranks.setText("Rank: Gold Nova III");
		}
		if (score>=900)
		{
		ranks.setText("Rank: Gold Nova Master");
		}
		if (score>=1000)
		{
		ranks.setText("Rank: Master Guardian I");
		}
		if (score>=1100)
		{
		ranks.setText("Rank: Master Guardian II");
		}
		if (score>=1200)
		{
		ranks.setText("Rank: Master Guardian Elite");
		}
		if (score>=1300)
		{
		ranks.setText("Rank: Distinguished Master Guardian");
		}
		if (score>=1400)
		{
		ranks.setText("Rank: Legendary Eagle");
		}
		if (score>=1500)
		{
		ranks.setText("Rank: Legendary Eagle Master");
		}
		if (score>=1600)
		{
		ranks.setText("Rank: Supreme Master First Class");
		}
		if (score>=1700)
		{
		ranks.setText("Rank: The Global Elite");
		}
		if (score>=1730)
		{
		ranks.setText("Rank: The MLG Global");
		}
		
	}
	
	
	/**
	 * Derives completed counts as each level id minus one; e.g. a skins id of 5 gives 4/120. The
	 * total sums the four categories, leaving out the secret id, against 340, which is 120 + 41 +
	 * 93 + 86.
	 */
	private void alltextes()
	{
		TextView coins = findViewById(R.id.cointext);
        TextView total = findViewById(R.id.totaltext);
        TextView skins = findViewById(R.id.skinstext);
        TextView players = findViewById(R.id.playerstext);
        TextView maps = findViewById(R.id.mapstext);
        TextView teams = findViewById(R.id.teamstext);
      
        coins.setText(" Coins: " + String.valueOf(money));
        rankstext();
        int skinstotal =lvl_skins_id-1;
        int playerstotal = lvl_players_id-1;
        int teamstotal = lvl_teams_id-1;
        int mapstotal = lvl_maps_id-1;
        int totaltotal =(lvl_skins_id-1)+(lvl_teams_id-1)+(lvl_players_id-1)+(lvl_maps_id-1);
       
        
        skins.setText("Skins Levels Completed: "+String.valueOf(skinstotal)+"/120");
        teams.setText("Teams Levels Completed: "+String.valueOf(teamstotal)+"/41");
        players.setText("Players Levels Completed: "+String.valueOf(playerstotal)+"/93");
        maps.setText("Maps Levels Completed: "+String.valueOf(mapstotal)+"/86");
        total.setText("Total Levels Completed: "+String.valueOf(totaltotal)+"/340");
        
	}
	
	
	  @Override
	    protected void onActivityResult(int requestCode, int resultCode, 
	    Intent data) {
	        // handleActivityResult returns false for results it does not handle, and those go on
	        // to the default handling.
	        if (!mHelper.handleActivityResult(requestCode, 
	                resultCode, data)) {
	             super.onActivityResult(requestCode, resultCode, data);
	        }
	    }
	  
	    IabHelper.OnIabPurchaseFinishedListener 
	    mPurchaseFinishedListener = new 
	    IabHelper.OnIabPurchaseFinishedListener() {
	        public void onIabPurchaseFinished(IabResult result, 
	          Purchase purchase) {
	           // A failure changes nothing; a matching SKU starts consumption, then marks the
	           // donate button done and saves ad_status 1 before any coins are granted.
	           if (result.isFailure()) {
	             } else if (purchase.getSku().
	                                equals(ITEM_SKU)) {
	    			consumeItem();
	    			Button don = (Button)findViewById(R.id.donate);
	    			don.setClickable(false);
	    			don.setBackgroundResource(R.drawable.button_complited);
	    			don.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.done, 0);
	    			SharedPreferences mysave = getSharedPreferences("save1", 0);
	    	        SharedPreferences.Editor editor = mysave.edit();
	    	        editor.putInt("ad_status",1);
	    	        editor.commit();
	            }
	        }
	    };


	    public void consumeItem() {
	        // Consumption takes two asynchronous steps: the inventory query finds the purchase,
	        // then its listener consumes it.
	        mHelper.queryInventoryAsync(mReceivedInventoryListener);
	    }
	    
	    IabHelper.QueryInventoryFinishedListener 
	    mReceivedInventoryListener = new IabHelper.
	    QueryInventoryFinishedListener() {
	        public void onQueryInventoryFinished(IabResult result,
	              Inventory inventory) {        
	         if (result.isFailure()) {
	         } else {
	              mHelper.consumeAsync(inventory.
	                        getPurchase(ITEM_SKU), 
	              mConsumeFinishedListener);
	            }
	      }
	    };
	    
	    
	    IabHelper.OnConsumeFinishedListener 
	    mConsumeFinishedListener = new IabHelper.
	    OnConsumeFinishedListener() {
	        public void onConsumeFinished(Purchase purchase, 
	              IabResult result) {  
	         // Rereads money from preferences rather than using the field, adds 10000, redraws,
	         // and saves both money and ad_status; e.g. 250 saved coins become 10250.
	         if (result.isSuccess()) {
	        	 SharedPreferences mysave = getSharedPreferences("save1", 0);
	 	    	money = mysave.getInt("money",0);
	 	        SharedPreferences.Editor editor = mysave.edit();
	 	        // a consumed purchase grants 10000 coins
	 	        money = money + 10000;
	 	        alltextes();
	 	        Button don = (Button)findViewById(R.id.donate);
    			don.setClickable(false);
    			don.setBackgroundResource(R.drawable.button_complited);
    			don.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.done, 0);
    			editor.putInt("money",money);
	        	 editor.putInt("ad_status",1);
	        	 editor.commit();
	         }
	      }
	    };
	
	    @Override
	    public void onDestroy() {
	        super.onDestroy();
	        if (mHelper != null) {
	      	mHelper.dispose();
	        }
	        	// Cleared after dispose so later code sees no helper to reuse.
	        	mHelper = null;
	        }	
	 
	    /**
	     * Shows only the button that switches away from the current state: turnoff while
	     * online_status is true, turnon otherwise.
	     */
	    public void checkifconn()
	    {
	    	if (online_status==true)
	    	{
	    		findViewById(R.id.turnon).setVisibility(View.INVISIBLE);
	    		findViewById(R.id.turnoff).setVisibility(View.VISIBLE);
	    	} else
	    	{
	    		findViewById(R.id.turnon).setVisibility(View.VISIBLE);
	    		findViewById(R.id.turnoff).setVisibility(View.INVISIBLE);
	    	}
	    }
	    
}
