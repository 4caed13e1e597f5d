/*
 * Shows one feed item in one of three ways, chosen by its "tipo" argument. "0" fills the new.htm
 * asset template with the item's fields and renders it in a WebView. "3" downloads the file at
 * URLImagenHQ with a DownloadFileTask and, once the task signals through handler, opens it as a
 * PDF with MuPDF inside the root layout. Any other value loads that URL as a web page scaled to
 * the screen width. The handler, the task and CreateUIPDF pass the root view and file path between
 * them through the task's fields.
 */
package com.ixnolia.test2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.artifex.mupdfdemo.MuPDFCore;
import com.artifex.mupdfdemo.MuPDFPageAdapter;
import com.artifex.mupdfdemo.MuPDFReaderView;
import com.ixnolia.utils.DownloadFileTask;
import com.ixnolia.utils.UtilFileSystem;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;

public class DemoObjectFragment extends Fragment {
    public static final String ARG_OBJECT = "object";
	private MuPDFReaderView mDocView;
	private MuPDFCore core;
	private String mFileName;
	private View mPadre;
	/**
	 * Created only on the "3" path; handler reads its fields, so that task is the only thing that
	 * should post to handler.
	 */
	DownloadFileTask _tarea_load_file;

	// Called once the PDF download finishes: shows it, if it came whole and the page is still
	// attached, and removes the temporary file
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// arg1 equal to 1 is taken as a complete download; isAdded stops the PDF being built
			// after the fragment has left its activity, when getActivity would give null.
			if (msg.arg1 == 1 && isAdded()) {
				((DemoObjectFragment)_tarea_load_file.m_fragmento).CreateUIPDF(_tarea_load_file.m_rootView,
				_tarea_load_file.m_name);
			}
			File f = new File(_tarea_load_file.m_name);
			f.delete();
		}
	};
	
	private Timer	m_myTimer;

    /**
     * If MuPDFCore throws, the error is printed and null is returned, and CreateUIPDF then stores
     * that null in core.
     */
    private MuPDFCore openFile(String path)
    {
        mFileName = path;
        try
        {
            core = new MuPDFCore(getActivity(), path);
        }
        catch (Exception e)
        {
            System.out.println(e);
            return null;
        }
        return core;
    }

    private void CreateUIPDF(View padre, String path1) {
		mPadre = padre;
		core = openFile(path1);
		mDocView =  new MuPDFReaderView(getActivity()) {

            @Override
            protected void onMoveToChild(int i) {
                // core is null when the file could not be opened, so page moves are ignored in
                // that case.
                if (core == null) {
					return ;
				}
				super.onMoveToChild(i);
            }

            @Override
            protected void onTapMainDocArea() { }

            @Override
            protected void onDocMotion() { }
        };		
		// The adapter is built from core even when opening failed and it is null.
		mDocView.setAdapter(new MuPDFPageAdapter(getActivity(), null, core));
		((RelativeLayout)padre).addView(mDocView);
	}
	
	/**
	 * Copies in 1024-byte chunks until read returns -1 or 0. Any exception ends the copy quietly,
	 * so a partial copy returns just like a full one. Neither stream is closed here.
	 */
	public void copyFileUsingFileStreams(InputStream input, OutputStream output)
    {
        try
        {
            byte[] buf = new byte[1024];
             
            while(true)
            {
                 int bytesRead = input.read(buf);
                 if (bytesRead <= 0) {
                         break;
                 }
                 output.write( buf, 0, bytesRead );
            }
        }
        catch( Exception e ) {} 
    }
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_collection_demo, container, false);
        Bundle args = getArguments();
		WebView webView = (WebView) rootView.findViewById(R.id.webView);
		String tTipo = args.getString("tipo");
		// "tipo" decides the layout; only the exact strings "0" and "3" have their own branches.
		if (tTipo.equals("0")) {
			 FXWebViewClient wc = new FXWebViewClient();
			wc.mActivity = getActivity();
			wc.mUrlImagen = args.getString("URLImagenHQ");
			webView.setWebViewClient(wc);
			String strData = UtilFileSystem.LoadAsset("new.htm", getActivity());
			// Every field except description is HTML-escaped; description goes in as is, so any
			// markup it holds is rendered.
			String strHtml = strData.replace("$titulo$", TextUtils.htmlEncode(args.getString("title")));
			strHtml = strHtml.replace("$antetitulo$", TextUtils.htmlEncode(args.getString("entradilla")));
			strHtml = strHtml.replace("$texto$", args.getString("description"));
			strHtml = strHtml.replace("$firma$", TextUtils.htmlEncode(args.getString("author")));
			strHtml = strHtml.replace("$actualizada$", TextUtils.htmlEncode(args.getString("pubDate")));			
			strHtml = strHtml.replace("$foto$", TextUtils.htmlEncode(args.getString("URLImagenHQ")));
			// Links tapped in this page go through FXWebViewClient.shouldOverrideUrlLoading.
			webView.loadDataWithBaseURL(null, strHtml, "text/html", "UTF-8", null);
		} else if (tTipo.equals("3")) {
			// A grey full-size view is added after the existing children, so it covers the WebView
			// while the download runs; CreateUIPDF later adds the reader on top of it.
			View vimgback = new View(getActivity());
			vimgback.setBackgroundColor(Color.parseColor("#666666"));
			vimgback.setLayoutParams(new RelativeLayout.LayoutParams(
	                        RelativeLayout.LayoutParams.MATCH_PARENT,
	                        RelativeLayout.LayoutParams.MATCH_PARENT));
			((RelativeLayout)rootView).addView(vimgback);
			String url1 = args.getString("URLImagenHQ");
			 webView.getSettings().setJavaScriptEnabled(true);
			 webView.getSettings().setSupportZoom(true);
			 webView.getSettings().setLoadWithOverviewMode(true);
			// All task fields are set before execute because the handler reads m_fragmento,
			// m_rootView and m_name when the task finishes.
			_tarea_load_file = new DownloadFileTask();
			_tarea_load_file.m_fragmento = this;
			_tarea_load_file._url = url1;
			_tarea_load_file.m_rootView = rootView;
			_tarea_load_file.m_activity = getActivity();
			_tarea_load_file._handler = handler;
			_tarea_load_file.execute();
		} else {
			String url1 = args.getString("URLImagenHQ");
			 webView.getSettings().setJavaScriptEnabled(true);
			 webView.getSettings().setSupportZoom(true);
			 webView.getSettings().setLoadWithOverviewMode(true);
			FXWebViewClient wc = new FXWebViewClient();
			wc.mActivity = getActivity();
			wc.mUrlBanner = args.getString("URLImagenHQ");
			// Assumed banner width, used below to derive the zoom.
			wc.mBannerSize = 300;
			webView.setWebViewClient(wc);
            
            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics ();
            display.getMetrics(outMetrics);
            
            // Scale the banner page so it fits the screen width
            Point size = new Point();
            display.getSize(size);
            // Leaves 60 pixels of margin and divides by the banner width; for example, a
            // 660-pixel-wide screen gives (660 - 60) / 300 = 2.0.
            float escalado = (float) (size.x - 60.0) / wc.mBannerSize;
            int int_escalado = (int) Math.ceil(escalado * 100);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);   
            // setInitialScale takes a percentage, so 2.0 becomes 200; ceil rounds any fraction up
            // to the next whole percent.
            webView.setInitialScale(int_escalado);
			webView.loadUrl(url1);
		}
        return rootView;
    }
}
