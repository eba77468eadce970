package com.draratra.tao.utilities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import com.draratra.tao.R;
import com.draratra.tao.api.services.GenericError;
import com.draratra.tao.app.App;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Small helpers shared by the screens and the request factories.
 */
public class AppUtils {

    /**
     * Length of one vibration in milliseconds.
     */
    private static final long VIBRATION_MS = 100;

    /**
     * Interface for the positive answer of showYesNoDialog.
     */
    public interface DialogListener {
        void onPositiveButtonClicked();
    }

    /**
     * Short description of the device and app sent as the "device" field of every request, e.g.
     * "Android 15 / Pixel 7 / app 1.0.0".
     */
    public static String getEnvironmentStamp() {
        return "Android " + Build.VERSION.RELEASE + " / " + Build.MODEL + " / app "
                + getCurrentVersion(App.getContext());
    }

    /**
     * The text of an error: its server message, or else its string resource.
     */
    public static String getGenericError(Context context, GenericError error) {
        // A server message wins; otherwise getMessageResource must be a valid string id.
        if (error.getMessage() != null) {
            return error.getMessage();
        }
        return context.getString(error.getMessageResource());
    }

    /**
     * Hides the keyboard shown for the window of the view; a null view (a fragment without its
     * view) is ignored.
     */
    public static void hideSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isValidEmail(String email) {
        // Null or empty is invalid, and the rest must match the platform email pattern as a whole.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * A dialog with a title, a message and a single accept button.
     */
    public static void showSingleMessageDialog(Context context, String title, String message) {
        // The accept button has no listener; it only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Aceptar", null)
                .show();
    }

    /**
     * A yes/no dialog; only "Sí" reaches the listener.
     */
    public static void showYesNoDialog(final DialogListener listener, Context context, String title,
                                       String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Sí", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is read only when "Sí" is pressed.
                        listener.onPositiveButtonClicked();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Makes the views visible with a fade in, one animation per view (a shared one draws only one).
     */
    public static void showViewsWithAnimation(Context context, View... views) {
        for (View view : views) {
            // Made visible before the animation starts so the fade is drawn.
            view.setVisibility(View.VISIBLE);
            view.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        }
    }

    /**
     * Fades the views out and sets them GONE.
     */
    public static void hideGoneViewsWithAnimation(Context context, View... views) {
        hideViewsWithAnimation(context, View.GONE, views);
    }

    /**
     * Fades the views out and sets them INVISIBLE.
     */
    public static void hideInvisibleViewsWithAnimation(Context context, View... views) {
        hideViewsWithAnimation(context, View.INVISIBLE, views);
    }

    // A hidden view still draws while its animation runs, so the visibility is set at once.
    private static void hideViewsWithAnimation(Context context, int visibility, View... views) {
        for (View view : views) {
            view.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
            view.setVisibility(visibility);
        }
    }

    /**
     * Colombian pesos without decimals, e.g. 12000 gives "$ 12.000".
     */
    public static String formatCurrency(int value) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        // Dots group and a comma marks decimals whatever the device locale, e.g. 1234567 gives "$
        // 1.234.567".
        symbols.setGroupingSeparator('.');
        symbols.setDecimalSeparator(',');
        // A negative value gets a minus before the whole prefix, e.g. -500 gives "-$ 500".
        return new DecimalFormat("$ #,##0", symbols).format(value);
    }

    /**
     * A duration in seconds as whole minutes, rounded up, e.g. 61 seconds gives 2 minutes.
     */
    public static String formatDuration(Context context, int seconds) {
        // Dividing by 60.0 keeps the fraction for ceil; integer division would give 1 for 61. 0
        // seconds gives 0, 60 gives 1.
        int minutes = (int) Math.ceil(seconds / 60.0);
        // The count both picks the plural form and fills its placeholder.
        return context.getResources().getQuantityString(R.plurals.duration_resume, minutes, minutes);
    }

    /**
     * The installed versionName, "" if the package cannot be read.
     */
    public static String getCurrentVersion(Context context) {
        try {
            // versionName is null when the manifest declares none.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists from API 26; older devices take the long overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(VIBRATION_MS, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(VIBRATION_MS);
        }
    }
}
