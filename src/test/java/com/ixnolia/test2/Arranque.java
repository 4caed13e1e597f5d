/*
 * Works as a runnable check rather than an assertion test: it uses the PruebaRevista helpers to
 * open one section and prints what the list shows, so a person can read the result.
 */
package com.ixnolia.test2;

import android.widget.ListView;

import com.ixnolia.utils.CRSS1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric against the stand-in server on the sample site, taps the
 * drawer entry given by -Dseccion (3, "Últimas noticias", by default) and prints the action bar
 * title and one line per row of the list. Run: mvn -q test -Dtest=Arranque [-Dseccion=N]
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque extends PruebaRevista {

	@Test
	public void arrancar() throws Exception {
		// The drawer position comes from the seccion system property; a value that is not a number
		// throws NumberFormatException.
		int posicion = Integer.parseInt(System.getProperty("seccion", "3"));
		MyActivity1 actividad = lanzar();
		tocarSeccion(actividad, posicion);
		System.out.println(actividad.getActionBar().getTitle());
		NewsListAdapter adapter = (NewsListAdapter) ((ListView) actividad.findViewById(R.id.listView)).getAdapter();
		// No adapter means the section's download set none, so there are no rows to print.
		if (adapter == null) {
			System.out.println("(la sección no se pudo cargar)");
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			CRSS1 fila = adapter.m_array.get(i);
			// An adapter m_tipo of 1 marks a list of editions; otherwise each row is a news item
			// or, when its own m_tipo is "1", a banner.
			if (adapter.m_tipo == 1)
				System.out.println(i + ": edición " + fila.m_pdf_id + " del " + fila.m_pdf_fecha + ", "
						+ fila.m_pdf_numpages + " páginas desde la " + fila.m_pdf_firstpage);
			else if ("1".equals(fila.m_tipo))
				System.out.println(i + ": [banner] " + fila.m_URLImagenHQ);
			else
				System.out.println(i + ": " + fila.m_title + " (" + fila.m_author + ", " + fila.m_pubDate + ")");
		}
	}
}
