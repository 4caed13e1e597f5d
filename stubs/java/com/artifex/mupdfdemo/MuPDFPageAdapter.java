/*
 * Stand-in for MuPDF's MuPDFPageAdapter: MuPDF renders nothing here, so each page of the core is a
 * plain view naming the page.
 */
package com.artifex.mupdfdemo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class MuPDFPageAdapter extends BaseAdapter {
	private final Context mContext;
	private final MuPDFCore mCore;

	/** filePickerSupport is not used; the app passes null. */
	public MuPDFPageAdapter(Context c, Object filePickerSupport, MuPDFCore core) {
		mContext = c;
		mCore = core;
	}

	@Override
	public int getCount() {
		return mCore == null ? 0 : mCore.countPages();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Returns a text label and ignores convertView, where MuPDF's adapter renders the page
		// itself.
		TextView pagina = new TextView(mContext);
		pagina.setText((position + 1) + " / " + getCount());
		return pagina;
	}
}
