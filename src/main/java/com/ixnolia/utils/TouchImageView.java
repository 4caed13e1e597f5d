/*
 * Every gesture edits one Matrix, which is set as the image matrix. The ScaleGestureDetector
 * applies pinch steps as scales about the focus point, and onTouchEvent applies one-finger drags
 * as translations from the last touch point kept in m_ultimo.
 */
package com.ixnolia.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that the user zooms with two fingers and moves with one, through its image matrix.
 */
public class TouchImageView extends ImageView {
	private Matrix m_matriz = new Matrix();
	/**
	 * Total zoom so far, used to clamp each pinch step; drags leave it unchanged.
	 */
	private float m_zoom = 1f;
	private PointF m_ultimo = new PointF();
	private ScaleGestureDetector m_detectorEscala;

	public TouchImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
		m_detectorEscala = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// The zoom stays between the image's own size and five times it
				float nuevo = Math.max(1f, Math.min(m_zoom * detector.getScaleFactor(), 5f));
				// Only the allowed part of the step is applied: at zoom 4 with a scale factor of
				// 1.5, the new zoom clamps to 5 and the matrix scales by 1.25.
				float factor = nuevo / m_zoom;
				m_zoom = nuevo;
				m_matriz.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				setImageMatrix(m_matriz);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		m_detectorEscala.onTouchEvent(event);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				m_ultimo.set(event.getX(), event.getY());
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// Moving goes on from the finger that stays
				int queda = event.getActionIndex() == 0 ? 1 : 0;
				m_ultimo.set(event.getX(queda), event.getY(queda));
				break;
			case MotionEvent.ACTION_MOVE:
				if (event.getPointerCount() == 1) {
					m_matriz.postTranslate(event.getX() - m_ultimo.x, event.getY() - m_ultimo.y);
					setImageMatrix(m_matriz);
					m_ultimo.set(event.getX(), event.getY());
				}
				break;
		}
		// Returning true for every event keeps the rest of each gesture coming to this view.
		return true;
	}
}
