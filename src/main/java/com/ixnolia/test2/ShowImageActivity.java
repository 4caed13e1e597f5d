/*
 * Shows one image from the URL passed in the launching Intent's "url" extra. onCreate sets the
 * layout, builds a white action bar with its send button hidden, and starts a Picasso load. When
 * the bitmap arrives, handleLoadedBitmap wraps it in a TouchImageView and appends it to the
 * showimagepopup container. If the load fails, nothing is added.
 */
package com.ixnolia.test2;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.ixnolia.utils.TouchImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class ShowImageActivity  extends Activity {

	/**
	 * Kept in a field so the activity holds a reference to the target while the load runs; it is
	 * created once and reused on later calls.
	 */
	public Target loadtarget = null;

	public void CrearActionBar(){
		View customNav = LayoutInflater.from(this).inflate(R.layout.action_bar_collection, null);

		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
		ActionBar actionBar = getActionBar();
		// Setting only DISPLAY_SHOW_CUSTOM clears the other display flags, so only the custom view
		// is drawn.
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		ActionBar.LayoutParams lp1 = new ActionBar.LayoutParams (ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
		getActionBar().setCustomView(customNav, lp1);
		ImageButton btn  = (ImageButton) getActionBar().getCustomView().findViewById(R.id.btnEnviar);
		// INVISIBLE keeps the button's space in the bar, unlike GONE.
		btn.setVisibility(View.INVISIBLE);
	}

	/**
	 * Finishes the activity; the View argument is ignored.
	 */
	public void backActivity(View w){
		finish();
	}

	public void loadBitmap(String url_imagen){
		if (loadtarget == null){
			loadtarget = new Target() {

				@Override
				public void onBitmapLoaded(Bitmap bitmap,
										   Picasso.LoadedFrom from) {
					handleLoadedBitmap(bitmap);
				}

				// On failure no view is added, so the container stays empty.
				@Override
				public void onBitmapFailed(Drawable errorDrawable) {

				}

				@Override
				public void onPrepareLoad(Drawable placeHolderDrawable) {

				}
			};
		}
		Picasso.with(this)
				.load(url_imagen)
				.into(loadtarget);
	}

	/**
	 * Needs the layout set in onCreate, or findViewById returns null for showimagepopup. Each
	 * delivered bitmap appends one more view.
	 */
	public void handleLoadedBitmap(Bitmap b) {
		Context mContext = getBaseContext();
		TouchImageView img = new TouchImageView(mContext);
		img.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		LinearLayout layout = (LinearLayout) findViewById(R.id.showimagepopup);
		layout.addView(img);
		img.setImageBitmap(b);


	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
		// Must come before loadBitmap so the container exists when the bitmap is delivered.
		this.setContentView(R.layout.activity_show_image);
        CrearActionBar();
		Intent mIntent = getIntent();
		String strUrl = mIntent.getStringExtra("url");
		loadBitmap(strUrl);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_show_image, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
}
