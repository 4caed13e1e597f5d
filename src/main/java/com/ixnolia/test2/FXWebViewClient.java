package com.ixnolia.test2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import java.net.URI;
import java.net.URISyntaxException;

public class FXWebViewClient extends WebViewClient {
    public Activity mActivity;
    public String mUrlImagen = "";
    public String mUrlBanner = "";
	public String mRecursivo = "1";
	/**
	 * Defaults to 1; DemoObjectFragment sets it to the banner width it scales against.
	 */
	public int mBannerSize = 1;
	public RelativeLayout mPadre = null;
	
	public void loadUrlPopup(String strUrl) {
		Intent intent = new Intent(mActivity, DetailActivity.class);
		intent.putExtra("url", strUrl);
		intent.putExtra("recursivo", "0");
		mActivity.startActivity(intent);
	}
	
    public void loadUrlPopupImage(String strUrl) {
        Intent intent = new Intent(mActivity, ShowImageActivity.class);
        intent.putExtra("url", strUrl);
        mActivity.startActivity(intent);
    }
	
	 @Override
    public WebResourceResponse shouldInterceptRequest(final WebView view, String url) {
		// Ad clicks open in the external browser and the banner is reloaded; this runs on a
		// background thread, so the reload is posted to the WebView's thread
		if (url.indexOf("http://adclick") != -1) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,android.net.Uri.parse(url));
			mActivity.startActivity(browserIntent);
			view.post(new Runnable() {
				public void run() {
					view.loadUrl(mUrlBanner);
				}
			});
			// Returning null lets the WebView fetch the request itself.
			return null;
		} else
        return super.shouldInterceptRequest(view, url);
    }	
	
	 public boolean shouldOverrideUrlLoading(WebView view, String strUrl) {
		URI uri;
	try {
		uri = new URI(strUrl);
			String scheme = uri.getScheme();
            String host = uri.getHost();
			// revoapp links with any other host are consumed and do nothing.
			if (scheme.equalsIgnoreCase("revoapp")) {
                if (host.equalsIgnoreCase("openimage")) {
                    loadUrlPopupImage(mUrlImagen);
                }
			} else {
                Intent browserIntent = new Intent(
                        Intent.ACTION_VIEW, Uri.parse(strUrl));
                mActivity.startActivity(browserIntent);
            }
			// True means the WebView does not load the URL itself; a URL that cannot be parsed
			// returns false, so the WebView loads it normally.
			return (true);
		} catch (URISyntaxException e) {
		}
		return false;
     }

    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
		// When mPadre is set, the WebView is added to it after each finished page load.
		if (mPadre != null) {
			mPadre.addView(view);
		}
		if (!mUrlBanner.equals("")) {
		}
    }

    
}
