/*
 * Shows a list of news stories or of magazine issues, chosen from a navigation drawer. Picking a
 * drawer entry replaces the container with a PlaceholderFragment. Its onAttach calls
 * onSectionAttached, which starts a DownloadXmlTask for that section's URL and gives it the shared
 * handler. The handler reads the finished task from _tarea_load_xml and parses the document either
 * as an issue list (CargarXMLPapel) or as a story feed (CargarXML), then installs a new
 * NewsListAdapter and hides the loader. Tapping a row opens CollectionDemoActivity with a list of
 * entries and a starting position.
 */
package com.ixnolia.test2;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixnolia.utils.CRSS1;
import com.ixnolia.utils.DownloadXmlTask;
import com.ixnolia.utils.UtilFileSystem;

import java.io.File;
import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MyActivity1 extends Activity
        implements NavigationDrawerFragment.NavigationDrawerCallbacks, View.OnClickListener, AdapterView.OnItemClickListener
{
	/**
	 * Section number n (1-based, from PlaceholderFragment) selects index n-1, so the order of
	 * entries built by CrearSecciones defines what each number loads.
	 */
	public ArrayList<CSeccion> m_secciones;
	   
    /**
     * Fragment managing the behaviors, interactions and presentation of the navigation drawer.
     */
    private NavigationDrawerFragment mNavigationDrawerFragment;


    /**
     * Used to store the last screen title. For use in {@link #restoreActionBar()}.
     */
    private CharSequence mTitle;
	 /**
	  * Replaced on every section selection; the handler always reads _doc and _url from the task
	  * started most recently.
	  */
	 DownloadXmlTask _tarea_load_xml;
	 
	 /**
	  * Created on the main thread, so handleMessage runs there and may touch views. Only arg1 == 1
	  * with a document triggers parsing; any other message is ignored, and so is a feed whose items
	  * lack an element.
	  */
	 final Handler handler = new Handler() {
		    // HANDLE MESSAGE FROM WORKER THREAD
		    public void handleMessage(Message msg) {
		      if (msg.arg1 == 1 && _tarea_load_xml._doc != null) {
		    	  // The URL alone picks the parser: an exact match with the second section's URL
		    	  // is read as an issue list, and every other URL is read as an item feed.
		    	  if(_tarea_load_xml._url.equals("http://www.revista.example/pdf/cuadernillos.xml"))
		    	  {
		    		  CargarXMLPapel();
		    		  
		    	  }
		    	  else
		    	  {
		    		  try {
		    		  CargarXML();
		    		  } catch (NullPointerException e) {
		    		  }
		    	  }
		    		  
		        
		      }
		    }
  };

    
  /**
   * Builds 18 entries in a fixed order; three have an empty URL, and the name Viajes appears twice
   * with different URLs, so a name does not identify a section.
   */
  private void CrearSecciones()
  {
	  m_secciones = new ArrayList<CSeccion>();
	  
	  CSeccion sec;
	  sec = new CSeccion();
	  sec.m_nombre = "La Biblia del Outdoor";
	  sec.m_url = "";
	  m_secciones.add(sec);
	  
	  sec = new CSeccion();
	  sec.m_nombre = "Abrir última edición";
	  sec.m_url = "http://www.revista.example/pdf/cuadernillos.xml";
	  m_secciones.add(sec);
	  
	  sec = new CSeccion();
	  sec.m_nombre = "Secciones Web";
	  sec.m_url = "";
	  m_secciones.add(sec);
	  
	  sec = new CSeccion();
	  sec.m_nombre = "Últimas noticias";
	  sec.m_url = "http://www.revista.example/revcms_rssfull.aspx?cat_id=00000000-0000-0000-0000-000000000000";
	  m_secciones.add(sec);
	  
	  sec = new CSeccion();
	  sec.m_nombre = "Montaña";
	  sec.m_url = "http://www.revista.example/revcms_rssfull.aspx?cat_id=10000000-0000-0000-0000-000000000000";
	  m_secciones.add(sec);
	  
	  sec = new CSeccion();
	  sec.m_nombre = "Verticalidad";
	  sec.m_url = "http://www.revista.example/revcms_rssfull.aspx?cat_id=20000000-0000-0000-0000-000000000000";
	  m_secciones.add(sec);
	  
	  sec = new CSeccion();
	  sec.m_nombre = "Running";
	  sec.m_url = "http://www.revista.example/revcms_rssfull.aspx?cat_id=30000000-0000-0000-0000-000000000000";
	  m_secciones.add(sec);
	  
	  sec = new CSeccion();
	  sec.m_nombre = "Viajes";
	  sec.m_url = "http://www.revista.example/revcms_rssfull.aspx?cat_id=40000000-0000-0000-0000-000000000000";
	  m_secciones.add(sec);
	  
	  sec = new CSeccion();
	  sec.m_nombre = "Urban";
	  sec.m_url = "http://www.revista.example/revcms_rssfull.aspx?cat_id=50000000-0000-0000-0000-000000000000";
	  m_secciones.add(sec);
	  
	  sec = new CSeccion();
	  sec.m_nombre = "Tipo de contenido";
	  sec.m_url = "";
	  m_secciones.add(sec);
	  
	  sec = new CSeccion();
	  sec.m_nombre = "Reportajes";
	  sec.m_url = "http://www.revista.example/revcms_rssfull.aspx?tipo=21";
	  m_secciones.add(sec);
	  
	  sec = new CSeccion();
	  sec.m_nombre = "Entrevistas";
	  sec.m_url = "http://www.revista.example/revcms_rssfull.aspx?tipo=22";
	  m_secciones.add(sec);
	  
	  sec = new CSeccion();
	  sec.m_nombre = "Mercado";
	  sec.m_url = "http://www.revista.example/revcms_rssfull.aspx?tipo=23";
	  m_secciones.add(sec);
	  
	  sec = new CSeccion();
	  sec.m_nombre = "Eventos";
	  sec.m_url = "http://www.revista.example/revcms_rssfull.aspx?tipo=27";
	  m_secciones.add(sec);
	  
	  sec = new CSeccion();
	  sec.m_nombre = "Técnica";
	  sec.m_url = "http://www.revista.example/revcms_rssfull.aspx?tipo=24";
	  m_secciones.add(sec);
	  
	  sec = new CSeccion();
	  sec.m_nombre = "Seguridad";
	  sec.m_url = "http://www.revista.example/revcms_rssfull.aspx?tipo=25";
	  m_secciones.add(sec);
	  
	  sec = new CSeccion();
	  sec.m_nombre = "Viajes";
	  sec.m_url = "http://www.revista.example/revcms_rssfull.aspx?tipo=26";
	  m_secciones.add(sec);
	  
	  sec = new CSeccion();
	  sec.m_nombre = "Actualidad";
	  sec.m_url = "http://www.revista.example/revcms_rssfull.aspx?tipo=28";
	  m_secciones.add(sec);
  }
  
  /**
   * Copies the id, fecha, numpages and firstPage attributes of each cuadernillo element into a
   * CRSS1; DOM getAttribute gives an empty string for a missing attribute, and the numbers stay
   * strings until a row is tapped.
   */
  public void CargarXMLPapel()
  {
	  NodeList ItemList;
	  ItemList = _tarea_load_xml._doc.getElementsByTagName("cuadernillo");
      ArrayList<CRSS1> lista_rss = new ArrayList<CRSS1>();
      for(int i=0;i<ItemList.getLength();i++){
          Element item = (Element)ItemList.item(i);
          CRSS1 item_rss = new CRSS1();
          item_rss.m_pdf_id = item.getAttribute("id");
          item_rss.m_pdf_fecha = item.getAttribute("fecha");
          item_rss.m_pdf_numpages = item.getAttribute("numpages");
          item_rss.m_pdf_firstpage = item.getAttribute("firstPage");
          lista_rss.add(item_rss);
      }
      
  
      //here's how to populate the list with our parsed items
      ListView myListView = (ListView) findViewById(R.id.listView);
      // A fresh adapter starts with an empty view cache, so no row views from the previous section
      // are shown again; m_tipo 1 makes it draw issue covers and makes onItemClick build a page
      // list.
      NewsListAdapter adapter = new NewsListAdapter(this,null);
      adapter.mActivity = this;
      adapter.m_array = lista_rss;
      adapter.m_tipo = 1;
      myListView.setAdapter(adapter);
      View loaderView = this.findViewById(R.id.loaderView);
      loaderView.setVisibility(View.GONE);
  }
  
  /**
   * Every <item> must contain title, description, URLImagenHQ, entradilla, author, pubDate and
   * link. If one is missing, item(0) returns null, getTextContent throws, and the handler builds
   * no list.
   */
  public void CargarXML()
  {
      NodeList ItemList;
      //get all the <item> elements in the rss-file
       ItemList = _tarea_load_xml._doc.getElementsByTagName("item");
      // With fewer than three items no banner entry is added, and with exactly three the banner
      // entry is last.
      ArrayList<CRSS1> lista_rss = new ArrayList<CRSS1>();
      for(int i=0;i<ItemList.getLength();i++){
          Element item = (Element)ItemList.item(i);
          CRSS1 item_rss = new CRSS1();
          item_rss.m_title = item.getElementsByTagName("title").item(0).getTextContent();
          item_rss.m_description = item.getElementsByTagName("description").item(0).getTextContent();
          item_rss.m_URLImagenHQ = item.getElementsByTagName("URLImagenHQ").item(0).getTextContent();
          item_rss.m_entradilla = item.getElementsByTagName("entradilla").item(0).getTextContent();
          item_rss.m_author = item.getElementsByTagName("author").item(0).getTextContent();
          item_rss.m_pubDate = item.getElementsByTagName("pubDate").item(0).getTextContent();
          item_rss.m_link = item.getElementsByTagName("link").item(0).getTextContent();
          // These string types are per entry (0 story, 1 banner, 3 PDF page) and are separate from
          // the adapter's int m_tipo.
          item_rss.m_tipo="0";
  
          lista_rss.add(item_rss);
  
          // a banner entry is inserted after the third news item
          if(i==2)
          {
        	  // This entry lands at list index 3, the slot where NewsListAdapter.getView0 draws
        	  // its web banner instead of a story row, so a later tap on the story at index 4
        	  // sends position 4.
        	  item_rss = new CRSS1();
  
              item_rss.m_tipo = "1";
              item_rss.m_URLImagenHQ = "http://www.revista.example/banner_v.html";
              lista_rss.add(item_rss);
          }
          
      }
      //here's how to populate the list with our parsed items
      ListView myListView = (ListView) findViewById(R.id.listView);
      NewsListAdapter adapter = new NewsListAdapter(this,null);
      adapter.mActivity = this;
      adapter.m_array = lista_rss;
      adapter.m_tipo = 0;
      myListView.setAdapter(adapter);
      View loaderView = this.findViewById(R.id.loaderView);
      loaderView.setVisibility(View.GONE);
  }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        // Removes the Pages folder under the app's files directory if it exists, then creates it
        // again empty; this runs on every onCreate, including recreation.
        File folder = new File(getFilesDir() + "/Pages");
	    if( folder.exists() )
	    	UtilFileSystem.DeleteDir(getFilesDir() + "/Pages");
	    
	    folder.mkdir();

        // Must run before super.onCreate, because a restored fragment attaches during that call
        // and onSectionAttached then reads m_secciones.
        CrearSecciones();
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_activity1);
        
        ActionBar bar = getActionBar();
        bar.setBackgroundDrawable(
        	    new ColorDrawable(Color.parseColor("#FFFFFF")));
        
        // Starts hidden; onSectionAttached shows it and the XML loaders hide it again.
        View loaderView = this.findViewById(R.id.loaderView);
        loaderView.setVisibility(View.GONE);
        
        
        // Obtained from the layout; onCreateOptionsMenu asks it whether the drawer is open.
        mNavigationDrawerFragment = (NavigationDrawerFragment)
                getFragmentManager().findFragmentById(R.id.navigation_drawer);
        // Holds the activity title until a section is attached and sets its own name here.
        mTitle = getTitle();

        // Set up the drawer.
        mNavigationDrawerFragment.setUp(
                R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout));
        ListView lv = (ListView)findViewById(R.id.listView);
        lv.setOnItemClickListener(this);
        
        lv.setDivider(new ColorDrawable(Color.parseColor("#666666")));
        lv.setDividerHeight(1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
    {
    	 // What is sent depends on the adapter's mode: in story mode the whole list (banner entry
    	 // included) plus the tapped index as a string, and in issue mode a list built here for
    	 // the tapped issue, starting at 0.
    	 Intent intent = new Intent(this, CollectionDemoActivity.class);
    	 ListView myListView = (ListView) findViewById(R.id.listView);
    	 NewsListAdapter adaptador = (NewsListAdapter)myListView.getAdapter();
    	 if (adaptador.m_tipo == 0)
    	 {
    		 intent.putExtra("position", Integer.toString(position));
    		 intent.putExtra("list", adaptador.m_array);
    	 }
    	 else
    	 {
    		 intent.putExtra("position", Integer.toString(0));

    		 ArrayList<CRSS1> lista_rss = new ArrayList<CRSS1>();
    		 CRSS1 trss = adaptador.m_array.get(position);
    		 int primera,total;
    		 // Both attributes must be decimal integers; Integer.parseInt throws
    		 // NumberFormatException on anything else, including an empty string.
    		 primera = Integer.parseInt(trss.m_pdf_firstpage);
    		 total = Integer.parseInt(trss.m_pdf_numpages);
    		 
    		 // one entry per PDF page of the selected issue
    		 for(int j=0;j<total;j++) {
		    		CRSS1 item_rss = new CRSS1();
		    		item_rss.m_tipo = "3";
		    		
		    		// %03d pads the page number to three digits: with firstPage 5 and numpages 3
		    		// the URLs end in 005.pdf, 006.pdf and 007.pdf; numbers above 999 get four
		    		// digits.
		    		item_rss.m_URLImagenHQ = String.format("http://www.revista.example/pdf/%s/%s/es/%03d.pdf",trss.m_pdf_id,trss.m_pdf_fecha,primera+j);
		    		
		    		lista_rss.add(item_rss);
    		 }
    		 intent.putExtra("list", lista_rss);
    	 	}
    	 
    	 startActivity(intent);
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
        // update the main content by replacing fragments
        FragmentManager fragmentManager = getFragmentManager();
        // Section numbers are 1-based, and onSectionAttached subtracts 1; attaching the new
        // fragment is what starts the download.
        fragmentManager.beginTransaction()
                .replace(R.id.container, PlaceholderFragment.newInstance(position + 1))
                .commit();
    }

    /**
     * Called from PlaceholderFragment.onAttach, so every section selection starts a new download.
     * The old adapter is removed first so that only the loader shows. A saved fragment attaches
     * again during super.onCreate, before setContentView, when there are no views yet.
     */
    public void onSectionAttached(int number) 
    {
    	if (findViewById(R.id.listView) != null) {
    	((ListView)findViewById(R.id.listView)).setAdapter(null);
    	
    	View loaderView = this.findViewById(R.id.loaderView);
        loaderView.setVisibility(View.VISIBLE);
    	}
    	
        // Valid numbers are 1 to 18; anything else throws IndexOutOfBoundsException.
        CSeccion sec = m_secciones.get(number-1);
    	_tarea_load_xml = new DownloadXmlTask();
		_tarea_load_xml._url = sec.m_url;
		_tarea_load_xml._handler = handler;
		_tarea_load_xml.execute();
        // The title shows only when restoreActionBar next runs, which happens from
        // onCreateOptionsMenu.
        mTitle = sec.m_nombre;
        
    }

    public void restoreActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(mTitle);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean resu;
    	// The menu is inflated and the section title applied only while the drawer is closed;
    	// otherwise the base class decides.
    	if (!mNavigationDrawerFragment.isDrawerOpen()) {
            // Only show items in the action bar relevant to this screen
            // if the drawer is not showing. Otherwise, let the drawer
            // decide what to show in the action bar.
            getMenuInflater().inflate(R.menu.my_activity1, menu);
            restoreActionBar();
            resu = true;
        }
        else
        {
        	resu = super.onCreateOptionsMenu(menu);
        }
        
        return resu;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
        	// The section number goes into the arguments so that it is still there when the system
        	// recreates the fragment and onAttach reads it.
        	PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            
            return fragment;
        }
        
        public PlaceholderFragment() {
        }
        
        
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_my_activity1, container, false);
            return rootView;
        }

        @Override
        public void onAttach(Activity activity) {
            // The cast needs the host to be MyActivity1; getArguments is set only through
            // newInstance.
            super.onAttach(activity);
            ((MyActivity1) activity).onSectionAttached(
                    getArguments().getInt(ARG_SECTION_NUMBER));
        }
    }

	@Override
	public void onClick(View v) {
	}

}
