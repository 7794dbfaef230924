/*
 * Wires a MainActivity to its layout by looking up two required views into the activity's fields
 * and attaching debounced click listeners to two more, which forward to onLoadClick and
 * onHideClick. The clicked views are kept so unbind can detach their listeners. Construction must
 * follow setting the content view, because a missing id makes the required lookup throw. Unbind
 * may run only once: it clears this class's fields and listeners, then lets the superclass clear
 * its own.
 */
package cn.elvefen.customer.kb;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elvefen.customer.kb.common.BaseWebviewActivity_ViewBinding;

/**
 * MainActivity视图绑定
 */
public class MainActivity_ViewBinding extends BaseWebviewActivity_ViewBinding {
	private MainActivity target;
	private View loadView;
	private View hideView;

	@UiThread
	public MainActivity_ViewBinding(MainActivity target) {
		// The window's decor view is the search root, so ids anywhere in the activity's hierarchy
		// can be found.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MainActivity_ViewBinding(final MainActivity target, View source) {
		super(target, source);
		this.target = target;

		target.testLayout = Utils.findRequiredViewAsType(source, R.id.activity_main_test, "field 'testLayout'",
				LinearLayout.class);
		target.editText = Utils.findRequiredViewAsType(source, R.id.activity_main_url, "field 'editText'",
				EditText.class);
		View view;
		view = Utils.findRequiredView(source, R.id.activity_main_load, "method 'onLoadClick'");
		loadView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onLoadClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.activity_main_hide, "method 'onHideClick'");
		hideView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onHideClick();
			}
		});
	}

	@Override
	public void unbind() {
		MainActivity target = this.target;
		// A second unbind throws, because the first one already set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.testLayout = null;
		target.editText = null;

		loadView.setOnClickListener(null);
		loadView = null;
		hideView.setOnClickListener(null);
		hideView = null;

		super.unbind();
	}
}
