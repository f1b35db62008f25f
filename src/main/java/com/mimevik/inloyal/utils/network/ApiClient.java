package com.mimevik.inloyal.utils.network;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Patterns are tried in this order. SimpleDateFormat.parse accepts a matching prefix, so
     * "yyyy-MM-dd" alone would parse "2020-01-02 10:00:00" and drop the time. The longer pattern
     * therefore comes first.
     */
    public static final String DATE_FORMATS[] = { "yyyy-MM-dd HH:mm:ss","yyyy-MM-dd"};
    /** System property naming the back end's base URL (ending in '/'); see the README. */
    public static final String BASE_URL_PROPERTY = "inloyal.base_url";
    public static final String DEFAULT_BASE_URL = "https://api.example/";
    private static Retrofit retrofit = null;

    /** The back end's static page of a merchant (page type 303 FAQ, 304 Terms of Use) that the web view opens. */
    public static String staticPageUrl(String merchantId, String pageType) {
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL) + "getStaticWebPage?platform=1&merchant_id=" + merchantId + "&page_type=" + pageType;
    }

    private static OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

    public static Retrofit getRetrofit(Context context) {

        // A new Gson is built on every call but is used only while retrofit is still null.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateDeserializer())
                .registerTypeAdapter(Date.class, new DateSerializer())
                .excludeFieldsWithoutExposeAnnotation()
                .create();

        // The Retrofit instance is built once for each base URL setting. Later calls return it
        // whatever context they pass in.
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit =
                    new Retrofit.Builder()
                            .baseUrl(baseUrl)
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .client(createHttpClient(context))
                            .build();
        }
        return retrofit;
    }

    private static OkHttpClient createHttpClient(final Context context) {

        // Every request sent by the built client passes through AuthInterceptor. A client rebuilt
        // for a new base URL starts from a fresh builder, so the interceptor is not added twice.
        clientBuilder = new OkHttpClient.Builder();
        clientBuilder.interceptors().add(new AuthInterceptor(context));

        clientBuilder.readTimeout(60, TimeUnit.SECONDS);
        clientBuilder.connectTimeout(60, TimeUnit.SECONDS);

        return clientBuilder.build();
    }

    /**
     * Writes a Date as a JSON string using DATE_FORMATS.
     */
    static class DateSerializer implements JsonSerializer<Date> {

        private final String TAG = DateSerializer.class.getSimpleName();

        @Override
        public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
            // For a non-null date the first pattern formats it, so dates go out as "yyyy-MM-dd
            // HH:mm:ss".
            for (String DATE_FORMAT : DATE_FORMATS) {
                try {
                    // A new SimpleDateFormat is created on each call because SimpleDateFormat is
                    // not thread-safe.
                    SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
                    return new JsonPrimitive(format.format(src));
                } catch (Exception e) {
                    // try the next format
                }
            }
            return new JsonPrimitive("");
        }

    }

    /**
     * Reads a JSON string into a Date using DATE_FORMATS. The result is null when no pattern fits.
     */
    static class DateDeserializer implements JsonDeserializer {

        private final String TAG = DateDeserializer.class.getSimpleName();

        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            Date date = null;
            date = parseDate(json, typeOfT, context);
            return date;
        }

        public Date parseDate(JsonElement element, Type type, JsonDeserializationContext jdc) throws JsonParseException {
            String date = element.getAsString();
            for (String DATE_FORMAT : DATE_FORMATS) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
                    return format.parse(date);
                } catch (ParseException e) {
                    // try the next format
                }
            }
            // A string that matches neither pattern becomes a null Date rather than an exception.
            return null;
    }
    }
}
