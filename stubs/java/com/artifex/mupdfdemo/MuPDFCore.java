/*
 * Stand-in for MuPDF's MuPDFCore. MuPDF is a native PDF renderer and is not rebuilt here: this
 * class only reads the file, checks that it is a PDF and counts its pages.
 */
package com.artifex.mupdfdemo;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MuPDFCore {
	private static final Pattern PAGINA = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
	private int mPaginas;

	public MuPDFCore(Context context, String path) throws Exception {
		String texto = new String(Files.readAllBytes(new File(path).toPath()), "ISO-8859-1");
		if (!texto.startsWith("%PDF-"))
			throw new Exception("Not a PDF: " + path);
		// Counts raw /Type /Page matches, whereas MuPDF reads the document's page tree.
		Matcher m = PAGINA.matcher(texto);
		while (m.find())
			mPaginas++;
	}

	public int countPages() {
		return mPaginas;
	}
}
