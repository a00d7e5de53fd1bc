/*
 * Application object that wires the shared services. It keeps a static reference to itself and
 * builds a Retrofit client with an auth and logging interceptor chain, a Volley-based MobilizeApi,
 * a Repository and a secondary Firebase database. getInstance, createHeader and getUserIdentity
 * depend on onCreate having run, because the static reference is assigned there. Network services
 * are created lazily on first request and then cached.
 */
package com.evrinex.mobilize.services;

import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.evrinex.common.Base64Converter;
import com.evrinex.login.preferences.LoginPreferences;
import com.evrinex.mobilize.config.AppComponent;
import com.evrinex.mobilize.config.ApplicationModule;
import com.evrinex.mobilize.config.DaggerAppComponent;
import com.evrinex.mobilize.config.Repository;
import com.evrinex.mobilize.network.MobilizeService;
import com.evrinex.weatherlink.Environment;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.google.android.gms.maps.MapsInitializer;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MobilizeApplication extends MultiDexApplication {

    private LoggingService loggingService;
    private Repository repository;

    private final ApiService apiService;
    private static MobilizeApplication mobilizeApplication;
    private MobilizeService mobilizeService;
    private MobilizeApi mobilizeApi;
    private AppComponent appComponent;
    public FirebaseDatabase secondaryDatabase;

    public MobilizeApplication() {
        // ApiService is created in the constructor, so getApiService never returns null, even
        // before onCreate.
        apiService = new ApiService(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can load.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initGoogleMapsRenderer();

        repository = new Repository(this);
        Fresco.initialize(this,
                OkHttpImagePipelineConfigFactory.newBuilder(this, Environment.getHttpClient().build()).build());

        // The static instance is assigned only at this point, so any getInstance call made earlier
        // in onCreate returns null.
        mobilizeApplication = this;
        appComponent = DaggerAppComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();

        initFireBase();
    }

    private void initFireBase() {
        boolean alreadyInitialized = false;
        // A FirebaseApp named secondary, compared ignoring case, is created only once per process,
        // because initializing a duplicate name throws. secondaryDatabase is set only on the
        // branch that creates the app.
        for (FirebaseApp fireBaseApp : FirebaseApp.getApps(getApplicationContext())) {
            if (fireBaseApp.getName().equalsIgnoreCase("secondary")) {
                alreadyInitialized = true;
                break;
            }
        }
        if (!alreadyInitialized) {
            FirebaseOptions options = new FirebaseOptions.Builder()
                    .setApplicationId("YOUR_FIREBASE_APP_ID")
                    .setApiKey(Base64Converter.loadFAKScrtData("live"))
                    .setDatabaseUrl("https://secondary-db.example")
                    .build();
            FirebaseApp.initializeApp(getApplicationContext(), options, "secondary");
            secondaryDatabase = FirebaseDatabase.getInstance(FirebaseApp.getInstance("secondary"));
            // Disk persistence has to be enabled before the database instance is used for anything
            // else.
            secondaryDatabase.setPersistenceEnabled(true);
        }
    }

    public static MobilizeApplication getInstance() {
        return mobilizeApplication;
    }

    public MobilizeApi getMobilizeApi() {
        if (mobilizeApi == null) {
            mobilizeApi = new MobilizeApi(this);
        }
        return mobilizeApi;
    }

    public MobilizeService getMobilizeService() {
        if (mobilizeService != null) {
            return mobilizeService;
        }

        Gson gson = new Gson();

        LoggingInterceptor loggingInterceptor = new LoggingInterceptor(gson);

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // HEADERS level logs no payloads, and the Authorization header is redacted.
        logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        logging.redactHeader("Authorization");

        // Application interceptors run in the order they are added: the auth interceptor, then
        // LoggingInterceptor, then header logging. The last two therefore see the request with
        // Authorization already set.
        OkHttpClient client = Environment.getHttpClient()
                .addInterceptor(chain -> {
                    Request original = chain.request();

                    final Request.Builder requestBuilder = original.newBuilder();
                    // Credentials are read on every request, so a login change applies to the next
                    // call without rebuilding the client.
                    requestBuilder.addHeader("Authorization", createHeader());
                    Request request = requestBuilder.build();

                    Response response = chain.proceed(request);

                    // A 401 on any path that does not contain /users/login logs the user out.
                    // Login failures are left to the caller, and LoggingInterceptor skips 401s.
                    if (response.code() == 401) {
                        String path = chain.request().url().encodedPath();
                        if (!path.contains("/users/login")) {
                            MobilizeApplication.getInstance().getApiService().logout();
                        }
                    }
                    return response;
                })
                .addInterceptor(loggingInterceptor)
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .build();

        // The same Gson instance serves LoggingInterceptor and the converter, and Rx calls
        // subscribe on the io scheduler.
        mobilizeService = new Retrofit.Builder()
                .baseUrl("https://service.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .client(client)
                .build()
                .create(MobilizeService.class);

        // Let the interceptor call after mobilize_service instantiated
        loggingService = new LoggingService(mobilizeService, repository);
        loggingInterceptor.setLoggingService(loggingService);
        return mobilizeService;
    }

    public Repository getRepository() {
        return repository;
    }

    public LoggingService getLoggingService() {
        // Called for its side effect: loggingService exists only after getMobilizeService has
        // built the client.
        getMobilizeService();
        return loggingService;
    }

    private void initGoogleMapsRenderer() {
        // Request the latest Google Maps renderer
        MapsInitializer.initialize(getApplicationContext(), MapsInitializer.Renderer.LATEST,
                renderer -> {
                    // The callback reports the renderer actually in use, which can be LEGACY even
                    // though LATEST was requested.
                    switch (renderer) {
                        case LATEST:
                            Log.d("GoogleMaps", "The latest version of the renderer is used.");
                            break;

                        case LEGACY:
                            Log.d("GoogleMaps", "The legacy version of the renderer is used.");
                            break;

                    }
                });
    }

    public static String createHeader() {
        // Uses the static instance, so before onCreate assigns it, LoginPreferences is handed
        // null.
        return Credentials.basic(
                LoginPreferences.INSTANCE.getUserName(mobilizeApplication),
                LoginPreferences.INSTANCE.getPassword(mobilizeApplication));
    }

    public static AppComponent getAppComponent(Context context) {
        // Requires a context whose application is this class, and the component exists only after
        // onCreate.
        return ((MobilizeApplication) context.getApplicationContext()).appComponent;
    }

    public int getUserIdentity() {
        // LoggingService treats 0 here as no signed-in user and stores fresh messages instead of
        // sending them.
        return LoginPreferences.INSTANCE.getUserId(mobilizeApplication);
    }

    public ApiService getApiService() {
        return apiService;
    }
}
