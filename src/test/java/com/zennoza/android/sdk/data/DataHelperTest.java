package com.zennoza.android.sdk.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zennoza.android.sdk.androidbase.common.user.User;
import com.zennoza.android.sdk.base.api.registerUser.v0.RegisterUserRequest;
import com.zennoza.android.sdk.base.api.registerUser.v0.RegisterUserResponse;
import com.zennoza.android.sdk.base.api.unregisterUser.v0.UnregisterUserRequest;
import com.zennoza.android.sdk.base.api.unregisterUser.v0.UnregisterUserResponse;
import com.zennoza.android.sdk.common.internal.serialize.CoreSerializationType;
import com.zennoza.android.sdk.common.user.UserForm;
import com.zennoza.android.sdk.services.buffer.BaseRequestBufferObject;
import com.zennoza.android.sdk.services.configurations.RegisteredUser;
import com.zennoza.android.sdk.services.consensus.ProcessData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/** The SDK's entities stored in its "private" SQLite database through DataHelper. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataHelperTest {

    private DataHelper dataHelper;

    @Before
    public void setUp() throws Exception {
        DataHelper.initialize(RuntimeEnvironment.getApplication());
        dataHelper = DataHelper.getInstance();
        dataHelper.removeAll(ProcessData.class);
        dataHelper.removeAll(BaseRequestBufferObject.class);
        dataHelper.removeAll(RegisteredUser.class);
    }

    @Test
    public void entityIsReadBackByKeyReplacedByKeyAndRemoved() throws Exception {
        ProcessData saved = new ProcessData("com.example.peer", new Date(1000));
        saved.save();
        assertEquals(new Date(1000), dataHelper.get(ProcessData.class, "com.example.peer").getLastUsed());

        new ProcessData("com.example.peer", new Date(2000)).save();
        assertEquals(1, dataHelper.getAll(ProcessData.class, 0, 10).size());
        assertEquals(new Date(2000), dataHelper.get(ProcessData.class, "com.example.peer").getLastUsed());

        assertEquals(1, saved.delete());
        assertNull(dataHelper.get(ProcessData.class, "com.example.peer"));
    }

    @Test
    public void bufferedRequestsWithoutKeyFieldKeepTheirOwnIdsAndRequestClasses() throws Exception {
        User user = new User().setClientUserIdentifier("token-1").setEmail("asha@example.com");
        new BaseRequestBufferObject("registerUser/v0", new RegisterUserRequest(user), true,
                new HashMap<String, String>(), RegisterUserResponse.class, true).save();
        new BaseRequestBufferObject("unregisterUser/v0", new UnregisterUserRequest(), UnregisterUserResponse.class).save();

        List<BaseRequestBufferObject> stored = dataHelper.getAll(BaseRequestBufferObject.class, 0, 10);
        assertEquals(2, stored.size());
        BaseRequestBufferObject register = "registerUser/v0".equals(stored.get(0).getApiKey()) ? stored.get(0) : stored.get(1);
        assertEquals(user, ((RegisterUserRequest) register.getBaseRequest()).getUser());
        assertEquals(RegisterUserResponse.class, register.getExpectedResponseType());
        assertTrue(register.getPermanentlyPersisted());

        assertEquals(1, register.delete());
        assertEquals(1, dataHelper.getAll(BaseRequestBufferObject.class, 0, 10).size());
    }

    @Test
    public void registeredUserEqualsOnlyTheSameUser() throws Exception {
        new RegisteredUser(new UserForm("token-1").setFirstName("Asha").setMetaData("12,34,")).save();

        RegisteredUser stored = dataHelper.get(RegisteredUser.class, "token-1");
        User same = new User().setClientUserIdentifier("token-1").setFirstName("Asha").setMetaData("12,34,");
        assertTrue(stored.equals(same));
        assertFalse(stored.equals(same.setMetaData("12,")));
    }

    @Test
    public void belowJre7TaggedEntitiesAreStoredAsJavaObjects() throws Exception {
        assertEquals(CoreSerializationType.ProtostuffSerialize, dataHelper.getSerializationType("focusProcsses"));
        String version = System.getProperty("java.specification.version");
        System.setProperty("java.specification.version", "1.6");
        try {
            assertEquals(CoreSerializationType.JavaObjectSerialize, dataHelper.getSerializationType("focusProcsses"));
            new ProcessData("com.example.old", new Date(7)).save();
            assertEquals(new Date(7), dataHelper.get(ProcessData.class, "com.example.old").getLastUsed());
            dataHelper.removeAll(ProcessData.class);
        } finally {
            System.setProperty("java.specification.version", version);
        }
    }
}
