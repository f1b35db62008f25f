/*
 * Keeps one user configuration in the SDK's storage layer and mirrors it into the "userConfig"
 * string preference as Base64 text of its serialized bytes. The context-taking read uses the
 * preference copy first. Only when that copy is empty or cannot be inflated does it initialize
 * storage if needed, read the first stored record (creating a default one when none exists) and
 * copy it back into the preference. Replacing the configuration writes to storage first and then
 * to the preference. Both directions pick the serializer with the same JRE-version test, so bytes
 * are read back with the kind of serializer that wrote them.
 */
package com.zennoza.android.sdk.services.configurations;

import android.content.Context;
import android.util.Base64;

import com.zennoza.android.sdk.common.configuration.UserServiceLevel;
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
import com.zennoza.android.sdk.data.annotations.PrimaryKey;
import com.zennoza.android.sdk.data.core.CoreStorageObject;
import com.zennoza.android.sdk.data.exceptions.CoreStorageInitializationException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageKeyReadException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageObjectSaveException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageReadException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageUnknownClassException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageWriteException;

import io.protostuff.Tag;

import java.util.List;

@FocusDataObject
public class UserConfiguration extends CoreStorageObject {

    @Ignore
    private static final long serialVersionUID = -6742511576398667581L;

    @PrimaryKey
    @Tag(201)
    private String udcmCode;

    @Tag(200)
    private Long userDefaultTrackingDuration;

    /**
     * A newly created default configuration starts with every service level on until a caller
     * changes it.
     */
    @Tag(202)
    private UserServiceLevel userServiceLevel = UserServiceLevel.ALL_SERVICES_ON;

    /**
     * Takes the first element of the list returned by getAll, and storage read failures all
     * surface as CoreStorageReadException. When nothing is stored, a new default object is created
     * and saved. If that save fails, the unsaved default is still returned, so the next call will
     * try to create and save one again.
     */
    public static UserConfiguration getConfiguration() throws CoreStorageReadException {
        UserConfiguration userConfiguration = null;
        List<UserConfiguration> dbUsersConfigs = null;
        try {
            dbUsersConfigs = DataHelper.getInstance().getAll(UserConfiguration.class, 0, 1);
        } catch (CoreStorageUnknownClassException | CoreStorageReadException
                | CoreStorageInitializationException e) {
            throw new CoreStorageReadException(e);
        }
        if (CollectionUtils.isEmpty(dbUsersConfigs)) {
            try {
                userConfiguration = new UserConfiguration();
                userConfiguration.save();
            } catch (CoreStorageObjectSaveException e) {
                // the unsaved default configuration is still returned
            }
        } else {
            userConfiguration = dbUsersConfigs.get(0);
        }
        return userConfiguration;
    }

    /**
     * Any of three outcomes falls through to storage: an empty preference, a
     * SerializationException, or an inflate that returns null. After that fallback, the stored
     * value is written to the preference so later calls can be served without touching storage.
     */
    public static UserConfiguration getConfiguration(Context context) throws CoreStorageReadException {
        String serializedStr = PreferenceUtils.getStringPreference(context, "userConfig");

        if (!StringUtils.isEmpty(serializedStr)) {
            ICoreDataSerializer serializer = new ProtostuffSerializer();

            // if jre version is lower than jre 7, use gson serializer
            if(BaseContextUtils.getJreVersion() < 7){
                serializer = new GsonSerializer();
            }
            try {
                UserConfiguration configuration = (UserConfiguration) serializer.inflate(UserConfiguration.class,
                        Base64.decode(serializedStr, Base64.DEFAULT));
                if (configuration != null) {
                    return configuration;
                }
            } catch (SerializationException e) {
                // nothing to do
            }
        }

        // getConfiguration() calls DataHelper.getInstance(), so storage is initialized here first.
        // An initialization failure is reported to the caller as a read failure.
        if (!DataHelper.isInitialized()) {
            try {
                DataHelper.initialize(context);
            } catch (CoreStorageInitializationException e) {
                throw new CoreStorageReadException(e);
            }
        }
        UserConfiguration config = getConfiguration();
        saveConfigToPreferences(context, config);
        return config;
    }

    /**
     * The preference is updated only after the storage call returns. A CoreStorageWriteException
     * is rethrown before the preference is touched. The other listed exceptions are swallowed, so
     * the method can return normally while neither copy has changed.
     */
    public static void replaceConfiguration(Context context,
            UserConfiguration replaceWith) throws CoreStorageWriteException {
        try {
            DataHelper.getInstance().removeAndSave(UserConfiguration.class, replaceWith);
            saveConfigToPreferences(context, replaceWith);
        } catch (CoreStorageWriteException e) {
            throw e;
        } catch (CoreStorageKeyReadException | SerializationException
                | CoreStorageUnknownClassException | CoreStorageInitializationException e) {
            // fail quietly
        }
    }

    /**
     * A SerializationException is dropped without writing, so any earlier preference value stays
     * in place. getConfiguration(context) would keep returning that older copy instead of the one
     * just saved to storage.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    private static void saveConfigToPreferences(Context context,
            UserConfiguration ofTransaction) {
        ICoreDataSerializer serializer = new ProtostuffSerializer();

        // if jre version is lower than jre 7, use gson serializer
        if(BaseContextUtils.getJreVersion() < 7){
            serializer = new GsonSerializer();
        }

        try {
            PreferenceUtils.putStringPreference(context, "userConfig", Base64.encodeToString(
                    serializer.serialize(ofTransaction), Base64.DEFAULT));
        } catch (SerializationException e) {
            // fail silently
        }
    }

    public Long getUserDefaultTrackingDuration() {
        return userDefaultTrackingDuration;
    }

    /**
     * Returns this so calls can be chained, for example
     * setUserDefaultTrackingDuration(...).setUserServiceLevel(...). setUdcmCode returns void and
     * cannot sit in such a chain.
     */
    public UserConfiguration setUserDefaultTrackingDuration(Long userDefaultTrackingDuration) {
        this.userDefaultTrackingDuration = userDefaultTrackingDuration;
        return this;
    }

    /**
     * @return the udcmCode
     */
    public String getUdcmCode() {
        return udcmCode;
    }

    /**
     * @param udcmCode the udcmCode to set
     */
    public void setUdcmCode(String udcmCode) {
        this.udcmCode = udcmCode;
    }

    /**
     * @return the userServiceLevel
     */
    public UserServiceLevel getUserServiceLevel() {
        return userServiceLevel;
    }

    /**
     * @param userServiceLevel the userServiceLevel to set
     */
    public UserConfiguration setUserServiceLevel(UserServiceLevel userServiceLevel) {
        this.userServiceLevel = userServiceLevel;
        return this;
    }

    @Override
    public String toString() {
        return "UserConfiguration{" +
                "userDefaultTrackingDuration=" + userDefaultTrackingDuration +
                ", udcmCode='" + udcmCode + '\'' +
                ", userServiceLevel=" + userServiceLevel +
                "} " + super.toString();
    }

}
