package com.zennoza.android.sdk.services.configurations;

import android.content.Context;
import android.util.Base64;

import com.zennoza.android.sdk.common.configuration.ClientServiceLevel;
import com.zennoza.android.sdk.common.internal.serialize.ICoreDataSerializer;
import com.zennoza.android.sdk.common.internal.serialize.exceptions.SerializationException;
import com.zennoza.android.sdk.common.internal.serialize.plugins.GsonSerializer;
import com.zennoza.android.sdk.common.internal.serialize.plugins.ProtostuffSerializer;
import com.zennoza.android.sdk.common.internal.utils.BaseContextUtils;
import com.zennoza.android.sdk.common.internal.utils.CollectionUtils;
import com.zennoza.android.sdk.common.internal.utils.PreferenceUtils;
import com.zennoza.android.sdk.common.internal.utils.StringUtils;
import com.zennoza.android.sdk.data.DataHelper;
import com.zennoza.android.sdk.data.annotations.FocusDataObject;
import com.zennoza.android.sdk.data.annotations.Ignore;
import com.zennoza.android.sdk.data.core.CoreStorageObject;
import com.zennoza.android.sdk.data.exceptions.CoreStorageException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageInitializationException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageObjectSaveException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageReadException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageWriteException;

import io.protostuff.Tag;

import java.util.List;

/**
 * Stored client app configuration, kept like {@link UserConfiguration}: one stored row, with a Base64
 * copy cached in shared preferences under "clientConfig". Durations are in milliseconds unless named
 * in minutes or hours.
 */
@FocusDataObject
public class ClientConfiguration extends CoreStorageObject {

    @Ignore
    private static final long serialVersionUID = 4418904623851301754L;

    @Tag(1)
    private ClientServiceLevel clientServiceLevel = ClientServiceLevel.ENABLED;

    @Tag(2)
    private Long clientDefaultTrackingDuration;

    @Tag(3)
    private String bluetoothRequestMessage = "Please turn on your bluetooth for better location accuracy";

    @Tag(4)
    private Integer dailyOnDemandBtRequestTimeOutInHours;

    @Tag(5)
    private Integer rememberMeBtRequestTimeOutInHours;

    @Tag(6)
    private Boolean requestGpsData = false;

    /**
     * How long a cached location stays valid; an hour unless the server says otherwise.
     */
    @Tag(7)
    private Long locationDataCacheDuration = 60L * 60L * 1000L;

    @Tag(8)
    private Long postProcessTimeLimitInMins;

    /**
     * Returns the first stored configuration, or saves and returns a default one when none is stored.
     */
    public static ClientConfiguration getConfiguration() throws CoreStorageReadException {
        List<ClientConfiguration> stored;
        try {
            stored = DataHelper.getInstance().getAll(ClientConfiguration.class, 0, 1);
        } catch (CoreStorageException e) {
            throw new CoreStorageReadException(e);
        }
        if (!CollectionUtils.isEmpty(stored) && stored.get(0) != null) {
            return stored.get(0);
        }
        ClientConfiguration configuration = new ClientConfiguration();
        try {
            configuration.save();
        } catch (CoreStorageObjectSaveException e) {
            // the unsaved default is still returned
        }
        return configuration;
    }

    /**
     * Reads the preference cache first, then storage (setting it up if needed), and refreshes the cache.
     */
    public static ClientConfiguration getConfiguration(Context context) throws CoreStorageReadException {
        String serialized = PreferenceUtils.getStringPreference(context, "clientConfig");
        if (!StringUtils.isEmpty(serialized)) {
            try {
                ClientConfiguration configuration = (ClientConfiguration) serializer().inflate(ClientConfiguration.class,
                        Base64.decode(serialized, Base64.DEFAULT));
                if (configuration != null) {
                    return configuration;
                }
            } catch (SerializationException | IllegalArgumentException e) {
                // read from storage
            }
        }
        if (!DataHelper.isInitialized()) {
            try {
                DataHelper.initialize(context);
            } catch (CoreStorageInitializationException e) {
                throw new CoreStorageReadException(e);
            }
        }
        ClientConfiguration configuration = getConfiguration();
        saveConfigToPreferences(context, configuration);
        return configuration;
    }

    /**
     * Replaces the stored configuration, then the cached copy. Only write errors reach the caller.
     */
    public static void replaceConfiguration(Context context, ClientConfiguration replaceWith) throws CoreStorageWriteException {
        try {
            DataHelper.getInstance().removeAndSave(ClientConfiguration.class, replaceWith);
            saveConfigToPreferences(context, replaceWith);
        } catch (CoreStorageWriteException e) {
            throw e;
        } catch (CoreStorageException | SerializationException e) {
            // fail quietly
        }
    }

    /**
     * The same choice as {@link UserConfiguration}: Gson below JRE 7, Protostuff otherwise.
     */
    private static ICoreDataSerializer serializer() {
        return BaseContextUtils.getJreVersion() < 7 ? new GsonSerializer() : new ProtostuffSerializer();
    }

    private static void saveConfigToPreferences(Context context, ClientConfiguration configuration) {
        try {
            PreferenceUtils.putStringPreference(context, "clientConfig",
                    Base64.encodeToString(serializer().serialize(configuration), Base64.DEFAULT));
        } catch (SerializationException e) {
            // the cache stays as it was
        }
    }

    public ClientServiceLevel getClientServiceLevel() {
        return clientServiceLevel;
    }

    public ClientConfiguration setClientServiceLevel(ClientServiceLevel clientServiceLevel) {
        this.clientServiceLevel = clientServiceLevel;
        return this;
    }

    public Long getClientDefaultTrackingDuration() {
        return clientDefaultTrackingDuration;
    }

    public ClientConfiguration setClientDefaultTrackingDuration(Long clientDefaultTrackingDuration) {
        this.clientDefaultTrackingDuration = clientDefaultTrackingDuration;
        return this;
    }

    public String getBluetoothRequestMessage() {
        return bluetoothRequestMessage;
    }

    public ClientConfiguration setBluetoothRequestMessage(String bluetoothRequestMessage) {
        this.bluetoothRequestMessage = bluetoothRequestMessage;
        return this;
    }

    public Integer getDailyOnDemandBtRequestTimeOutInHours() {
        return dailyOnDemandBtRequestTimeOutInHours;
    }

    public ClientConfiguration setDailyOnDemandBtRequestTimeOutInHours(Integer dailyOnDemandBtRequestTimeOutInHours) {
        this.dailyOnDemandBtRequestTimeOutInHours = dailyOnDemandBtRequestTimeOutInHours;
        return this;
    }

    public Integer getRememberMeBtRequestTimeOutInHours() {
        return rememberMeBtRequestTimeOutInHours;
    }

    public ClientConfiguration setRememberMeBtRequestTimeOutInHours(Integer rememberMeBtRequestTimeOutInHours) {
        this.rememberMeBtRequestTimeOutInHours = rememberMeBtRequestTimeOutInHours;
        return this;
    }

    public Boolean getRequestGpsData() {
        return requestGpsData;
    }

    public ClientConfiguration setRequestGpsData(Boolean requestGpsData) {
        this.requestGpsData = requestGpsData;
        return this;
    }

    public Long getLocationDataCacheDuration() {
        return locationDataCacheDuration;
    }

    public ClientConfiguration setLocationDataCacheDuration(Long locationDataCacheDuration) {
        this.locationDataCacheDuration = locationDataCacheDuration;
        return this;
    }

    public Long getPostProcessTimeLimitInMins() {
        return postProcessTimeLimitInMins;
    }

    public ClientConfiguration setPostProcessTimeLimitInMins(Long postProcessTimeLimitInMins) {
        this.postProcessTimeLimitInMins = postProcessTimeLimitInMins;
        return this;
    }
}
