/*
 * Opens articles from the "Últimas noticias" list and checks what the pager shows and does: the
 * article's HTML, the banner page, the action bar's send and back buttons, how FXWebViewClient
 * routes links and ad requests, and the detail window it starts.
 */
package com.ixnolia.test2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ArticuloTest extends PruebaRevista {

	@Test
	public void tocarUnaNoticiaAbreSuArticuloYElBannerSeCuentaEnElPaginador() throws Exception {
		CollectionDemoActivity pager = abrirNoticia(1);
		// The pager starts on the page of the row that was tapped.
		assertEquals(1, pager.mViewPager.getCurrentItem());
		// as plain HTML: in a data: URL a '#' would cut the text
		ShadowWebView.LoadDataWithBaseURL datos = shadowOf(pagina(pager, 1)).getLastLoadDataWithBaseURL();
		assertTrue(datos.data.contains("<h1>Nueva vía en el Naranjo</h1>"));
		assertTrue(datos.data.contains("Dos escaladores abren una línea de 300 metros"));
		assertTrue(datos.data.contains("<p>La vía sigue el diedro norte y la placa final del largo #4.</p>"));
		assertTrue(datos.data.contains("Luis Gil"));
		assertTrue(datos.data.contains("08/12/2026"));
		assertTrue(datos.data.contains("<img src=\"http://www.revista.example/fotos/n2.png\""));
		assertFalse(datos.data.contains("$"));

		// Row 3 of the list is the banner, and its page loads a URL instead of HTML data.
		pager.mViewPager.setCurrentItem(3);
		assertEquals("http://www.revista.example/banner_v.html", shadowOf(pagina(pager, 3)).getLastLoadedUrl());
	}

	@Test
	public void enviarComparteLaPaginaQueSeVe() throws Exception {
		CollectionDemoActivity pager = abrirNoticia(1);
		// The shared item is the one on the current page, page 2, not row 1 that opened the pager.
		pager.mViewPager.setCurrentItem(2);
		pager.getActionBar().getCustomView().findViewById(R.id.btnEnviar).performClick();

		Intent selector = shadowOf(pager).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
		Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, envio.getAction());
		assertEquals("te recomiendo: 'Maratón de montaña de Zegama' (revista.example)",
				envio.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Maratón de montaña de Zegama\r\nhttp://www.revista.example/noticia.aspx?id=3",
				envio.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void volverCierraElPaginador() throws Exception {
		CollectionDemoActivity pager = abrirNoticia(0);
		((ViewGroup) pager.getActionBar().getCustomView()).getChildAt(0).performClick();
		assertTrue(pager.isFinishing());
	}

	@Test
	public void losEnlacesAbrenElNavegador() throws Exception {
		CollectionDemoActivity pager = abrirNoticia(1);
		WebView articulo = pagina(pager, 1);
		FXWebViewClient cliente = (FXWebViewClient) shadowOf(articulo).getWebViewClient();
		String enlace = "http://www.revista.example/noticia.aspx?id=9";
		// True means the client handled the link itself, here by starting a browser intent, so the
		// WebView does not load it.
		assertTrue(cliente.shouldOverrideUrlLoading(articulo, enlace));
		Intent navegador = shadowOf(pager).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, navegador.getAction());
		assertEquals(Uri.parse(enlace), navegador.getData());

		// This URL holds a space: the client returns false and starts nothing, so the WebView
		// would load it itself.
		assertFalse(cliente.shouldOverrideUrlLoading(articulo, "http://www.revista.example/a b"));
		assertNull(shadowOf(pager).getNextStartedActivity());

		pager.mViewPager.setCurrentItem(3);
		WebView banner = pagina(pager, 3);
		String anuncio = "http://adclick.revista.example/?b=v";
		banner.loadUrl(anuncio);
		// a WebView asks from its own thread, not the main one
		Object[] respuesta = { "" };
		// A null from shouldInterceptRequest leaves the request to the WebView.
		Thread hilo = new Thread(() -> respuesta[0] = shadowOf(banner).getWebViewClient().shouldInterceptRequest(banner, anuncio));
		hilo.start();
		hilo.join();
		assertNull(respuesta[0]);
		// a WebView may only be used from the main thread: the reload waits for it
		assertEquals(anuncio, shadowOf(banner).getLastLoadedUrl());
		// Idling the main looper runs the work the client posted: the browser intent for the ad
		// and the reload of the banner page.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Uri.parse(anuncio), shadowOf(pager).getNextStartedActivity().getData());
		assertEquals("http://www.revista.example/banner_v.html", shadowOf(banner).getLastLoadedUrl());
	}

	@Test
	public void unaVentanaDeDetalleMuestraSuPagina() throws Exception {
		CollectionDemoActivity pager = abrirNoticia(1);
		FXWebViewClient cliente = (FXWebViewClient) shadowOf(pagina(pager, 1)).getWebViewClient();
		String url = "http://www.revista.example/noticia.aspx?id=9";
		// loadUrlPopup opens the link in a DetailActivity instead of in the pager's WebView.
		cliente.loadUrlPopup(url);

		Intent intent = shadowOf(pager).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
		DetailActivity detalle = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
		WebView webview = (WebView) detalle.findViewById(R.id.webview);
		assertEquals(url, shadowOf(webview).getLastLoadedUrl());
		FXWebViewClient clienteDetalle = (FXWebViewClient) shadowOf(webview).getWebViewClient();
		assertSame(detalle, clienteDetalle.mActivity);
		// The detail window's client is bound to the new activity and receives the "recursivo"
		// value "0" through the intent.
		assertEquals("0", clienteDetalle.mRecursivo);
	}
}
