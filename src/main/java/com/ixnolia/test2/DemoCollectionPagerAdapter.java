/*
 * Supplies one DemoObjectFragment per CRSS1 item in m_array, copying the item's fields into the
 * fragment's argument Bundle as strings. m_array must be assigned before the pager calls getCount.
 * Being a FragmentStatePagerAdapter, it lets pages that leave the screen be destroyed and later
 * rebuilt from these same arguments.
 */
package com.ixnolia.test2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixnolia.utils.CRSS1;

import java.util.ArrayList;

public class DemoCollectionPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<CRSS1> m_array;

	public DemoCollectionPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = new DemoObjectFragment();
        Bundle args = new Bundle();
		// The page index is passed as a string, for example page 0 as "0".
		args.putString("id", Integer.toString(i));
		args.putString("title", m_array.get(i).m_title);
		args.putString("description", m_array.get(i).m_description);
		args.putString("URLImagenHQ", m_array.get(i).m_URLImagenHQ);
		args.putString("entradilla", m_array.get(i).m_entradilla);
		args.putString("author", m_array.get(i).m_author);
		args.putString("pubDate", m_array.get(i).m_pubDate);
		args.putString("link", m_array.get(i).m_link);
		args.putString("tipo", m_array.get(i).m_tipo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
		return m_array.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
		// Titles count from one: position 0 gives "OBJECT 1", position 4 gives "OBJECT 5".
		return "OBJECT " + (position + 1);
    }
}
