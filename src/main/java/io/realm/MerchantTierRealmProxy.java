/*
 * Binds MerchantTier objects to rows of the class_MerchantTier table, which holds ten nullable
 * string columns keyed by tierId and a link list to CategoryList rows. A managed instance takes
 * its column indexes and row from a thread-local object context that callers fill just before
 * construction and clear afterwards. Its accessors then read and write that row directly. Static
 * methods create or check the table and schema, build objects from JSON, copy unmanaged objects in
 * through copyOrUpdate, copy and update, bulk-insert through native table calls, and make detached
 * copies. Identity caches passed between these methods ensure each source object reached more than
 * once is written only once.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.mimevik.inloyal.customer_profile.data.CategoryList;
import com.mimevik.inloyal.membership.data.MerchantTier;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed instances come only from the package-private constructor, called while
 * BaseRealm.objectContext holds the target row. The overridden accessors read and write that row
 * rather than any superclass field, so a proxy's values always mirror the database.
 */
public class MerchantTierRealmProxy extends MerchantTier
    implements RealmObjectProxy, MerchantTierRealmProxyInterface {

    /**
     * Holds the native column number of each MerchantTier field for one table, so the accessors
     * can address columns by number instead of looking them up by name on every call.
     */
    static final class MerchantTierColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Each index is filled in the constructor and overwritten by copyColumnInfoFrom. A field
         * added here must also be added to both methods and to the map, or it will keep a stale or
         * zero index.
         */
        public long merchantIdIndex;
        public long tierIdIndex;
        public long everyXCurrencySpentIndex;
        public long earnPointsIndex;
        public long xPointsEquivalentToIndex;
        public long xCurrencyIndex;
        public long tierNameIndex;
        public long rangeStartsAtIndex;
        public long rangeEndsAtIndex;
        public long catNameIndex;
        public long categoryListIndex;

        /**
         * Resolves every index by column name through getValidColumnIndex and records the same
         * value under the field name in an eleven-entry map, which setIndicesMap then publishes.
         * Because lookup is by name, the columns may sit in any order in the file.
         */
        MerchantTierColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(11);
            this.merchantIdIndex = getValidColumnIndex(path, table, "MerchantTier", "merchantId");
            indicesMap.put("merchantId", this.merchantIdIndex);

            this.tierIdIndex = getValidColumnIndex(path, table, "MerchantTier", "tierId");
            indicesMap.put("tierId", this.tierIdIndex);

            this.everyXCurrencySpentIndex = getValidColumnIndex(path, table, "MerchantTier", "everyXCurrencySpent");
            indicesMap.put("everyXCurrencySpent", this.everyXCurrencySpentIndex);

            this.earnPointsIndex = getValidColumnIndex(path, table, "MerchantTier", "earnPoints");
            indicesMap.put("earnPoints", this.earnPointsIndex);

            this.xPointsEquivalentToIndex = getValidColumnIndex(path, table, "MerchantTier", "xPointsEquivalentTo");
            indicesMap.put("xPointsEquivalentTo", this.xPointsEquivalentToIndex);

            this.xCurrencyIndex = getValidColumnIndex(path, table, "MerchantTier", "xCurrency");
            indicesMap.put("xCurrency", this.xCurrencyIndex);

            this.tierNameIndex = getValidColumnIndex(path, table, "MerchantTier", "tierName");
            indicesMap.put("tierName", this.tierNameIndex);

            this.rangeStartsAtIndex = getValidColumnIndex(path, table, "MerchantTier", "rangeStartsAt");
            indicesMap.put("rangeStartsAt", this.rangeStartsAtIndex);

            this.rangeEndsAtIndex = getValidColumnIndex(path, table, "MerchantTier", "rangeEndsAt");
            indicesMap.put("rangeEndsAt", this.rangeEndsAtIndex);

            this.catNameIndex = getValidColumnIndex(path, table, "MerchantTier", "catName");
            indicesMap.put("catName", this.catNameIndex);

            this.categoryListIndex = getValidColumnIndex(path, table, "MerchantTier", "categoryList");
            indicesMap.put("categoryList", this.categoryListIndex);

            setIndicesMap(indicesMap);
        }

        /**
         * Replaces all eleven indexes and the name map with those of other. The cast requires
         * other to be a MerchantTierColumnInfo; anything else throws ClassCastException before any
         * field changes.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final MerchantTierColumnInfo otherInfo = (MerchantTierColumnInfo) other;
            this.merchantIdIndex = otherInfo.merchantIdIndex;
            this.tierIdIndex = otherInfo.tierIdIndex;
            this.everyXCurrencySpentIndex = otherInfo.everyXCurrencySpentIndex;
            this.earnPointsIndex = otherInfo.earnPointsIndex;
            this.xPointsEquivalentToIndex = otherInfo.xPointsEquivalentToIndex;
            this.xCurrencyIndex = otherInfo.xCurrencyIndex;
            this.tierNameIndex = otherInfo.tierNameIndex;
            this.rangeStartsAtIndex = otherInfo.rangeStartsAtIndex;
            this.rangeEndsAtIndex = otherInfo.rangeEndsAtIndex;
            this.catNameIndex = otherInfo.catNameIndex;
            this.categoryListIndex = otherInfo.categoryListIndex;

            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * Delegates to the superclass clone; the index fields are primitive longs, so the copy's
         * indexes are plain values independent of this instance.
         */
        @Override
        public final MerchantTierColumnInfo clone() {
            return (MerchantTierColumnInfo) super.clone();
        }

    }
    /**
     * Column numbers used by every accessor; stays null until injectObjectContext copies them from
     * the object context.
     */
    private MerchantTierColumnInfo columnInfo;
    /**
     * Carries the Realm, the row, the construction flag, the accept-default flag and the excluded
     * field names. It is created lazily, because an accessor can run before the constructor body
     * does.
     */
    private ProxyState<MerchantTier> proxyState;
    /**
     * Wrapper for the categoryList link list, built on first read and then reused, so repeated
     * realmGet$categoryList calls on one proxy return the same RealmList instance.
     */
    private RealmList<CategoryList> categoryListRealmList;
    /**
     * Field names in the same order as the columns initTable adds; wrapped unmodifiable so callers
     * of getFieldNames cannot alter the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("merchantId");
        fieldNames.add("tierId");
        fieldNames.add("everyXCurrencySpent");
        fieldNames.add("earnPoints");
        fieldNames.add("xPointsEquivalentTo");
        fieldNames.add("xCurrency");
        fieldNames.add("tierName");
        fieldNames.add("rangeStartsAt");
        fieldNames.add("rangeEndsAt");
        fieldNames.add("catName");
        fieldNames.add("categoryList");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Must run while BaseRealm.objectContext holds this object's Realm, row and column info, which
     * callers arrange with objectContext.set before new and clear in a finally block. If an
     * accessor already ran during the superclass constructor, proxyState exists and is kept;
     * otherwise it is injected here. Marking construction finished switches the setters from
     * construction-time handling to ordinary checked row writes.
     */
    MerchantTierRealmProxy() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the caller's thread-local context into this proxy. The null checks in the constructor
     * and accessors ensure it runs at most once per instance, so a later call cannot rebind the
     * proxy to another row.
     */
    private void injectObjectContext() {
        // The context is per thread, so it carries this object's data only on the thread that set
        // it just before construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (MerchantTierColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<MerchantTier>(MerchantTier.class, this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether setter calls made during construction reach the row.
        // excludeFields names fields whose construction-time values are dropped even then; only
        // categoryList is checked against it.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads merchantId from the bound row and returns null when the column holds null.
     * checkIfValid runs first, so use of a closed Realm or a call from the wrong thread fails
     * before the native read.
     */
    @SuppressWarnings("cast")
    public String realmGet$merchantId() {
        if (proxyState == null) {
            // Called from an Realm.createObject() matching this constructor:
            // public MerchantTier()
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.merchantIdIndex);
    }

    /**
     * Has two modes. During construction the values come from MerchantTier's own initialisation:
     * they are dropped unless acceptDefaultValue is set, and otherwise written through the Table
     * with the default flag true and no Realm check. After construction the Realm is checked and
     * the value is written to the row.
     */
    public void realmSet$merchantId(String value) {
        if (proxyState == null) {
            // Called from an Realm.createObject() matching this constructor:
            // public MerchantTier()
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // A null is stored as a real column null rather than an empty string, which works
            // because initTable makes every string column nullable.
            if (value == null) {
                row.getTable().setNull(columnInfo.merchantIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.merchantIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.merchantIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.merchantIdIndex, value);
    }

    /**
     * Reads the primary-key column; the result can be null, because tierId is a nullable key and
     * one row may hold a null key.
     */
    @SuppressWarnings("cast")
    public String realmGet$tierId() {
        if (proxyState == null) {
            // Called from an Realm.createObject() matching this constructor:
            // public MerchantTier()
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tierIdIndex);
    }

    /**
     * During construction this does nothing, since the key was already written when
     * createObjectInternal made the row with it. After construction every call throws, even one
     * passing the current value; for example, realmSet$tierId("T1") on a managed tier whose key is
     * already "T1" still raises RealmException.
     */
    public void realmSet$tierId(String value) {
        if (proxyState == null) {
            // Called from an Realm.createObject() matching this constructor:
            // public MerchantTier()
            injectObjectContext();
        }
        // checkIfValid runs before the throw, so a call on a closed Realm reports that condition
        // rather than the key-change error.
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'tierId' cannot be changed after object was created.");
        }
    }

    /**
     * Same validity check and null handling as the other string getters, reading
     * everyXCurrencySpentIndex.
     */
    @SuppressWarnings("cast")
    public String realmGet$everyXCurrencySpent() {
        if (proxyState == null) {
            // Called from an Realm.createObject() matching this constructor:
            // public MerchantTier()
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.everyXCurrencySpentIndex);
    }

    /**
     * Mirrors realmSet$merchantId for everyXCurrencySpent. createOrUpdateUsingJsonObject, copy and
     * update all write this column through this method, so a change to its rules affects all three
     * paths.
     */
    public void realmSet$everyXCurrencySpent(String value) {
        if (proxyState == null) {
            // Called from an Realm.createObject() matching this constructor:
            // public MerchantTier()
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The row index comes from the row the context bound. The trailing true on the Table
            // call marks the write as a default value rather than an ordinary change.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.everyXCurrencySpentIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.everyXCurrencySpentIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.everyXCurrencySpentIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.everyXCurrencySpentIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$earnPoints() {
        if (proxyState == null) {
            // Called from an Realm.createObject() matching this constructor:
            // public MerchantTier()
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // Returned exactly as stored. The column is text, so a value such as "100" has to be
        // parsed by the caller before it can be used as a number.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.earnPointsIndex);
    }

    /**
     * The value is written verbatim with no format check, so "100" and "hundred" are both
     * accepted.
     */
    public void realmSet$earnPoints(String value) {
        if (proxyState == null) {
            // Called from an Realm.createObject() matching this constructor:
            // public MerchantTier()
            injectObjectContext();
        }
        // When acceptDefaultValue is false, which is how copy() and the update lookups build their
        // proxies, a value set by MerchantTier's constructor is discarded. The row then holds only
        // what the caller writes afterwards.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.earnPointsIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.earnPointsIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.earnPointsIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.earnPointsIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$xPointsEquivalentTo() {
        if (proxyState == null) {
            // Called from an Realm.createObject() matching this constructor:
            // public MerchantTier()
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.xPointsEquivalentToIndex);
    }

    /**
     * Each setter writes only its own column. Nothing here keeps related fields, such as
     * xPointsEquivalentTo and xCurrency, consistent with each other.
     */
    public void realmSet$xPointsEquivalentTo(String value) {
        if (proxyState == null) {
            // Called from an Realm.createObject() matching this constructor:
            // public MerchantTier()
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.xPointsEquivalentToIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.xPointsEquivalentToIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.xPointsEquivalentToIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.xPointsEquivalentToIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$xCurrency() {
        if (proxyState == null) {
            // Called from an Realm.createObject() matching this constructor:
            // public MerchantTier()
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.xCurrencyIndex);
    }

    /**
     * An empty string and null stay distinct: "" goes through setString, while null goes to
     * setNull.
     */
    public void realmSet$xCurrency(String value) {
        if (proxyState == null) {
            // Called from an Realm.createObject() matching this constructor:
            // public MerchantTier()
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.xCurrencyIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.xCurrencyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.xCurrencyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.xCurrencyIndex, value);
    }

    /**
     * Read with the same checks as the other string columns; unlike tierId, this value can change
     * over the object's life.
     */
    @SuppressWarnings("cast")
    public String realmGet$tierName() {
        if (proxyState == null) {
            // Called from an Realm.createObject() matching this constructor:
            // public MerchantTier()
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tierNameIndex);
    }

    /**
     * Unlike tierId, tierName can be reassigned after creation, and the new value is written
     * straight to the row.
     */
    public void realmSet$tierName(String value) {
        if (proxyState == null) {
            // Called from an Realm.createObject() matching this constructor:
            // public MerchantTier()
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tierNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.tierNameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tierNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.tierNameIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$rangeStartsAt() {
        if (proxyState == null) {
            // Called from an Realm.createObject() matching this constructor:
            // public MerchantTier()
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.rangeStartsAtIndex);
    }

    /**
     * rangeStartsAt and rangeEndsAt are written independently, and no check here compares them or
     * their order.
     */
    public void realmSet$rangeStartsAt(String value) {
        if (proxyState == null) {
            // Called from an Realm.createObject() matching this constructor:
            // public MerchantTier()
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.rangeStartsAtIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.rangeStartsAtIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.rangeStartsAtIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.rangeStartsAtIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$rangeEndsAt() {
        if (proxyState == null) {
            // Called from an Realm.createObject() matching this constructor:
            // public MerchantTier()
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.rangeEndsAtIndex);
    }

    /**
     * Written independently of rangeStartsAt, so a caller may set the end before the start or
     * leave either one null.
     */
    public void realmSet$rangeEndsAt(String value) {
        if (proxyState == null) {
            // Called from an Realm.createObject() matching this constructor:
            // public MerchantTier()
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.rangeEndsAtIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.rangeEndsAtIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.rangeEndsAtIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.rangeEndsAtIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$catName() {
        if (proxyState == null) {
            // Called from an Realm.createObject() matching this constructor:
            // public MerchantTier()
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.catNameIndex);
    }

    /**
     * catName is a plain string column, separate from the categoryList links; setting it leaves
     * the list untouched.
     */
    public void realmSet$catName(String value) {
        if (proxyState == null) {
            // Called from an Realm.createObject() matching this constructor:
            // public MerchantTier()
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.catNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.catNameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.catNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.catNameIndex, value);
    }

    /**
     * Builds the RealmList once from the row's LinkView and caches it in categoryListRealmList.
     * The Realm check still runs on every call, including calls that return the cached list.
     */
    @SuppressWarnings("cast")
    public RealmList<CategoryList> realmGet$categoryList() {
        if (proxyState == null) {
            // Called from an Realm.createObject() matching this constructor:
            // public MerchantTier()
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        if (categoryListRealmList != null) {
            return categoryListRealmList;
        } else {
            // The list wraps the live link list of the row with no copy, so adding or removing
            // through it changes the stored links directly.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.categoryListIndex);
            categoryListRealmList = new RealmList<CategoryList>(CategoryList.class, linkView, proxyState.getRealm$realm());
            return categoryListRealmList;
        }
    }

    /**
     * During construction the value is dropped when defaults are refused or categoryList is
     * excluded; an unmanaged list is first converted to managed elements. After construction the
     * Realm is checked, and the list must already contain managed objects. In both phases the
     * stored links are then replaced by the elements of value, in order.
     */
    public void realmSet$categoryList(RealmList<CategoryList> value) {
        if (proxyState == null) {
            // Called from an Realm.createObject() matching this constructor:
            // public MerchantTier()
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject excludes categoryList when the JSON supplies it, so a
            // default list from MerchantTier's constructor is not written and then immediately
            // replaced.
            if (proxyState.getExcludeFields$realm().contains("categoryList")) {
                return;
            }
            // An unmanaged list is rebuilt: null and already-managed items are kept as they are,
            // and every other item is copied in with copyToRealm. For example, [managedA, newB]
            // becomes [managedA, copy of newB] before linking.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<CategoryList> original = value;
                value = new RealmList<CategoryList>();
                for (CategoryList item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both phases share this write. The links are cleared first, so passing null leaves the
        // list empty rather than unchanged.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.categoryListIndex);
        links.clear();
        if (value == null) {
            return;
        }
        // Each element must be managed, valid and owned by this same Realm instance, compared by
        // reference, or an IllegalArgumentException is thrown. Elements before the failing one
        // have already been linked by then.
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Links are stored by target row index, so adding the same element twice produces two
            // links to one row.
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Registers the MerchantTier class in realmSchema when absent; otherwise it returns the
     * existing entry unchanged, so repeated calls are harmless. CategoryList is registered first
     * when missing, because the LIST property needs its target schema object.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("MerchantTier")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("MerchantTier");
            realmObjectSchema.add(new Property("merchantId", RealmFieldType.STRING, false, false, false));
            // Only tierId carries the two flags set to true, marking it as primary key and indexed
            // to match initTable. No field is marked required, matching the nullable columns.
            realmObjectSchema.add(new Property("tierId", RealmFieldType.STRING, true, true, false));
            realmObjectSchema.add(new Property("everyXCurrencySpent", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("earnPoints", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("xPointsEquivalentTo", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("xCurrency", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("tierName", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("rangeStartsAt", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("rangeEndsAt", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("catName", RealmFieldType.STRING, false, false, false));
            if (!realmSchema.contains("CategoryList")) {
                CategoryListRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add(new Property("categoryList", RealmFieldType.LIST, realmSchema.get("CategoryList")));
            return realmObjectSchema;
        }
        return realmSchema.get("MerchantTier");
    }

    /**
     * Creates class_MerchantTier and its columns only when the table does not yet exist. An
     * existing table is returned as is without any checks; validateTable is the method that checks
     * it.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.hasTable("class_MerchantTier")) {
            Table table = sharedRealm.getTable("class_MerchantTier");
            // The true argument makes each string column nullable, and validateTable later
            // requires this for every string field.
            table.addColumn(RealmFieldType.STRING, "merchantId", true);
            table.addColumn(RealmFieldType.STRING, "tierId", true);
            table.addColumn(RealmFieldType.STRING, "everyXCurrencySpent", true);
            table.addColumn(RealmFieldType.STRING, "earnPoints", true);
            table.addColumn(RealmFieldType.STRING, "xPointsEquivalentTo", true);
            table.addColumn(RealmFieldType.STRING, "xCurrency", true);
            table.addColumn(RealmFieldType.STRING, "tierName", true);
            table.addColumn(RealmFieldType.STRING, "rangeStartsAt", true);
            table.addColumn(RealmFieldType.STRING, "rangeEndsAt", true);
            table.addColumn(RealmFieldType.STRING, "catName", true);
            // addColumnLink needs the target table to exist, so CategoryList's table is created
            // first when it is missing.
            if (!sharedRealm.hasTable("class_CategoryList")) {
                CategoryListRealmProxy.initTable(sharedRealm);
            }
            table.addColumnLink(RealmFieldType.LIST, "categoryList", sharedRealm.getTable("class_CategoryList"));
            // The primary key column also gets a search index; validateTable rejects a file whose
            // tierId column lacks it.
            table.addSearchIndex(table.getColumnIndex("tierId"));
            table.setPrimaryKey("tierId");
            return table;
        }
        return sharedRealm.getTable("class_MerchantTier");
    }

    /**
     * Checks an existing file against the expected MerchantTier layout and returns freshly
     * resolved column indexes. Any mismatch throws RealmMigrationNeededException with the file
     * path, so the Realm is not used with a wrong schema.
     */
    public static MerchantTierColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_MerchantTier")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'MerchantTier' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_MerchantTier");
        final long columnCount = table.getColumnCount();
        // Exactly eleven columns are expected. For example, a file with 10 columns always fails,
        // while one with 12 passes only when allowExtraColumns is true and then just logs a debug
        // message.
        if (columnCount != 11) {
            if (columnCount < 11) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 11 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 11 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 11 but was " + columnCount);
            }
        }
        // Maps each column name to its type for the per-field lookups below. When extra columns
        // are allowed, their names are simply never queried.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Indexes are resolved by name before the key checks, so the primary-key test can compare
        // the table's key column with the resolved tierId index.
        final MerchantTierColumnInfo columnInfo = new MerchantTierColumnInfo(sharedRealm.getPath(), table);

        // A table with no primary key, or with the key on another column, is rejected; the second
        // message names the column that currently holds the key.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'tierId' in existing Realm file. @PrimaryKey was added.");
        } else {
            if (table.getPrimaryKey() != columnInfo.tierIdIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field tierId");
            }
        }

        // Each string field passes three checks in turn: present, of type STRING, and nullable.
        // For example, a merchantId stored as an integer column fails the second check.
        if (!columnTypes.containsKey("merchantId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'merchantId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("merchantId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'merchantId' in existing Realm file.");
        }
        // A non-nullable merchantId column is rejected because the Java field can hold null, which
        // the setters write as a column null.
        if (!table.isColumnNullable(columnInfo.merchantIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'merchantId' is required. Either set @Required to field 'merchantId' or migrate using RealmObjectSchema.setNullable().");
        }

        // tierId gets the same three checks plus a search-index check, because initTable always
        // indexes the primary key.
        if (!columnTypes.containsKey("tierId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'tierId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("tierId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'tierId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.tierIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'tierId' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // The index is looked up by column name again rather than through columnInfo; both give
        // the same column in a valid file.
        if (!table.hasSearchIndex(table.getColumnIndex("tierId"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'tierId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        if (!columnTypes.containsKey("everyXCurrencySpent")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'everyXCurrencySpent' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("everyXCurrencySpent") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'everyXCurrencySpent' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.everyXCurrencySpentIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'everyXCurrencySpent' is required. Either set @Required to field 'everyXCurrencySpent' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("earnPoints")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'earnPoints' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("earnPoints") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'earnPoints' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.earnPointsIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'earnPoints' is required. Either set @Required to field 'earnPoints' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("xPointsEquivalentTo")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'xPointsEquivalentTo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("xPointsEquivalentTo") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'xPointsEquivalentTo' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.xPointsEquivalentToIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'xPointsEquivalentTo' is required. Either set @Required to field 'xPointsEquivalentTo' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("xCurrency")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'xCurrency' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("xCurrency") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'xCurrency' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.xCurrencyIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'xCurrency' is required. Either set @Required to field 'xCurrency' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("tierName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'tierName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("tierName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'tierName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.tierNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'tierName' is required. Either set @Required to field 'tierName' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("rangeStartsAt")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'rangeStartsAt' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("rangeStartsAt") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'rangeStartsAt' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.rangeStartsAtIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'rangeStartsAt' is required. Either set @Required to field 'rangeStartsAt' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("rangeEndsAt")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'rangeEndsAt' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("rangeEndsAt") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'rangeEndsAt' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.rangeEndsAtIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'rangeEndsAt' is required. Either set @Required to field 'rangeEndsAt' or migrate using RealmObjectSchema.setNullable().");
        }

        // catName is the last string field checked; like the others it must stay nullable, because
        // the schema marks no field as required.
        if (!columnTypes.containsKey("catName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'catName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("catName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'catName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.catNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'catName' is required. Either set @Required to field 'catName' or migrate using RealmObjectSchema.setNullable().");
        }

        // The link field is checked differently: its type must be LIST, the class_CategoryList
        // table must exist, and the link target must have the same schema as that table.
        if (!columnTypes.containsKey("categoryList")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'categoryList'");
        }
        if (columnTypes.get("categoryList") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'CategoryList' for field 'categoryList'");
        }
        if (!sharedRealm.hasTable("class_CategoryList")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_CategoryList' for field 'categoryList'");
        }
        Table table_4 = sharedRealm.getTable("class_CategoryList");
        // hasSameSchema compares the table the column links to with class_CategoryList, so a list
        // pointing at a table with a different layout is caught here.
        if (!table.getLinkTarget(columnInfo.categoryListIndex).hasSameSchema(table_4)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'categoryList': '" + table.getLinkTarget(columnInfo.categoryListIndex).getName() + "' expected - was '" + table_4.getName() + "'");
        }

        // Returned only after every check has passed; it carries the indexes the accessors will
        // use for this file.
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list, so it costs nothing to call repeatedly.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a MerchantTier from a JSONObject or, when update is true and a row with the same
     * tierId exists, writes onto that row. Only keys present in the JSON are written. In update
     * mode, absent keys keep their stored values; on creation, they keep whatever the construction
     * defaults left.
     */
    public static MerchantTier createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Names of fields whose construction defaults must not be written; sized for one entry,
        // because categoryList is the only candidate.
        final List<String> excludeFields = new ArrayList<String>(1);
        MerchantTier obj = null;
        if (update) {
            Table table = realm.getTable(MerchantTier.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is absent, so an object without tierId
            // looks up the row whose key is null.
            if (json.isNull("tierId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("tierId"));
            }
            // The proxy for the found row is built with acceptDefaultValue false and no excluded
            // fields. clear runs in finally, so the thread-local context is emptied even if
            // construction throws.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(MerchantTier.class), false, Collections.<String> emptyList());
                    obj = new io.realm.MerchantTierRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. The row is created with its key and
        // acceptDefaultValue true, so MerchantTier's initial values are written, except
        // categoryList when the JSON will supply it.
        if (obj == null) {
            if (json.has("categoryList")) {
                excludeFields.add("categoryList");
            }
            if (json.has("tierId")) {
                if (json.isNull("tierId")) {
                    obj = (io.realm.MerchantTierRealmProxy) realm.createObjectInternal(MerchantTier.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.MerchantTierRealmProxy) realm.createObjectInternal(MerchantTier.class, json.getString("tierId"), true, excludeFields);
                }
            } else {
                // Creation needs the key up front, so a JSON object without a tierId key is
                // rejected. An explicit null is accepted and creates the null-key row.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'tierId'.");
            }
        }
        // tierId is not written again below, because it was fixed when the row was created or
        // found. Each remaining field is written only when its key is present, and a JSON null
        // becomes a column null.
        if (json.has("merchantId")) {
            if (json.isNull("merchantId")) {
                ((MerchantTierRealmProxyInterface) obj).realmSet$merchantId(null);
            } else {
                ((MerchantTierRealmProxyInterface) obj).realmSet$merchantId((String) json.getString("merchantId"));
            }
        }
        if (json.has("everyXCurrencySpent")) {
            if (json.isNull("everyXCurrencySpent")) {
                ((MerchantTierRealmProxyInterface) obj).realmSet$everyXCurrencySpent(null);
            } else {
                ((MerchantTierRealmProxyInterface) obj).realmSet$everyXCurrencySpent((String) json.getString("everyXCurrencySpent"));
            }
        }
        if (json.has("earnPoints")) {
            if (json.isNull("earnPoints")) {
                ((MerchantTierRealmProxyInterface) obj).realmSet$earnPoints(null);
            } else {
                ((MerchantTierRealmProxyInterface) obj).realmSet$earnPoints((String) json.getString("earnPoints"));
            }
        }
        if (json.has("xPointsEquivalentTo")) {
            if (json.isNull("xPointsEquivalentTo")) {
                ((MerchantTierRealmProxyInterface) obj).realmSet$xPointsEquivalentTo(null);
            } else {
                ((MerchantTierRealmProxyInterface) obj).realmSet$xPointsEquivalentTo((String) json.getString("xPointsEquivalentTo"));
            }
        }
        if (json.has("xCurrency")) {
            if (json.isNull("xCurrency")) {
                ((MerchantTierRealmProxyInterface) obj).realmSet$xCurrency(null);
            } else {
                ((MerchantTierRealmProxyInterface) obj).realmSet$xCurrency((String) json.getString("xCurrency"));
            }
        }
        if (json.has("tierName")) {
            if (json.isNull("tierName")) {
                ((MerchantTierRealmProxyInterface) obj).realmSet$tierName(null);
            } else {
                ((MerchantTierRealmProxyInterface) obj).realmSet$tierName((String) json.getString("tierName"));
            }
        }
        if (json.has("rangeStartsAt")) {
            if (json.isNull("rangeStartsAt")) {
                ((MerchantTierRealmProxyInterface) obj).realmSet$rangeStartsAt(null);
            } else {
                ((MerchantTierRealmProxyInterface) obj).realmSet$rangeStartsAt((String) json.getString("rangeStartsAt"));
            }
        }
        if (json.has("rangeEndsAt")) {
            if (json.isNull("rangeEndsAt")) {
                ((MerchantTierRealmProxyInterface) obj).realmSet$rangeEndsAt(null);
            } else {
                ((MerchantTierRealmProxyInterface) obj).realmSet$rangeEndsAt((String) json.getString("rangeEndsAt"));
            }
        }
        if (json.has("catName")) {
            if (json.isNull("catName")) {
                ((MerchantTierRealmProxyInterface) obj).realmSet$catName(null);
            } else {
                ((MerchantTierRealmProxyInterface) obj).realmSet$catName((String) json.getString("catName"));
            }
        }
        // A JSON null clears the link list through realmSet$categoryList(null). An array replaces
        // the list: the list is cleared, then each element is created or updated and appended in
        // array order.
        if (json.has("categoryList")) {
            if (json.isNull("categoryList")) {
                ((MerchantTierRealmProxyInterface) obj).realmSet$categoryList(null);
            } else {
                ((MerchantTierRealmProxyInterface) obj).realmGet$categoryList().clear();
                // getJSONArray and getJSONObject throw JSONException when the value is not an
                // array or an element is not an object; elements handled before the failure stay
                // linked.
                JSONArray array = json.getJSONArray("categoryList");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    // Each element goes to CategoryListRealmProxy with the same update flag, so
                    // nested objects follow the parent's choice between create and update.
                    CategoryList categoryListItem = CategoryListRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    ((MerchantTierRealmProxyInterface) obj).realmGet$categoryList().add(categoryListItem);
                }
            }
        }
        // The result is always managed: either the proxy for the found row or the object
        // createObjectInternal produced.
        return obj;
    }

    /**
     * Streams one JSON object into a plain, unmanaged MerchantTier and copies it into the Realm
     * with copyToRealm only after the whole object has been read. android.util.JsonReader is
     * available only from API level 11, hence the TargetApi annotation.
     */
    @TargetApi(11)
    public static MerchantTier createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        MerchantTier obj = new MerchantTier();
        // Records whether the tierId key appeared at all; an explicit null still counts, because
        // the key is present.
        boolean hasTierId = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("merchantId")) {
                // A JSON null has to be consumed with skipValue, or the reader would still sit on
                // the null token when the next name is read.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MerchantTierRealmProxyInterface) obj).realmSet$merchantId(null);
                } else {
                    ((MerchantTierRealmProxyInterface) obj).realmSet$merchantId((String) reader.nextString());
                }
            } else if (name.equals("tierId")) {
                // obj is unmanaged, so this stores the key on the plain object; the rule that a
                // managed key cannot change applies only after copyToRealm.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MerchantTierRealmProxyInterface) obj).realmSet$tierId(null);
                } else {
                    ((MerchantTierRealmProxyInterface) obj).realmSet$tierId((String) reader.nextString());
                }
                hasTierId = true;
            } else if (name.equals("everyXCurrencySpent")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MerchantTierRealmProxyInterface) obj).realmSet$everyXCurrencySpent(null);
                } else {
                    ((MerchantTierRealmProxyInterface) obj).realmSet$everyXCurrencySpent((String) reader.nextString());
                }
            } else if (name.equals("earnPoints")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MerchantTierRealmProxyInterface) obj).realmSet$earnPoints(null);
                } else {
                    ((MerchantTierRealmProxyInterface) obj).realmSet$earnPoints((String) reader.nextString());
                }
            } else if (name.equals("xPointsEquivalentTo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MerchantTierRealmProxyInterface) obj).realmSet$xPointsEquivalentTo(null);
                } else {
                    ((MerchantTierRealmProxyInterface) obj).realmSet$xPointsEquivalentTo((String) reader.nextString());
                }
            } else if (name.equals("xCurrency")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MerchantTierRealmProxyInterface) obj).realmSet$xCurrency(null);
                } else {
                    ((MerchantTierRealmProxyInterface) obj).realmSet$xCurrency((String) reader.nextString());
                }
            } else if (name.equals("tierName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MerchantTierRealmProxyInterface) obj).realmSet$tierName(null);
                } else {
                    ((MerchantTierRealmProxyInterface) obj).realmSet$tierName((String) reader.nextString());
                }
            } else if (name.equals("rangeStartsAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MerchantTierRealmProxyInterface) obj).realmSet$rangeStartsAt(null);
                } else {
                    ((MerchantTierRealmProxyInterface) obj).realmSet$rangeStartsAt((String) reader.nextString());
                }
            } else if (name.equals("rangeEndsAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MerchantTierRealmProxyInterface) obj).realmSet$rangeEndsAt(null);
                } else {
                    ((MerchantTierRealmProxyInterface) obj).realmSet$rangeEndsAt((String) reader.nextString());
                }
            } else if (name.equals("catName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MerchantTierRealmProxyInterface) obj).realmSet$catName(null);
                } else {
                    ((MerchantTierRealmProxyInterface) obj).realmSet$catName((String) reader.nextString());
                }
            } else if (name.equals("categoryList")) {
                // A fresh unmanaged RealmList is set first. Each array element is then parsed by
                // CategoryListRealmProxy.createUsingJsonStream and appended, so an empty array
                // leaves an empty list.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MerchantTierRealmProxyInterface) obj).realmSet$categoryList(null);
                } else {
                    ((MerchantTierRealmProxyInterface) obj).realmSet$categoryList(new RealmList<CategoryList>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        CategoryList item = CategoryListRealmProxy.createUsingJsonStream(realm, reader);
                        ((MerchantTierRealmProxyInterface) obj).realmGet$categoryList().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped whole, including any nested object or array, so extra
                // JSON fields are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The key check runs only after the whole object has been consumed, so a missing tierId is
        // reported with the reader already past the object.
        if (!hasTierId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'tierId'.");
        }
        // Returns the managed object produced by copyToRealm in place of obj, so callers must use
        // the returned value rather than the parsed instance.
        return realm.copyToRealm(obj);
    }

    /**
     * Copies a MerchantTier into realm. The checks run in order: a proxy from a Realm on another
     * thread is rejected, a proxy already in a Realm with the same file path is returned
     * unchanged, and an object already in cache returns its earlier copy. Otherwise, an existing
     * row with the same tierId is updated when update is true; in every other case copy makes a
     * new row.
     */
    public static MerchantTier copyOrUpdate(Realm realm, MerchantTier object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The thread test comes before the path test, so a proxy of this very file that was opened
        // on another thread is rejected rather than returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to their managed counterparts for the whole operation, so an
        // object reached more than once is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MerchantTier) cachedRealmObject;
        } else {
            MerchantTier realmObject = null;
            // canUpdate starts as update and drops to false when no row has the key; for example,
            // with update true and an unknown tierId "T9", the object goes to copy.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(MerchantTier.class);
                long pkColumnIndex = table.getPrimaryKey();
                String value = ((MerchantTierRealmProxyInterface) object).realmGet$tierId();
                long rowIndex = Table.NO_MATCH;
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    // The proxy for the found row is cached before update runs, so later visits to
                    // the same source object in this operation reuse it.
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(MerchantTier.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.MerchantTierRealmProxy();
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new managed row keyed by the source's tierId, with acceptDefaultValue false so
     * MerchantTier's own initial values are not written. It then copies the nine other string
     * fields and the list.
     */
    public static MerchantTier copy(Realm realm, MerchantTier newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MerchantTier) cachedRealmObject;
        } else {
            MerchantTier realmObject = realm.createObjectInternal(MerchantTier.class, ((MerchantTierRealmProxyInterface) newObject).realmGet$tierId(), false, Collections.<String>emptyList());
            // newObject is cached before its fields and list are copied, so a repeat of it inside
            // its own object graph resolves to this row instead of being copied again.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((MerchantTierRealmProxyInterface) realmObject).realmSet$merchantId(((MerchantTierRealmProxyInterface) newObject).realmGet$merchantId());
            ((MerchantTierRealmProxyInterface) realmObject).realmSet$everyXCurrencySpent(((MerchantTierRealmProxyInterface) newObject).realmGet$everyXCurrencySpent());
            ((MerchantTierRealmProxyInterface) realmObject).realmSet$earnPoints(((MerchantTierRealmProxyInterface) newObject).realmGet$earnPoints());
            ((MerchantTierRealmProxyInterface) realmObject).realmSet$xPointsEquivalentTo(((MerchantTierRealmProxyInterface) newObject).realmGet$xPointsEquivalentTo());
            ((MerchantTierRealmProxyInterface) realmObject).realmSet$xCurrency(((MerchantTierRealmProxyInterface) newObject).realmGet$xCurrency());
            ((MerchantTierRealmProxyInterface) realmObject).realmSet$tierName(((MerchantTierRealmProxyInterface) newObject).realmGet$tierName());
            ((MerchantTierRealmProxyInterface) realmObject).realmSet$rangeStartsAt(((MerchantTierRealmProxyInterface) newObject).realmGet$rangeStartsAt());
            ((MerchantTierRealmProxyInterface) realmObject).realmSet$rangeEndsAt(((MerchantTierRealmProxyInterface) newObject).realmGet$rangeEndsAt());
            ((MerchantTierRealmProxyInterface) realmObject).realmSet$catName(((MerchantTierRealmProxyInterface) newObject).realmGet$catName());

            // A null source list leaves the new row's link list empty. Each element is taken from
            // cache when it was already copied in this operation; otherwise it is copied with the
            // same update flag.
            RealmList<CategoryList> categoryListList = ((MerchantTierRealmProxyInterface) newObject).realmGet$categoryList();
            if (categoryListList != null) {
                RealmList<CategoryList> categoryListRealmList = ((MerchantTierRealmProxyInterface) realmObject).realmGet$categoryList();
                for (int i = 0; i < categoryListList.size(); i++) {
                    CategoryList categoryListItem = categoryListList.get(i);
                    CategoryList cacheCategoryList = (CategoryList) cache.get(categoryListItem);
                    if (cacheCategoryList != null) {
                        categoryListRealmList.add(cacheCategoryList);
                    } else {
                        categoryListRealmList.add(CategoryListRealmProxy.copyOrUpdate(realm, categoryListList.get(i), update, cache));
                    }
                }
            }
            return realmObject;
        }
    }

    /**
     * Writes one object through native table calls without making proxies and returns its row
     * index. A proxy already in a Realm with the same path just returns its row index. Otherwise a
     * new row is added under the key, and a key that already exists is reported through
     * throwDuplicatePrimaryKeyException.
     */
    public static long insert(Realm realm, MerchantTier object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(MerchantTier.class);
        // The native table pointer is used by every field and link write below.
        long tableNativePtr = table.getNativeTablePointer();
        MerchantTierColumnInfo columnInfo = (MerchantTierColumnInfo) realm.schema.getColumnInfo(MerchantTier.class);
        long pkColumnIndex = table.getPrimaryKey();
        String value = ((MerchantTierRealmProxyInterface) object).realmGet$tierId();
        long rowIndex = Table.NO_MATCH;
        // A null tierId is a usable key, looked up with the null search; because duplicates are
        // rejected, at most one row holds a null key.
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(value, false);
        } else {
            // Here a matching key is treated as an error; insertOrUpdate is the variant that
            // reuses the existing row.
            Table.throwDuplicatePrimaryKeyException(value);
        }
        // The row index is cached before the list is written, so any later encounter of the same
        // object in this call reuses the index instead of inserting again.
        cache.put(object, Long.valueOf(rowIndex));
        // Null fields are skipped rather than written as null, since the row was just added and
        // its columns hold whatever addEmptyRowWithPrimaryKey left.
        String realmGet$merchantId = ((MerchantTierRealmProxyInterface)object).realmGet$merchantId();
        if (realmGet$merchantId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.merchantIdIndex, rowIndex, realmGet$merchantId, false);
        }
        String realmGet$everyXCurrencySpent = ((MerchantTierRealmProxyInterface)object).realmGet$everyXCurrencySpent();
        if (realmGet$everyXCurrencySpent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.everyXCurrencySpentIndex, rowIndex, realmGet$everyXCurrencySpent, false);
        }
        String realmGet$earnPoints = ((MerchantTierRealmProxyInterface)object).realmGet$earnPoints();
        if (realmGet$earnPoints != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.earnPointsIndex, rowIndex, realmGet$earnPoints, false);
        }
        String realmGet$xPointsEquivalentTo = ((MerchantTierRealmProxyInterface)object).realmGet$xPointsEquivalentTo();
        if (realmGet$xPointsEquivalentTo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.xPointsEquivalentToIndex, rowIndex, realmGet$xPointsEquivalentTo, false);
        }
        String realmGet$xCurrency = ((MerchantTierRealmProxyInterface)object).realmGet$xCurrency();
        if (realmGet$xCurrency != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.xCurrencyIndex, rowIndex, realmGet$xCurrency, false);
        }
        String realmGet$tierName = ((MerchantTierRealmProxyInterface)object).realmGet$tierName();
        if (realmGet$tierName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tierNameIndex, rowIndex, realmGet$tierName, false);
        }
        String realmGet$rangeStartsAt = ((MerchantTierRealmProxyInterface)object).realmGet$rangeStartsAt();
        if (realmGet$rangeStartsAt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rangeStartsAtIndex, rowIndex, realmGet$rangeStartsAt, false);
        }
        String realmGet$rangeEndsAt = ((MerchantTierRealmProxyInterface)object).realmGet$rangeEndsAt();
        if (realmGet$rangeEndsAt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rangeEndsAtIndex, rowIndex, realmGet$rangeEndsAt, false);
        }
        String realmGet$catName = ((MerchantTierRealmProxyInterface)object).realmGet$catName();
        if (realmGet$catName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.catNameIndex, rowIndex, realmGet$catName, false);
        }

        // Each linked CategoryList is looked up in cache first and inserted only if it has not
        // been written yet; it is then linked by its row index.
        RealmList<CategoryList> categoryListList = ((MerchantTierRealmProxyInterface) object).realmGet$categoryList();
        if (categoryListList != null) {
            long categoryListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.categoryListIndex, rowIndex);
            for (CategoryList categoryListItem : categoryListList) {
                Long cacheItemIndexcategoryList = cache.get(categoryListItem);
                if (cacheItemIndexcategoryList == null) {
                    cacheItemIndexcategoryList = CategoryListRealmProxy.insert(realm, categoryListItem, cache);
                }
                LinkView.nativeAdd(categoryListNativeLinkViewPtr, cacheItemIndexcategoryList);
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, column info and key column are resolved once, then each
     * object not already in cache goes through the single-object steps. An object listed twice is
     * written once, but two distinct objects with the same tierId still hit the duplicate-key
     * path.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(MerchantTier.class);
        long tableNativePtr = table.getNativeTablePointer();
        MerchantTierColumnInfo columnInfo = (MerchantTierColumnInfo) realm.schema.getColumnInfo(MerchantTier.class);
        long pkColumnIndex = table.getPrimaryKey();
        while (objects.hasNext()) {
            MerchantTier object = (MerchantTier) objects.next();
            if(!cache.containsKey(object)) {
                // A proxy from this same file is not written again; its existing row index is
                // cached so that links to it can be made.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String value = ((MerchantTierRealmProxyInterface) object).realmGet$tierId();
                long rowIndex = Table.NO_MATCH;
                if (value == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(value, false);
                } else {
                    Table.throwDuplicatePrimaryKeyException(value);
                }
                cache.put(object, Long.valueOf(rowIndex));
                String realmGet$merchantId = ((MerchantTierRealmProxyInterface)object).realmGet$merchantId();
                if (realmGet$merchantId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.merchantIdIndex, rowIndex, realmGet$merchantId, false);
                }
                String realmGet$everyXCurrencySpent = ((MerchantTierRealmProxyInterface)object).realmGet$everyXCurrencySpent();
                if (realmGet$everyXCurrencySpent != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.everyXCurrencySpentIndex, rowIndex, realmGet$everyXCurrencySpent, false);
                }
                String realmGet$earnPoints = ((MerchantTierRealmProxyInterface)object).realmGet$earnPoints();
                if (realmGet$earnPoints != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.earnPointsIndex, rowIndex, realmGet$earnPoints, false);
                }
                String realmGet$xPointsEquivalentTo = ((MerchantTierRealmProxyInterface)object).realmGet$xPointsEquivalentTo();
                if (realmGet$xPointsEquivalentTo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.xPointsEquivalentToIndex, rowIndex, realmGet$xPointsEquivalentTo, false);
                }
                String realmGet$xCurrency = ((MerchantTierRealmProxyInterface)object).realmGet$xCurrency();
                if (realmGet$xCurrency != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.xCurrencyIndex, rowIndex, realmGet$xCurrency, false);
                }
                String realmGet$tierName = ((MerchantTierRealmProxyInterface)object).realmGet$tierName();
                if (realmGet$tierName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tierNameIndex, rowIndex, realmGet$tierName, false);
                }
                String realmGet$rangeStartsAt = ((MerchantTierRealmProxyInterface)object).realmGet$rangeStartsAt();
                if (realmGet$rangeStartsAt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rangeStartsAtIndex, rowIndex, realmGet$rangeStartsAt, false);
                }
                String realmGet$rangeEndsAt = ((MerchantTierRealmProxyInterface)object).realmGet$rangeEndsAt();
                if (realmGet$rangeEndsAt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rangeEndsAtIndex, rowIndex, realmGet$rangeEndsAt, false);
                }
                String realmGet$catName = ((MerchantTierRealmProxyInterface)object).realmGet$catName();
                if (realmGet$catName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.catNameIndex, rowIndex, realmGet$catName, false);
                }

                // This list is not cleared first because its row was just added.
                RealmList<CategoryList> categoryListList = ((MerchantTierRealmProxyInterface) object).realmGet$categoryList();
                if (categoryListList != null) {
                    long categoryListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.categoryListIndex, rowIndex);
                    for (CategoryList categoryListItem : categoryListList) {
                        Long cacheItemIndexcategoryList = cache.get(categoryListItem);
                        if (cacheItemIndexcategoryList == null) {
                            cacheItemIndexcategoryList = CategoryListRealmProxy.insert(realm, categoryListItem, cache);
                        }
                        LinkView.nativeAdd(categoryListNativeLinkViewPtr, cacheItemIndexcategoryList);
                    }
                }
            }
        }
    }

    /**
     * Like insert, but a row with a matching key is reused rather than rejected, and every field
     * is overwritten. A null field writes a column null, and the link list is cleared and rebuilt.
     * For example, a stored tierName "Gold" and an object tierName of null leave the column null.
     */
    public static long insertOrUpdate(Realm realm, MerchantTier object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(MerchantTier.class);
        long tableNativePtr = table.getNativeTablePointer();
        MerchantTierColumnInfo columnInfo = (MerchantTierColumnInfo) realm.schema.getColumnInfo(MerchantTier.class);
        long pkColumnIndex = table.getPrimaryKey();
        String value = ((MerchantTierRealmProxyInterface) object).realmGet$tierId();
        long rowIndex = Table.NO_MATCH;
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
        }
        // A row is added only when no key matches; in both cases every field below is written the
        // same way.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(value, false);
        }
        cache.put(object, Long.valueOf(rowIndex));
        String realmGet$merchantId = ((MerchantTierRealmProxyInterface)object).realmGet$merchantId();
        if (realmGet$merchantId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.merchantIdIndex, rowIndex, realmGet$merchantId, false);
        } else {
            // Writing null explicitly lets a null field overwrite a value stored earlier, which
            // insert never does.
            Table.nativeSetNull(tableNativePtr, columnInfo.merchantIdIndex, rowIndex, false);
        }
        String realmGet$everyXCurrencySpent = ((MerchantTierRealmProxyInterface)object).realmGet$everyXCurrencySpent();
        if (realmGet$everyXCurrencySpent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.everyXCurrencySpentIndex, rowIndex, realmGet$everyXCurrencySpent, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.everyXCurrencySpentIndex, rowIndex, false);
        }
        String realmGet$earnPoints = ((MerchantTierRealmProxyInterface)object).realmGet$earnPoints();
        if (realmGet$earnPoints != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.earnPointsIndex, rowIndex, realmGet$earnPoints, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.earnPointsIndex, rowIndex, false);
        }
        String realmGet$xPointsEquivalentTo = ((MerchantTierRealmProxyInterface)object).realmGet$xPointsEquivalentTo();
        if (realmGet$xPointsEquivalentTo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.xPointsEquivalentToIndex, rowIndex, realmGet$xPointsEquivalentTo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.xPointsEquivalentToIndex, rowIndex, false);
        }
        String realmGet$xCurrency = ((MerchantTierRealmProxyInterface)object).realmGet$xCurrency();
        if (realmGet$xCurrency != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.xCurrencyIndex, rowIndex, realmGet$xCurrency, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.xCurrencyIndex, rowIndex, false);
        }
        String realmGet$tierName = ((MerchantTierRealmProxyInterface)object).realmGet$tierName();
        if (realmGet$tierName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tierNameIndex, rowIndex, realmGet$tierName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tierNameIndex, rowIndex, false);
        }
        String realmGet$rangeStartsAt = ((MerchantTierRealmProxyInterface)object).realmGet$rangeStartsAt();
        if (realmGet$rangeStartsAt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rangeStartsAtIndex, rowIndex, realmGet$rangeStartsAt, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rangeStartsAtIndex, rowIndex, false);
        }
        String realmGet$rangeEndsAt = ((MerchantTierRealmProxyInterface)object).realmGet$rangeEndsAt();
        if (realmGet$rangeEndsAt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rangeEndsAtIndex, rowIndex, realmGet$rangeEndsAt, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rangeEndsAtIndex, rowIndex, false);
        }
        String realmGet$catName = ((MerchantTierRealmProxyInterface)object).realmGet$catName();
        if (realmGet$catName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.catNameIndex, rowIndex, realmGet$catName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.catNameIndex, rowIndex, false);
        }

        // Clearing before adding makes the stored list match the object's list exactly, in its
        // order; a null list on the object leaves the stored list empty.
        long categoryListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.categoryListIndex, rowIndex);
        LinkView.nativeClear(categoryListNativeLinkViewPtr);
        RealmList<CategoryList> categoryListList = ((MerchantTierRealmProxyInterface) object).realmGet$categoryList();
        if (categoryListList != null) {
            for (CategoryList categoryListItem : categoryListList) {
                Long cacheItemIndexcategoryList = cache.get(categoryListItem);
                if (cacheItemIndexcategoryList == null) {
                    // Elements not yet cached also go through insertOrUpdate, so their stored
                    // fields are replaced by the object's values as well.
                    cacheItemIndexcategoryList = CategoryListRealmProxy.insertOrUpdate(realm, categoryListItem, cache);
                }
                LinkView.nativeAdd(categoryListNativeLinkViewPtr, cacheItemIndexcategoryList);
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same per-object steps. Objects already in cache are
     * skipped. Two distinct objects with the same tierId both write to one row, and the later one
     * overwrites the earlier.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(MerchantTier.class);
        long tableNativePtr = table.getNativeTablePointer();
        MerchantTierColumnInfo columnInfo = (MerchantTierColumnInfo) realm.schema.getColumnInfo(MerchantTier.class);
        long pkColumnIndex = table.getPrimaryKey();
        while (objects.hasNext()) {
            MerchantTier object = (MerchantTier) objects.next();
            if(!cache.containsKey(object)) {
                // A proxy from this same file is only recorded in cache; its row is neither
                // rewritten nor refreshed.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String value = ((MerchantTierRealmProxyInterface) object).realmGet$tierId();
                long rowIndex = Table.NO_MATCH;
                if (value == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(value, false);
                }
                cache.put(object, Long.valueOf(rowIndex));
                String realmGet$merchantId = ((MerchantTierRealmProxyInterface)object).realmGet$merchantId();
                if (realmGet$merchantId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.merchantIdIndex, rowIndex, realmGet$merchantId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.merchantIdIndex, rowIndex, false);
                }
                String realmGet$everyXCurrencySpent = ((MerchantTierRealmProxyInterface)object).realmGet$everyXCurrencySpent();
                if (realmGet$everyXCurrencySpent != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.everyXCurrencySpentIndex, rowIndex, realmGet$everyXCurrencySpent, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.everyXCurrencySpentIndex, rowIndex, false);
                }
                String realmGet$earnPoints = ((MerchantTierRealmProxyInterface)object).realmGet$earnPoints();
                if (realmGet$earnPoints != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.earnPointsIndex, rowIndex, realmGet$earnPoints, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.earnPointsIndex, rowIndex, false);
                }
                String realmGet$xPointsEquivalentTo = ((MerchantTierRealmProxyInterface)object).realmGet$xPointsEquivalentTo();
                if (realmGet$xPointsEquivalentTo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.xPointsEquivalentToIndex, rowIndex, realmGet$xPointsEquivalentTo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.xPointsEquivalentToIndex, rowIndex, false);
                }
                String realmGet$xCurrency = ((MerchantTierRealmProxyInterface)object).realmGet$xCurrency();
                if (realmGet$xCurrency != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.xCurrencyIndex, rowIndex, realmGet$xCurrency, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.xCurrencyIndex, rowIndex, false);
                }
                String realmGet$tierName = ((MerchantTierRealmProxyInterface)object).realmGet$tierName();
                if (realmGet$tierName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tierNameIndex, rowIndex, realmGet$tierName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tierNameIndex, rowIndex, false);
                }
                String realmGet$rangeStartsAt = ((MerchantTierRealmProxyInterface)object).realmGet$rangeStartsAt();
                if (realmGet$rangeStartsAt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rangeStartsAtIndex, rowIndex, realmGet$rangeStartsAt, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.rangeStartsAtIndex, rowIndex, false);
                }
                String realmGet$rangeEndsAt = ((MerchantTierRealmProxyInterface)object).realmGet$rangeEndsAt();
                if (realmGet$rangeEndsAt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rangeEndsAtIndex, rowIndex, realmGet$rangeEndsAt, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.rangeEndsAtIndex, rowIndex, false);
                }
                String realmGet$catName = ((MerchantTierRealmProxyInterface)object).realmGet$catName();
                if (realmGet$catName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.catNameIndex, rowIndex, realmGet$catName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.catNameIndex, rowIndex, false);
                }

                // The list is cleared for each object, so each object's list fully replaces what
                // its row held.
                long categoryListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.categoryListIndex, rowIndex);
                LinkView.nativeClear(categoryListNativeLinkViewPtr);
                RealmList<CategoryList> categoryListList = ((MerchantTierRealmProxyInterface) object).realmGet$categoryList();
                if (categoryListList != null) {
                    for (CategoryList categoryListItem : categoryListList) {
                        Long cacheItemIndexcategoryList = cache.get(categoryListItem);
                        if (cacheItemIndexcategoryList == null) {
                            cacheItemIndexcategoryList = CategoryListRealmProxy.insertOrUpdate(realm, categoryListItem, cache);
                        }
                        LinkView.nativeAdd(categoryListNativeLinkViewPtr, cacheItemIndexcategoryList);
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged MerchantTier holding the row's values and follows categoryList down to
     * maxDepth. A null object, or a currentDepth greater than maxDepth, gives null. cache maps
     * each managed object to its copy and the lowest depth at which it was copied.
     */
    public static MerchantTier createDetachedCopy(MerchantTier realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        MerchantTier unmanagedObject;
        // For example, an object first copied at depth 2 and met again at depth 1 keeps its copy
        // but is refilled from depth 1, so its list can go one level deeper; met at depth 3, it is
        // returned as is.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (MerchantTier) cachedObject.object;
            } else {
                unmanagedObject = (MerchantTier) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // The new copy is cached before its fields are filled, so any later visit to this
            // object in the same call returns this instance.
            unmanagedObject = new MerchantTier();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((MerchantTierRealmProxyInterface) unmanagedObject).realmSet$merchantId(((MerchantTierRealmProxyInterface) realmObject).realmGet$merchantId());
        ((MerchantTierRealmProxyInterface) unmanagedObject).realmSet$tierId(((MerchantTierRealmProxyInterface) realmObject).realmGet$tierId());
        ((MerchantTierRealmProxyInterface) unmanagedObject).realmSet$everyXCurrencySpent(((MerchantTierRealmProxyInterface) realmObject).realmGet$everyXCurrencySpent());
        ((MerchantTierRealmProxyInterface) unmanagedObject).realmSet$earnPoints(((MerchantTierRealmProxyInterface) realmObject).realmGet$earnPoints());
        ((MerchantTierRealmProxyInterface) unmanagedObject).realmSet$xPointsEquivalentTo(((MerchantTierRealmProxyInterface) realmObject).realmGet$xPointsEquivalentTo());
        ((MerchantTierRealmProxyInterface) unmanagedObject).realmSet$xCurrency(((MerchantTierRealmProxyInterface) realmObject).realmGet$xCurrency());
        ((MerchantTierRealmProxyInterface) unmanagedObject).realmSet$tierName(((MerchantTierRealmProxyInterface) realmObject).realmGet$tierName());
        ((MerchantTierRealmProxyInterface) unmanagedObject).realmSet$rangeStartsAt(((MerchantTierRealmProxyInterface) realmObject).realmGet$rangeStartsAt());
        ((MerchantTierRealmProxyInterface) unmanagedObject).realmSet$rangeEndsAt(((MerchantTierRealmProxyInterface) realmObject).realmGet$rangeEndsAt());
        ((MerchantTierRealmProxyInterface) unmanagedObject).realmSet$catName(((MerchantTierRealmProxyInterface) realmObject).realmGet$catName());

        // Deep copy of categoryList
        if (currentDepth == maxDepth) {
            ((MerchantTierRealmProxyInterface) unmanagedObject).realmSet$categoryList(null);
        } else {
            // Reached only when currentDepth is below maxDepth; at the limit the list is set to
            // null rather than to an empty list.
            RealmList<CategoryList> manageddcategoryList = ((MerchantTierRealmProxyInterface) realmObject).realmGet$categoryList();
            RealmList<CategoryList> unmanageddcategoryList = new RealmList<CategoryList>();
            ((MerchantTierRealmProxyInterface) unmanagedObject).realmSet$categoryList(unmanageddcategoryList);
            // For example, with maxDepth 1 and currentDepth 0, elements are copied at depth 1,
            // with maxDepth passed down unchanged.
            int nextDepth = currentDepth + 1;
            int size = manageddcategoryList.size();
            for (int i = 0; i < size; i++) {
                CategoryList item = CategoryListRealmProxy.createDetachedCopy(manageddcategoryList.get(i), nextDepth, maxDepth, cache);
                unmanageddcategoryList.add(item);
            }
        }
        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed row with newObject's values and leaves tierId alone, since it
     * already matches and cannot change. copyOrUpdate calls this after finding a row with the same
     * key.
     */
    static MerchantTier update(Realm realm, MerchantTier realmObject, MerchantTier newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((MerchantTierRealmProxyInterface) realmObject).realmSet$merchantId(((MerchantTierRealmProxyInterface) newObject).realmGet$merchantId());
        ((MerchantTierRealmProxyInterface) realmObject).realmSet$everyXCurrencySpent(((MerchantTierRealmProxyInterface) newObject).realmGet$everyXCurrencySpent());
        ((MerchantTierRealmProxyInterface) realmObject).realmSet$earnPoints(((MerchantTierRealmProxyInterface) newObject).realmGet$earnPoints());
        ((MerchantTierRealmProxyInterface) realmObject).realmSet$xPointsEquivalentTo(((MerchantTierRealmProxyInterface) newObject).realmGet$xPointsEquivalentTo());
        ((MerchantTierRealmProxyInterface) realmObject).realmSet$xCurrency(((MerchantTierRealmProxyInterface) newObject).realmGet$xCurrency());
        ((MerchantTierRealmProxyInterface) realmObject).realmSet$tierName(((MerchantTierRealmProxyInterface) newObject).realmGet$tierName());
        ((MerchantTierRealmProxyInterface) realmObject).realmSet$rangeStartsAt(((MerchantTierRealmProxyInterface) newObject).realmGet$rangeStartsAt());
        ((MerchantTierRealmProxyInterface) realmObject).realmSet$rangeEndsAt(((MerchantTierRealmProxyInterface) newObject).realmGet$rangeEndsAt());
        ((MerchantTierRealmProxyInterface) realmObject).realmSet$catName(((MerchantTierRealmProxyInterface) newObject).realmGet$catName());
        RealmList<CategoryList> categoryListList = ((MerchantTierRealmProxyInterface) newObject).realmGet$categoryList();
        RealmList<CategoryList> categoryListRealmList = ((MerchantTierRealmProxyInterface) realmObject).realmGet$categoryList();
        // The managed list is cleared before it is refilled, so it ends up with exactly
        // newObject's elements; a null list on newObject leaves it empty.
        categoryListRealmList.clear();
        if (categoryListList != null) {
            for (int i = 0; i < categoryListList.size(); i++) {
                CategoryList categoryListItem = categoryListList.get(i);
                CategoryList cachecategoryList = (CategoryList) cache.get(categoryListItem);
                if (cachecategoryList != null) {
                    categoryListRealmList.add(cachecategoryList);
                } else {
                    // Elements not yet in cache are copied with update forced to true, since this
                    // method is reached only in update mode.
                    categoryListRealmList.add(CategoryListRealmProxy.copyOrUpdate(realm, categoryListList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Returns "Invalid object" for a deleted row or a closed Realm instead of reading it.
     * Otherwise it lists each field as {name:value}, writing "null" for null values and only the
     * size for the list, for example MerchantTier =
     * [{merchantId:m1},{tierId:T1},...,{categoryList:RealmList<CategoryList>[2]}].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MerchantTier = [");
        stringBuilder.append("{merchantId:");
        stringBuilder.append(realmGet$merchantId() != null ? realmGet$merchantId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tierId:");
        stringBuilder.append(realmGet$tierId() != null ? realmGet$tierId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{everyXCurrencySpent:");
        stringBuilder.append(realmGet$everyXCurrencySpent() != null ? realmGet$everyXCurrencySpent() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{earnPoints:");
        stringBuilder.append(realmGet$earnPoints() != null ? realmGet$earnPoints() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{xPointsEquivalentTo:");
        stringBuilder.append(realmGet$xPointsEquivalentTo() != null ? realmGet$xPointsEquivalentTo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{xCurrency:");
        stringBuilder.append(realmGet$xCurrency() != null ? realmGet$xCurrency() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tierName:");
        stringBuilder.append(realmGet$tierName() != null ? realmGet$tierName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rangeStartsAt:");
        stringBuilder.append(realmGet$rangeStartsAt() != null ? realmGet$rangeStartsAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rangeEndsAt:");
        stringBuilder.append(realmGet$rangeEndsAt() != null ? realmGet$rangeEndsAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{catName:");
        stringBuilder.append(realmGet$catName() != null ? realmGet$catName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryList:");
        // Only the element count is printed, so toString never reads the CategoryList objects
        // themselves.
        stringBuilder.append("RealmList<CategoryList>[").append(realmGet$categoryList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy state to Realm's static helpers, such as the managed, same-Realm and
     * thread checks made in realmSet$categoryList and copyOrUpdate.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes database identity rather than field values: the file path, the table name and the row
     * index, combined with the usual 17 and 31 multipliers. This matches equals, so proxies for
     * one row hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row index is folded into an int by XOR-ing its high half into its low half, so
        // an index below 2^32, such as 5, contributes itself.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point to the same row of the same table in files with the
     * same path, whatever their field values and whichever Realm instance opened them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so a plain unmanaged MerchantTier is never equal to a
        // proxy, even with identical values.
        if (o == null || getClass() != o.getClass()) return false;

        MerchantTierRealmProxy aMerchantTier = (MerchantTierRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMerchantTier.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMerchantTier.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aMerchantTier.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Internal table name, the class name with a class_ prefix, matching the name used in
     * initTable and validateTable.
     */
    public static String getTableName() {
        return "class_MerchantTier";
    }

}
