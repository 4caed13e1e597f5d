/*
 * Picasso listener that receives image load failures and does nothing with them.
 */
package com.ixnolia.utils;

import android.net.Uri;

import com.squareup.picasso.Picasso;

public class ListenerPicasso implements Picasso.Listener {
	@Override
	public void onImageLoadFailed(Picasso view, Uri uri, Exception error){
	}
}
