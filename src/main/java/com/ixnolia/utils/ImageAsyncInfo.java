/*
 * Pairs an image URL with the ImageView meant to receive it.
 */
package com.ixnolia.utils;

import android.widget.ImageView;

public class ImageAsyncInfo {
	public String mUrl=""; 
	public ImageView miView=null;

}
