/*
 * Fragment that only shows the fragment_external layout; inflating with attachToRoot false leaves
 * attaching the view to the container to the fragment manager.
 */
package com.quasanex.alipay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quasanex.activity.R;

public class ExternalFragment extends Fragment {
	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(
				R.layout.fragment_external, container, false);
	}
}
