/*
 * Shows plain-text toasts and custom-layout toasts on the application context. The duration is
 * either a Toast constant or a time in milliseconds. Plain toasts share one static slot, and each
 * new one cancels the previous one, so messages replace each other rather than queue. For any
 * other duration, the toast is shown as LENGTH_LONG and a CancelRunnable posted on a new Handler
 * cancels it after that many milliseconds. That Handler binds to the calling thread's Looper, so
 * these methods must be called from a thread that has one.
 */
package cn.elvefen.customer.kb.util;

import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

import cn.elvefen.customer.kb.AppApplication;

public class ToastUtils {
    private static Toast toast;

    public static void show(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    public static void show(int msgId) {
        show(msgId, Toast.LENGTH_LONG);
    }

    public static void show(int msgId, int duration) {
        show(AppApplication.mCurrentApplication.getResources().getString(msgId), duration);
    }

    public static void show(String msg, int duration) {
        if (toast != null) {
            toast.cancel();
        }

        toast = Toast.makeText(AppApplication.mCurrentApplication, msg, duration);

        //可设置任意时间长度 Toast
        if (duration == Toast.LENGTH_SHORT || duration == Toast.LENGTH_LONG) {
            toast.setDuration(duration);
        } else {
            toast.setDuration(Toast.LENGTH_LONG);
            Handler handler = new Handler();
            handler.postDelayed(new CancelRunnable(toast), duration);  //延迟执行，实现任意时间长度
        }

        toast.show();
    }

    public static Toast showCustomToast(int layoutId, int gravity, int xOffset, int yOffset, int duration) {
        // Custom toasts are not kept in the static slot, so later show calls do not cancel them;
        // the returned Toast lets the caller cancel one.
        Toast toast = new Toast(AppApplication.mCurrentApplication);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.setView(LayoutInflater.from(AppApplication.mCurrentApplication).inflate(layoutId, null));

        //设置Toast时长
        if (duration == Toast.LENGTH_SHORT || duration == Toast.LENGTH_LONG) {
            toast.setDuration(duration);
        } else {
            toast.setDuration(Toast.LENGTH_LONG);
            Handler handler = new Handler();
            handler.postDelayed(new CancelRunnable(toast), duration);  //延迟执行，实现任意时间长度
        }

        toast.show();
        return toast;
    }

    public static Toast showCustomToast(int layoutId, int gravity, int duration) {
        return showCustomToast(layoutId, gravity, 0, 0, duration);
    }

    public static Toast showCustomToast(int layoutId, int gravity) {
        return showCustomToast(layoutId, gravity, Toast.LENGTH_LONG);
    }

    public static Toast showCustomToast(int layoutId) {
        return showCustomToast(layoutId, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Holds its own reference to the toast, so the delayed cancel hits the toast it was created
     * for even after the static slot has moved on to a newer one.
     */
    static class CancelRunnable implements Runnable {
        private Toast toast;
        public CancelRunnable(Toast toast) {
            this.toast = toast;
        }

        @Override
        public void run() {
            toast.cancel();
        }
    };
}
