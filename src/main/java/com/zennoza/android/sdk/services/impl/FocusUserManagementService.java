/*
 * Wraps each user-related server call (fetch, register, unregister, update profile, update device
 * configuration and update service level) in a nested FocusApi subclass. Each one builds its
 * request in onPrepare, sends it through the inherited three-argument execute with the matching
 * response class, and reacts to the result in onPostExecute or getStatusOnPostExecute. When a
 * response arrives, most of them pass the returned user and client configurations to
 * FocusCommonsService.updateDatabases together with the central service. Register and update-info
 * share a local RegisteredUser record: execute skips the call when the stored record equals the
 * outgoing user, onPostExecute saves the new record, and unregister deletes all of them. Private
 * static helpers at the end convert between the UserForm, User and UserInfo models, including
 * mapping between the two Gender enums.
 */
package com.zennoza.android.sdk.services.impl;

import android.content.Context;

import com.zennoza.android.sdk.androidbase.common.user.User;
import com.zennoza.android.sdk.base.api.fetchUserInfo.v0.FetchUserRequest;
import com.zennoza.android.sdk.base.api.fetchUserInfo.v0.FetchUserResponse;
import com.zennoza.android.sdk.base.api.registerUser.v0.RegisterUserRequest;
import com.zennoza.android.sdk.base.api.registerUser.v0.RegisterUserResponse;
import com.zennoza.android.sdk.base.api.unregisterUser.v0.UnregisterUserRequest;
import com.zennoza.android.sdk.base.api.unregisterUser.v0.UnregisterUserResponse;
import com.zennoza.android.sdk.base.api.updateDeviceConfiguration.v0.UpdateDeviceConfigurationRequest;
import com.zennoza.android.sdk.base.api.updateDeviceConfiguration.v0.UpdateDeviceConfigurationResponse;
import com.zennoza.android.sdk.base.api.updateUserInfo.v0.UpdateUserInfoRequest;
import com.zennoza.android.sdk.base.api.updateUserInfo.v0.UpdateUserInfoResponse;
import com.zennoza.android.sdk.base.api.updateUserServiceLevel.v0.UpdateUserServiceLevelRequest;
import com.zennoza.android.sdk.base.api.updateUserServiceLevel.v0.UpdateUserServiceLevelResponse;
import com.zennoza.android.sdk.common.internal.serialize.exceptions.SerializationException;
import com.zennoza.android.sdk.common.internal.utils.BaseContextUtils;
import com.zennoza.android.sdk.common.messaging.StatusCode;
import com.zennoza.android.sdk.common.messaging.StatusCodeObjectWrapper;
import com.zennoza.android.sdk.common.user.Gender;
import com.zennoza.android.sdk.common.user.UserForm;
import com.zennoza.android.sdk.common.user.UserInfo;
import com.zennoza.android.sdk.data.DataHelper;
import com.zennoza.android.sdk.data.exceptions.CoreStorageInitializationException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageObjectSaveException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageReadException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageUnknownClassException;
import com.zennoza.android.sdk.scheduler.SchedulerManager;
import com.zennoza.android.sdk.services.configurations.RegisteredUser;
import com.zennoza.android.sdk.services.configurations.UserConfiguration;
import com.zennoza.android.sdk.services.exceptions.StatusCodeWrapperException;
import com.zennoza.android.sdk.services.utils.StatusCodeUtils;

public class FocusUserManagementService {

    /**
     * Private, so code outside this class cannot create an instance; the class only groups the
     * nested API types and the conversion helpers.
     */
    private FocusUserManagementService() {

    }

    /**
     * Fetches the current user and yields a UserInfo; the request carries no parameters, so
     * onPrepare returns an empty FetchUserRequest.
     */
    public static class FetchUserApi extends FocusApi<FetchUserRequest, FetchUserResponse, UserInfo> {

        private static final long serialVersionUID = -2960510296933124903L;

        @Override
        public void execute(final Context context, final FetchUserRequest request) throws StatusCodeWrapperException {
            execute(context, request, FetchUserResponse.class);
        }

        @Override
        protected boolean shouldPostProcessRequest() {
            return true;
        }

        @Override
        protected FetchUserRequest onPrepare(final Context context) throws StatusCodeWrapperException {
            return new FetchUserRequest();
        }

        /**
         * A missing response object yields the server-unreachable failure with a null value.
         * Otherwise it yields success with the server user converted to UserInfo, whose service
         * level comes from the cached user configuration read through the context.
         */
        @Override
        public StatusCodeObjectWrapper<UserInfo> getStatusOnPostExecute(Context context) {
            if (getApiResponseObject() == null) {
                return new StatusCodeObjectWrapper<>(StatusCodeUtils.serverUnreachableFailure(), null);
            }

            return new StatusCodeObjectWrapper<>(StatusCode.successfulStatusCode(),
                    baseUserToCommonsUserInfo(getApiResponseObject().getUserInfo(), getCachedCommonUserConfiguration(context)));
        }
    }

    /**
     * Registers a user described by a UserForm; the form is kept so that onPostExecute can save it
     * as the RegisteredUser record once the server has answered.
     */
    public static class RegisterUserApi extends FocusApi<RegisterUserRequest, RegisterUserResponse, Void> {

        private static final long serialVersionUID = -6658300486136434654L;

        /**
         * Source of both the outgoing User and the saved RegisteredUser; it is null after the
         * no-argument constructor until execute rebuilds it from the request's user.
         */
        private UserForm userFormObject;

        public RegisterUserApi(final UserForm userFormObject) {
            this.userFormObject = userFormObject;
        }

        /**
         * Leaves the form null, so execute derives it from the request's user before sending.
         */
        public RegisterUserApi() {
            this.userFormObject = null;
        }

        private RegisterUserApi setUserFormObject(final UserForm userFormObject) {
            this.userFormObject = userFormObject;
            return this;
        }

        @Override
        protected boolean shouldPostProcessRequest() {
            return true;
        }

        @Override
        protected RegisterUserRequest onPrepare(final Context context) {
            // A null form converts to a null User, so the request carries no user and execute then
            // sends nothing.
            return new RegisterUserRequest(commonsUserFormToBaseUser(userFormObject));
        }

        /**
         * Returns true, as do the other mutating APIs here, while FetchUserApi and
         * UpdateDeviceConfigurationApi keep the inherited behaviour.
         */
        @Override
        protected boolean shouldRequestBePermanentlyPersisted() {
            return true;
        }

        /**
         * Sends only when the request has a user and DataHelper is initialized; otherwise it
         * returns without making a call or reporting anything.
         */
        @Override
        public void execute(final Context context, final RegisterUserRequest request) {
            final User userInfo = request.getUser();
            if (userInfo != null && DataHelper.isInitialized()) {
                try {
                    // Recovers the form from the request so that onPostExecute has something to
                    // save.
                    if (userFormObject == null) {
                        setUserFormObject(baseUserToUserForm(userInfo));
                    }

                    // Looks up the stored record under the user's client identifier; if it equals
                    // the outgoing user, the call is skipped, so registering the same data twice
                    // sends it only once.
                    final RegisteredUser registeredUser =
                            DataHelper.getInstance().get(RegisteredUser.class, userInfo.getClientUserIdentifier());
                    if (registeredUser != null) {
                        if (registeredUser.equals(userInfo)) {
                            return;
                        }
                    }
                    execute(context, request, RegisterUserResponse.class);
                } catch (SerializationException
                         | CoreStorageInitializationException
                         | CoreStorageReadException
                         | CoreStorageUnknownClassException e) {
                    // A storage or serialization failure abandons the call; the stack trace is
                    // printed only in debuggable builds.
                    if (BaseContextUtils.isDebuggable()) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onPostExecute(final Context context) {
            // Configurations are updated only when a response object exists. The local record
            // below is written only in that case too.
            if (getApiResponseObject() != null) {
                FocusCommonsService.updateDatabases(context,
                        true,
                        getApiResponseObject().getUserConfiguration(),
                        getApiResponseObject().getClientConfiguration(),
                        getCentralService());
            }

            // This record is saved only when a response object exists. The stored
            // RegisteredUser therefore follows the form once the server has answered, and the next
            // call with equal data is skipped in execute.
            if (getApiResponseObject() == null) {
                return;
            }
            // Built from the form, which execute filled in if the constructor had none.
            final RegisteredUser newRegisteredUser = new RegisteredUser(userFormObject);
            try {
                newRegisteredUser.save();
            } catch (CoreStorageObjectSaveException e) {
                if (BaseContextUtils.isDebuggable()) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Unregisters the current user, then deletes every RegisteredUser record, so that a later
     * RegisterUserApi with the same data is not skipped.
     */
    public static class UnregisterUserApi
            extends FocusApi<UnregisterUserRequest, UnregisterUserResponse, Object> {

        private static final long serialVersionUID = 5986253707648049097L;

        @Override
        protected boolean shouldPostProcessRequest() {
            return true;
        }

        @Override
        protected UnregisterUserRequest onPrepare(final Context context) {
            return new UnregisterUserRequest();
        }

        @Override
        protected boolean shouldRequestBePermanentlyPersisted() {
            return true;
        }

        @Override
        public void execute(final Context context, final UnregisterUserRequest request) {
            execute(context, request, UnregisterUserResponse.class);
        }

        @Override
        public void onPostExecute(final Context context) {

            if (getApiResponseObject() != null) {
                FocusCommonsService.updateDatabases(context,
                        true,
                        getApiResponseObject().getUserConfiguration(),
                        getApiResponseObject().getClientConfiguration(),
                        getCentralService());
            }

            // Runs whether or not a response object exists, so the local records are cleared even
            // when the server gave no answer.
            try {
                DataHelper.getInstance().removeAll(RegisteredUser.class);
            } catch (CoreStorageInitializationException | CoreStorageUnknownClassException e) {
                if (BaseContextUtils.isDebuggable()) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends changed profile data; it uses the same skip-if-equal check as RegisterUserApi but
     * keeps the converted User rather than the form.
     */
    public static class UpdateUserInfoApi extends FocusApi<UpdateUserInfoRequest, UpdateUserInfoResponse, Object> {

        private static final long serialVersionUID = -7047271256843040086L;

        /**
         * Converted from the UserForm at construction; it stays null after the no-argument
         * constructor until execute takes the user from the request.
         */
        private User newUserInfo;

        public UpdateUserInfoApi() {
            this.newUserInfo = null;
        }

        public UpdateUserInfoApi(final UserForm userInfo) {
            this.newUserInfo = commonsUserFormToBaseUser(userInfo);
        }

        @Override
        protected boolean shouldPostProcessRequest() {
            return true;
        }

        @Override
        protected UpdateUserInfoRequest onPrepare(final Context context) {
            return new UpdateUserInfoRequest(newUserInfo);
        }

        @Override
        protected boolean shouldRequestBePermanentlyPersisted() {
            return true;
        }

        /**
         * Same guard as RegisterUserApi.execute: with no user, or with DataHelper not initialized,
         * nothing is sent.
         */
        @Override
        public void execute(final Context context, final UpdateUserInfoRequest request) {
            final User userInfo = request.getNewUserInfo();
            if (userInfo != null && DataHelper.isInitialized()) {
                try {
                    if (newUserInfo == null) {
                        newUserInfo = userInfo;
                    }
                    // Skips the call when the record stored for this identifier already equals the
                    // new data.
                    final RegisteredUser registeredUser =
                            DataHelper.getInstance().get(RegisteredUser.class, userInfo.getClientUserIdentifier());
                    if (registeredUser != null) {
                        if (registeredUser.equals(userInfo)) {
                            return;
                        }
                    }
                    execute(context, request, UpdateUserInfoResponse.class);
                } catch (SerializationException
                         | CoreStorageUnknownClassException
                         | CoreStorageReadException
                         | CoreStorageInitializationException e) {
                    if (BaseContextUtils.isDebuggable()) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onPostExecute(final Context context) {
            if (getApiResponseObject() != null) {
                FocusCommonsService.updateDatabases(context,
                        true,
                        getApiResponseObject().getUserConfiguration(),
                        getApiResponseObject().getClientConfiguration(),
                        getCentralService());
            }

            // Saved whether or not a response object exists, unlike in RegisterUserApi, so the
            // local record follows the requested data even without a server answer.
            final RegisteredUser newRegisteredUser = new RegisteredUser(newUserInfo);
            try {
                newRegisteredUser.save();
            } catch (CoreStorageObjectSaveException e) {
                if (BaseContextUtils.isDebuggable()) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reports OS version, model, kernel version and device identifier, and can also start the
     * schedulers once the call finishes.
     */
    public static class UpdateDeviceConfigurationApi
            extends FocusApi<UpdateDeviceConfigurationRequest, UpdateDeviceConfigurationResponse, Object> {

        private static final long serialVersionUID = 4921937153565835812L;

        /**
         * False unless the chained setter is called before execute.
         */
        private boolean initializeSchedulers;

        public UpdateDeviceConfigurationApi setInitializeSchedulers(final boolean initializeSchedulers) {
            this.initializeSchedulers = initializeSchedulers;
            return this;
        }

        @Override
        protected boolean shouldPostProcessRequest() {
            return true;
        }

        @Override
        protected UpdateDeviceConfigurationRequest onPrepare(final Context context) {
            return new UpdateDeviceConfigurationRequest().setOsVersion(BaseContextUtils.getOsVersion())
                    .setModelInfo(BaseContextUtils.getModelInfo())
                    .setKernelVersion(BaseContextUtils.getKernelVersion())
                    .setDeviceIdentifier(BaseContextUtils.getDeviceUniqueIdentifier(context));
        }

        @Override
        public void execute(final Context context, final UpdateDeviceConfigurationRequest request) {
            execute(context, request, UpdateDeviceConfigurationResponse.class);
        }

        /**
         * With a response, the server time is synced and stored before the configurations are
         * updated, and false is passed where the other APIs pass true. Schedulers are booted
         * afterwards when they were requested and a central service exists, even if no response
         * arrived.
         */
        @Override
        public void onPostExecute(final Context context) {
            if (getApiResponseObject() != null) {
                FocusCommonsService.syncServerTime(context, getApiResponseObject().getServerTime());
                FocusCommonsService.updateServerTime(getApiResponseObject().getServerTime(), context);
                FocusCommonsService.updateDatabases(context,
                        false,
                        getApiResponseObject().getUserConfiguration(),
                        getApiResponseObject().getClientConfiguration(),
                        getCentralService());
            }
            if (initializeSchedulers && getCentralService() != null) {
                SchedulerManager.getInstance().bootSchedulers(context, getCentralService());
            }
        }
    }

    /**
     * Sends three optional flags; each null Boolean goes into the request unchanged, which the
     * subclasses below use to set only some of them.
     */
    public static class UpdateUserServiceLevelApi
            extends FocusApi<UpdateUserServiceLevelRequest, UpdateUserServiceLevelResponse, Object> {

        private static final long serialVersionUID = 2005116537154794803L;

        private final Boolean userEnabled;
        private final Boolean userDeviceEnabled;
        private final Boolean backgroundTrackingEnabled;

        public UpdateUserServiceLevelApi(final Boolean userEnabled, final Boolean userDeviceEnabled,
                final Boolean backgroundTrackingEnabled) {
            this.userEnabled = userEnabled;
            this.userDeviceEnabled = userDeviceEnabled;
            this.backgroundTrackingEnabled = backgroundTrackingEnabled;
        }

        /**
         * All three flags stay null.
         */
        public UpdateUserServiceLevelApi() {
            this.userEnabled = null;
            this.userDeviceEnabled = null;
            this.backgroundTrackingEnabled = null;
        }

        @Override
        protected boolean shouldPostProcessRequest() {
            return true;
        }

        @Override
        protected UpdateUserServiceLevelRequest onPrepare(final Context context) {
            return new UpdateUserServiceLevelRequest(userEnabled, userDeviceEnabled, backgroundTrackingEnabled);
        }

        @Override
        protected boolean shouldRequestBePermanentlyPersisted() {
            return true;
        }

        @Override
        public void execute(final Context context, final UpdateUserServiceLevelRequest request) {
            execute(context, request, UpdateUserServiceLevelResponse.class);
        }

        @Override
        public void onPostExecute(final Context context) {
            if (getApiResponseObject() != null) {
                FocusCommonsService.updateDatabases(context,
                        true,
                        getApiResponseObject().getUserConfiguration(),
                        getApiResponseObject().getClientConfiguration(),
                        getCentralService());
            }
        }
    }

    /**
     * EnableUserApi sends user=true, device=true and leaves background tracking null.
     */
    @SuppressWarnings("unused")
    public static class EnableUserApi extends UpdateUserServiceLevelApi {

        private static final long serialVersionUID = -4268283133319015176L;

        public EnableUserApi() {
            super(true, true, null);
        }
    }

    /**
     * DisableUserApi sends false for all three flags.
     */
    @SuppressWarnings("unused")
    public static class DisableUserApi extends UpdateUserServiceLevelApi {

        private static final long serialVersionUID = -4268283133319015176L;

        public DisableUserApi() {
            super(false, false, false);
        }
    }

    @SuppressWarnings("unused")
    public static class EnableUserDeviceApi extends UpdateUserServiceLevelApi {

        private static final long serialVersionUID = -4268283133319015176L;

        public EnableUserDeviceApi() {
            super(null, true, null);
        }
    }

    /**
     * Disabling the device also sends false for background tracking, while EnableUserDeviceApi
     * leaves tracking null.
     */
    @SuppressWarnings("unused")
    public static class DisableUserDeviceApi extends UpdateUserServiceLevelApi {

        private static final long serialVersionUID = -4268283133319015176L;

        public DisableUserDeviceApi() {
            super(null, false, false);
        }
    }

    @SuppressWarnings("unused")
    public static class EnableBackgroundTrackingApi extends UpdateUserServiceLevelApi {

        private static final long serialVersionUID = -4268283133319015176L;

        public EnableBackgroundTrackingApi() {
            super(null, null, true);
        }
    }

    @SuppressWarnings("unused")
    public static class DisableBackgroundTrackingApi extends UpdateUserServiceLevelApi {

        private static final long serialVersionUID = -4268283133319015176L;

        public DisableBackgroundTrackingApi() {
            super(null, null, false);
        }
    }

    /**
     * Copies each UserForm field into a new User, with userId becoming the client user identifier.
     * Gender MALE maps to MALE, any other non-null value maps to FEMALE, and null stays null. A
     * null form gives null.
     */
    private static User commonsUserFormToBaseUser(final UserForm userObject) {
        return (userObject != null
                ? new User()
                .setBirthday(userObject.getBirthday())
                .setDisplayName(userObject.getDisplayName())
                .setEmail(userObject.getEmail())
                .setFirstName(userObject.getFirstName())
                .setLastName(userObject.getLastName())
                .setMiddleName(userObject.getMiddleName())
                .setMobile(userObject.getMobile())
                .setClientUserIdentifier(userObject.getUserId())
                .setGender(userObject.getGender() != null
                        ? (userObject.getGender() == Gender.MALE
                        ? com.zennoza.android.sdk.androidbase.common.user.Gender.MALE
                        : com.zennoza.android.sdk.androidbase.common.user.Gender.FEMALE)
                        : null)
                .setMetaData(userObject.getMetaData())
                : null);
    }

    /**
     * Reverse of commonsUserFormToBaseUser: it creates a form with the client identifier and
     * copies only the non-null fields. Any exception thrown while building the form is caught and
     * yields null.
     */
    private static UserForm baseUserToUserForm(final User userObject) {
        try {
            final UserForm userForm = userObject != null ? new UserForm(userObject.getClientUserIdentifier()) : null;
            if (userForm != null) {
                if (userObject.getBirthday() != null) {
                    userForm.setBirthday(userObject.getBirthday());
                }

                if (userObject.getDisplayName() != null) {
                    userForm.setDisplayName(userObject.getDisplayName());
                }

                if (userObject.getEmail() != null) {
                    userForm.setEmail(userObject.getEmail());
                }

                if (userObject.getFirstName() != null) {
                    userForm.setFirstName(userObject.getFirstName());
                }

                if (userObject.getLastName() != null) {
                    userForm.setLastName(userObject.getLastName());
                }

                if (userObject.getMiddleName() != null) {
                    userForm.setMiddleName(userObject.getMiddleName());
                }

                if (userObject.getMobile() != null) {
                    userForm.setMobile(userObject.getMobile());
                }

                // MALE stays MALE and any other value becomes FEMALE.
                if (userObject.getGender() != null) {
                    userForm.setGender(userObject.getGender() == null
                            ? null
                            : (userObject.getGender() == com.zennoza.android.sdk.androidbase.common.user.Gender.MALE
                            ? Gender.MALE
                            : Gender.FEMALE));
                }

                if (userObject.getMetaData() != null) {
                    userForm.setMetaData(userObject.getMetaData());
                }
            }

            return userForm;
        } catch (Exception e) {
            if (BaseContextUtils.isDebuggable()) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Builds a UserInfo from a server User plus the service level taken from the user
     * configuration; unlike the form conversions, this one also carries the image URL. A null user
     * gives null.
     */
    private static UserInfo baseUserToCommonsUserInfo(final User user, final UserConfiguration userConfiguration) {
        return (user != null
                ? UserInfo.getBuilder(user.getClientUserIdentifier())
                .setDisplayName(user.getDisplayName())
                .setEmail(user.getEmail())
                .setBirthday(user.getBirthday())
                .setFirstName(user.getFirstName())
                .setLastName(user.getLastName())
                .setMiddleName(user.getMiddleName())
                .setGender(user.getGender() != null
                        ? (user.getGender() == com.zennoza.android.sdk.androidbase.common.user.Gender.MALE
                        ? Gender.MALE
                        : Gender.FEMALE)
                        : null)
                .setMobile(user.getMobile())
                .setImageUrl(user.getImageUrl())
                .setUserServiceLevel(userConfiguration.getUserServiceLevel())
                .setMetaData(user.getMetaData()).build()
                : null);
    }
}
