/*
 * Popup menu that lists the given strings, highlights the one at index, and reports a tapped item
 * through MenuDailogCallBack before closing. The constructor builds the popup at once: it inflates
 * one row per string, picks the background, padding and offsets by location, and creates a
 * PopupWindow that wraps its content or gets a fixed height when there are more than three items.
 * show then places it at the top right (location 0) or top centre (location 1), pushed down past
 * the status bar and a header-sized space.
 */
package com.valletro.common.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.core.android.R;
import com.valletro.common.util.Helper_Phone;

/**
 * 点击出现的菜单弹窗
 */

public class MenuDialog {
	private Activity activity;
	private String[] menus;
	/**
	 * -1 highlights no row, since the loop position never equals it.
	 */
	private int index = -1;
	/** 0 表示右上角，1 表示屏幕顶部正中间 */
	private int location = 0;
	/**
	 * Stays 0 for location 1, so the centred popup gets no horizontal shift.
	 */
	private int xOffset = 0;
	private int yOffset;
	private MenuDailogCallBack listener;
	public MenuDialog(Activity activity, String[] menus, int index,
			MenuDailogCallBack listener) {
		this.activity = activity;
		this.listener = listener;
		this.menus = menus;
		this.index = index;
		init();
	}

	public MenuDialog(Activity activity, String[] menus, int index,
			MenuDailogCallBack listener, int location) {
		this.activity = activity;
		this.listener = listener;
		this.menus = menus;
		this.index = index;
		this.location = location;
		init();
	}

	/**
	 * Set as each row's tag so the click handler can read back the tapped row's text and position.
	 */
	class ViewHolder {
		int index;
		String menu;
	}

	private PopupWindow popWind;
	private View parentView;

	public void init() {
		// 获取通知栏高度
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		parentView = activity.getLayoutInflater().inflate(
				R.layout.libv3_activity_base, null);
		// 获取自定义布局文件libv3_layout_myclassmenu.xml的视图
		View popView = activity.getLayoutInflater().inflate(
				R.layout.libv3_layout_myclassmenu, null);
		ScrollView scrollView = (ScrollView) popView
				.findViewById(R.id.layout_myclassmenu_scroll);
		LinearLayout ly_menu = (LinearLayout) popView
				.findViewById(R.id.layout_myclassmenu);
		// An empty menus array gives a popup with no rows.
		for (int i = 0; i < menus.length; i++) {
			View v = activity.getLayoutInflater().inflate(
					R.layout.libv3_item_popmenu, null);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.menu = menus[i];
			viewHolder.index = i;
			v.setTag(viewHolder);
			TextView tv = (TextView) v.findViewById(R.id.item_popmenu_tv);
			View line = v.findViewById(R.id.item_popmenu_view);
			// In centred mode every divider is set to a fixed 250 by 3 pixels, with no density
			// scaling.
			if (location == 1) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						250, 3);
				line.setLayoutParams(params);
			}
			tv.setText(menus[i]);
			if (index == i) {
				tv.setTextColor(activity.getResources().getColorStateList(
						R.color.activity_head_bg));
			}
			// The last row hides its divider so no line trails the list.
			if (i == menus.length - 1) {
				line.setVisibility(View.GONE);
			}
			ly_menu.addView(v);
			v.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					TextView tv = (TextView) v
							.findViewById(R.id.item_popmenu_tv);
					// The tapped row takes the highlight colour before the callback runs and the
					// popup closes.
					tv.setTextColor(activity.getResources().getColorStateList(
							R.color.activity_head_bg));
					if (listener != null) {
						// For menus {"A","B","C"}, tapping the second row calls getMenuBack("B",
						// 1).
						listener.getMenuBack(((ViewHolder) v.getTag()).menu,
								((ViewHolder) v.getTag()).index);
					}
					popWind.dismiss();
				}
			});
		}
		switch (location) {
		case 0:
			// Example: if space_43 resolves to 86px and the status bar is 48px, yOffset is 86 + 48
			// + 3 = 137px from the top.
			xOffset = 10;
			yOffset = (int) activity.getResources().getDimension(
					R.dimen.space_43)
					+ Helper_Phone.getStatHeight(activity) + 3;
			scrollView.setBackgroundResource(R.drawable.libv3_bg_gray_conner3_stroke);
			scrollView.setPadding(10, 3, 10, 3);
			break;
		case 1:
			yOffset = (int) activity.getResources().getDimension(
					R.dimen.space_33)
					+ Helper_Phone.getStatHeight(activity);
			scrollView
					.setBackgroundResource(R.drawable.libv3_bg_menudailog_centertop);
			scrollView.setPadding(10, 20, 10, 10);
			break;
		default:
			break;
		}
		// With more than three items the height is fixed at space_225 and the ScrollView scrolls;
		// three or fewer wrap to their content.
		if (menus.length > 3) {
			popWind = new PopupWindow(popView, LayoutParams.WRAP_CONTENT,
					(int) activity.getResources().getDimension(R.dimen.space_225), true);
		} else {
			popWind = new PopupWindow(popView, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, true);
		}
		// 如果不设置背景颜色的话，无法响应菜单外部点击 事件
		popWind.setBackgroundDrawable(new BitmapDrawable(
				activity.getResources(), (Bitmap) null));
		// Together with the focusable flag passed to the constructor, this lets a tap outside the
		// popup dismiss it.
		popWind.setOutsideTouchable(true);
		// 动画效果
		popWind.setAnimationStyle(android.R.style.Animation_Dialog);
	}

	public void show() {
		// A location other than 0 or 1 matches no case, so nothing is shown.
		switch (location) {
		case 0 :
			popWind.showAtLocation(parentView, Gravity.TOP | Gravity.RIGHT,
					xOffset, yOffset);
			break;
		case 1 :
			popWind.showAtLocation(parentView,
					Gravity.TOP | Gravity.CENTER_HORIZONTAL, xOffset, yOffset);
			break;
		}
	}

	/**
	 * Dp转Px
	 * 
	 * @param context
	 * @param dp
	 * @return
	 */
	public int Dp2Px(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to nearest: 7dp at density 1.5 gives 10.5 + 0.5 =
		// 11px.
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * Implemented by the caller to receive the tapped menu string and its position in the menus
	 * array.
	 */
	public interface MenuDailogCallBack {
		public void getMenuBack(String menu, int index);
	}
}
