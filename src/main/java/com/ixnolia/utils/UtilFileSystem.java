/*
 * Holds two static helpers: a recursive folder delete and a read of a whole asset into a UTF-8
 * string.
 */
package com.ixnolia.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class UtilFileSystem {

	/**
	 * Deletes the folder at path with all it holds.
	 */
	public static void DeleteDir(String path) {
		File carpeta = new File(path);
		File[] hijos = carpeta.listFiles();
		// listFiles returns null when path is not a readable folder, and then only the single
		// delete below runs.
		if (hijos != null) {
			for (File hijo : hijos) {
				if (hijo.isDirectory())
					DeleteDir(hijo.getPath());
				else
					hijo.delete();
			}
		}
		// Runs after the children are gone, since File.delete fails on a folder that still holds
		// anything.
		carpeta.delete();
	}

	/**
	 * Returns the text of an asset read as UTF-8, or "" when it cannot be read.
	 */
	public static String LoadAsset(String name, Context context) {
		try (InputStream input = context.getAssets().open(name)) {
			ByteArrayOutputStream salida = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int leidos;
			while ((leidos = input.read(buf)) != -1)
				salida.write(buf, 0, leidos);
			return salida.toString("UTF-8");
		} catch (IOException e) {
			return "";
		}
	}
}
