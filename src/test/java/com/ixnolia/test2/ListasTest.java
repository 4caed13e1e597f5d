/*
 * Drives MyActivity1's sections through the drawer and checks the list each download fills: news
 * with a banner, a short section with none, sections that fail to load, the editions list with its
 * covers, a reload after recreation, and DownloadXmlTask on its own.
 */
package com.ixnolia.test2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolia.utils.CRSS1;
import com.ixnolia.utils.DownloadXmlTask;

import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ListasTest extends PruebaRevista {

	private static ListView lista(MyActivity1 actividad) {
		return (ListView) actividad.findViewById(R.id.listView);
	}

	@Test
	public void ultimasNoticiasMuestraLasNoticiasYElBanner() throws Exception {
		MyActivity1 actividad = lanzar();
		tocarSeccion(actividad, 3);

		ListView lista = lista(actividad);
		NewsListAdapter adapter = (NewsListAdapter) lista.getAdapter();
		// Type 0 is a news list; the editions list below uses 1.
		assertEquals(0, adapter.m_tipo);
		assertEquals(5, adapter.getCount());
		assertEquals("1", adapter.m_array.get(3).m_tipo);
		assertEquals("Nueva vía en el Naranjo", adapter.m_array.get(1).m_title);
		// Five rows hold four news items with the banner at index 3, so the last news item sits at
		// index 4.
		assertEquals("Ruta por los lagos de Saboredo", adapter.m_array.get(4).m_title);
		ViewGroup fila0 = (ViewGroup) lista.getChildAt(0);
		// The title is the last child of the row view, and the photo is child 1.
		TextView titulo = (TextView) fila0.getChildAt(fila0.getChildCount() - 1);
		assertEquals("Travesía invernal por los Picos", titulo.getText().toString());
		assertEquals(View.GONE, actividad.findViewById(R.id.loaderView).getVisibility());
		assertEquals("Últimas noticias", actividad.getActionBar().getTitle().toString());
		// Row photos load after the list appears: first the request reaches the server, then row
		// 0's ImageView gets its drawable.
		esperar(() -> m_servidor.m_peticiones.contains("/fotos/n4.png"));
		ImageView foto0 = (ImageView) fila0.getChildAt(1);
		esperar(() -> foto0.getDrawable() != null);
	}

	@Test
	public void alRecrearLaActividadLaSeccionSeVuelveACargar() throws Exception {
		ActivityController<MyActivity1> control = Robolectric.buildActivity(MyActivity1.class).setup();
		tocarSeccion(control.get(), 3);
		MyActivity1 nueva = control.recreate().get();
		// The recreated activity has a fresh list, so the test waits until it downloads the
		// section again.
		esperar(() -> lista(nueva).getAdapter() != null);
		assertEquals(5, lista(nueva).getAdapter().getCount());
	}

	@Test
	public void unaSeccionDeDosNoticiasNoTieneBannerYUnaQueFaltaOEstaIncompletaDejaLaListaVacia() throws Exception {
		MyActivity1 actividad = lanzar();
		tocarSeccion(actividad, 4);
		NewsListAdapter adapter = (NewsListAdapter) lista(actividad).getAdapter();
		assertEquals(2, adapter.getCount());
		// Every row is a plain news item with m_tipo "0", so no banner row was added.
		for (CRSS1 item : adapter.m_array)
			assertEquals("0", item.m_tipo);

		tocarSeccion(actividad, 6);
		assertTrue(m_servidor.m_peticiones.contains(
				"/revcms_rssfull.aspx?cat_id=30000000-0000-0000-0000-000000000000"));
		assertNull(lista(actividad).getAdapter());
		assertFalse(actividad.isFinishing());

		// "Verticalidad" has a news item without its author
		tocarSeccion(actividad, 5);
		assertNull(lista(actividad).getAdapter());
		assertFalse(actividad.isFinishing());
	}

	@Test
	public void unaTareaLeeLaUrlQueSeLePasa() throws Exception {
		DownloadXmlTask tarea = new DownloadXmlTask();
		// The task gets its handler before execute, here one on the main looper that esperar runs.
		tarea._handler = new Handler(Looper.getMainLooper());
		tarea.execute(new URL("http://www.revista.example/pdf/cuadernillos.xml"));
		esperar(() -> tarea.getStatus() == AsyncTask.Status.FINISHED);
		// The parsed document lands in _doc, and the sample file holds two cuadernillo elements.
		assertEquals(2, tarea._doc.getElementsByTagName("cuadernillo").getLength());
	}

	@Test
	public void ultimaEdicionMuestraUnaPortadaPorCuadernillo() throws Exception {
		MyActivity1 actividad = lanzar();
		tocarSeccion(actividad, 1);

		NewsListAdapter adapter = (NewsListAdapter) lista(actividad).getAdapter();
		assertEquals(1, adapter.m_tipo);
		assertEquals(2, adapter.getCount());
		assertEquals("101", adapter.m_array.get(0).m_pdf_id);
		// Row 0 holds edition 101, whose pages start at 5.
		assertEquals("5", adapter.m_array.get(0).m_pdf_firstpage);
		assertEquals("Abrir última edición", actividad.getActionBar().getTitle().toString());
		esperar(() -> m_servidor.m_peticiones.contains("/pdf/101/20261201/es/portada.png"));
		// the second cover shows once the user scrolls to it
		lista(actividad).setSelection(1);
		// The second cover's request appears only after the selection moves to row 1.
		esperar(() -> m_servidor.m_peticiones.contains("/pdf/100/20261101/es/portada.png"));
	}
}
