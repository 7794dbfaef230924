/*
 * Static shortcuts that build MaterialDialog alerts, confirms, prompts, single- and multi-choice
 * lists, date pickers, loading dialogs and plain lists. Each one passes
 * AppApplication.mCurrentActivity as the context to FMaterialDialogUtils. Callers therefore supply
 * no Context, but every call depends on that field pointing at a live activity at the moment of
 * the call. Each method returns the dialog the library built, so the caller can keep it and
 * dismiss it later, for example a loading dialog once the work is done.
 */
package cn.elvefen.customer.kb.util;

import android.app.DatePickerDialog;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.elvefen.customer.kb.AppApplication;
import cn.faury.android.library.dialog.material.FMaterialDialogUtils;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Calendar;
import java.util.Collection;

public class DialogUtils {
    public static MaterialDialog alert(String title, @NonNull String content, String buttonText,
            MaterialDialog.SingleButtonCallback callback) {
        return FMaterialDialogUtils.alert(AppApplication.mCurrentActivity, title, content, buttonText, callback);
    }

    public static MaterialDialog alert(@NonNull String content, MaterialDialog.SingleButtonCallback callback) {
        return FMaterialDialogUtils.alert(AppApplication.mCurrentActivity, content, callback);
    }

    public static MaterialDialog confirm(String title, @NonNull String content, String positiveText,
            String negativeText, MaterialDialog.SingleButtonCallback positiveCallback,
            MaterialDialog.SingleButtonCallback negativeCallback) {
        return FMaterialDialogUtils.confirm(AppApplication.mCurrentActivity, title, content, positiveText, negativeText,
                positiveCallback, negativeCallback);
    }

    public static MaterialDialog confirm(@NonNull String content, MaterialDialog.SingleButtonCallback positiveCallback,
            MaterialDialog.SingleButtonCallback negativeCallback) {
        return FMaterialDialogUtils.confirm(AppApplication.mCurrentActivity, content, positiveCallback,
                negativeCallback);
    }

    public static MaterialDialog prompt(String title, @NonNull String content, String prefill, String hint,
            MaterialDialog.SingleButtonCallback callback) {
        // The library call passes hint before prefill, which is the reverse of this method's own
        // parameter order.
        return FMaterialDialogUtils.prompt(AppApplication.mCurrentActivity, title, content, hint, prefill, callback);
    }

    public static MaterialDialog prompt(@NonNull String content, MaterialDialog.SingleButtonCallback callback) {
        return FMaterialDialogUtils.prompt(AppApplication.mCurrentActivity, content, callback);
    }

    /**
     * This single-choice overload is selected by the int defaultIndex and the
     * ListCallbackSingleChoice argument. The overload below differs by taking an Integer array of
     * defaults and a multi-choice callback.
     */
    public static MaterialDialog choice(@Nullable String title, @NonNull Collection<? extends CharSequence> items,
            int defaultIndex, @Nullable Integer[] disabledIndices, @Nullable MaterialDialog.ListCallbackSingleChoice callback) {
        return FMaterialDialogUtils
                .choice(AppApplication.mCurrentActivity, title, items, defaultIndex, disabledIndices, callback);
    }

    /**
     * Multi-choice variant: defaultIndices is an array, so several items can start out selected.
     */
    public static MaterialDialog choice(String title, @NonNull Collection<? extends CharSequence> items,
            @Nullable Integer[] defaultIndices, @Nullable Integer[] disabledIndices, @Nullable MaterialDialog.ListCallbackMultiChoice callback) {
        return FMaterialDialogUtils
                .choice(AppApplication.mCurrentActivity, title, items, defaultIndices, disabledIndices, callback);
    }

    public static MaterialDialog datePicker(@Nullable Calendar initialCal,
            @Nullable DatePickerDialog.OnDateSetListener callback) {
        return FMaterialDialogUtils.datePicker(AppApplication.mCurrentActivity, initialCal, callback);
    }

    public static MaterialDialog loading(String content) {
        return FMaterialDialogUtils.loading(AppApplication.mCurrentActivity, content);
    }

    public static MaterialDialog list(String title, Collection<? extends CharSequence> items,
			Integer[] disabledIndices, MaterialDialog.ListCallback callback) {
    	return FMaterialDialogUtils.list(AppApplication.mCurrentActivity, title, items, disabledIndices, callback);
    }

    public static MaterialDialog list(Collection<? extends CharSequence> items, MaterialDialog.ListCallback callback) {
    	// Delegates with a null title and null disabled indices, so the list has no title and
    	// nothing is disabled.
    	return list(null, items, null, callback);
    }
}
