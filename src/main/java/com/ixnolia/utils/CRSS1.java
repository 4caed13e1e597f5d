/*
 * Plain Serializable holder of string fields for one item, covering title, link, dates, author and
 * PDF page data; it has no methods.
 */
package com.ixnolia.utils;

import java.io.Serializable;

public class CRSS1 implements Serializable {

	public String m_pdf_id;
	public String m_pdf_firstpage;

	public String m_pdf_fecha;
	public String m_pubDate;
	public String m_title;
	public String m_description;
	public String m_link;
	public String m_pdf_numpages;
	public String m_URLImagenHQ;
	public String m_tipo;
	public String m_entradilla;
	public String m_author;
}
