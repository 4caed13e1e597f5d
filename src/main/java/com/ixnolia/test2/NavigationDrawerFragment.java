/*
 * Fills the drawer's list with the host's sections and reports taps on linked entries to the host.
 * The host must be a MyActivity1 that implements NavigationDrawerCallbacks: onAttach stores it as
 * the callback, and onCreateView reads the section list from it. setUp must run before any tap,
 * because the click listener and isDrawerOpen use the drawer and container view that setUp stores.
 */
package com.ixnolia.test2;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * The drawer: lists the activity's sections; a tap on one that has a URL closes the drawer and
 * hands its position to the activity.
 */
public class NavigationDrawerFragment extends Fragment {

	/**
	 * Callbacks interface that all activities using this fragment must implement.
	 */
	public static interface NavigationDrawerCallbacks {
		void onNavigationDrawerItemSelected(int position);
	}

	private NavigationDrawerCallbacks mCallbacks;
	private DrawerLayout mDrawerLayout;
	private View mFragmentContainerView;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host that does not implement the interface makes this cast throw a ClassCastException
		// at attach time.
		mCallbacks = (NavigationDrawerCallbacks) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView lista = (ListView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
		final MenuListAdapter adapter = new MenuListAdapter(getActivity(), null);
		// The adapter reads the activity's own list, so the rows and the header check in the
		// listener see the same sections in the same order.
		adapter.m_array = ((MyActivity1) getActivity()).m_secciones;
		lista.setAdapter(adapter);
		lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Headers have no URL and lead nowhere
				if ("".equals(adapter.m_array.get(position).m_url))
					return;
				mDrawerLayout.closeDrawer(mFragmentContainerView);
				// The list position is passed on unchanged, and header positions are never
				// reported.
				mCallbacks.onNavigationDrawerItemSelected(position);
			}
		});
		return lista;
	}

	/**
	 * Keeps the drawer and this fragment's view, and opens the drawer so the sections show.
	 */
	public void setUp(int fragmentId, DrawerLayout drawerLayout) {
		mFragmentContainerView = getActivity().findViewById(fragmentId);
		mDrawerLayout = drawerLayout;
		// The activity's options menu, and with it the action bar title, depends on the drawer state
		mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
			@Override
			public void onDrawerOpened(View drawerView) {
				getActivity().invalidateOptionsMenu();
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				getActivity().invalidateOptionsMenu();
			}
		});
		mDrawerLayout.openDrawer(mFragmentContainerView);
	}

	public boolean isDrawerOpen() {
		// Returns false until setUp has stored a drawer.
		return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
	}
}
