/*
 * Checks the article's image: the app's openimage link starts ShowImageActivity with the article's
 * image URL, that activity downloads the image into a TouchImageView, and a two-finger spread then
 * zooms it. Any other link of that scheme is consumed without opening anything.
 */
package com.ixnolia.test2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.ixnolia.utils.TouchImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FotoTest extends PruebaRevista {

	/**
	 * Builds a MotionEvent with one finger per x value, ids counting up from 0, all at y 200, so a
	 * gesture can be scripted without a device.
	 */
	private static MotionEvent dedos(long tiempo, int accion, float... xs) {
		MotionEvent.PointerProperties[] propiedades = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coordenadas = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			propiedades[i] = new MotionEvent.PointerProperties();
			propiedades[i].id = i;
			propiedades[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coordenadas[i] = new MotionEvent.PointerCoords();
			coordenadas[i].x = xs[i];
			coordenadas[i].y = 200;
		}
		return MotionEvent.obtain(0, tiempo, accion, xs.length, propiedades, coordenadas, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/**
	 * Reads the horizontal scale of the image matrix; TouchImageView keeps it equal to its zoom,
	 * and drags do not change it.
	 */
	private static float zoom(TouchImageView imagen) {
		float[] valores = new float[9];
		imagen.getImageMatrix().getValues(valores);
		return valores[Matrix.MSCALE_X];
	}

	private WebView articulo() throws Exception {
		return pagina(abrirNoticia(1), 1);
	}

	@Test
	public void laFotoDelArticuloSeAbreYSeAmplia() throws Exception {
		WebView articulo = articulo();
		FXWebViewClient cliente = (FXWebViewClient) shadowOf(articulo).getWebViewClient();
		assertTrue(cliente.shouldOverrideUrlLoading(articulo, "revoapp://openimage"));
		Intent intent = shadowOf(cliente.mActivity).getNextStartedActivity();
		assertEquals(ShowImageActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://www.revista.example/fotos/n2.png", intent.getStringExtra("url"));

		ShowImageActivity foto = Robolectric.buildActivity(ShowImageActivity.class, intent).setup().get();
		// The send button exists in the action bar but is hidden on the image window.
		assertEquals(View.INVISIBLE, foto.getActionBar().getCustomView().findViewById(R.id.btnEnviar).getVisibility());
		LinearLayout popup = (LinearLayout) foto.findViewById(R.id.showimagepopup);
		// The popup gets its image view asynchronously, so the test waits for a first child.
		esperar(() -> popup.getChildCount() > 0);
		TouchImageView imagen = (TouchImageView) popup.getChildAt(0);
		assertNotNull(imagen.getDrawable());
		assertTrue(m_servidor.m_peticiones.contains("/fotos/n2.png"));

		assertEquals(1f, zoom(imagen), 0.001f);
		imagen.dispatchTouchEvent(dedos(0, MotionEvent.ACTION_DOWN, 100));
		// The second finger goes down as pointer index 1, encoded into the action with
		// ACTION_POINTER_INDEX_SHIFT.
		imagen.dispatchTouchEvent(dedos(10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 300));
		for (int i = 1; i <= 5; i++)
			imagen.dispatchTouchEvent(dedos(10 + 10 * i, MotionEvent.ACTION_MOVE, 100 - 20 * i, 300 + 20 * i));
		assertTrue(zoom(imagen) > 1.5f);
	}

	@Test
	public void otroEnlaceRevoappNoAbreNada() throws Exception {
		WebView articulo = articulo();
		FXWebViewClient cliente = (FXWebViewClient) shadowOf(articulo).getWebViewClient();
		assertTrue(cliente.shouldOverrideUrlLoading(articulo, "revoapp://otra"));
		// The link is consumed, yet no activity starts.
		assertNull(shadowOf(cliente.mActivity).getNextStartedActivity());
	}
}
