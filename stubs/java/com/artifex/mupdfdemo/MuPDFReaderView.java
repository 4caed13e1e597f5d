/*
 * Stand-in for MuPDF's MuPDFReaderView: shows one page view of its adapter at a time. Moving to a
 * page goes through onMoveToChild; touches only call the onDocMotion and onTapMainDocArea hooks.
 */
package com.artifex.mupdfdemo;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

public class MuPDFReaderView extends AdapterView<Adapter> {
	private Adapter mAdapter;

	public MuPDFReaderView(Context context) {
		super(context);
	}

	@Override
	public Adapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		mAdapter = adapter;
		onMoveToChild(0);
	}

	@Override
	public View getSelectedView() {
		return getChildAt(0);
	}

	/** Moves to page i. */
	@Override
	public void setSelection(int i) {
		onMoveToChild(i);
	}

	protected void onMoveToChild(int i) {
		if (mAdapter == null || i < 0 || i >= mAdapter.getCount())
			return;
		removeAllViewsInLayout();
		addViewInLayout(mAdapter.getView(i, null, this), 0,
				new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		requestLayout();
		invalidate();
	}

	protected void onTapMainDocArea() {
	}

	protected void onDocMotion() {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any ACTION_UP, even one that ends a drag, fires onTapMainDocArea, whereas MuPDF's view
		// fires it only for a single tap and also pans and zooms.
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE)
			onDocMotion();
		else if (event.getActionMasked() == MotionEvent.ACTION_UP)
			onTapMainDocArea();
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		View pagina = getChildAt(0);
		if (pagina != null)
			measureChild(pagina, widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		View pagina = getChildAt(0);
		if (pagina != null)
			pagina.layout(0, 0, right - left, bottom - top);
	}
}
