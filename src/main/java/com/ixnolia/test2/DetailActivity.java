/*
 * Loads the "url" extra into the layout's WebView through an FXWebViewClient that holds this
 * activity and the "recursivo" extra; the client is installed before loadUrl, so it handles the
 * navigations that start from the loaded page.
 */
package com.ixnolia.test2;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page of its "url" extra; links there act as in an article.
 */
public class DetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		FXWebViewClient wc = new FXWebViewClient();
		wc.mActivity = this;
		wc.mRecursivo = getIntent().getStringExtra("recursivo");
		WebView webview = (WebView) findViewById(R.id.webview);
		webview.setWebViewClient(wc);
		webview.loadUrl(getIntent().getStringExtra("url"));
	}
}
