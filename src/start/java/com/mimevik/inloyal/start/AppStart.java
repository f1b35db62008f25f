package com.mimevik.inloyal.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mimevik.inloyal.utils.amazon.S3ClientProvider;
import com.mimevik.inloyal.utils.network.ApiClient;
import com.zennoza.android.sdk.communications.transport.http.HttpSender;
import com.zennoza.android.sdk.services.communications.transport.TransportServiceManager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import locationserver.LocationServer;
import standin.aws.AwsStandIn;
import standin.loyalty.LoyaltyServer;

/**
 * The start: runs the app as Android would, with Robolectric as its host. It starts the stand-in
 * back end, S3/Cognito and location server on this machine and points the app at them, lets
 * Android create the Application and launch the launcher activity, then follows each screen the
 * app opens by itself, printing it (activity, title, texts, fields and buttons) and saving a
 * picture of it under target/start/; the app's log is printed beside them. Run with: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private static final File PICTURES = new File("target/start");

    public static void main(String[] args) throws Exception {
        System.setProperty(ApiClient.BASE_URL_PROPERTY, LoyaltyServer.start());
        System.setProperty(S3ClientProvider.HOST_PROPERTY, AwsStandIn.start() + "/");
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8);
        Matcher key = Pattern.compile("android:name=\"focusKey\"\\s+android:value=\"([^\"]*)\"").matcher(manifest);
        LocationServer location = new LocationServer(0, key.find() ? key.group(1) : "");
        System.setProperty(HttpSender.LOCAL_SERVER_URL_PROPERTY, location.getUrl());
        System.setProperty(TransportServiceManager.TRUSTED_CERTIFICATE_PROPERTY, LocationServer.CERTIFICATE);

        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        location.stop();
        LoyaltyServer.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a3f09c5d21b7e864");
        PICTURES.mkdirs();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        for (int screen = 1; intent != null; screen++) {
            Class<?> activityClass = Class.forName(intent.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) activityClass, intent).setup().get();
            show(activity, screen);
            intent = nextScreen(activity);
        }
    }

    /**
     * Waits up to ten seconds for the screen to open another, letting its network calls answer and running the
     * services the app starts, as Android would.
     */
    private static Intent nextScreen(Activity activity) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent service; (service = shadowOf(activity.getApplication()).getNextStartedService()) != null; ) {
                @SuppressWarnings("unchecked")
                Class<Service> serviceClass = (Class<Service>) Class.forName(service.getComponent().getClassName());
                Robolectric.buildService(serviceClass, service).create().startCommand(0, 1);
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static void show(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder out = new StringBuilder();
        out.append("== Screen ").append(screen).append(": ").append(activity.getClass().getSimpleName());
        if (activity.getTitle() != null) {
            out.append(" \"").append(activity.getTitle()).append('"');
        }
        out.append('\n');
        describe(root, out);
        String name = screen + "-" + activity.getClass().getSimpleName() + ".png";
        Bitmap picture = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream file = new FileOutputStream(new File(PICTURES, name))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        out.append("   picture: target/start/").append(name);
        System.out.println(out);
    }

    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            out.append("   field: ").append(field.getText().length() > 0 ? field.getText() : "(" + field.getHint() + ")").append('\n');
        } else if (view instanceof Button || (view instanceof TextView && view.isClickable())) {
            out.append("   button: ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("   text: ").append(((TextView) view).getText()).append('\n');
        } else if (view.isClickable() && view.getContentDescription() != null) {
            out.append("   button: ").append(view.getContentDescription()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }
}
