package com.dj.djmhome.base;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page of the app: inflates getLayoutId() into rootView, then runs initViews, initData and
 * bindListeners in that order; lazyLoad runs once, the first time the page shows.
 */
public abstract class BaseDjmFragment extends Fragment {
	protected View rootView;
	private boolean loaded;

	protected abstract int getLayoutId();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(getLayoutId(), container, false);
		initViews();
		initData();
		bindListeners();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!loaded) {
			loaded = true;
			lazyLoad();
		}
	}

	public void initViews() {
	}

	public void initData() {
	}

	public void bindListeners() {
	}

	public void lazyLoad() {
	}

	public void startForResult(Intent intent, int requestCode) {
		startActivityForResult(intent, requestCode);
	}
}
