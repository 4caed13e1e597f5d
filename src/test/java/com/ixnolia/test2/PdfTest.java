/*
 * Opens an edition from the editions list and checks the pager of PDF pages. Each page downloads
 * its PDF and shows a MuPDFReaderView over its WebView. A page left before its download ends shows
 * nothing, and a missing PDF leaves only that page without a reader. No file is left in the Pages
 * folder.
 */
package com.ixnolia.test2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.ViewGroup;

import com.artifex.mupdfdemo.MuPDFReaderView;
import com.ixnolia.stubs.ServidorRevista;
import com.ixnolia.utils.CRSS1;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Stream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PdfTest extends PruebaRevista {
	@Rule
	public TemporaryFolder m_temporal = new TemporaryFolder();

	private CollectionDemoActivity abrirEdicion() throws Exception {
		MyActivity1 actividad = lanzar();
		tocarSeccion(actividad, 1);
		return tocarFila(actividad, 0, CollectionDemoActivity.class);
	}

	/** Waits until page i shows its reader view. */
	private static MuPDFReaderView lector(CollectionDemoActivity pager, int i) throws Exception {
		// The reader view is added as the last child of the WebView's parent.
		ViewGroup raiz = (ViewGroup) pagina(pager, i).getParent();
		esperar(() -> raiz.getChildAt(raiz.getChildCount() - 1) instanceof MuPDFReaderView);
		return (MuPDFReaderView) raiz.getChildAt(raiz.getChildCount() - 1);
	}

	private static String[] pages(CollectionDemoActivity pager) {
		// Lists the names in the app's Pages folder; the tests expect none to be left once pages
		// have loaded.
		return new File(pager.getFilesDir(), "Pages").list();
	}

	@Test
	public void unaEdicionAbreUnaPaginaPorPdf() throws Exception {
		CollectionDemoActivity pager = abrirEdicion();
		@SuppressWarnings("unchecked")
		ArrayList<CRSS1> paginas = (ArrayList<CRSS1>) pager.getIntent().getSerializableExtra("list");
		// Edition 101 starts at page 5 and yields three PDFs, 005 to 007, one per pager page.
		assertEquals(3, paginas.size());
		assertEquals("http://www.revista.example/pdf/101/20261201/es/005.pdf", paginas.get(0).m_URLImagenHQ);
		assertTrue(paginas.get(1).m_URLImagenHQ.endsWith("/006.pdf"));
		assertTrue(paginas.get(2).m_URLImagenHQ.endsWith("/007.pdf"));
		assertEquals(0, pager.mViewPager.getCurrentItem());

		MuPDFReaderView lector = lector(pager, 0);
		assertTrue(m_servidor.m_peticiones.contains("/pdf/101/20261201/es/005.pdf"));
		// The PDF at 005 holds two pages, yet the reader builds a view only for the one showing.
		assertEquals(2, lector.getAdapter().getCount());
		assertEquals(1, lector.getChildCount());
		lector(pager, 1);
		assertEquals(0, pages(pager).length);
	}

	@Test
	public void unaPaginaQueSeDejaAntesDeDescargarseNoSeMuestra() throws Exception {
		MyActivity1 actividad = lanzar();
		tocarSeccion(actividad, 1);
		// the downloads wait until the user has moved on
		CountDownLatch espera = new CountDownLatch(1);
		// AsyncTask.SERIAL_EXECUTOR runs one task at a time, so this blocked runnable holds back
		// every download queued after it until countDown.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				espera.await();
			} catch (InterruptedException e) {
			}
		});
		CollectionDemoActivity pager = tocarFila(actividad, 0, CollectionDemoActivity.class);
		DemoObjectFragment pagina0 = fragmento(pager, 0);
		// Jumping straight to page 2 lets the pager drop page 0 before its download starts.
		pager.mViewPager.setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(pagina0.isAdded());
		espera.countDown();
		esperar(() -> pagina0._tarea_load_file.getStatus() == AsyncTask.Status.FINISHED);
		// Page 0's task finishes after its fragment is gone, and page 2 still gets its reader.
		assertEquals(1, lector(pager, 2).getAdapter().getCount());
		assertEquals(0, pages(pager).length);
	}

	@Test
	public void unaPaginaQueFaltaNoAbreElLector() throws Exception {
		Path sitio = m_temporal.getRoot().toPath();
		Path original = new File("stubs/site").toPath();
		try (Stream<Path> ficheros = Files.walk(original)) {
			// Copies stubs/site into a temporary folder, leaving out 005.pdf.
			for (Path f : (Iterable<Path>) ficheros::iterator)
				if (!f.endsWith("005.pdf"))
					Files.copy(f, sitio.resolve(original.relativize(f).toString()), StandardCopyOption.REPLACE_EXISTING);
		}
		m_servidor.parar();
		// A new server on the copy replaces the one PruebaRevista started, and its @After stops
		// this one.
		m_servidor = new ServidorRevista(sitio.toFile());
		m_servidor.usarComoProxy();

		CollectionDemoActivity pager = abrirEdicion();
		DemoObjectFragment pagina0 = fragmento(pager, 0);
		esperar(() -> pagina0._tarea_load_file.getStatus() == AsyncTask.Status.FINISHED);
		ViewGroup raiz = (ViewGroup) pagina0.getView();
		// Page 0 gets no reader and the pager stays open, while page 1 still loads.
		assertFalse(raiz.getChildAt(raiz.getChildCount() - 1) instanceof MuPDFReaderView);
		assertFalse(pager.isFinishing());
		assertEquals(1, lector(pager, 1).getAdapter().getCount());
		assertEquals(0, pages(pager).length);
	}
}
