package com.zennoza.android.sdk.data.core;

import com.zennoza.android.sdk.common.internal.serialize.exceptions.SerializationException;
import com.zennoza.android.sdk.data.DataHelper;
import com.zennoza.android.sdk.data.annotations.FocusDataObject;
import com.zennoza.android.sdk.data.annotations.FocusDataObjectAnnotationLoader;
import com.zennoza.android.sdk.data.exceptions.CoreStorageException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageObjectDeleteException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageObjectSaveException;

import java.io.Serializable;
import java.util.UUID;

/**
 * An object stored by {@link DataHelper} in the table its {@link FocusDataObject} names, under the
 * value of its key field. Its own fields are transient: they are not part of the stored bytes (the
 * key is stored in its own column and set back on reading).
 */
public abstract class CoreStorageObject implements Serializable {

    private static final long serialVersionUID = 2916390618457239120L;

    private transient String tableName;

    /**
     * The key of objects without a {@link com.zennoza.android.sdk.data.annotations.PrimaryKey} field.
     */
    private transient String id;

    /**
     * Reads the table name from the class annotation; needed again after Java deserialization.
     */
    public void loadMetaData() {
        tableName = FocusDataObjectAnnotationLoader.getClassName(getClass(), getClass().getAnnotation(FocusDataObject.class));
    }

    public String getTableName() {
        if (tableName == null) {
            loadMetaData();
        }
        return tableName;
    }

    /**
     * @return the id, a new random one when none was given yet
     */
    public String getId() {
        if (id == null) {
            id = UUID.randomUUID().toString();
        }
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKeyFieldName() throws CoreStorageException {
        return DataHelper.getInstance().getKeyFieldName(getTableName());
    }

    public String getKeyFieldValue() throws CoreStorageException {
        return DataHelper.getInstance().getKeyFieldValue(this);
    }

    public void setKeyFieldValue(String value) throws CoreStorageException {
        DataHelper.getInstance().setKeyFieldValue(this, value);
    }

    /**
     * Stores this object, replacing the one stored under the same key.
     */
    public void save() throws CoreStorageObjectSaveException {
        try {
            DataHelper.getInstance().put(this);
        } catch (CoreStorageException | SerializationException e) {
            throw new CoreStorageObjectSaveException(e);
        }
    }

    /**
     * @return the number of stored objects removed
     */
    public int delete() throws CoreStorageObjectDeleteException {
        try {
            return DataHelper.getInstance().remove(this);
        } catch (CoreStorageException e) {
            throw new CoreStorageObjectDeleteException(e);
        }
    }
}
