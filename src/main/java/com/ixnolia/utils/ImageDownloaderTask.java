/*
 * Runs as an AsyncTask: doInBackground reads the whole response at params[0] into memory and
 * decodes it at a reduced sample size, and onPostExecute puts the result into the view given to
 * the constructor. Set mw and mh before execute.
 */
package com.ixnolia.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image in the background and shows it in its ImageView, decoded no larger than an
 * mw x mh view needs.
 */
public class ImageDownloaderTask extends AsyncTask<String, Void, Bitmap> {
	/**
	 * Target width and height in pixels; the scale loop counts values below 1 as 1.
	 */
	public int mw;
	public int mh;
	private ImageView m_imageView;

	public ImageDownloaderTask(ImageView imageView) {
		m_imageView = imageView;
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(params[0]).openConnection();
			ByteArrayOutputStream salida = new ByteArrayOutputStream();
			try (InputStream input = connection.getInputStream()) {
				byte[] buf = new byte[4096];
				int leidos;
				while ((leidos = input.read(buf)) != -1)
					salida.write(buf, 0, leidos);
			}
			byte[] datos = salida.toByteArray();

			BitmapFactory.Options opciones = new BitmapFactory.Options();
			opciones.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(datos, 0, datos.length, opciones);
			// Halve the size while the result still covers the view
			int escala = 1;
			// For a 1000x800 image with mw 200 and mh 150: scale 2 gives 500x400 and scale 4 gives
			// 250x200. Scale 8 would give 125 wide, under 200, so the scale stays 4.
			while (opciones.outWidth / (escala * 2) >= Math.max(mw, 1)
					&& opciones.outHeight / (escala * 2) >= Math.max(mh, 1))
				escala *= 2;
			opciones.inJustDecodeBounds = false;
			opciones.inSampleSize = escala;
			return BitmapFactory.decodeByteArray(datos, 0, datos.length, opciones);
		} catch (Exception e) {
			// Any failure, in the network or in decoding, yields null, and onPostExecute then
			// leaves the view as it was.
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null)
			m_imageView.setImageBitmap(bitmap);
	}
}
