/*
 * Serves as the base for the app tests. Each test gets a fresh ServidorRevista over stubs/site,
 * started before the test and stopped after it. The helpers below launch MyActivity1, tap drawer
 * entries and list rows, find the pager's pages, and wait by running the main looper.
 */
package com.ixnolia.test2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.ixnolia.stubs.ServidorRevista;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

/**
 * Runs the app against the stand-in server on the sample site, as a user taps it.
 */
public abstract class PruebaRevista {
	protected ServidorRevista m_servidor;

	@Before
	public void arrancarServidor() throws Exception {
		m_servidor = new ServidorRevista(new File("stubs/site"));
		// The app's requests go to this server, which records their paths in m_peticiones for the
		// tests to check.
		m_servidor.usarComoProxy();
	}

	@After
	public void pararServidor() {
		m_servidor.parar();
	}

	protected MyActivity1 lanzar() {
		return Robolectric.buildActivity(MyActivity1.class).setup().get();
	}

	protected static ListView cajon(MyActivity1 actividad) {
		return (ListView) actividad.findViewById(R.id.navigation_drawer);
	}

	/**
	 * Taps a drawer entry and waits until the drawer is closed and the download it starts is over.
	 * Robolectric draws no frames, so the test draws the window to run the drawer's animation.
	 */
	protected static void tocarSeccion(MyActivity1 actividad, int posicion) throws Exception {
		ListView cajon = cajon(actividad);
		// Passes a freshly built row view and uses the position as the id too.
		cajon.performItemClick(cajon.getAdapter().getView(posicion, null, cajon), posicion, posicion);
		View ventana = actividad.getWindow().getDecorView();
		// A bitmap the size of the window is the target the drawing loop needs.
		Canvas lienzo = new Canvas(Bitmap.createBitmap(ventana.getWidth(), ventana.getHeight(), Bitmap.Config.ARGB_8888));
		esperar(() -> {
			ventana.draw(lienzo);
			return cajon.getVisibility() != View.VISIBLE
					&& actividad._tarea_load_xml.getStatus() == AsyncTask.Status.FINISHED;
		});
		// A last idle runs the work the finished download posted to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps a row of the list MyActivity1 shows and opens the activity that the tap starts. */
	protected static <T extends Activity> T tocarFila(MyActivity1 actividad, int fila, Class<T> clase) {
		ListView lista = (ListView) actividad.findViewById(R.id.listView);
		lista.performItemClick(lista.getAdapter().getView(fila, null, lista), fila, fila);
		Intent intent = shadowOf(actividad).getNextStartedActivity();
		// The started intent must name clase; its activity is then built and brought to the
		// resumed state by setup.
		assertEquals(clase.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(clase, intent).setup().get();
	}

	/** Opens "Últimas noticias" and taps its row fila. */
	protected CollectionDemoActivity abrirNoticia(int fila) throws Exception {
		MyActivity1 actividad = lanzar();
		tocarSeccion(actividad, 3);
		return tocarFila(actividad, fila, CollectionDemoActivity.class);
	}

	/** The pager's page i, once the pager has built it. */
	protected static DemoObjectFragment fragmento(CollectionDemoActivity actividad, int i) {
		// Idling first lets the pager commit its pending fragment transactions.
		shadowOf(Looper.getMainLooper()).idle();
		for (Fragment f : actividad.getSupportFragmentManager().getFragments())
			if (Integer.toString(i).equals(f.getArguments().getString("id")))
				return (DemoObjectFragment) f;
		throw new AssertionError("no page " + i);
	}

	/** The WebView of the pager's page i. */
	protected static WebView pagina(CollectionDemoActivity actividad, int i) {
		return (WebView) fragmento(actividad, i).getView().findViewById(R.id.webView);
	}

	/** Runs the main looper until the condition holds, for ten seconds at most. */
	protected static void esperar(Callable<Boolean> condicion) throws Exception {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condicion.call())
				return;
			// The sleep gives background tasks time to run, since idling alone only advances the
			// main looper.
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}
}
