/*
 * Plain holder for one menu entry's name and URL, both empty by default.
 */
package com.ixnolia.test2;

public class CSeccion {
	public String m_nombre = "";
	public String m_url = "";
}
