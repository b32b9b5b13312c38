/*
 * Colors the first match of target in a TextView red, and leaves the text unchanged when there is
 * no match.
 */
package com.valletro.common.util;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class Helper_TextView {

	/**
	 * 把string中的target替换成有颜色的字符串
	 */
	public static void changeTextSimpleColor(TextView tv, String target) {
		SpannableStringBuilder ssb = new SpannableStringBuilder(tv.getText());
		int start = tv.getText().toString().indexOf(target);
		if (start != -1) {
			ssb.setSpan(new ForegroundColorSpan(Color.RED), start, start
					+ target.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
			tv.setText(ssb);
		}
	}
}
