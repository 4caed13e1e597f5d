package com.ixnolia.utils;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

/*
 * Descripcion: Usamos esta clase para descargar el fichero de forma asincrona
 * y saber cuando y como lo ha hecho para luego operar con los datos respecto a 
 * si todo ha transcurrido correctamente o no.
 * 
 * Ejemplo: DownloadXmlTask task = new DownloadXmlTask();
 * 			   task.execute(new URL(_url));
 */

public class DownloadXmlTask extends AsyncTask<URL, Integer, Long>
{
	public String _url = "";
	public String _errorMsg = "";
	public Document _doc = null;
	public Handler _handler;

	@Override
	protected void onProgressUpdate(Integer... progress)
	{
	}
 
	@Override
	protected void  onPostExecute(Long result)
	{

	}

	@Override
	protected void onCancelled()
	{
	}

	/**
	 * Returns null if the fetch or the parse fails, and _errorMsg then tells why.
	 */
	private Document DownloadFile(String url)throws ParserConfigurationException
	{
		Document doc = null;

		try
		{
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Rechazar DOCTYPE para evitar entidades externas, si el parser lo admite
			try
			{
				dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			}
			catch (ParserConfigurationException e)
			{
			}
			DocumentBuilder db = dbf.newDocumentBuilder();
			try (InputStream input = new URL(url).openStream())
			{
				doc = db.parse(input);
			}
		}
		catch (Exception e)
		{
			_errorMsg = e.toString();
		}
		return doc;
	}


	@Override
	protected Long doInBackground(URL... params)
	{
		// Cleared first, so a failed run leaves null rather than an earlier document.
		_doc = null;
		try
		{
			// Reads the URL passed to execute, if any, or else _url.
			if (params.length > 0) this._url = params[0].toString();
			_doc     = DownloadFile(this._url);

			// arg1 is 1 even when _doc is null; the receiver checks _doc before parsing.
			Message msg = this._handler.obtainMessage();
			msg.arg1 = 1;
			this._handler.sendMessage(msg);
		}
		catch(Exception e)
		{
			// no se ha podido leer el fichero
		}

		return (long) 1;
	}
}
