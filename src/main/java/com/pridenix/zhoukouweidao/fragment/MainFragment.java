/*
 * Home page fragment that inflates fragment_main and keeps its content text and drawer views for
 * later updates.
 */
package com.pridenix.zhoukouweidao.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridenix.zhoukouweidao.R;
import com.pridenix.zhoukouweidao.beans.FirstPageNoVo;

/**
 * 首页内容，带一个隐藏的侧边栏
 */
public class MainFragment extends Fragment {
	private TextView content;
	private View drawer;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_main, container, false);
		content = view.findViewById(R.id.main_content);
		drawer = view.findViewById(R.id.main_drawer);
		return view;
	}

	/**
	 * Valid only after onCreateView has filled drawer and content; both are null before that.
	 * Nothing here hides the drawer again.
	 */
	public void openDrawer() {
		drawer.setVisibility(View.VISIBLE);
	}

	public void changeData(FirstPageNoVo data) {
		// data must be non-null.
		content.setText(data.getContent());
	}
}
