/*
 * Shows a rating screen in which the chosen star count decides what the Rate button does. The
 * rating bar listener copies whole-star values into the rate field, and the button listener reads
 * that field. A rating of 1 to 3 thanks the user and closes the screen, 0 asks for a rating, and 4
 * or 5 opens the app's store listing and closes.
 */
package com.torrano.AutoRingtoneChangerAD1;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.Toast;

public class Rate1 extends AutoRingtoneChangerADActivity1
{
	/**
	 * 0 means no whole-star rating has been recorded yet; otherwise it holds 1 to 5.
	 */
	int rate=0;

/**
 * Not registered as a listener anywhere here; the anonymous listener in onCreate handles rating
 * changes.
 */
public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

	
}
	
	
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The parent activity's onCreate has already run, and this call then sets the rating layout as
    // the content view.
    setContentView(R.layout.rate);
 
 
    final RatingBar myRatingBar = (RatingBar) findViewById(R.id.ratingBar1);
    myRatingBar.setOnRatingBarChangeListener(null);
    myRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
        
        // Only exact whole values update rate, so a fractional rating such as 3.5 keeps the
        // previous value. A rating of 0 also leaves it unchanged, so once set, rate does not
        // return to 0 here.
        public void onRatingChanged(RatingBar rtingBar, float rating, boolean fromUser) {
        	
        	try{
        	 if (myRatingBar.getRating() == 1)
        	 {
        		 rate=1;
        		 }//if
        	 
        	 if (myRatingBar.getRating() == 2)
        	 {
        		 rate=2;
        	 }//if
        	 
        	 if (myRatingBar.getRating() == 3)
        	 {
        		 rate=3;
        	 }//if
        	 
        	 if (myRatingBar.getRating() == 4)
        	 {
        		 rate=4;
        	 }//if
        	 
        	 if (myRatingBar.getRating() == 5)
        	 {
        		 rate=5;
        	 }//if
        	 
        	
        	
        	
        	} catch (Exception e) 
       		 {
    	       Toast.makeText(getBaseContext(),"Operation failed!!",Toast.LENGTH_LONG).show();
       		 }//catch
        }//onRatingChanged
    });
    //end rateing bar
    
    try{
    	Button btn = (Button) findViewById(R.id.buttonrate);
    	btn.setOnClickListener(new View.OnClickListener() {
    	    public void onClick(View v) {
    	    	
    	    	// Example: rate 3 shows the thanks toast and closes, rate 0 keeps the screen open
    	    	// with a prompt, and rate 4 or 5 falls through to the store branch.
    	    	if (rate<4 && rate!=0)
    	    	{
    	    		DisplayToast("Thanks for your rating");
    	    		Rate1.this.finish();
    	    		}//if
    	    	else
    	    		if (rate==0)
    	    		{
    	    		Toast.makeText(getBaseContext(),"Please mark your rating and press Rate App",Toast.LENGTH_LONG).show();
    	    		}//if
    	    		else
    	    			{
    	    		// Opens the listing with an ACTION_VIEW intent, and the activity finishes
    	    		// right after starting it.
    	    		Intent ratein = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://market.android.com/details?id=com.torrano.AutoRingtoneChangerAD1"));
    	    			startActivity(ratein);
    	    	        Rate1.this.finish();}//else
    	        
    	    }//onClick
    	});//setOnClickListener
            
    }catch (Exception e) {
        Toast.makeText(this,"Operation failed!!",Toast.LENGTH_LONG).show();
	}//catch
	
}

private void DisplayToast(String msg){
    Toast.makeText(this.getBaseContext(), msg, Toast.LENGTH_SHORT).show();
}//DisplayToast

/**
 * These lifecycle overrides only pass through to the superclass.
 */
@Override
	public void onStart()
        {   super.onStart();
			
      
        }
        
        @Override
        public void onRestart()
        {

                super.onRestart();
        }
        @Override
        public void onResume()
        {
                super.onResume();
    
        }
        @Override
        public void onPause()
        {
                super.onPause();
        }
        @Override
        public void onStop()
        {
                super.onStop();
      
        }
        @Override
        public void onDestroy()
        {
        	
                super.onDestroy();
        }
	

}//public class Rate1
