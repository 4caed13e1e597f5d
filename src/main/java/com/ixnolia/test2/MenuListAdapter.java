/*
 * Builds the rows of a menu list from m_array, a list of CSeccion entries that must be assigned
 * before the list asks for a count. Each row is a new RelativeLayout holding a TextView 60 pixels
 * high. Entries with an empty URL become header rows with a 16-pixel left margin. The others are
 * indented to 46 and get a chevron aligned right. getItem and getItemId both return the position,
 * so callers look the entry up in m_array themselves.
 */
package com.ixnolia.test2;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class MenuListAdapter extends BaseAdapter {
		
	Cursor cursor;
	public ArrayList<CSeccion> m_array;
	private Context mContext;
	
	public MenuListAdapter(Context context, Cursor cur) {
        mContext = context;
		cursor = cur;
    }

	@Override
	public int getCount() {
		return m_array.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is built on every call; convertView is not reused.
		RelativeLayout vp = new RelativeLayout(mContext);
		TextView tv = new TextView(mContext);
		// The height of 60 is in raw pixels, not dp.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, 
				60);
		// Sections without URL are headers; the rest get a chevron on the right
		if ("".equals(m_array.get(position).m_url)) {
			tv.setTextSize(14);		
			lp.setMargins(16, 24, 2, 2);
			tv.setLayoutParams(lp);		
		} else {
			lp.setMargins(46, 24, 2, 2);			
			tv.setLayoutParams(lp);		
			
			tv.setTextSize(14);	
			String uri = "drawable/ic_chevron_right_grey600_36dp";
			Resources res = mContext.getResources();
			String pack_name = mContext.getPackageName();
			// The drawable is found by name at run time in the app's package; if it is missing the
			// id is 0 and getDrawable throws Resources.NotFoundException.
			int imageResource = res.getIdentifier(uri,null, pack_name);			
			Drawable image = res.getDrawable(imageResource);
			ImageView imageview = new ImageView(mContext);					
			imageview.setImageDrawable(image);
			RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lp2.addRule(RelativeLayout.CENTER_VERTICAL);
			imageview.setLayoutParams(lp2);		
			vp.addView(imageview);
		}
        
        tv.setText(m_array.get(position).m_nombre);
        vp.addView(tv);
		return vp;
	}

}
