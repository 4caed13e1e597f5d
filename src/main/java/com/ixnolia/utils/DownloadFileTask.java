/*
 * Downloads a file over HTTP on a background thread into a temporary file under the app's Pages
 * directory. The caller hears the outcome through a Handler message whose arg1 is 1 on success or
 * -1 on failure, and the saved path is left in m_name. m_activity and _handler must be set before
 * execute. openFile and CreateUIPDF open a path with MuPDFCore and attach a MuPDFReaderView
 * showing it to a RelativeLayout.
 */
package com.ixnolia.utils;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.artifex.mupdfdemo.MuPDFCore;
import com.artifex.mupdfdemo.MuPDFPageAdapter;
import com.artifex.mupdfdemo.MuPDFReaderView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// ----------- Esta clase es usada para obtener el PDF de la web

public class DownloadFileTask extends AsyncTask<URL, Integer, Long>
{
 
	/**
	 * Used as the source only when execute is given no URL.
	 */
	public String _url = "";
	public String _errorMsg = "";
	public Handler _handler;
	/**
	 * Set to the temp file's absolute path whether or not the download worked.
	 */
	public String m_name = "";
	public Object m_fragmento;
	public View m_rootView;
	public Activity m_activity;
	public File m_outputFile;
	// ------------ MuPDF

    private MuPDFCore core;
    private MuPDFReaderView mDocView;
    private String mFileName;

	@Override
	protected void onProgressUpdate(Integer... progress) 
	{
	}
 
	@Override
	protected void onPostExecute(Long result) 
	{
	}
	
	public HttpURLConnection connection;
	
	@Override
	protected void onCancelled()
	{
	}
	
	/**
	 * Streams url into dest_file_path in 4096-byte chunks; returns 1 when the stream ends, or -1
	 * if any exception is thrown on the way.
	 */
	private int DownloadFile(String url ,String dest_file_path )
	{
		int iResul = -1;
		InputStream input = null;
		OutputStream output = null;

		try 
		{
			URL LaURL = new URL(url);
			connection = (HttpURLConnection) LaURL.openConnection();
			connection.connect();
			
			int fileLength = connection.getContentLength();
			
			// download the file
			input = connection.getInputStream();
			output = new FileOutputStream(dest_file_path);
			long total = 0;

			byte data[] = new byte[4096];
			int count;
			
			while ((count = input.read(data)) != -1) 
			{
				// Cancellation only closes the input; the chunk already read is still counted and
				// written.
				if (isCancelled()) {
					input.close();
				}
				
				total +=  count;
				
				if (fileLength > 0){ // Solo si se conoce el tamaño del fichero
					// total is a long, so total * 100 cannot overflow; for example, 8192 of 16384
					// bytes gives 50.
					publishProgress((int) (total * 100 / fileLength));
				}					

				output.write(data, 0, count);
			}
			
			iResul = 1;// ok
		}
		catch (Exception e) 
		{
		}		
		finally
		{
			try
			{
				if (output != null) output.close();
				if (input != null) input.close();
			}
			catch (Exception e)
			{
			}
			if (connection != null) connection.disconnect();
		}
		
		return iResul;
	}
	
    /**
     * Returns the opened core, or null if MuPDFCore throws, in which case the field core keeps its
     * earlier value.
     */
    private MuPDFCore openFile(String path)
    {
        mFileName = path;
        
        try 
        {
            core = new MuPDFCore(m_activity, path);
        }
        catch (Exception e)
        {
        	System.out.println(e);
            return null;
        }
        
        return core;
    }
    
    
    /**
     * padre must be a RelativeLayout, or the cast throws.
     */
    private void CreateUIPDF(View padre, String path1){    	
        core = openFile(path1);
		mDocView = new MuPDFReaderView(this.m_activity) 
		{
            @Override
            protected void onMoveToChild(int i)
            {
                // With no open document, the move is ignored instead of being passed to the base
                // view.
                if (core == null) {
                    return;
                }
                
                super.onMoveToChild(i);
            }

            @Override
            protected void onTapMainDocArea() 
            {

            }

            @Override
            protected void onDocMotion() 
            {

            }
        };
        
        mDocView.setAdapter(new MuPDFPageAdapter(this.m_activity, null, core));
        RelativeLayout layout1 = (RelativeLayout)padre;
        layout1.addView(mDocView);     
    }
    
	@Override
	protected Long doInBackground(URL... params) 
	{
		try
		{
			File path=new File(m_activity.getFilesDir()+"/Pages");
			
			// No dot is added to the suffix, so names look like pag<digits>pdf. If the Pages
			// directory is missing, the IOException skips the message below.
			m_outputFile=File.createTempFile("pag","pdf",path);
			
			// Downloads the URL passed to execute, if any, or else _url.
			if (params.length > 0) this._url = params[0].toString();
			int iResul = DownloadFile(this._url,m_outputFile.getPath());

			m_name = m_outputFile.getAbsolutePath();
			
			// arg1 is what DownloadFile returned: 1 once the file is whole, -1 if it failed.
			Message msg = this._handler.obtainMessage();
			msg.arg1 = iResul;
			this._handler.sendMessage(msg);
		}
		catch(Exception e)
		{
			// no se ha podido leer el fichero
		}
		
		// Always 1; the outcome travels only through the handler message.
		return (long) 1;
	}

}
