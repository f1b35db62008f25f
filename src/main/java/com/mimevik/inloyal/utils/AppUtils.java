package com.mimevik.inloyal.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.constants.AppConstants;
import com.mimevik.inloyal.utils.network.ApiClient;
import com.mimevik.inloyal.view.dialog.AlertDialogHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Static helpers shared by the screens: the loading indicator, keyboard and colours, dates in the
 * ApiClient.DATE_FORMATS patterns, number and points formatting, bitmaps, encrypted preferences
 * and the session.
 */
public final class AppUtils {

    private static final String TAG = "AppUtils";
    /** Dates shown to the user and typed into date fields: day, month, year. */
    private static final String DISPLAY_DATE = "dd MMM yyyy";
    private static final String LOGIN_SCREEN = "com.mimevik.inloyal.login.ui.LoginActivity";
    private static final String PREF_KEY = "pref_key";
    private static ProgressDialog progressDialog;

    private AppUtils() {
    }

    // ---- loading indicator, keyboard, status bar

    /** Shows the one shared modal loading indicator, replacing one still showing. */
    public static void showLoading(Context context) {
        hideLoading();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.loading_message));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /** Dismisses the shared loading indicator; does nothing when none is showing. */
    public static void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "loading indicator's window already gone", e);
            }
        }
        progressDialog = null;
    }

    public static void showProgress(Context context) {
        showLoading(context);
    }

    public static void dismissProgress() {
        hideLoading();
    }

    public static void setSoftInputHidden(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : new View(activity);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // ---- colours, given as hex codes without '#'

    private static int parseColor(String hex) {
        return Color.parseColor("#" + hex);
    }

    public static void setStatusBarColor(Activity activity, String hex) {
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(parseColor(hex));
        }
    }

    /** Background in the colour, a darker shade while pressed. */
    public static void setStateBackgroundColor(View view, String hex) {
        int color = parseColor(hex);
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.rgb(
                Color.red(color) * 4 / 5, Color.green(color) * 4 / 5, Color.blue(color) * 4 / 5)));
        states.addState(new int[]{}, new ColorDrawable(color));
        view.setBackground(states);
    }

    /** Fills the shape; an empty code leaves the fill unchanged. */
    public static void setFillColor(GradientDrawable drawable, String hex) {
        if (!TextUtils.isEmpty(hex)) {
            drawable.mutate();
            drawable.setColor(parseColor(hex));
        }
    }

    public static void setDrawableColor(GradientDrawable drawable, String hex) {
        setFillColor(drawable, hex);
    }

    public static void setShapeColor(GradientDrawable drawable, String hex) {
        setFillColor(drawable, hex);
    }

    /** A one-dp outline in the colour; an empty code leaves it unchanged. */
    public static void setStrokeColor(GradientDrawable drawable, String hex) {
        if (!TextUtils.isEmpty(hex)) {
            drawable.mutate();
            drawable.setStroke(Math.max(1, Math.round(Resources.getSystem().getDisplayMetrics().density)), parseColor(hex));
        }
    }

    public static void setTextColorHex(TextView textView, String hex) {
        textView.setTextColor(parseColor(hex));
    }

    // ---- form fields

    public static void setupSpinner(Context context, Spinner spinner, ArrayList<String> items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * Input type by the merchant's code, as in EditTextFactory. A date field ("6") opens no
     * keyboard; its taps go to the listener, which shows the date picker.
     */
    public static void configureInputType(EditText editText, String inputType, View.OnClickListener dateListener) {
        EditTextFactory.setInputType(editText, inputType);
        if (inputType.equals("6")) {
            editText.setOnClickListener(dateListener);
        }
    }

    public static boolean isValidEmail(CharSequence email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    // ---- dates

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US);
    }

    /** Parses a server date in the ApiClient.DATE_FORMATS patterns; null when none fits. */
    public static Date parseIsoDate(String value) {
        if (value == null) {
            return null;
        }
        for (String pattern : ApiClient.DATE_FORMATS) {
            try {
                return format(pattern).parse(value);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    public static Date parseDateTime(String value) {
        return parseIsoDate(value);
    }

    /** A date in the first (longest) ApiClient pattern; "" for null. */
    public static String formatDateTime(Date date) {
        return date == null ? "" : format(ApiClient.DATE_FORMATS[0]).format(date);
    }

    public static String formatDecimal(Date date) {
        return formatDateTime(date);
    }

    /** A server date shown as day, month, year ("05 Jan 2020"); "" when it cannot be read. */
    public static String formatDayMonthYear(String isoDate) {
        Date date = parseIsoDate(isoDate);
        return date == null ? "" : format(DISPLAY_DATE).format(date);
    }

    /** The picked date as shown in date fields; formatIsoDate reads it back. */
    public static String formatCalendarLong(Calendar calendar) {
        return format(DISPLAY_DATE).format(calendar.getTime());
    }

    /** A date field's text back to "yyyy-MM-dd"; "" for an empty or unreadable field. */
    public static String formatIsoDate(String displayDate) {
        try {
            return format(ApiClient.DATE_FORMATS[1]).format(format(DISPLAY_DATE).parse(displayDate));
        } catch (ParseException e) {
            return "";
        }
    }

    public static String formatShortDate(String isoDate) {
        Date date = parseIsoDate(isoDate);
        return date == null ? "" : format("dd MMM yy").format(date);
    }

    /** "5 minutes ago", "2 days ago"...; "" when the date cannot be read. */
    public static CharSequence formatRelativeDate(Context context, String isoDate) {
        Date date = parseIsoDate(isoDate);
        return date == null ? "" : DateUtils.getRelativeTimeSpanString(date.getTime(),
                System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
    }

    public static String getCurrentDate() {
        return format(ApiClient.DATE_FORMATS[1]).format(new Date());
    }

    private static String day(Date date) {
        return format(ApiClient.DATE_FORMATS[1]).format(date);
    }

    /** Today lies from start's day to end's day, both included; a missing bound is open. */
    public static boolean isTodayInRange(Date start, Date end) {
        String today = day(new Date());
        return (start == null || day(start).compareTo(today) <= 0) && (end == null || today.compareTo(day(end)) <= 0);
    }

    /** True while the end date is today or later, so the offer is still available. */
    public static boolean isTodayOrPast(Date end) {
        return isTodayInRange(null, end);
    }

    public static boolean isOlderThan16Days(String createdAt) {
        Date date = parseIsoDate(createdAt);
        return date != null && System.currentTimeMillis() - date.getTime() > 16 * DateUtils.DAY_IN_MILLIS;
    }

    /** Whole hours from then to now, rounded down: negative as soon as then is in the future. */
    public static long hoursBetween(Date now, Date then) {
        return Math.floorDiv(now.getTime() - then.getTime(), DateUtils.HOUR_IN_MILLIS);
    }

    // ---- numbers and points

    private static String format(BigDecimal value, String pattern) {
        DecimalFormat decimalFormat = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat.format(value);
    }

    /** The value as a number; null when empty or non-numeric. */
    private static BigDecimal number(String value) {
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    /**
     * At most two decimals and none that add nothing, no grouping, so the result parses back as a
     * number: "10.00" gives "10", "2.5" "2.5", "3.456" "3.46". Empty or non-numeric gives "0".
     */
    public static String formatDecimal(String value) {
        return number(value) == null ? "0" : format(number(value), "0.##");
    }

    /** A tier's range end; an open end (empty or non-numeric) is shown as "∞". */
    public static String formatDecimalOrInfinity(String value) {
        return number(value) == null ? "∞" : formatDecimal(value);
    }

    /** The whole part, the fraction dropped: "49.9" gives "49". */
    public static String formatInteger(String value) {
        return number(value) == null ? "0" : number(value).setScale(0, RoundingMode.DOWN).toPlainString();
    }

    /** Two decimals always: "5" gives "5.00". */
    public static String formatDouble(String value) {
        return number(value) == null ? "0.00" : format(number(value), "0.00");
    }

    public static String formatBalance(String value) {
        return formatDecimal(value);
    }

    public static String formatCardBalance(String value) {
        return formatDecimal(value);
    }

    /** "balance unit", the balance in bold and the unit in a smaller light face. */
    public static CharSequence formatPoints(Context context, String balance, String unit) {
        float size = context.getResources().getDisplayMetrics().scaledDensity;
        SpannableString label = new SpannableString(balance + " " + unit);
        label.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT_BOLD, 18 * size), 0, balance.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        label.setSpan(new CustomTypefaceSpan("", Typeface.create("sans-serif-light", Typeface.NORMAL), 12 * size),
                balance.length(), label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return label;
    }

    public static CharSequence buildStyledLabel(Context context, String points, String unit) {
        return formatPoints(context, points, unit);
    }

    /**
     * A currency value in points: spendRate points are worth xCurrency, so 5 at xCurrency 2 and
     * spend rate 10 is 25 points.
     */
    public static double proportionalDouble(double value, double xCurrency, double spendRate) {
        return value * spendRate / xCurrency;
    }

    public static int proportionalInt(double value, double xCurrency, double spendRate) {
        return (int) proportionalDouble(value, xCurrency, spendRate);
    }

    public static String proportionalString(double value, double xCurrency, double spendRate) {
        return formatDecimal(String.valueOf(proportionalDouble(value, xCurrency, spendRate)));
    }

    /** The currency value of points, the other way round: 25 points at 2 per 10 are worth 5. */
    public static String proportionalValue(double points, double xCurrency, double spendRate) {
        return formatDecimal(String.valueOf(points * xCurrency / spendRate));
    }

    // ---- bitmaps

    /** Halves width and height of an image from a file of a megabyte or more. */
    public static Bitmap halveBitmapIfLarge(Bitmap bitmap, long sizeMb) {
        return sizeMb < 1 ? bitmap : Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 2),
                Math.max(1, bitmap.getHeight() / 2), true);
    }

    /** Scales so that the longer side is maxSize, keeping the aspect ratio. */
    public static Bitmap resizeBitmap(Bitmap bitmap, int maxSize, boolean filter) {
        float scale = (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), filter);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Decodes a file of the app's files folder, turned upright by its EXIF orientation. */
    public static Bitmap loadRotatedImage(Context context, String imageName) {
        String path = new File(context.getFilesDir(), String.valueOf(imageName)).getPath();
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        try {
            orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, orientation);
        } catch (IOException e) {
            Log.w(TAG, "no EXIF in " + path, e);
        }
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotateBitmap(bitmap, 90f);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotateBitmap(bitmap, 180f);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotateBitmap(bitmap, 270f);
            default:
                return bitmap;
        }
    }

    private static File writeJpeg(File file, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("cannot compress bitmap");
            }
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + file, e);
            file.delete();
        }
        return file;
    }

    public static File saveBitmap(Context context, String name, Bitmap bitmap) {
        return writeJpeg(new File(context.getFilesDir(), name), bitmap);
    }

    public static File saveBitmapToCache(Context context, String name, Bitmap bitmap) {
        return writeJpeg(new File(context.getCacheDir(), name), bitmap);
    }

    // ---- encrypted preferences (AES-GCM with a key kept in the app's private preferences)

    private static SecretKeySpec prefKey(Context context) {
        String stored = PrefUtils.getString(context, PREF_KEY, "");
        if (stored.isEmpty()) {
            byte[] key = new byte[16];
            new SecureRandom().nextBytes(key);
            stored = Base64.encodeToString(key, Base64.NO_WRAP);
            PrefUtils.putString(context, PREF_KEY, stored);
        }
        return new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
    }

    public static void saveEncryptedPref(Context context, String key, String value) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, prefKey(context));
            byte[] data = cipher.doFinal(value.getBytes(Charset.forName("UTF-8")));
            PrefUtils.putString(context, key, Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + ":"
                    + Base64.encodeToString(data, Base64.NO_WRAP));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("cannot encrypt preference " + key, e);
        }
    }

    /** The decrypted value, or "" when none is stored or it cannot be read. */
    public static String getDecryptedPref(Context context, String key) {
        String[] stored = PrefUtils.getString(context, key, "").split(":");
        if (stored.length != 2) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, prefKey(context), new GCMParameterSpec(128, Base64.decode(stored[0], Base64.NO_WRAP)));
            return new String(cipher.doFinal(Base64.decode(stored[1], Base64.NO_WRAP)), Charset.forName("UTF-8"));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.w(TAG, "unreadable preference " + key, e);
            return "";
        }
    }

    // ---- device, network, session

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getDeviceVersionInfo(Context context) {
        return "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + "), " + Build.MANUFACTURER
                + " " + Build.MODEL + ", app " + getAppVersionName(context);
    }

    public static void logNonFatal(String message) {
        Log.w(TAG, message);
    }

    /** The fourth '/'-separated part of a URL: the first path segment, e.g. the endpoint name. */
    public static String getFourthPathSegment(String url) {
        String[] parts = url.split("[/?]");
        return parts.length > 3 ? parts[3] : "";
    }

    /** Opens the login screen as a new task, closing the screens behind it. */
    public static void redirectToLogin(Context context) {
        Intent intent = new Intent().setClassName(context.getPackageName(), LOGIN_SCREEN);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /** Ends the session: the customer and access tokens are forgotten, the 401 count starts again and login opens. */
    public static void handleSessionExpired(Context context) {
        TokenManager tokens = TokenManager.getInstance(context);
        for (String key : new String[]{"customer_token", tokens.accessTokenKey, tokens.refreshTokenKey}) {
            PrefUtils.putString(context, key, "");
        }
        PrefUtils.putBoolean(context, "is_login", false);
        AppConstants.pageIndex = 0;
        redirectToLogin(context);
    }

    /** Asks once for a store rating; "Rate now" opens the store page and stops further asking. */
    public static void showRateAppDialog(final Context context, final Activity activity, String merchantId) {
        AlertDialogHelper.showDialog(activity, context.getString(R.string.rate_app_title),
                context.getString(R.string.rate_app_message), context.getString(R.string.rate_app_now),
                context.getString(R.string.rate_app_later), new AlertDialogHelper.AlertDialogListener() {
                    @Override
                    public void onPositiveClick() {
                        PrefUtils.putBoolean(context, "is_rate_us", true);
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + context.getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            Log.w(TAG, "no app store to open", e);
                        }
                    }
                });
    }
}
