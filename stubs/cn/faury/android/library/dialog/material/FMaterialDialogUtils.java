/*
 * Stand-in for the cn.faury support library (not served anywhere): shows dialogs of the real
 * material-dialogs library on a context. The forms without a title or button text use the
 * platform's alert title, OK and Cancel.
 */
package cn.faury.android.library.dialog.material;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Calendar;
import java.util.Collection;

public class FMaterialDialogUtils {
    private static MaterialDialog.Builder builder(Context context, CharSequence title, CharSequence content) {
        return new MaterialDialog.Builder(context).title(title).content(content);
    }

    private static String defaultTitle(Context context) {
        return context.getString(android.R.string.dialog_alert_title);
    }

    public static MaterialDialog alert(Context context, String title, String content, String buttonText,
            MaterialDialog.SingleButtonCallback callback) {
        return builder(context, title, content).positiveText(buttonText).onPositive(callback).show();
    }

    public static MaterialDialog alert(Context context, String content, MaterialDialog.SingleButtonCallback callback) {
        return alert(context, defaultTitle(context), content, context.getString(android.R.string.ok), callback);
    }

    public static MaterialDialog confirm(Context context, String title, String content, String positiveText,
            String negativeText, MaterialDialog.SingleButtonCallback positiveCallback,
            MaterialDialog.SingleButtonCallback negativeCallback) {
        return builder(context, title, content).positiveText(positiveText).negativeText(negativeText)
                .onPositive(positiveCallback).onNegative(negativeCallback).show();
    }

    public static MaterialDialog confirm(Context context, String content,
            MaterialDialog.SingleButtonCallback positiveCallback, MaterialDialog.SingleButtonCallback negativeCallback) {
        return confirm(context, defaultTitle(context), content, context.getString(android.R.string.ok),
                context.getString(android.R.string.cancel), positiveCallback, negativeCallback);
    }

    /**
     * The positive button calls the callback, which reads the text from dialog.getInputEditText().
     */
    public static MaterialDialog prompt(Context context, String title, String content, String hint, String prefill,
            MaterialDialog.SingleButtonCallback callback) {
        return builder(context, title, content).input(hint, prefill, (dialog, input) -> { })
                .positiveText(android.R.string.ok).negativeText(android.R.string.cancel).onPositive(callback).show();
    }

    public static MaterialDialog prompt(Context context, String content, MaterialDialog.SingleButtonCallback callback) {
        return prompt(context, defaultTitle(context), content, null, null, callback);
    }

    public static MaterialDialog choice(Context context, String title, Collection<? extends CharSequence> items,
            int defaultIndex, Integer[] disabledIndices, MaterialDialog.ListCallbackSingleChoice callback) {
        return new MaterialDialog.Builder(context).title(title).items(items).itemsDisabledIndices(disabledIndices)
                .itemsCallbackSingleChoice(defaultIndex, callback).positiveText(android.R.string.ok).show();
    }

    public static MaterialDialog choice(Context context, String title, Collection<? extends CharSequence> items,
            Integer[] defaultIndices, Integer[] disabledIndices, MaterialDialog.ListCallbackMultiChoice callback) {
        return new MaterialDialog.Builder(context).title(title).items(items).itemsDisabledIndices(disabledIndices)
                .itemsCallbackMultiChoice(defaultIndices, callback).positiveText(android.R.string.ok).show();
    }

    /**
     * Shows initial (today when null); the positive button hands the picked date to the listener.
     */
    public static MaterialDialog datePicker(Context context, Calendar initial, DatePickerDialog.OnDateSetListener listener) {
        Calendar date = initial != null ? initial : Calendar.getInstance();
        DatePicker picker = new DatePicker(context);
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        return new MaterialDialog.Builder(context).customView(picker, false)
                .positiveText(android.R.string.ok).negativeText(android.R.string.cancel)
                .onPositive((dialog, which) -> {
                    if (listener != null) {
                        listener.onDateSet(picker, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    }
                }).show();
    }

    public static MaterialDialog loading(Context context, String content) {
        return new MaterialDialog.Builder(context).content(content).progress(true, 0).show();
    }

    public static MaterialDialog list(Context context, String title, Collection<? extends CharSequence> items,
            Integer[] disabledIndices, MaterialDialog.ListCallback callback) {
        return new MaterialDialog.Builder(context).title(title).items(items).itemsDisabledIndices(disabledIndices)
                .itemsCallback(callback).show();
    }
}
