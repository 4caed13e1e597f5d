/*
 * Checks the first screen: launching empties the Pages folder and opens the drawer with its 18
 * sections, and tapping a header starts no download.
 */
package com.ixnolia.test2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PortadaTest extends PruebaRevista {

	@Test
	public void lanzarVaciaPagesYMuestraLasSecciones() throws Exception {
		File pages = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Pages");
		// A nested file checks that the clean-up also reaches subfolders.
		File viejo = new File(pages, "sub/viejo.pdf");
		viejo.getParentFile().mkdirs();
		assertTrue(viejo.createNewFile());
		assertTrue(new File(pages, "otro.pdf").createNewFile());

		MyActivity1 actividad = lanzar();

		assertTrue(pages.isDirectory());
		// Pages is emptied but left in place.
		assertEquals(0, pages.list().length);
		ListView cajon = cajon(actividad);
		assertTrue(((DrawerLayout) actividad.findViewById(R.id.drawer_layout)).isDrawerOpen(cajon));
		// The drawer lists all of m_secciones, headers included.
		assertEquals(18, cajon.getAdapter().getCount());
		for (int i = 0; i < 18; i++) {
			ViewGroup fila = (ViewGroup) cajon.getAdapter().getView(i, null, cajon);
			boolean cabecera = "".equals(actividad.m_secciones.get(i).m_url);
			TextView nombre = (TextView) fila.getChildAt(fila.getChildCount() - 1);
			assertEquals(actividad.m_secciones.get(i).m_nombre, nombre.getText().toString());
			// Header rows, which have an empty m_url, hold only the name; the other rows put an
			// icon with a drawable before it.
			assertEquals(cabecera ? 1 : 2, fila.getChildCount());
			assertEquals(!cabecera, fila.getChildAt(0) instanceof ImageView
					&& ((ImageView) fila.getChildAt(0)).getDrawable() != null);
		}
		assertEquals("Abrir última edición", actividad.m_secciones.get(1).m_nombre);
		assertEquals("Actualidad", actividad.m_secciones.get(17).m_nombre);
		assertEquals(View.GONE, actividad.findViewById(R.id.loaderView).getVisibility());
	}

	@Test
	public void unaCabeceraNoLlevaANingunaParte() throws Exception {
		MyActivity1 actividad = lanzar();
		ListView cajon = cajon(actividad);
		// Position 2 is a header, so the tap is dropped before any download task exists.
		cajon.performItemClick(null, 2, 2);
		assertNull(actividad._tarea_load_xml);
		// No request at all reached the server.
		assertTrue(m_servidor.m_peticiones.isEmpty());
	}
}
