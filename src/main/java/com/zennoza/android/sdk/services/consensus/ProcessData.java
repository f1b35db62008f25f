/*
 * Storage record pairing a package name, which is its primary key, with the time it was last used,
 * saved in the private database table set by the annotation. Protostuff tags identify the two
 * stored fields, and each setter returns the object for chaining.
 */
package com.zennoza.android.sdk.services.consensus;

import com.zennoza.android.sdk.data.annotations.FocusDataObject;
import com.zennoza.android.sdk.data.annotations.Ignore;
import com.zennoza.android.sdk.data.annotations.PrimaryKey;
import com.zennoza.android.sdk.data.core.CoreStorageObject;

import io.protostuff.Tag;

import java.util.Date;

/**
 * A process used in the Focus Platform and the time it was last used.
 */

@FocusDataObject(database = "private", tableName = "focusProcsses")
public class ProcessData extends CoreStorageObject {

    @Ignore
    private static final long serialVersionUID = 7151281195022342205L;

    /**
     * Being the primary key, the package name allows one row per package.
     */
    @PrimaryKey
    @Tag(200)
    private String packageName;

    /**
     * Tag 201 is not used in this class; tags only need to be unique, so the gap is harmless.
     */
    @Tag(202)
    private Date lastUsed;

    public ProcessData() {

    }

    public ProcessData(String packageName, Date lastUsed) {
        this.packageName = packageName;
        this.lastUsed = lastUsed;
    }

    public String getPackageName() {
        return packageName;
    }

    public ProcessData setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public Date getLastUsed() {
        return lastUsed;
    }

    public ProcessData setLastUsed(Date lastUsed) {
        this.lastUsed = lastUsed;
        return this;
    }

    /**
     * Appends the superclass string, so the base storage fields print after the two local ones.
     */
    @Override
    public String toString() {
        return "ProcessData{" +
                "packageName='" + packageName + '\'' +
                ", lastUsed=" + lastUsed +
                "} " + super.toString();
    }

}
