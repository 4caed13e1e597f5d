/*
 * Shows a swipeable pager of feed items passed in the launching Intent under a custom red action
 * bar, and lets the user share the current item by email. onCreate must run before send: it builds
 * the adapter, fills its list from the "list" extra and jumps to the page given by the "position"
 * extra. send then reads the adapter's list at the pager's current page, so it always shares what
 * is on screen. backActivity simply closes the screen.
 */
package com.ixnolia.test2;

import android.app.ActionBar;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.ixnolia.utils.CRSS1;

import java.util.ArrayList;

public class CollectionDemoActivity extends FragmentActivity {
    DemoCollectionPagerAdapter mDemoCollectionPagerAdapter;
    ViewPager mViewPager;
	/**
	 * Starting page taken from the Intent; send overwrites it with the pager's current page.
	 */
	public int mPosition = 0;
	
	public void backActivity(View view) {
		finish();
	}
	
	public void send(View view) {
			// Share the page currently shown, not the one the pager was opened at
			mPosition = mViewPager.getCurrentItem();
			CRSS1 data = mDemoCollectionPagerAdapter.m_array.get(mPosition);
			String titulo = "te recomiendo: '" + data.m_title + "' (revista.example)";
			String body = data.m_title + "\r\n" + data.m_link;
	
			Intent i =new Intent(Intent.ACTION_SEND);   
			// The rfc822 type narrows the chooser to apps that handle email messages.
			i.setType("message/rfc822") ; 
			i.putExtra(android.content.Intent.EXTRA_SUBJECT, titulo);   
			i.putExtra(android.content.Intent.EXTRA_TEXT, body);   
			// If no app can take the Intent, the exception is caught and send does nothing more.
			try {   
				startActivity(Intent.createChooser(i, "Send mail...")); 
			} catch (ActivityNotFoundException ex) {
			} 
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		
		ActionBar.LayoutParams lp1;
		lp1 = new ActionBar.LayoutParams(android.app.ActionBar.LayoutParams.MATCH_PARENT,
	    		android.app.ActionBar.LayoutParams.MATCH_PARENT);
	          				
		LayoutInflater inflater = LayoutInflater.from(this);
		View v = inflater.inflate(R.layout.action_bar_collection, null);
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF0000")));
		ActionBar actionBar = getActionBar();
		// Setting only DISPLAY_SHOW_CUSTOM clears the other display flags, so the bar shows just
		// the inflated custom view.
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);		
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getActionBar().setCustomView(v, lp1);	
		
		
		// The content view must be set before findViewById below can find the pager.
		setContentView(R.layout.activity_collection_demo);
		
		mDemoCollectionPagerAdapter = new DemoCollectionPagerAdapter(
                getSupportFragmentManager());
		// The "list" extra must hold an ArrayList of CRSS1, and it is assigned before setAdapter
		// because the pager asks getCount, which reads this list, as soon as the adapter is
		// attached.
		mDemoCollectionPagerAdapter.m_array = (ArrayList<CRSS1>) getIntent().getSerializableExtra("list");
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mDemoCollectionPagerAdapter);
		// The position arrives as a string; a missing or non-numeric value makes parseInt throw
		// NumberFormatException.
		mPosition = Integer.parseInt(getIntent().getStringExtra("position"));
		mViewPager.setCurrentItem(mPosition); 
    }

   
}
