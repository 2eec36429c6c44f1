/*
 * Shows text toasts across the full width at the top of the screen, offset by
 * ScreenUtil.sActionBarSize, in a normal style (toast_layout) or an error style
 * (toast_error_layout). Every public overload does the same steps: it ignores a null context,
 * builds the one shared Toast if needed, puts in a freshly inflated text view, sets the duration
 * and shows it. Resource-id overloads resolve the string first, and overloads without a duration
 * use TOAST_DURATION_LONG.
 */
package com.cyraro.app.lib.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyraro.app.lib.R;

/**
 * 自定义Toast工具
 */
public class ToastUtil {

	/**
	 * toast显示时间:等于或小于{@link Toast#LENGTH_SHORT}显示短时间,否者显示长时间.
	 */
	public static final int TOAST_DURATION_LONG = 1;

	/**
	 * One Toast is shared by all overloads and both styles. It is assigned only while null and
	 * never replaced, so later calls only change its view and duration, and its gravity and offset
	 * stay as set on the first call.
	 */
	private static Toast mToast = null;

	/**
	 * 显示toast
	 * 
	 * @param context
	 * @param info
	 */
	public static void show(Context context, String info) {
		if (context != null) {
			// The application context is used because the Toast built from it lives in a static
			// field for the whole process and would otherwise keep an activity reachable.
			context = context.getApplicationContext();
			if (mToast == null) {
				mToast = new Toast(context);
				// The offset is read only when the Toast is created, so a later change to
				// sActionBarSize does not move the toast.
				mToast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0,
						ScreenUtil.sActionBarSize);
			}
			// A new view is inflated on each call and replaces the previous one, so the text shown
			// is the latest call's text.
			mToast.setView(getToastView(info, context));
			// A value of 1 equals Toast.LENGTH_LONG.
			mToast.setDuration(TOAST_DURATION_LONG);
			mToast.show();
		}
	}

	/**
	 * 显示toast
	 * 
	 * @param context
	 * @param messageId
	 */
	public static void show(Context context, @StringRes int messageId) {
		if (context != null) {
			context = context.getApplicationContext();
			if (mToast == null) {
				mToast = new Toast(context);
				mToast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0,
						ScreenUtil.sActionBarSize);
			}
			// getString throws Resources.NotFoundException if messageId is not a string resource.
			mToast.setView(getToastView(context.getString(messageId), context));
			mToast.setDuration(TOAST_DURATION_LONG);
			mToast.show();
		}
	}

	/**
	 * 显示toast
	 * 
	 * @param context
	 * @param info
	 * @param duration
	 *            显示时间
	 */
	public static void show(Context context, String info, int duration) {
		if (context != null) {
			context = context.getApplicationContext();
			if (mToast == null) {
				mToast = new Toast(context);
				mToast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0,
						ScreenUtil.sActionBarSize);
			}
			mToast.setView(getToastView(info, context));
			// The duration is passed on unchecked: 0 (LENGTH_SHORT) or less is short, and anything
			// else is long.
			mToast.setDuration(duration);
			mToast.show();
		}
	}

	/**
	 * 显示toast
	 * 
	 * @param context
	 * @param messageId
	 *            文字信息
	 * @param duration
	 *            显示时间
	 */
	public static void show(Context context, @StringRes int messageId,
			int duration) {
		if (context != null) {
			context = context.getApplicationContext();
			if (mToast == null) {
				mToast = new Toast(context);
				mToast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0,
						ScreenUtil.sActionBarSize);
			}
			mToast.setView(getToastView(context.getString(messageId), context));
			mToast.setDuration(duration);
			mToast.show();
		}
	}

	/**
	 * Inflates toast_layout with no parent and casts the root to TextView, so that layout's root
	 * must be a TextView or the cast throws ClassCastException.
	 */
	private static View getToastView(String info, Context context) {
		View viewContainer = LayoutInflater.from(context).inflate(
				R.layout.toast_layout, null);
		TextView text = (TextView) viewContainer;
		text.setText(info);
		return viewContainer;
	}

	/**
	 * Works like getToastView but uses toast_error_layout, whose root must also be a TextView.
	 */
	private static View getErrorToastView(String info, Context context) {
		View viewContainer = LayoutInflater.from(context).inflate(
				R.layout.toast_error_layout, null);
		TextView text = (TextView) viewContainer;
		text.setText(info);
		return viewContainer;
	}

	/**
	 * 显示toast
	 * 
	 * @param context
	 * @param info
	 */
	public static void showError(Context context, String info) {
		if (context != null) {
			context = context.getApplicationContext();
			if (mToast == null) {
				mToast = new Toast(context);
				mToast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0,
						ScreenUtil.sActionBarSize);
			}
			// Each call sets its own view on the shared Toast, so a normal toast shown after an
			// error toast goes back to the plain style.
			mToast.setView(getErrorToastView(info, context));
			mToast.setDuration(TOAST_DURATION_LONG);
			mToast.show();
		}
	}

	/**
	 * 显示toast
	 * 
	 * @param context
	 * @param messageId
	 */
	public static void showError(Context context, @StringRes int messageId) {
		if (context != null) {
			context = context.getApplicationContext();
			if (mToast == null) {
				mToast = new Toast(context);
				mToast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0,
						ScreenUtil.sActionBarSize);
			}
			mToast.setView(getErrorToastView(context.getString(messageId),
					context));
			mToast.setDuration(TOAST_DURATION_LONG);
			mToast.show();
		}
	}

	/**
	 * 显示toast
	 * 
	 * @param context
	 * @param info
	 * @param duration
	 *            显示时间
	 */
	public static void showError(Context context, String info, int duration) {
		if (context != null) {
			context = context.getApplicationContext();
			if (mToast == null) {
				mToast = new Toast(context);
				mToast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0,
						ScreenUtil.sActionBarSize);
			}
			mToast.setView(getErrorToastView(info, context));
			mToast.setDuration(duration);
			mToast.show();
		}
	}

	/**
	 * 显示toast
	 * 
	 * @param context
	 * @param messageId
	 *            文字信息
	 * @param duration
	 *            显示时间
	 */
	public static void showError(Context context, @StringRes int messageId,
			int duration) {
		if (context != null) {
			context = context.getApplicationContext();
			if (mToast == null) {
				mToast = new Toast(context);
				mToast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0,
						ScreenUtil.sActionBarSize);
			}
			mToast.setView(getErrorToastView(context.getString(messageId),
					context));
			mToast.setDuration(duration);
			mToast.show();
		}
	}

}
