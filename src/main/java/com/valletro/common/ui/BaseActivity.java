/*
 * Base screen that wraps each subclass layout in a shared frame holding a header bar, an error
 * panel and a search header. onCreate installs that frame and looks up its views, so subclasses
 * must call super.onCreate before setContentView, which then inflates their layout into the
 * frame's content container. Header helpers fill in the title, back image and right-side buttons,
 * and error helpers swap the error panel's image and text. A lazily built progress dialog and a
 * MyDialog are kept in fields and dismissed in onDestroy, and finish plays an exit slide picked by
 * the back direction, which defaults to BACK_RIGHT.
 */
package com.valletro.common.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.android.R;
import com.valletro.common.ui.dialog.MyDialog;

/**
 * 所有继承的页面的基类
 */

public class BaseActivity extends Activity {
	/** 返回按钮 **/
	private RelativeLayout back_layout;
	/** 右边的按钮，可以是多种效果，例如有个勾，有个搜索按钮等 */
	protected ImageButton btnRight;
	public RelativeLayout headLayout; // 头部 方便子类控制需要的效果
	/** 网络异常布局 */
	private LinearLayout ll_error;
	/** 右边的按钮，可以是文字，图片等 */
	protected Button textButton;
	/** 右边的按钮，带文字，带箭头的形式 */
	protected RelativeLayout rightLayout;
	protected TextView rightTv;
	/** 菊花 */
	private ProgressDialog mProgress;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before any content view is set, because a window feature cannot be changed
		// once content has been added.
		requestWindowFeature( Window.FEATURE_NO_TITLE);
		// Calls the superclass directly, because the overridden setContentView below inserts into
		// layout_content, which only exists once this frame is set.
		super.setContentView(R.layout.libv3_activity_base);
		// initView must run first: initListener dereferences back_layout and ll_error, which are
		// looked up there.
		initView();
		initListener();
		// Entry slide: the new screen comes in from the right while the previous one leaves to the
		// left.
		overridePendingTransition(R.anim.libv3_slide_right_in,
				R.anim.libv3_slide_left_out);
	}

	private void initView() {
		headLayout = (RelativeLayout) findViewById(R.id.head_layout);
		rightLayout = (RelativeLayout) findViewById(R.id.right_layout);
		rightTv = (TextView) findViewById(R.id.right_tv);
		textButton = (Button) findViewById(R.id.rightbtn);
		back_layout = (RelativeLayout) findViewById(R.id.back_layout);
		/*************************** 网络异常布局初始化 *******************************/
		ll_error = (LinearLayout) findViewById(R.id.activitybase_includely_error);
		// The search header views are stored here but stay hidden until initSearchHead makes
		// rl_search visible.
		rl_search = (RelativeLayout) findViewById(R.id.base_rl_search);
		iv_search = (ImageView) findViewById(R.id.base_head_ivsearch);
		iv_delete = (ImageView) findViewById(R.id.search_head_delete);
	}

	private void initListener() {


		// The default back action closes the screen; setBackListener replaces this listener.
		back_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// A tap on the error panel goes through clickerror, so a subclass that overrides
		// clickerror changes what the tap does.
		ll_error.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickerror();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Dismissing before super.onDestroy keeps the spinner and MyDialog windows from staying
		// attached to a destroyed activity.
		dismissProgressDialog();
		hideMydialog();
		super.onDestroy();
	}

	public void setBackListener(OnClickListener listener) {
		back_layout.setOnClickListener(listener);
	}

	/**
	 * Adds the subclass layout to layout_content instead of replacing the whole window; each call
	 * adds one more child to that container.
	 */
	@Override
	public void setContentView(int resID) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Inflating with a null root drops the XML root's own layout attributes, so lp alone makes
		// the view fill the container.
		View v = LayoutInflater.from(getApplicationContext()).inflate(resID,
				null);
		ViewGroup layout = (ViewGroup) findViewById(R.id.layout_content);
		layout.addView(v, lp);
	}

	@Override
	public void finish() {
		super.finish();
		// Called right after super.finish so that the transition chosen in backAnimation applies
		// to this closing.
		backAnimation();

	}

	private void backAnimation() {
		// With the default BACK_RIGHT, the previous screen slides in from the left and this one
		// leaves to the right; a null direction matches no branch and keeps the platform
		// transition.
		if (mBackDirection == BackDirection.BACK_LEFT) {
			overridePendingTransition(R.anim.libv3_slide_right_in,
					R.anim.libv3_slide_left_out);
		} else if (mBackDirection == BackDirection.BACK_RIGHT) {
			overridePendingTransition(R.anim.libv3_slide_left_in,
					R.anim.libv3_slide_right_out);
		} else if (mBackDirection == BackDirection.BACK_UP) {
			overridePendingTransition(R.anim.libv3_slide_down_in,
					R.anim.libv3_slide_up_out);
		} else if (mBackDirection == BackDirection.BACK_DOWN) {
			overridePendingTransition(R.anim.libv3_slide_up_in,
					R.anim.libv3_slide_down_out);
		}
	}

	/**
	 * BACK_RIGHT is the reverse of the entry slide played in onCreate.
	 */
	private BackDirection mBackDirection = BackDirection.BACK_RIGHT;

	protected enum BackDirection {
		BACK_LEFT, BACK_RIGHT, BACK_UP, BACK_DOWN
	};

	/* 根据返回的方向来做动画 */
	protected void setBackDirection(BackDirection direction) {
		// Takes effect at the next finish call.
		mBackDirection = direction;
	}

	/************************************* 
	 头部的信息，左边的返回，标题，图片都让子类去实现	 
	 ***************************************/
	/** 返回按钮的图片 */
	protected void setBtnBack(int imageID) {
		ImageView btnBack = (ImageView) findViewById(R.id.btn_back);
		btnBack.setImageResource(imageID);
	}

	/** 标题的文字 */
	protected void setTitleText(String title) {
		TextView text = (TextView) findViewById(R.id.text_title);
		text.setText(title);
	}

	protected void setTitleText(int rId) {
		TextView text = (TextView) findViewById(R.id.text_title);
		text.setText(rId);
	}

	/** 里面的功能 右边只显示图片 */
	protected void setBtnRight(int ImageID, OnClickListener listener) {
		// btnRight stays null until this is first called; the image is applied as the button
		// background.
		btnRight = (ImageButton) findViewById(R.id.btn_right);
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setBackgroundResource(ImageID);
		btnRight.setOnClickListener(listener);
	}

	protected TextView getTvRight() {
		// Looked up on every call; this id is a different view from the right_tv used by
		// setRightLayout.
		return (TextView) findViewById(R.id.baseactivity_right_tv);
	}
	/** 里面的功能 右边显示2个图片时 */
	protected void setBtnRight2(int ImageID, OnClickListener listener) {
		ImageButton btnRight2 = (ImageButton) findViewById(R.id.btn_right2);
		btnRight2.setVisibility(View.VISIBLE);
		btnRight2.setBackgroundResource(ImageID);
		btnRight2.setOnClickListener(listener);
	}

	/**
	 * 里面的功能 右边 加一个文字以及图片的按钮 参数1：按钮背景图片的ID 参数2：文字按钮的内容 
	 */
	public void setRightTextButton(int image, String btnName,
			OnClickListener listener) {
		textButton.setVisibility(View.VISIBLE);
		textButton.setBackgroundResource(image);
		textButton.setText(btnName);
		textButton.setOnClickListener(listener);
	}

	/**
	 * 动态设置按钮的名字以及图片 此方法需要在setRightTextButton(int image, String
	 * btnName, OnClickListener listener)方法调用之后才能使用
	 */
	public void setRightButtonText(int image, String btnName) {
		// Only changes image and text; the button becomes visible only through setRightTextButton.
		textButton.setBackgroundResource(image);
		textButton.setText(btnName);
	}

	/**
	 * 右边没有图片，进行设置 固定的点击事件在头部点击，有内容提示，没小箭头
	 * 
	 * @param text
	 */
	public void setRightLayout(String text, OnClickListener listener) {
		rightTv.setText(text);
		rightLayout.setVisibility(View.VISIBLE);
		// The listener is attached to top_right_click, a separate view from rightLayout, which the
		// base layout must contain or this line throws.
		findViewById(R.id.top_right_click).setOnClickListener(listener);// 注意此处要有响应的布局中也需要有
	}

	/**
	 * 右边没有图片，进行设置 右边内容被修改，没有点击事件修改
	 * 
	 * @param text
	 */
	public void setRightLayout(String text) {
		// Leaves any listener set earlier on top_right_click in place.
		rightTv.setText(text);
		rightLayout.setVisibility(View.VISIBLE);
	}

	/* 下面是菊花的管理 */
	public void showProgressDialog(String keyWord) {
		// The dialog is built once and reused; later calls show it again and replace its message.
		if (mProgress == null) {
			mProgress = new ProgressDialog(this);
			// The back key cancels the dialog and triggers mProgressOnCancel, while touches
			// outside it do not cancel it.
			mProgress.setCancelable(true);
			mProgress.setCanceledOnTouchOutside(false);
			mProgress.setOnCancelListener(mProgressOnCancel);

		}
		mProgress.show();
		mProgress.setMessage(keyWord);

	}

	public void showProgressDialog() {
		showProgressDialog(getResources().getString(R.string.kxx_libv3_load_ing));
	}

	public void dismissProgressDialog() {
		// Does nothing if the dialog was never created or is already hidden, so onDestroy can
		// always call it.
		if (mProgress != null && mProgress.isShowing()) {
			mProgress.dismiss();
		}
	}

	private DialogInterface.OnCancelListener mProgressOnCancel = new DialogInterface.OnCancelListener() {

		@Override
		public void onCancel(DialogInterface dialog) {
			// Cancelling the spinner closes the whole screen, not just the dialog.
			finish();
		}
	};

	/** 搜索头布局 */
	private RelativeLayout rl_search;
	private ImageView iv_search;
	private ImageView iv_delete;

	/**
	 * 显示网络异常布局
	 */
	public void noNetWork() {
		// Any exception thrown while updating the panel is printed and swallowed, so the screen
		// keeps running.
		try {
			ll_error.setVisibility(View.VISIBLE);
			((ImageView) ll_error.findViewById(R.id.layout_llerror_iv))
					.setImageResource(R.drawable.libv3_wuwangluo_);
			((TextView) ll_error.findViewById(R.id.layout_llerror_tv))
					.setText("网络不给力,点击重试下");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void noResourse() {
		try {
			ll_error.setVisibility(View.VISIBLE);
			((ImageView) ll_error.findViewById(R.id.layout_llerror_iv))
					.setImageResource(R.drawable.libv3_wukecheng);
			((TextView) ll_error.findViewById(R.id.layout_llerror_tv))
					.setText("还没有课程，赶紧去逛逛");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as noResourse() but with an image resource and text from the caller.
	 */
	public void noResourse(int imageId, String text) {
		try {
			ll_error.setVisibility(View.VISIBLE);
			((ImageView) ll_error.findViewById(R.id.layout_llerror_iv))
					.setImageResource(imageId);
			((TextView) ll_error.findViewById(R.id.layout_llerror_tv))
					.setText(text);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 点击网络异常连接的方法
	 */
	public void clickerror() {
		try {
			// Only hides the panel; anything more on tap has to come from an override.
			ll_error.setVisibility(View.GONE);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 隐藏网络异常布局
	 */
	public void hideError() {
		try {
			ll_error.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void hideHead(){
		// No method here shows head_layout again, so a subclass must reset headLayout's visibility
		// itself to undo this.
		headLayout.setVisibility(View.GONE);
	}
	/************************************
	 * 调此方法，会默认设置搜索头的展现
	 *************************************************/
	public EditText initSearchHead(OnClickListener listener_delete,
			OnClickListener listener_search) {
		rl_search.setVisibility(View.VISIBLE);
		iv_delete.setOnClickListener(listener_delete);
		iv_search.setOnClickListener(listener_search);
		// Returns the search field so the caller can read the typed text; the two listeners go to
		// the delete and search icons.
		return (EditText) findViewById(R.id.search_edit);
	}
	private MyDialog myDialog;
	public void showMyDialog(){
		try {
			// Built lazily on the first show after creation or after hideMydialog has cleared it.
			if(myDialog==null){
				myDialog=new MyDialog(this);
			}
			// Exceptions thrown while showing are printed and swallowed.
			myDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void hideMydialog(){
		if(myDialog!=null&&myDialog.isShowing()){
			myDialog.dismiss();
		}
		// Cleared even when not showing, so the next showMyDialog builds a fresh instance.
		myDialog=null;
	}

}
