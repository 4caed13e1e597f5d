/*
 * Builds every list row in code and does not inflate a layout. It has two modes chosen by m_tipo:
 * 0 draws a story feed (a tall first row, a web banner at position 3, then thumbnail rows), and
 * any other value draws full-width issue covers. Each view is built once and appended to mCache,
 * and later requests for that position return it, while convertView is never reused. Images load
 * through ImageDownloaderTask, which is given the target width and height. The caller sets
 * m_array, m_tipo and mActivity before the adapter is attached.
 */
package com.ixnolia.test2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnolia.utils.CRSS1;
import com.ixnolia.utils.ImageDownloaderTask;

import java.util.ArrayList;

//Custom List View adapter
public class NewsListAdapter extends BaseAdapter 
{

	/**
	 * Used to create every view and to reach assets and the window service.
	 */
	private Context mContext;
    
    Cursor cursor;
    /**
     * Created only when the position 3 banner is built, and posts one delayed message.
     */
    public Handler mHandler;
    /**
     * Holds the banner WebView built most recently.
     */
    public WebView mWebViewAnuncio;
    /**
     * Set by the activity; the banner's handler uses it to find the list, and the web client
     * receives it.
     */
    public Activity mActivity;
    /**
     * 0 sends getView to getView0; any other value sends it to getView1.
     */
    public int m_tipo = 0;

	
	public ArrayList<CRSS1> m_array;
    
	/**
	 * A new view is appended at index mCache.size(), so a cache index matches its position only
	 * while positions are first requested in increasing order without gaps.
	 */
	public ArrayList<View> mCache = new ArrayList<View>();
	
    public NewsListAdapter(Context context, Cursor cur) {
        mContext = context;
        cursor = cur;
    }

    @Override
    public int getCount() 
    {
        // m_array must be set before the list asks for the count.
        return m_array.size();
    }

	@Override
	public Object getItem(int position) 
    {
        // Returns the position, not the CRSS1 entry; callers read m_array directly.
        return position;
    }
 
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {
    	if (m_tipo == 0)
    		return getView0(position, convertView, parent);
    	else
    		return getView1(position, convertView, parent);
    }
    
    /**
     * Cover rows keep the cover's proportions: the height is the screen width times 956/680, and
     * the white backing is 16 px taller to leave a strip under the image.
     */
    public View getView1(int position, View convertView, ViewGroup parent) 
    {
    	View retView;
    	if(position < mCache.size())
        {
            retView = mCache.get(position);
        }
    	else
    	{
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
            
        Point size = new Point();
        display.getSize(size);
        
        // cover height keeps the 680x956 aspect ratio
        int alto_pieza0 = size.x * 956 / 680;
        	

    	RelativeLayout vp = new RelativeLayout(mContext);
    	
    	View vimgback  = new View(mContext);
    	vimgback.setBackgroundColor(Color.parseColor("#FFFFFF"));
    	vimgback.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,alto_pieza0+16));
    	vp.addView(vimgback);
    	
    	ImageView iview = new ImageView(mContext);
    	iview.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,alto_pieza0));
    	iview.setScaleType(ImageView.ScaleType.CENTER_CROP);
    	
    	String str_id = m_array.get(position).m_pdf_id;
    	String str_fecha = m_array.get(position).m_pdf_fecha;
    	
    	// The cover image URL is formed from the issue's id and fecha.
    	String url = String.format("http://www.revista.example/pdf/%s/%s/es/portada.png",str_id,str_fecha);
    	ImageDownloaderTask tarea = new ImageDownloaderTask(iview);
    	tarea.mw = size.x;
        tarea.mh = alto_pieza0; 
    	tarea.execute(url);
    	
    	vp.addView(iview);
    	retView = vp;
    	mCache.add(retView);
    	}
        
        
    	
        return retView;
        
    }
    
    /**
     * Position 0 gets a tall image with an overlaid title, position 3 gets a web banner, and every
     * other position gets a thumbnail with its title beside it.
     */
    public View getView0(int position, View convertView, ViewGroup parent) 
    {

    	AssetManager asm = mContext.getAssets();
    	Typeface font = Typeface.createFromAsset(asm,"georgia.ttf");
    	Typeface fontb = Typeface.createFromAsset(asm,"georgiab.ttf");
        
    	WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
            
        Point size = new Point();
        display.getSize(size);
        
         	
    	int w_foto;
    	int h_foto;
    	View retView = convertView;
    	if(position < mCache.size())
        {
            retView = mCache.get(position);
        }
    	else
    	{
        		if(position == 0)
        		{
        			int alto_pieza0;
        			// Two fifths of the screen height, e.g. 768 px on a 1920 px high screen.
        			alto_pieza0 = size.y*2/5;
        			RelativeLayout vp = new RelativeLayout(mContext);
        	    	
        	    	View vimgback  = new View(mContext);
        	    	vimgback.setBackgroundColor(Color.parseColor("#666666"));
        	    	vimgback.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,alto_pieza0));
        	    	vp.addView(vimgback);
        	    	
        	    	ImageView iview = new ImageView(mContext);
        	    	iview.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,alto_pieza0));
        	    	iview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        	    	
        	    	String url = m_array.get(position).m_URLImagenHQ;
        	    	
        	    	ImageDownloaderTask tarea = new ImageDownloaderTask(iview);
        	    	tarea.mw = size.x;
                    tarea.mh = alto_pieza0;
        	    	tarea.execute(url);
        	    	
        	    	vp.addView(iview);
        	    	
        	    	View vimgback1  = new View(mContext);
        	    	vimgback1.setBackgroundColor(Color.parseColor("#000000"));
        	    	// A 130 px strip at 40% opacity; a top margin of alto_pieza0-130 puts it on
        	    	// the bottom edge of the image.
        	    	RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,130);
        	    	lp2.setMargins(0,alto_pieza0-130,0, 0);
        	    	vimgback1.setAlpha((float) 0.4);
        	    	vimgback1.setLayoutParams(lp2);
        	    	vp.addView(vimgback1);
        	    	
        	    	TextView tv = new TextView(mContext);
        	    	RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,130);
        	    	// The title starts 10 px below the top of the strip so that it sits inside it.
        	    	lp.setMargins(10, alto_pieza0-120, 10, 10);
        	    	tv.setLayoutParams(lp);
        	    	tv.setText(m_array.get(position).m_title); 
        	    	int dpi = metrics.densityDpi; 
        	    	// Sizes are in sp: 32 at medium density or lower, 16 above it.
        	    	if(dpi<=DisplayMetrics.DENSITY_MEDIUM) 
        	    	{
        	    		tv.setTextSize(32); 
        	    	} //set the textsize 
        	    	else     
        	    	{ 
        	    		tv.setTextSize(16); 
        	    	}
        	    	tv.setTextColor(Color.parseColor("#FFFFFF"));
        	    	tv.setTypeface(fontb);
        	    	vp.addView(tv);
            	   	
        	    	retView = vp;
                	mCache.add(retView);
        		}
        		else 
        		{
        			
        		// This slot matches the banner entry that CargarXML places at index 3; the entry's
        		// own fields are not read here.
        		if (position == 3)
				{
        				try{
        					
        					   // The banner page is laid out for a width of 728, so it is scaled
        					   // to the screen width: at 1080 px the factor is about 1.4835, which
        					   // gives an initial scale of 149 percent and a height of 148 px.
        					   float escalado = size.x/728f;
        					    int int_escalado = (int) Math.ceil(100f*escalado);
        						int int_bh =  (int) (100f*escalado);
        						String strUrl = "http://www.revista.example/banner_h.html";
        						
        						RelativeLayout vp = new RelativeLayout(mContext);
        				    	
        				    	final WebView vw = new WebView(mContext);
        				    	RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,int_bh);
        				    	vw.setLayoutParams(lp);
        				    	vw.getSettings().setJavaScriptEnabled(true);
        				    	vw.getSettings().setSupportZoom(true);
        				    	vw.getSettings().setLoadWithOverviewMode(true);
        				    	vw.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        				    	vw.setInitialScale(int_escalado);
        				    	vw.invalidate();
		        				    	 
		        				    	 FXWebViewClient wc = new FXWebViewClient();
		        				    	 wc.mActivity = mActivity;
		        				    	 wc.mUrlBanner = "http://www.revista.example/banner_h.html";
		        				    	 wc.mBannerSize = 728;
		        				    	 vw.setWebViewClient(wc);
		        				    	 
		        				    	 
		        				    	 mWebViewAnuncio = vw;
		        				    	
		        				    	//this is to disable Hardware Acceleration.
		                            	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		                            	     vw.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		        				    	vp.addView(vw);

		        				        vw.loadUrl(strUrl);
		        				        
		        				        // nudges the list scroll once after a delay
		        				        mHandler = new Handler()
										{
        				        	          @Override
        				        	          public void handleMessage(Message msg)
        				        	          {
        				        	        	  // mActivity must be set before this row is built, or
        				        	        	  // this lookup fails when the message arrives.
        				        	        	  ListView myListView = (ListView)mActivity.findViewById(R.id.listView);
        				        	        	
        				        	        	if (myListView.getScrollY()==0)
        				        	        	{
        				        	        		myListView.setScrollY(1);
        				        	        	}
        				        	          }
        				        	     };
        				        
        				        // After 2000 ms the list is moved by one pixel, and only if it is
        				        // still at the top.
        				        mHandler.sendMessageDelayed(mHandler.obtainMessage(0),2000);
			        				    	
        				        	retView = vp;
			        				  mCache.add(retView);
        					   }
        					   catch(Exception err)
            					{
            						
            						 // On any failure while building the banner, a dialog shows
            						 // the message and an empty view stands in this position.
            						 AlertDialog alertDialog1 = new AlertDialog.Builder(
            						            mContext).create();
            						 alertDialog1.setMessage(err.getMessage());
            						 alertDialog1.show();	
            						 retView = new RelativeLayout(mContext);
            						 mCache.add(retView);
            					}
								
				}
        		else 
        		{
        			// The thumbnail is two fifths of the screen width and half as tall, e.g. 432 x
        			// 216 px on a screen 1080 px wide.
        			w_foto= (int) (size.x*2f/5f);
        			h_foto = w_foto/2;
        			RelativeLayout vp = new RelativeLayout(mContext);
        	    	
        	    	View vimgback  = new View(mContext);
        	    	vimgback.setBackgroundColor(Color.parseColor("#666666"));
        	    	vimgback.setLayoutParams(new RelativeLayout.LayoutParams(w_foto,h_foto));
        	    	vp.addView(vimgback);
        	    	
        	    	ImageView iview = new ImageView(mContext);
        	    	iview.setLayoutParams(new RelativeLayout.LayoutParams(w_foto,h_foto));
        	    	iview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        	    	
        	    	String url = m_array.get(position).m_URLImagenHQ;
        	    	
        	    	ImageDownloaderTask tarea = new ImageDownloaderTask(iview);
        	    	tarea.mw = w_foto;
                    tarea.mh = h_foto; 
        	    	tarea.execute(url);
        	    	
        	    	vp.addView(iview);
        	    	
        	    	int dpi;
        	    	TextView tv = new TextView(mContext);
        	    	
        	    	tv.setEllipsize(TextUtils.TruncateAt.END);
        	    	RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,h_foto+4);
        	    	// The title starts 15 px to the right of the thumbnail; it is 4 px taller than
        	    	// the image and ends in an ellipsis when cut off.
        	    	lp.setMargins(w_foto+15, 2, 30, 0);
        	    	tv.setLayoutParams(lp);
        	    	tv.setText(m_array.get(position).m_title); 
        	    	dpi = metrics.densityDpi; 
        	    	// Sizes are in sp: 24 at medium density or lower, 14 above it.
        	    	if(dpi<=DisplayMetrics.DENSITY_MEDIUM) 
        	    	{
        	    		tv.setTextSize(24); 
        	    	} //set the textsize 
        	    	else     
        	    	{ 
        	    		tv.setTextSize(14); 
        	    	}
        	    	tv.setTypeface(font);
        	    	vp.addView(tv);
        	    	
        	    	retView = vp;
               	mCache.add(retView);
        		}
        		}
    	}

    	return retView;
    }
    
    
}
