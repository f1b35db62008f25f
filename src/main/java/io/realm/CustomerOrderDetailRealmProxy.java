/*
 * Maps the CustomerOrderDetail model onto a Realm table named class_CustomerOrderDetail with 22
 * columns: an int primary key tempId, one non-null double xCurrency and twenty nullable strings.
 * Accessor pairs read and write the proxy's bound Row through column indices held in a
 * CustomerOrderDetailColumnInfo, which validateTable builds after it checks the stored schema
 * against the model. Static helpers create the schema and table, build objects from a JSONObject
 * or a JsonReader stream, bring unmanaged objects in (copyOrUpdate, copy, update), write rows
 * directly through native table calls (insert, insertOrUpdate) and take managed rows back out
 * (createDetachedCopy). A proxy takes its realm, row and column info from the thread-local
 * BaseRealm.objectContext, so callers set that context before constructing one and clear it
 * afterwards, as the lookups in this class do inside try/finally.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.mimevik.inloyal.shop.data.CustomerOrderDetail;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed view of a CustomerOrderDetail: every accessor goes to the database row instead of the
 * inherited Java fields, and identity in equals and hashCode is the realm path, table name and row
 * index rather than any field value.
 */
public class CustomerOrderDetailRealmProxy extends CustomerOrderDetail
    implements RealmObjectProxy, CustomerOrderDetailRealmProxyInterface {

    /**
     * Caches the column index of each of the 22 fields in the opened table, so accessors need no
     * name lookup on each call. The indices come from the file's actual column layout, resolved by
     * name, so they stay correct even when the stored column order differs from the declaration
     * order here.
     */
    static final class CustomerOrderDetailColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Column of the int primary key; validateTable compares this index with
         * table.getPrimaryKey() to confirm the key still sits on tempId.
         */
        public long tempIdIndex;
        /**
         * Column of the nullable string id, which is separate from the primary key tempId; the
         * table declares no index or key on it, so two rows may hold the same id.
         */
        public long idIndex;
        public long orderStatusIndex;
        public long createdAtIndex;
        public long itemQuantityIndex;
        public long expiryDateIndex;
        public long sellingPriceIndex;
        public long sellingPricePointsValueIndex;
        public long specialPriceIndex;
        public long specialPricePointsValueIndex;
        public long specialPriceStartDateIndex;
        public long specialPriceEndDateIndex;
        public long subProductNameIndex;
        public long locationNameIndex;
        public long spendRateIndex;
        /**
         * Column of the only double field, created NOT_NULLABLE; apart from tempId, every other
         * field maps to a nullable string column.
         */
        public long xCurrencyIndex;
        public long pointsUnitShortNameIndex;
        public long loyaltyCurrencyCodeIndex;
        public long pointsUnitNameIndex;
        public long totalAmountPayableIndex;
        public long totalPointsRedeemableIndex;
        public long razorpayPaymentIdIndex;

        /**
         * Resolves every field name to its column index through the inherited getValidColumnIndex,
         * which is given the realm path and the class and field names with each lookup, and
         * records the same name-to-index pairs in a map so the indices can also be found by name.
         * A new field needs a line here, in copyColumnInfoFrom, in FIELD_NAMES, in both schema
         * builders and in validateTable.
         */
        CustomerOrderDetailColumnInfo(String path, Table table) {
            // Capacity 22 is the field count; a HashMap rounds it up to 32 buckets with a
            // threshold of 24 at the default 0.75 load factor, so all 22 entries fit without a
            // rehash.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(22);
            // The field name given here must match the stored column name exactly; the same string
            // is used as the map key on the next line.
            this.tempIdIndex = getValidColumnIndex(path, table, "CustomerOrderDetail", "tempId");
            indicesMap.put("tempId", this.tempIdIndex);

            this.idIndex = getValidColumnIndex(path, table, "CustomerOrderDetail", "id");
            indicesMap.put("id", this.idIndex);

            this.orderStatusIndex = getValidColumnIndex(path, table, "CustomerOrderDetail", "orderStatus");
            indicesMap.put("orderStatus", this.orderStatusIndex);

            this.createdAtIndex = getValidColumnIndex(path, table, "CustomerOrderDetail", "createdAt");
            indicesMap.put("createdAt", this.createdAtIndex);

            this.itemQuantityIndex = getValidColumnIndex(path, table, "CustomerOrderDetail", "itemQuantity");
            indicesMap.put("itemQuantity", this.itemQuantityIndex);

            this.expiryDateIndex = getValidColumnIndex(path, table, "CustomerOrderDetail", "expiryDate");
            indicesMap.put("expiryDate", this.expiryDateIndex);

            this.sellingPriceIndex = getValidColumnIndex(path, table, "CustomerOrderDetail", "sellingPrice");
            indicesMap.put("sellingPrice", this.sellingPriceIndex);

            this.sellingPricePointsValueIndex = getValidColumnIndex(path, table, "CustomerOrderDetail", "sellingPricePointsValue");
            indicesMap.put("sellingPricePointsValue", this.sellingPricePointsValueIndex);

            this.specialPriceIndex = getValidColumnIndex(path, table, "CustomerOrderDetail", "specialPrice");
            indicesMap.put("specialPrice", this.specialPriceIndex);

            this.specialPricePointsValueIndex = getValidColumnIndex(path, table, "CustomerOrderDetail", "specialPricePointsValue");
            indicesMap.put("specialPricePointsValue", this.specialPricePointsValueIndex);

            this.specialPriceStartDateIndex = getValidColumnIndex(path, table, "CustomerOrderDetail", "specialPriceStartDate");
            indicesMap.put("specialPriceStartDate", this.specialPriceStartDateIndex);

            this.specialPriceEndDateIndex = getValidColumnIndex(path, table, "CustomerOrderDetail", "specialPriceEndDate");
            indicesMap.put("specialPriceEndDate", this.specialPriceEndDateIndex);

            this.subProductNameIndex = getValidColumnIndex(path, table, "CustomerOrderDetail", "subProductName");
            indicesMap.put("subProductName", this.subProductNameIndex);

            this.locationNameIndex = getValidColumnIndex(path, table, "CustomerOrderDetail", "locationName");
            indicesMap.put("locationName", this.locationNameIndex);

            this.spendRateIndex = getValidColumnIndex(path, table, "CustomerOrderDetail", "spendRate");
            indicesMap.put("spendRate", this.spendRateIndex);

            this.xCurrencyIndex = getValidColumnIndex(path, table, "CustomerOrderDetail", "xCurrency");
            indicesMap.put("xCurrency", this.xCurrencyIndex);

            this.pointsUnitShortNameIndex = getValidColumnIndex(path, table, "CustomerOrderDetail", "pointsUnitShortName");
            indicesMap.put("pointsUnitShortName", this.pointsUnitShortNameIndex);

            this.loyaltyCurrencyCodeIndex = getValidColumnIndex(path, table, "CustomerOrderDetail", "loyaltyCurrencyCode");
            indicesMap.put("loyaltyCurrencyCode", this.loyaltyCurrencyCodeIndex);

            this.pointsUnitNameIndex = getValidColumnIndex(path, table, "CustomerOrderDetail", "pointsUnitName");
            indicesMap.put("pointsUnitName", this.pointsUnitNameIndex);

            this.totalAmountPayableIndex = getValidColumnIndex(path, table, "CustomerOrderDetail", "totalAmountPayable");
            indicesMap.put("totalAmountPayable", this.totalAmountPayableIndex);

            this.totalPointsRedeemableIndex = getValidColumnIndex(path, table, "CustomerOrderDetail", "totalPointsRedeemable");
            indicesMap.put("totalPointsRedeemable", this.totalPointsRedeemableIndex);

            this.razorpayPaymentIdIndex = getValidColumnIndex(path, table, "CustomerOrderDetail", "razorpayPaymentId");
            indicesMap.put("razorpayPaymentId", this.razorpayPaymentIdIndex);

            // Handed to the superclass only after all 22 indices are resolved, so the name map is
            // set once with the complete set of pairs.
            setIndicesMap(indicesMap);
        }

        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final CustomerOrderDetailColumnInfo otherInfo = (CustomerOrderDetailColumnInfo) other;
            this.tempIdIndex = otherInfo.tempIdIndex;
            this.idIndex = otherInfo.idIndex;
            this.orderStatusIndex = otherInfo.orderStatusIndex;
            this.createdAtIndex = otherInfo.createdAtIndex;
            this.itemQuantityIndex = otherInfo.itemQuantityIndex;
            this.expiryDateIndex = otherInfo.expiryDateIndex;
            this.sellingPriceIndex = otherInfo.sellingPriceIndex;
            this.sellingPricePointsValueIndex = otherInfo.sellingPricePointsValueIndex;
            this.specialPriceIndex = otherInfo.specialPriceIndex;
            this.specialPricePointsValueIndex = otherInfo.specialPricePointsValueIndex;
            this.specialPriceStartDateIndex = otherInfo.specialPriceStartDateIndex;
            this.specialPriceEndDateIndex = otherInfo.specialPriceEndDateIndex;
            this.subProductNameIndex = otherInfo.subProductNameIndex;
            this.locationNameIndex = otherInfo.locationNameIndex;
            this.spendRateIndex = otherInfo.spendRateIndex;
            this.xCurrencyIndex = otherInfo.xCurrencyIndex;
            this.pointsUnitShortNameIndex = otherInfo.pointsUnitShortNameIndex;
            this.loyaltyCurrencyCodeIndex = otherInfo.loyaltyCurrencyCodeIndex;
            this.pointsUnitNameIndex = otherInfo.pointsUnitNameIndex;
            this.totalAmountPayableIndex = otherInfo.totalAmountPayableIndex;
            this.totalPointsRedeemableIndex = otherInfo.totalPointsRedeemableIndex;
            this.razorpayPaymentIdIndex = otherInfo.razorpayPaymentIdIndex;

            // Set last, after the 22 index fields, so the name map is replaced together with the
            // indices it describes.
            setIndicesMap(otherInfo.getIndicesMap());
        }

        @Override
        public final CustomerOrderDetailColumnInfo clone() {
            // Narrows the superclass clone to this type so callers can read the public index
            // fields without a cast; the class declares Cloneable so the clone call is permitted.
            return (CustomerOrderDetailColumnInfo) super.clone();
        }

    }
    /**
     * Filled by injectObjectContext from the thread-local context and used by every accessor to
     * pick the column to read or write; it stays null until injection, which is why every accessor
     * injects first when proxyState is still null.
     */
    private CustomerOrderDetailColumnInfo columnInfo;
    /**
     * Binds this proxy to its realm and row and carries the under-construction flag, the
     * accept-default-value flag and the excluded fields. A null value means the context has not
     * been injected yet; accessors test exactly that.
     */
    private ProxyState<CustomerOrderDetail> proxyState;
    /**
     * The 22 field names in declaration order, wrapped unmodifiable so the list that getFieldNames
     * hands out cannot be changed by callers.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Same names and order as the column info constructor, createRealmObjectSchema and
        // initTable; the four lists are kept in step by hand.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("tempId");
        fieldNames.add("id");
        fieldNames.add("orderStatus");
        fieldNames.add("createdAt");
        fieldNames.add("itemQuantity");
        fieldNames.add("expiryDate");
        fieldNames.add("sellingPrice");
        fieldNames.add("sellingPricePointsValue");
        fieldNames.add("specialPrice");
        fieldNames.add("specialPricePointsValue");
        fieldNames.add("specialPriceStartDate");
        fieldNames.add("specialPriceEndDate");
        fieldNames.add("subProductName");
        fieldNames.add("locationName");
        fieldNames.add("spendRate");
        fieldNames.add("xCurrency");
        fieldNames.add("pointsUnitShortName");
        fieldNames.add("loyaltyCurrencyCode");
        fieldNames.add("pointsUnitName");
        fieldNames.add("totalAmountPayable");
        fieldNames.add("totalPointsRedeemable");
        fieldNames.add("razorpayPaymentId");
        // Wrapping the local list means the static field exposes a read-only view; the backing
        // ArrayList is not reachable from anywhere else, so the view never changes.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Builds a usable proxy only when BaseRealm.objectContext has been filled on this thread
     * beforehand, as copyOrUpdate and createOrUpdateUsingJsonObject do; the context supplies the
     * row this proxy will read and write for its whole life.
     */
    CustomerOrderDetailRealmProxy() {
        // A field initialiser in the model class can call a setter while the superclass
        // constructor runs, and that setter already injects the context; proxyState has no
        // initialiser of its own, so the value set then survives, and this check avoids a second
        // injection.
        if (proxyState == null) {
            injectObjectContext();
        }
        // Ends the construction phase: from here on setters write through the Row after a validity
        // check instead of taking the default-value path, and realmSet$tempId throws instead of
        // returning quietly.
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the pending realm, row, column info, accept-default flag and excluded fields out of
     * the thread-local context into a fresh ProxyState. The context itself is left untouched here;
     * clearing it is left to the caller, which does so in a finally block.
     */
    private void injectObjectContext() {
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was filled with this class's column info, as the lookups in
        // this class do with realm.schema.getColumnInfo(CustomerOrderDetail.class); a column info
        // of another model would fail with ClassCastException.
        this.columnInfo = (CustomerOrderDetailColumnInfo) context.getColumnInfo();
        // A new ProxyState is created for each proxy and bound to this instance and the model
        // class, so two proxies never share one state object even when they point at the same row.
        this.proxyState = new ProxyState<CustomerOrderDetail>(CustomerOrderDetail.class, this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key as a long from the bound row and narrows it to int. Values written
     * through this class come from an int, via json.getInt, nextInt or realmGet$tempId, so the
     * narrowing returns them unchanged.
     */
    @SuppressWarnings("cast")
    public int realmGet$tempId() {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        // Runs before the row is touched so an unusable realm, such as a closed one or one used
        // from another thread, is reported before any data is read.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.tempIdIndex);
    }

    /**
     * The primary key is fixed when the row is created. During construction the call is ignored,
     * because createObjectInternal has already stored the key; after construction every call
     * throws RealmException, even when the value equals the current key.
     */
    public void realmSet$tempId(int value) {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        // A model default value for tempId lands here while the proxy is being built; ignoring it
        // keeps the key passed to createObjectInternal from being overwritten.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field.
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Reached only after construction; checkIfValid on the previous line runs first, so an
        // invalid realm is reported in place of this key error.
        throw new RealmException("Primary key field 'tempId' cannot be changed after object was created.");
    }

    /**
     * Returns null when the column holds null; initTable creates the id column as NULLABLE, so
     * null is a legal stored value and not a sign of a missing row.
     */
    public String realmGet$id() {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * Has two write paths. While the proxy is under construction, the value goes straight to the
     * table at the row's index with true as the last argument, and only when the context accepts
     * default values; otherwise the call is dropped. After construction the realm is checked and
     * the value or null is written through the Row.
     */
    public void realmSet$id(String value) {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            // copy and createOrUpdateUsingJsonObject's update branch set the context with false
            // here, so model field initialisers cannot overwrite a row that is about to receive or
            // already holds real values.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The row is fetched once and both branches below use its table and index, since the
            // Row-level setters are kept for the constructed state in this method.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // null takes setNull because setString is only ever given non-null values in this
                // file; the column is nullable, so storing null is allowed.
                row.getTable().setNull(columnInfo.idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.idIndex, row.getIndex(), value, true);
            return;
        }
        // checkIfValid guards the post-construction write; Realm also requires a write transaction
        // for this path, and none is opened here, so callers must already be inside one.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // A null argument clears the column instead of storing an empty string, so realmGet$id
            // returns null afterwards, not "".
            proxyState.getRow$realm().setNull(columnInfo.idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.idIndex, value);
    }

    /**
     * Plain string read of the status column; the text is not checked against any fixed set of
     * values here, so whatever was stored comes back as is, or null.
     */
    public String realmGet$orderStatus() {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.orderStatusIndex);
    }

    /**
     * Same two-phase write as realmSet$id. In createOrUpdateUsingJsonObject a JSON null for
     * orderStatus reaches this setter as null and clears the column, while a missing key skips the
     * call and leaves the stored status alone.
     */
    public void realmSet$orderStatus(String value) {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.orderStatusIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.orderStatusIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.orderStatusIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.orderStatusIndex, value);
    }

    /**
     * The column is a string, not a date type, so no parsing, time-zone or format handling happens
     * on read; the text comes back exactly as it was written.
     */
    public String realmGet$createdAt() {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.createdAtIndex);
    }

    /**
     * Accepts any string, including an empty one; no date format is checked here, so writers and
     * readers of this column must agree on the text form themselves.
     */
    public void realmSet$createdAt(String value) {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.createdAtIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.createdAtIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.createdAtIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.createdAtIndex, value);
    }

    /**
     * Kept as a nullable string column. In the JSON paths a numeric value arrives through
     * getString or nextString, which hand back its text form, so a JSON 3 is stored and read back
     * as "3".
     */
    public String realmGet$itemQuantity() {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.itemQuantityIndex);
    }

    /**
     * When the proxy is under construction and default values are refused, the call is dropped and
     * the column keeps whatever the row held when it was created.
     */
    public void realmSet$itemQuantity(String value) {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.itemQuantityIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.itemQuantityIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.itemQuantityIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.itemQuantityIndex, value);
    }

    /**
     * checkIfValid guards this read like every other getter, so calling it after the realm is
     * closed fails in Realm's check instead of reading through a stale row.
     */
    public String realmGet$expiryDate() {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.expiryDateIndex);
    }

    /**
     * After construction the write goes through the Row directly; Realm requires a write
     * transaction for that, and this method opens none, so the caller must hold one.
     */
    public void realmSet$expiryDate(String value) {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.expiryDateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.expiryDateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.expiryDateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.expiryDateIndex, value);
    }

    /**
     * Prices are held as text, so storage does no rounding or number conversion; "19.90" reads
     * back with its trailing zero intact.
     */
    public String realmGet$sellingPrice() {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.sellingPriceIndex);
    }

    /**
     * No numeric validation happens here: any string, including non-numeric text, is stored as
     * given, and null clears the column.
     */
    public void realmSet$sellingPrice(String value) {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sellingPriceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.sellingPriceIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sellingPriceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sellingPriceIndex, value);
    }

    /**
     * Nullable string read; null means the column was cleared or never written, and the getter
     * does not substitute a default value.
     */
    public String realmGet$sellingPricePointsValue() {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.sellingPricePointsValueIndex);
    }

    /**
     * Follows the same construction and post-construction branches as the other string setters,
     * with its own column index from columnInfo.
     */
    public void realmSet$sellingPricePointsValue(String value) {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sellingPricePointsValueIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.sellingPricePointsValueIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sellingPricePointsValueIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sellingPricePointsValueIndex, value);
    }

    /**
     * Like sellingPrice, kept as text; the two columns are separate and nothing here compares or
     * derives one from the other.
     */
    public String realmGet$specialPrice() {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.specialPriceIndex);
    }

    /**
     * A null argument clears the column; copy and update pass through whatever the source object
     * holds, so a null in the source clears the stored value.
     */
    public void realmSet$specialPrice(String value) {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.specialPriceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.specialPriceIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.specialPriceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.specialPriceIndex, value);
    }

    /**
     * Nullable string read from its own column; it is read independently of specialPrice.
     */
    public String realmGet$specialPricePointsValue() {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.specialPricePointsValueIndex);
    }

    /**
     * Writes only this column; changing specialPrice does not touch it, and the reverse holds too.
     */
    public void realmSet$specialPricePointsValue(String value) {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.specialPricePointsValueIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.specialPricePointsValueIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.specialPricePointsValueIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.specialPricePointsValueIndex, value);
    }

    /**
     * Stored as text like the other date-named fields, so the value is returned unparsed.
     */
    public String realmGet$specialPriceStartDate() {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.specialPriceStartDateIndex);
    }

    /**
     * Accepts any string; no ordering against specialPriceEndDate and no date format is checked.
     */
    public void realmSet$specialPriceStartDate(String value) {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.specialPriceStartDateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.specialPriceStartDateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.specialPriceStartDateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.specialPriceStartDateIndex, value);
    }

    /**
     * The end date is read independently of the start date; nothing here relates the two.
     */
    public String realmGet$specialPriceEndDate() {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.specialPriceEndDateIndex);
    }

    /**
     * Start and end dates are written independently, so an end before the start is stored without
     * complaint.
     */
    public void realmSet$specialPriceEndDate(String value) {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.specialPriceEndDateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.specialPriceEndDateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.specialPriceEndDateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.specialPriceEndDateIndex, value);
    }

    /**
     * Nullable string read; an empty string and null are different stored values and come back as
     * given.
     */
    public String realmGet$subProductName() {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subProductNameIndex);
    }

    /**
     * Same two write paths as the other string setters; during construction, writes only happen
     * when the context accepts default values.
     */
    public void realmSet$subProductName(String value) {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subProductNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.subProductNameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subProductNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.subProductNameIndex, value);
    }

    /**
     * Nullable string read from its own column, returned as stored.
     */
    public String realmGet$locationName() {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.locationNameIndex);
    }

    /**
     * Writes the given text or clears the column on null; the value is not trimmed or normalised.
     */
    public void realmSet$locationName(String value) {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.locationNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.locationNameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.locationNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.locationNameIndex, value);
    }

    /**
     * Although the name suggests a number, the column is a string, so the value is returned as
     * text and any arithmetic is left to the caller.
     */
    public String realmGet$spendRate() {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.spendRateIndex);
    }

    /**
     * No numeric check is made; "1.5" and "abc" are both stored as given.
     */
    public void realmSet$spendRate(String value) {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.spendRateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.spendRateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.spendRateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.spendRateIndex, value);
    }

    /**
     * The column is non-nullable, so a row always yields a number and never null; the cast is a
     * no-op because getDouble already returns double.
     */
    public double realmGet$xCurrency() {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.xCurrencyIndex);
    }

    /**
     * Unlike the string setters there is no null branch: a primitive double cannot be null, and
     * initTable creates the column NOT_NULLABLE to match. NaN and infinities pass through
     * unchecked.
     */
    public void realmSet$xCurrency(double value) {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        // During construction a default from the model is written only if the context accepts
        // default values; otherwise the row keeps its creation value.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.xCurrencyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.xCurrencyIndex, (double) value);
    }

    /**
     * Nullable string read; the short name and the full name live in separate columns and are read
     * separately.
     */
    public String realmGet$pointsUnitShortName() {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pointsUnitShortNameIndex);
    }

    /**
     * Writes only the short-name column; pointsUnitName is not derived from it or kept in step
     * with it.
     */
    public void realmSet$pointsUnitShortName(String value) {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pointsUnitShortNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.pointsUnitShortNameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pointsUnitShortNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.pointsUnitShortNameIndex, value);
    }

    /**
     * Returns the code exactly as stored; no case folding or check against a list of codes happens
     * here.
     */
    public String realmGet$loyaltyCurrencyCode() {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.loyaltyCurrencyCodeIndex);
    }

    /**
     * Any text is accepted, including lower case or an empty string; null clears the column.
     */
    public void realmSet$loyaltyCurrencyCode(String value) {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.loyaltyCurrencyCodeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.loyaltyCurrencyCodeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.loyaltyCurrencyCodeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.loyaltyCurrencyCodeIndex, value);
    }

    /**
     * Nullable string read from its own column.
     */
    public String realmGet$pointsUnitName() {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pointsUnitNameIndex);
    }

    /**
     * Same two-phase write as the other string setters; no link to pointsUnitShortName is kept.
     */
    public void realmSet$pointsUnitName(String value) {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pointsUnitNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.pointsUnitNameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pointsUnitNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.pointsUnitNameIndex, value);
    }

    /**
     * The amount is a string column, so it comes back as text with no currency formatting or
     * rounding.
     */
    public String realmGet$totalAmountPayable() {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.totalAmountPayableIndex);
    }

    /**
     * Stores the text unchanged; no parsing or check against the price fields is made.
     */
    public void realmSet$totalAmountPayable(String value) {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.totalAmountPayableIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.totalAmountPayableIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.totalAmountPayableIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.totalAmountPayableIndex, value);
    }

    /**
     * Points are held as a string, so the value comes back as text and any sum is left to the
     * caller.
     */
    public String realmGet$totalPointsRedeemable() {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.totalPointsRedeemableIndex);
    }

    /**
     * Writes the given text or clears the column on null; no numeric check is made.
     */
    public void realmSet$totalPointsRedeemable(String value) {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.totalPointsRedeemableIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.totalPointsRedeemableIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.totalPointsRedeemableIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.totalPointsRedeemableIndex, value);
    }

    /**
     * Nullable string read of the payment id column; null means no id is stored for this row.
     */
    public String realmGet$razorpayPaymentId() {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.razorpayPaymentIdIndex);
    }

    /**
     * Last of the string setters; during construction it honours the accept-default flag like the
     * others, and afterwards writes through the Row after checkIfValid.
     */
    public void realmSet$razorpayPaymentId(String value) {
        if (proxyState == null) {
            // Called from model default values
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.razorpayPaymentIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.razorpayPaymentIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.razorpayPaymentIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.razorpayPaymentIdIndex, value);
    }

    /**
     * Registers the class in a RealmSchema only when it is absent and then returns the stored
     * entry either way, so calling it twice adds nothing and never redefines existing properties.
     * The property list mirrors initTable: tempId is primary key, indexed and required; xCurrency
     * is required; the string properties are none of these.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("CustomerOrderDetail")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("CustomerOrderDetail");
            // PRIMARY_KEY, INDEXED and REQUIRED on tempId match the search index, primary key and
            // NOT_NULLABLE column that initTable creates and validateTable checks.
            realmObjectSchema.add(new Property("tempId", RealmFieldType.INTEGER, Property.PRIMARY_KEY, Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("id", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("orderStatus", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("createdAt", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("itemQuantity", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("expiryDate", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("sellingPrice", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("sellingPricePointsValue", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("specialPrice", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("specialPricePointsValue", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("specialPriceStartDate", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("specialPriceEndDate", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("subProductName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("locationName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("spendRate", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            // The negated flags elsewhere read as false; xCurrency is the one other property
            // marked REQUIRED, matching its primitive double type.
            realmObjectSchema.add(new Property("xCurrency", RealmFieldType.DOUBLE, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("pointsUnitShortName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("loyaltyCurrencyCode", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("pointsUnitName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("totalAmountPayable", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("totalPointsRedeemable", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("razorpayPaymentId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            return realmObjectSchema;
        }
        // An existing entry is returned without comparing its properties to the list above; a
        // mismatch is left to validateTable.
        return realmSchema.get("CustomerOrderDetail");
    }

    /**
     * Creates the backing table named with the class_ prefix, adds the 22 columns in field order,
     * then indexes tempId and makes it the primary key. If the table already exists it is returned
     * as found, without checking its columns.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.hasTable("class_CustomerOrderDetail")) {
            Table table = sharedRealm.getTable("class_CustomerOrderDetail");
            // In a new table the columns get indices in the order they are added, 0 for tempId up
            // to 21 for the last string; the column info still resolves them by name, so this
            // order is not relied on elsewhere.
            table.addColumn(RealmFieldType.INTEGER, "tempId", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "id", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "orderStatus", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "createdAt", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "itemQuantity", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "expiryDate", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "sellingPrice", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "sellingPricePointsValue", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "specialPrice", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "specialPricePointsValue", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "specialPriceStartDate", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "specialPriceEndDate", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "subProductName", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "locationName", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "spendRate", Table.NULLABLE);
            // The only non-string column besides tempId; NOT_NULLABLE here matches the REQUIRED
            // flag in createRealmObjectSchema and the nullable check in validateTable.
            table.addColumn(RealmFieldType.DOUBLE, "xCurrency", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "pointsUnitShortName", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "loyaltyCurrencyCode", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "pointsUnitName", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "totalAmountPayable", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "totalPointsRedeemable", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "razorpayPaymentId", Table.NULLABLE);
            // validateTable later requires both the search index and the primary key on tempId, so
            // removing either call makes an opened file fail its checks.
            table.addSearchIndex(table.getColumnIndex("tempId"));
            table.setPrimaryKey("tempId");
            return table;
        }
        // A table found here is returned as is, with no column added or checked.
        return sharedRealm.getTable("class_CustomerOrderDetail");
    }

    /**
     * Checks an existing file against this model and returns the resolved column info, throwing
     * RealmMigrationNeededException for any mismatch: a missing table, too few columns, too many
     * unless allowExtraColumns, a missing or moved primary key, and per field a missing column,
     * wrong type or wrong nullability. Checks run in a fixed order and stop at the first failure,
     * so only one problem is reported per call.
     */
    public static CustomerOrderDetailColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Checked before anything else; the table name must carry the class_ prefix used by
        // initTable and getTableName.
        if (!sharedRealm.hasTable("class_CustomerOrderDetail")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'CustomerOrderDetail' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_CustomerOrderDetail");
        final long columnCount = table.getColumnCount();
        // Worked cases: 21 columns fails as too few; 23 columns only writes a debug log when
        // allowExtraColumns is true and fails otherwise; exactly 22 skips both branches.
        if (columnCount != 22) {
            if (columnCount < 22) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 22 but was " + columnCount);
            }
            if (allowExtraColumns) {
                // %1$d formats the actual count, so 23 columns logs "expected 22 but was 23";
                // validation then goes on with the extra column ignored.
                RealmLog.debug("Field count is more than expected - expected 22 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 22 but was " + columnCount);
            }
        }
        // Builds a name-to-type map over every column, extra ones included, so each field check
        // below is a map lookup instead of a scan over the columns.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Indices are resolved before the per-field checks because the nullability and
        // search-index checks need column indices, while the type checks use the name map.
        final CustomerOrderDetailColumnInfo columnInfo = new CustomerOrderDetailColumnInfo(sharedRealm.getPath(), table);

        // The key checks run before any field check, so a file whose key moved to another column
        // reports the move, naming the old key column, before any type mismatch.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'tempId' in existing Realm file. @PrimaryKey was added.");
        } else {
            // Compares column indices, not names: the key must sit on the very column that tempId
            // resolved to.
            if (table.getPrimaryKey() != columnInfo.tempIdIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field tempId");
            }
        }

        // Each field below is checked in three steps: present, right type, right nullability. A
        // failure names the field and ends validation.
        if (!columnTypes.containsKey("tempId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'tempId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // The type comes from the name map built above; a tempId stored as any type other than
        // INTEGER fails here.
        if (columnTypes.get("tempId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'tempId' in existing Realm file.");
        }
        // A nullable tempId column is tolerated only while no row holds null in it; a null found
        // throws IllegalStateException, unlike the migration exceptions around it. When the column
        // is not nullable, findFirstNull is not called.
        if (table.isColumnNullable(columnInfo.tempIdIndex) && table.findFirstNull(columnInfo.tempIdIndex) != Table.NO_MATCH) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'tempId'. Either maintain the same type for primary key field 'tempId', or remove the object with null value before migration.");
        }
        // The search index created by initTable must still exist on tempId; a file without it
        // fails here even though the key itself is set.
        if (!table.hasSearchIndex(table.getColumnIndex("tempId"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'tempId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // From here on, each string field gets the same three checks; the order follows the field
        // list, so a file missing id and orderStatus reports id.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // A column named id with any type other than STRING fails here, even if its values look
        // like text.
        if (columnTypes.get("id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'id' in existing Realm file.");
        }
        // For string fields the rule is the reverse of tempId: the stored column must be nullable,
        // matching the nullable columns initTable creates.
        if (!table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'id' is required. Either set @Required to field 'id' or migrate using RealmObjectSchema.setNullable().");
        }
        // Same three-step check as id, for the orderStatus column.
        if (!columnTypes.containsKey("orderStatus")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'orderStatus' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("orderStatus") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'orderStatus' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.orderStatusIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'orderStatus' is required. Either set @Required to field 'orderStatus' or migrate using RealmObjectSchema.setNullable().");
        }
        // createdAt must be a nullable STRING column; a date-typed column would fail the type
        // check on the next step.
        if (!columnTypes.containsKey("createdAt")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'createdAt' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("createdAt") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'createdAt' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.createdAtIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'createdAt' is required. Either set @Required to field 'createdAt' or migrate using RealmObjectSchema.setNullable().");
        }
        // itemQuantity must be a nullable STRING column; an integer column fails the type check
        // even though the values could be numbers.
        if (!columnTypes.containsKey("itemQuantity")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'itemQuantity' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("itemQuantity") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'itemQuantity' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.itemQuantityIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'itemQuantity' is required. Either set @Required to field 'itemQuantity' or migrate using RealmObjectSchema.setNullable().");
        }
        // expiryDate is checked as a nullable STRING, like the other date-named fields.
        if (!columnTypes.containsKey("expiryDate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'expiryDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("expiryDate") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'expiryDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.expiryDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'expiryDate' is required. Either set @Required to field 'expiryDate' or migrate using RealmObjectSchema.setNullable().");
        }
        // sellingPrice must be a nullable STRING; a numeric column type fails here.
        if (!columnTypes.containsKey("sellingPrice")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'sellingPrice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sellingPrice") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'sellingPrice' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.sellingPriceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'sellingPrice' is required. Either set @Required to field 'sellingPrice' or migrate using RealmObjectSchema.setNullable().");
        }
        // Same three checks for sellingPricePointsValue, which is validated independently of
        // sellingPrice.
        if (!columnTypes.containsKey("sellingPricePointsValue")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'sellingPricePointsValue' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sellingPricePointsValue") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'sellingPricePointsValue' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.sellingPricePointsValueIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'sellingPricePointsValue' is required. Either set @Required to field 'sellingPricePointsValue' or migrate using RealmObjectSchema.setNullable().");
        }
        // specialPrice: present, STRING and nullable, in that order.
        if (!columnTypes.containsKey("specialPrice")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'specialPrice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("specialPrice") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'specialPrice' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.specialPriceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'specialPrice' is required. Either set @Required to field 'specialPrice' or migrate using RealmObjectSchema.setNullable().");
        }
        // specialPricePointsValue: same three checks as the other string fields.
        if (!columnTypes.containsKey("specialPricePointsValue")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'specialPricePointsValue' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("specialPricePointsValue") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'specialPricePointsValue' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.specialPricePointsValueIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'specialPricePointsValue' is required. Either set @Required to field 'specialPricePointsValue' or migrate using RealmObjectSchema.setNullable().");
        }
        // specialPriceStartDate must be a nullable STRING column.
        if (!columnTypes.containsKey("specialPriceStartDate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'specialPriceStartDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("specialPriceStartDate") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'specialPriceStartDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.specialPriceStartDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'specialPriceStartDate' is required. Either set @Required to field 'specialPriceStartDate' or migrate using RealmObjectSchema.setNullable().");
        }
        // specialPriceEndDate must be a nullable STRING column; its content is not compared with
        // the start date.
        if (!columnTypes.containsKey("specialPriceEndDate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'specialPriceEndDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("specialPriceEndDate") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'specialPriceEndDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.specialPriceEndDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'specialPriceEndDate' is required. Either set @Required to field 'specialPriceEndDate' or migrate using RealmObjectSchema.setNullable().");
        }
        // subProductName: same three checks as the other string fields.
        if (!columnTypes.containsKey("subProductName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'subProductName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("subProductName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'subProductName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.subProductNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'subProductName' is required. Either set @Required to field 'subProductName' or migrate using RealmObjectSchema.setNullable().");
        }
        // locationName: same three checks as the other string fields.
        if (!columnTypes.containsKey("locationName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'locationName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("locationName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'locationName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.locationNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'locationName' is required. Either set @Required to field 'locationName' or migrate using RealmObjectSchema.setNullable().");
        }
        // spendRate is validated as a nullable STRING despite its numeric-sounding name.
        if (!columnTypes.containsKey("spendRate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'spendRate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("spendRate") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'spendRate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.spendRateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'spendRate' is required. Either set @Required to field 'spendRate' or migrate using RealmObjectSchema.setNullable().");
        }
        // xCurrency is the only field checked as DOUBLE; the presence check comes first as for the
        // others.
        if (!columnTypes.containsKey("xCurrency")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'xCurrency' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // A column of any other type, FLOAT included, fails the DOUBLE check.
        if (columnTypes.get("xCurrency") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'double' for field 'xCurrency' in existing Realm file.");
        }
        // The rule is reversed for this primitive field: a nullable xCurrency column fails, since
        // a double getter could not return null.
        if (table.isColumnNullable(columnInfo.xCurrencyIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'xCurrency' does support null values in the existing Realm file. Use corresponding boxed type for field 'xCurrency' or migrate using RealmObjectSchema.setNullable().");
        }
        // pointsUnitShortName: same three checks as the other string fields.
        if (!columnTypes.containsKey("pointsUnitShortName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'pointsUnitShortName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pointsUnitShortName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'pointsUnitShortName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.pointsUnitShortNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'pointsUnitShortName' is required. Either set @Required to field 'pointsUnitShortName' or migrate using RealmObjectSchema.setNullable().");
        }
        // loyaltyCurrencyCode: same three checks as the other string fields.
        if (!columnTypes.containsKey("loyaltyCurrencyCode")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'loyaltyCurrencyCode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("loyaltyCurrencyCode") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'loyaltyCurrencyCode' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.loyaltyCurrencyCodeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'loyaltyCurrencyCode' is required. Either set @Required to field 'loyaltyCurrencyCode' or migrate using RealmObjectSchema.setNullable().");
        }
        // pointsUnitName: same three checks as the other string fields.
        if (!columnTypes.containsKey("pointsUnitName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'pointsUnitName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pointsUnitName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'pointsUnitName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.pointsUnitNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'pointsUnitName' is required. Either set @Required to field 'pointsUnitName' or migrate using RealmObjectSchema.setNullable().");
        }
        // totalAmountPayable must be a nullable STRING; a numeric column type fails here.
        if (!columnTypes.containsKey("totalAmountPayable")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'totalAmountPayable' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("totalAmountPayable") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'totalAmountPayable' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.totalAmountPayableIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'totalAmountPayable' is required. Either set @Required to field 'totalAmountPayable' or migrate using RealmObjectSchema.setNullable().");
        }
        // totalPointsRedeemable must be a nullable STRING; a numeric column type fails here.
        if (!columnTypes.containsKey("totalPointsRedeemable")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'totalPointsRedeemable' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("totalPointsRedeemable") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'totalPointsRedeemable' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.totalPointsRedeemableIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'totalPointsRedeemable' is required. Either set @Required to field 'totalPointsRedeemable' or migrate using RealmObjectSchema.setNullable().");
        }
        // Last field checked; passing it means every one of the 22 fields matched.
        if (!columnTypes.containsKey("razorpayPaymentId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'razorpayPaymentId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("razorpayPaymentId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'razorpayPaymentId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.razorpayPaymentIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'razorpayPaymentId' is required. Either set @Required to field 'razorpayPaymentId' or migrate using RealmObjectSchema.setNullable().");
        }
        // Returned only when every check passed; the indices it holds are the ones the accessors
        // use afterwards.
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list, so every caller sees the same instance and none can
     * change it.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update true, looks for a row whose tempId equals the JSON value and wraps it in a
     * proxy; otherwise, or when none matches, creates a new object with that key, accepting
     * default values. It then copies each field the JSON has: a JSON null clears a string field, a
     * missing key leaves the field as is, and null for xCurrency throws. Realm requires an open
     * write transaction for the setters and the creation call.
     */
    @SuppressWarnings("cast")
    public static CustomerOrderDetail createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Empty exclusion list: no field is skipped when the new object receives its default
        // values.
        final List<String> excludeFields = Collections.emptyList();
        // Stays null unless the update lookup finds a row; the creation branch below fills it
        // otherwise.
        io.realm.CustomerOrderDetailRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(CustomerOrderDetail.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true for a missing key as well as a null value, so either case
            // skips the lookup and leaves NO_MATCH, sending control to creation below.
            if (!json.isNull("tempId")) {
                // Searches the primary key column for the JSON value read as a long; the primary
                // key keeps values unique, so at most one row matches.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("tempId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The thread-local context carries the found row into the proxy constructor and is
                // cleared in finally, so an exception in the constructor cannot leave a stale row
                // for the next proxy built on this thread.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // false as the fourth argument refuses default values, so model field
                    // initialisers cannot overwrite data already in the found row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(CustomerOrderDetail.class), false, Collections.<String> emptyList());
                    obj = new io.realm.CustomerOrderDetailRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched; the JSON must then carry the key itself.
        if (obj == null) {
            if (json.has("tempId")) {
                // A key present with a JSON null value passes null as the primary key value to
                // createObjectInternal.
                if (json.isNull("tempId")) {
                    // true as the third argument accepts default values, so model field
                    // initialisers apply before the JSON fields below are written.
                    obj = (io.realm.CustomerOrderDetailRealmProxy) realm.createObjectInternal(CustomerOrderDetail.class, null, true, excludeFields);
                } else {
                    // getInt turns a JSON number into an int by dropping the fraction, so 7.9
                    // becomes key 7; a value that cannot be read as a number throws JSONException.
                    obj = (io.realm.CustomerOrderDetailRealmProxy) realm.createObjectInternal(CustomerOrderDetail.class, json.getInt("tempId"), true, excludeFields);
                }
            } else {
                // Without tempId no row can be created or found, so a missing key throws before
                // any field is written.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'tempId'.");
            }
        }
        // has() separates absent from present: absent keys are skipped, so an update leaves those
        // columns unchanged, while a present null clears them through the setter.
        if (json.has("id")) {
            if (json.isNull("id")) {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$id(null);
            } else {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$id((String) json.getString("id"));
            }
        }
        if (json.has("orderStatus")) {
            if (json.isNull("orderStatus")) {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$orderStatus(null);
            } else {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$orderStatus((String) json.getString("orderStatus"));
            }
        }
        // getString also accepts non-string JSON values and returns their text, so a numeric
        // createdAt is stored as its digits.
        if (json.has("createdAt")) {
            if (json.isNull("createdAt")) {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$createdAt(null);
            } else {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$createdAt((String) json.getString("createdAt"));
            }
        }
        // A JSON number for itemQuantity is stored as its text, e.g. 2 becomes "2".
        if (json.has("itemQuantity")) {
            if (json.isNull("itemQuantity")) {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$itemQuantity(null);
            } else {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$itemQuantity((String) json.getString("itemQuantity"));
            }
        }
        if (json.has("expiryDate")) {
            if (json.isNull("expiryDate")) {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$expiryDate(null);
            } else {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$expiryDate((String) json.getString("expiryDate"));
            }
        }
        if (json.has("sellingPrice")) {
            if (json.isNull("sellingPrice")) {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$sellingPrice(null);
            } else {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$sellingPrice((String) json.getString("sellingPrice"));
            }
        }
        if (json.has("sellingPricePointsValue")) {
            if (json.isNull("sellingPricePointsValue")) {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$sellingPricePointsValue(null);
            } else {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$sellingPricePointsValue((String) json.getString("sellingPricePointsValue"));
            }
        }
        if (json.has("specialPrice")) {
            if (json.isNull("specialPrice")) {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$specialPrice(null);
            } else {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$specialPrice((String) json.getString("specialPrice"));
            }
        }
        if (json.has("specialPricePointsValue")) {
            if (json.isNull("specialPricePointsValue")) {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$specialPricePointsValue(null);
            } else {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$specialPricePointsValue((String) json.getString("specialPricePointsValue"));
            }
        }
        if (json.has("specialPriceStartDate")) {
            if (json.isNull("specialPriceStartDate")) {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$specialPriceStartDate(null);
            } else {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$specialPriceStartDate((String) json.getString("specialPriceStartDate"));
            }
        }
        if (json.has("specialPriceEndDate")) {
            if (json.isNull("specialPriceEndDate")) {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$specialPriceEndDate(null);
            } else {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$specialPriceEndDate((String) json.getString("specialPriceEndDate"));
            }
        }
        if (json.has("subProductName")) {
            if (json.isNull("subProductName")) {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$subProductName(null);
            } else {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$subProductName((String) json.getString("subProductName"));
            }
        }
        if (json.has("locationName")) {
            if (json.isNull("locationName")) {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$locationName(null);
            } else {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$locationName((String) json.getString("locationName"));
            }
        }
        if (json.has("spendRate")) {
            if (json.isNull("spendRate")) {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$spendRate(null);
            } else {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$spendRate((String) json.getString("spendRate"));
            }
        }
        // xCurrency has no null path: an explicit JSON null throws IllegalArgumentException, and
        // the fields handled above have already been written to obj by then.
        if (json.has("xCurrency")) {
            if (json.isNull("xCurrency")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'xCurrency' to null.");
            }
            ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$xCurrency((double) json.getDouble("xCurrency"));
        }
        if (json.has("pointsUnitShortName")) {
            if (json.isNull("pointsUnitShortName")) {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$pointsUnitShortName(null);
            } else {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$pointsUnitShortName((String) json.getString("pointsUnitShortName"));
            }
        }
        if (json.has("loyaltyCurrencyCode")) {
            if (json.isNull("loyaltyCurrencyCode")) {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$loyaltyCurrencyCode(null);
            } else {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$loyaltyCurrencyCode((String) json.getString("loyaltyCurrencyCode"));
            }
        }
        if (json.has("pointsUnitName")) {
            if (json.isNull("pointsUnitName")) {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$pointsUnitName(null);
            } else {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$pointsUnitName((String) json.getString("pointsUnitName"));
            }
        }
        if (json.has("totalAmountPayable")) {
            if (json.isNull("totalAmountPayable")) {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$totalAmountPayable(null);
            } else {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$totalAmountPayable((String) json.getString("totalAmountPayable"));
            }
        }
        if (json.has("totalPointsRedeemable")) {
            if (json.isNull("totalPointsRedeemable")) {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$totalPointsRedeemable(null);
            } else {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$totalPointsRedeemable((String) json.getString("totalPointsRedeemable"));
            }
        }
        if (json.has("razorpayPaymentId")) {
            if (json.isNull("razorpayPaymentId")) {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$razorpayPaymentId(null);
            } else {
                ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$razorpayPaymentId((String) json.getString("razorpayPaymentId"));
            }
        }
        // Returns the managed proxy, either the existing row's or the newly created one.
        return obj;
    }

    /**
     * Reads one JSON object token by token into a new unmanaged CustomerOrderDetail, then copies
     * it into the realm with copyToRealm. Unknown names are skipped, a null tempId or xCurrency
     * throws, and a missing tempId throws only after the whole object has been read. The TargetApi
     * annotation marks the dependence on android.util.JsonReader from API level 11.
     */
    @TargetApi(11)
    public static CustomerOrderDetail createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Values go onto a plain object first, so nothing reaches the realm until the whole object
        // has been parsed and the key seen.
        CustomerOrderDetail obj = new CustomerOrderDetail();
        // Tracks whether tempId appeared, since the key can come anywhere in the object and can
        // only be checked after the loop.
        boolean tempIdFound = false;
        // The reader must be positioned at the start of an object; endObject below consumes the
        // matching close.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("tempId")) {
                // The null token is consumed before throwing, so the reader is left after the
                // value when the exception propagates.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'tempId' to null.");
                } else {
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$tempId((int) reader.nextInt());
                }
                // Reached only after nextInt succeeds; the null case threw above.
                tempIdFound = true;
            } else if (name.equals("id")) {
                // A null token must be consumed with skipValue before moving on, because peek does
                // not advance the reader and the next nextName would fail on an unread value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$id(null);
                } else {
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$id((String) reader.nextString());
                }
            } else if (name.equals("orderStatus")) {
                // Same null handling as id: skip the token, then clear the field on the unmanaged
                // object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$orderStatus(null);
                } else {
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$orderStatus((String) reader.nextString());
                }
            } else if (name.equals("createdAt")) {
                // nextString also returns number tokens as text, so a numeric createdAt becomes
                // its digits.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$createdAt(null);
                } else {
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$createdAt((String) reader.nextString());
                }
            } else if (name.equals("itemQuantity")) {
                // A numeric itemQuantity token is read as its text by nextString, e.g. 4 becomes
                // "4".
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$itemQuantity(null);
                } else {
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$itemQuantity((String) reader.nextString());
                }
            } else if (name.equals("expiryDate")) {
                // Same null handling as the other string fields.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$expiryDate(null);
                } else {
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$expiryDate((String) reader.nextString());
                }
            } else if (name.equals("sellingPrice")) {
                // A numeric sellingPrice token keeps its text form through nextString, so 9.50
                // stays "9.50".
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$sellingPrice(null);
                } else {
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$sellingPrice((String) reader.nextString());
                }
            } else if (name.equals("sellingPricePointsValue")) {
                // Same null handling as the other string fields.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$sellingPricePointsValue(null);
                } else {
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$sellingPricePointsValue((String) reader.nextString());
                }
            } else if (name.equals("specialPrice")) {
                // Same null handling as the other string fields.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$specialPrice(null);
                } else {
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$specialPrice((String) reader.nextString());
                }
            } else if (name.equals("specialPricePointsValue")) {
                // Same null handling as the other string fields.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$specialPricePointsValue(null);
                } else {
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$specialPricePointsValue((String) reader.nextString());
                }
            } else if (name.equals("specialPriceStartDate")) {
                // Same null handling as the other string fields.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$specialPriceStartDate(null);
                } else {
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$specialPriceStartDate((String) reader.nextString());
                }
            } else if (name.equals("specialPriceEndDate")) {
                // Same null handling as the other string fields.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$specialPriceEndDate(null);
                } else {
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$specialPriceEndDate((String) reader.nextString());
                }
            } else if (name.equals("subProductName")) {
                // Same null handling as the other string fields.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$subProductName(null);
                } else {
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$subProductName((String) reader.nextString());
                }
            } else if (name.equals("locationName")) {
                // Same null handling as the other string fields.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$locationName(null);
                } else {
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$locationName((String) reader.nextString());
                }
            } else if (name.equals("spendRate")) {
                // Same null handling as the other string fields; a numeric rate token is stored as
                // its text.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$spendRate(null);
                } else {
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$spendRate((String) reader.nextString());
                }
            } else if (name.equals("xCurrency")) {
                // A null xCurrency is consumed and then rejected, because the field is a primitive
                // double; nextDouble below also accepts a numeric string such as "2.5".
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'xCurrency' to null.");
                } else {
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$xCurrency((double) reader.nextDouble());
                }
            } else if (name.equals("pointsUnitShortName")) {
                // Same null handling as the other string fields.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$pointsUnitShortName(null);
                } else {
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$pointsUnitShortName((String) reader.nextString());
                }
            } else if (name.equals("loyaltyCurrencyCode")) {
                // Same null handling as the other string fields.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$loyaltyCurrencyCode(null);
                } else {
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$loyaltyCurrencyCode((String) reader.nextString());
                }
            } else if (name.equals("pointsUnitName")) {
                // Same null handling as the other string fields.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$pointsUnitName(null);
                } else {
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$pointsUnitName((String) reader.nextString());
                }
            } else if (name.equals("totalAmountPayable")) {
                // Same null handling as the other string fields.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$totalAmountPayable(null);
                } else {
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$totalAmountPayable((String) reader.nextString());
                }
            } else if (name.equals("totalPointsRedeemable")) {
                // Same null handling as the other string fields.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$totalPointsRedeemable(null);
                } else {
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$totalPointsRedeemable((String) reader.nextString());
                }
            } else if (name.equals("razorpayPaymentId")) {
                // Same null handling as the other string fields.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$razorpayPaymentId(null);
                } else {
                    ((CustomerOrderDetailRealmProxyInterface) obj).realmSet$razorpayPaymentId((String) reader.nextString());
                }
            } else {
                // Unknown names are skipped whole, nested objects and arrays included, so extra
                // JSON fields do not break parsing.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so the reader is left after this object, ready for whatever
        // follows in the stream.
        reader.endObject();
        // Checked after the loop, so the key may appear first or last; an object without it throws
        // after being fully consumed.
        if (!tempIdFound) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'tempId'.");
        }
        // Returns the managed copy made by copyToRealm, not obj; Realm requires an open write
        // transaction for this call.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed object for the given one: an object from another thread's realm is
     * rejected, one already in this realm file is returned unchanged, one already converted in
     * this operation is taken from the cache, and otherwise either the row with the same tempId is
     * updated (update true and a match found) or a new row is created by copy.
     */
    public static CustomerOrderDetail copyOrUpdate(Realm realm, CustomerOrderDetail object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Only managed objects with a realm are compared; unmanaged objects have no proxy state
        // and skip both checks.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same-path objects are returned as they are, without copying or updating any field, even
        // when update is true.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to managed ones for the length of one copy operation, so a
        // source object met twice ends up as one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CustomerOrderDetail) cachedRealmObject;
        }
        CustomerOrderDetail realmObject = null;
        // Starts as the caller's flag and drops to false when no row with the key exists, so
        // update falls back to a plain copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(CustomerOrderDetail.class);
            long pkColumnIndex = table.getPrimaryKey();
            // The lookup uses the source object's tempId; with update true and no row found, the
            // object is copied as new instead.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((CustomerOrderDetailRealmProxyInterface) object).realmGet$tempId());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // false refuses default values, so building the proxy cannot overwrite the
                    // row's stored fields before update writes them.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(CustomerOrderDetail.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.CustomerOrderDetailRealmProxy();
                    // Cached before update runs, so any later reference to the same source within
                    // this operation resolves to this row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // Cleared in finally so the context never outlives this one proxy
                    // construction, even on an exception.
                    objectContext.clear();
                }
            }
        }
        if (canUpdate) {
            // Overwrites every non-key field of the found row with the source's values.
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source's tempId without accepting default values, caches it,
     * then writes every other field from the source through the proxy setters. A source already
     * copied in this operation returns its cached result.
     */
    public static CustomerOrderDetail copy(Realm realm, CustomerOrderDetail newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CustomerOrderDetail) cachedRealmObject;
        }
        // The new object is created without accepting default values.
        CustomerOrderDetail realmObject = realm.createObjectInternal(CustomerOrderDetail.class, ((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$tempId(), false, Collections.<String>emptyList());
        // Cached right after creation, before the fields are written.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$id(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$id());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$orderStatus(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$orderStatus());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$createdAt(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$createdAt());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$itemQuantity(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$itemQuantity());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$expiryDate(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$expiryDate());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$sellingPrice(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$sellingPrice());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$sellingPricePointsValue(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$sellingPricePointsValue());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$specialPrice(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$specialPrice());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$specialPricePointsValue(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$specialPricePointsValue());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$specialPriceStartDate(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$specialPriceStartDate());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$specialPriceEndDate(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$specialPriceEndDate());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$subProductName(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$subProductName());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$locationName(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$locationName());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$spendRate(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$spendRate());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$xCurrency(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$xCurrency());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$pointsUnitShortName(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$pointsUnitShortName());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$loyaltyCurrencyCode(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$loyaltyCurrencyCode());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$pointsUnitName(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$pointsUnitName());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$totalAmountPayable(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$totalAmountPayable());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$totalPointsRedeemable(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$totalPointsRedeemable());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$razorpayPaymentId(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$razorpayPaymentId());
        // The returned proxy has every field set from the source; tempId was set at creation.
        return realmObject;
    }

    /**
     * Writes one object straight into the table through native calls, without building a proxy,
     * and returns its row index; an object already in this realm returns its existing index and
     * nothing is written. A new row is added with the object's tempId, and a row already holding
     * that key leads to Table.throwDuplicatePrimaryKeyException. Null string fields are skipped,
     * so those columns keep the new row's initial values.
     */
    public static long insert(Realm realm, CustomerOrderDetail object, Map<RealmModel,Long> cache) {
        // Same-path check only; an object from another realm file is treated as new data and
        // inserted.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CustomerOrderDetail.class);
        // The native pointer and column info are fetched once and reused for each column write
        // below.
        long tableNativePtr = table.getNativeTablePointer();
        CustomerOrderDetailColumnInfo columnInfo = (CustomerOrderDetailColumnInfo) realm.schema.getColumnInfo(CustomerOrderDetail.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        // Boxed so it can be passed to the duplicate-key exception below.
        Integer primaryKeyValue = ((CustomerOrderDetailRealmProxyInterface) object).realmGet$tempId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((CustomerOrderDetailRealmProxyInterface)object).realmGet$tempId());
        }
        if (rowIndex == Table.NO_MATCH) {
            // The new row gets its key at creation; false here matches the false used by the
            // native field writes that follow.
            rowIndex = table.addEmptyRowWithPrimaryKey(((CustomerOrderDetailRealmProxyInterface)object).realmGet$tempId(), false);
        } else {
            // Example: inserting two objects that both have tempId 5 adds the first and reaches
            // this branch for the second.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the fields are written; the bulk insert reads this cache to skip objects
        // it already handled.
        cache.put(object, rowIndex);
        String realmGet$id = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
        }
        String realmGet$orderStatus = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$orderStatus();
        if (realmGet$orderStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderStatusIndex, rowIndex, realmGet$orderStatus, false);
        }
        String realmGet$createdAt = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$createdAt();
        if (realmGet$createdAt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createdAtIndex, rowIndex, realmGet$createdAt, false);
        }
        String realmGet$itemQuantity = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$itemQuantity();
        if (realmGet$itemQuantity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.itemQuantityIndex, rowIndex, realmGet$itemQuantity, false);
        }
        String realmGet$expiryDate = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$expiryDate();
        if (realmGet$expiryDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.expiryDateIndex, rowIndex, realmGet$expiryDate, false);
        }
        String realmGet$sellingPrice = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$sellingPrice();
        if (realmGet$sellingPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sellingPriceIndex, rowIndex, realmGet$sellingPrice, false);
        }
        String realmGet$sellingPricePointsValue = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$sellingPricePointsValue();
        if (realmGet$sellingPricePointsValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sellingPricePointsValueIndex, rowIndex, realmGet$sellingPricePointsValue, false);
        }
        String realmGet$specialPrice = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$specialPrice();
        if (realmGet$specialPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.specialPriceIndex, rowIndex, realmGet$specialPrice, false);
        }
        String realmGet$specialPricePointsValue = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$specialPricePointsValue();
        if (realmGet$specialPricePointsValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.specialPricePointsValueIndex, rowIndex, realmGet$specialPricePointsValue, false);
        }
        String realmGet$specialPriceStartDate = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$specialPriceStartDate();
        if (realmGet$specialPriceStartDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.specialPriceStartDateIndex, rowIndex, realmGet$specialPriceStartDate, false);
        }
        String realmGet$specialPriceEndDate = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$specialPriceEndDate();
        if (realmGet$specialPriceEndDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.specialPriceEndDateIndex, rowIndex, realmGet$specialPriceEndDate, false);
        }
        String realmGet$subProductName = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$subProductName();
        if (realmGet$subProductName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subProductNameIndex, rowIndex, realmGet$subProductName, false);
        }
        String realmGet$locationName = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$locationName();
        if (realmGet$locationName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationNameIndex, rowIndex, realmGet$locationName, false);
        }
        String realmGet$spendRate = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$spendRate();
        if (realmGet$spendRate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.spendRateIndex, rowIndex, realmGet$spendRate, false);
        }
        // Written unconditionally, since a primitive double has no null to skip.
        Table.nativeSetDouble(tableNativePtr, columnInfo.xCurrencyIndex, rowIndex, ((CustomerOrderDetailRealmProxyInterface)object).realmGet$xCurrency(), false);
        String realmGet$pointsUnitShortName = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$pointsUnitShortName();
        if (realmGet$pointsUnitShortName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pointsUnitShortNameIndex, rowIndex, realmGet$pointsUnitShortName, false);
        }
        String realmGet$loyaltyCurrencyCode = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$loyaltyCurrencyCode();
        if (realmGet$loyaltyCurrencyCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.loyaltyCurrencyCodeIndex, rowIndex, realmGet$loyaltyCurrencyCode, false);
        }
        String realmGet$pointsUnitName = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$pointsUnitName();
        if (realmGet$pointsUnitName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pointsUnitNameIndex, rowIndex, realmGet$pointsUnitName, false);
        }
        String realmGet$totalAmountPayable = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$totalAmountPayable();
        if (realmGet$totalAmountPayable != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.totalAmountPayableIndex, rowIndex, realmGet$totalAmountPayable, false);
        }
        String realmGet$totalPointsRedeemable = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$totalPointsRedeemable();
        if (realmGet$totalPointsRedeemable != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.totalPointsRedeemableIndex, rowIndex, realmGet$totalPointsRedeemable, false);
        }
        String realmGet$razorpayPaymentId = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$razorpayPaymentId();
        if (realmGet$razorpayPaymentId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.razorpayPaymentIdIndex, rowIndex, realmGet$razorpayPaymentId, false);
        }
        // The index of the newly added row.
        return rowIndex;
    }

    /**
     * Same per-object logic as the single insert, with the table pointer, column info and key
     * column looked up once for the whole iterator. Objects already in the cache are skipped, so
     * the same instance appearing twice is written once instead of reaching the duplicate-key
     * branch.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CustomerOrderDetail.class);
        long tableNativePtr = table.getNativeTablePointer();
        CustomerOrderDetailColumnInfo columnInfo = (CustomerOrderDetailColumnInfo) realm.schema.getColumnInfo(CustomerOrderDetail.class);
        long pkColumnIndex = table.getPrimaryKey();
        CustomerOrderDetail object = null;
        while (objects.hasNext()) {
            // The cast fails with ClassCastException if the iterator yields another model type.
            object = (CustomerOrderDetail) objects.next();
            if(!cache.containsKey(object)) {
                // Objects already in this realm are only recorded in the cache with their current
                // row index; none of their fields are written.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((CustomerOrderDetailRealmProxyInterface) object).realmGet$tempId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((CustomerOrderDetailRealmProxyInterface)object).realmGet$tempId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(((CustomerOrderDetailRealmProxyInterface) object).realmGet$tempId(), false);
                } else {
                    // A different object carrying a key already in the table, including one
                    // inserted earlier in this same loop, lands here.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$id = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
                }
                String realmGet$orderStatus = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$orderStatus();
                if (realmGet$orderStatus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orderStatusIndex, rowIndex, realmGet$orderStatus, false);
                }
                String realmGet$createdAt = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$createdAt();
                if (realmGet$createdAt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createdAtIndex, rowIndex, realmGet$createdAt, false);
                }
                String realmGet$itemQuantity = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$itemQuantity();
                if (realmGet$itemQuantity != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.itemQuantityIndex, rowIndex, realmGet$itemQuantity, false);
                }
                String realmGet$expiryDate = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$expiryDate();
                if (realmGet$expiryDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.expiryDateIndex, rowIndex, realmGet$expiryDate, false);
                }
                String realmGet$sellingPrice = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$sellingPrice();
                if (realmGet$sellingPrice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sellingPriceIndex, rowIndex, realmGet$sellingPrice, false);
                }
                String realmGet$sellingPricePointsValue = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$sellingPricePointsValue();
                if (realmGet$sellingPricePointsValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sellingPricePointsValueIndex, rowIndex, realmGet$sellingPricePointsValue, false);
                }
                String realmGet$specialPrice = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$specialPrice();
                if (realmGet$specialPrice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.specialPriceIndex, rowIndex, realmGet$specialPrice, false);
                }
                String realmGet$specialPricePointsValue = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$specialPricePointsValue();
                if (realmGet$specialPricePointsValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.specialPricePointsValueIndex, rowIndex, realmGet$specialPricePointsValue, false);
                }
                String realmGet$specialPriceStartDate = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$specialPriceStartDate();
                if (realmGet$specialPriceStartDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.specialPriceStartDateIndex, rowIndex, realmGet$specialPriceStartDate, false);
                }
                String realmGet$specialPriceEndDate = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$specialPriceEndDate();
                if (realmGet$specialPriceEndDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.specialPriceEndDateIndex, rowIndex, realmGet$specialPriceEndDate, false);
                }
                String realmGet$subProductName = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$subProductName();
                if (realmGet$subProductName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subProductNameIndex, rowIndex, realmGet$subProductName, false);
                }
                String realmGet$locationName = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$locationName();
                if (realmGet$locationName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationNameIndex, rowIndex, realmGet$locationName, false);
                }
                String realmGet$spendRate = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$spendRate();
                if (realmGet$spendRate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.spendRateIndex, rowIndex, realmGet$spendRate, false);
                }
                // Written unconditionally because the field is a primitive double.
                Table.nativeSetDouble(tableNativePtr, columnInfo.xCurrencyIndex, rowIndex, ((CustomerOrderDetailRealmProxyInterface)object).realmGet$xCurrency(), false);
                String realmGet$pointsUnitShortName = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$pointsUnitShortName();
                if (realmGet$pointsUnitShortName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pointsUnitShortNameIndex, rowIndex, realmGet$pointsUnitShortName, false);
                }
                String realmGet$loyaltyCurrencyCode = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$loyaltyCurrencyCode();
                if (realmGet$loyaltyCurrencyCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.loyaltyCurrencyCodeIndex, rowIndex, realmGet$loyaltyCurrencyCode, false);
                }
                String realmGet$pointsUnitName = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$pointsUnitName();
                if (realmGet$pointsUnitName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pointsUnitNameIndex, rowIndex, realmGet$pointsUnitName, false);
                }
                String realmGet$totalAmountPayable = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$totalAmountPayable();
                if (realmGet$totalAmountPayable != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.totalAmountPayableIndex, rowIndex, realmGet$totalAmountPayable, false);
                }
                String realmGet$totalPointsRedeemable = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$totalPointsRedeemable();
                if (realmGet$totalPointsRedeemable != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.totalPointsRedeemableIndex, rowIndex, realmGet$totalPointsRedeemable, false);
                }
                String realmGet$razorpayPaymentId = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$razorpayPaymentId();
                if (realmGet$razorpayPaymentId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.razorpayPaymentIdIndex, rowIndex, realmGet$razorpayPaymentId, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same tempId is reused instead of raising a duplicate error,
     * and every field is written, with null strings written as null, so the row ends up matching
     * the object field for field.
     */
    public static long insertOrUpdate(Realm realm, CustomerOrderDetail object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CustomerOrderDetail.class);
        long tableNativePtr = table.getNativeTablePointer();
        CustomerOrderDetailColumnInfo columnInfo = (CustomerOrderDetailColumnInfo) realm.schema.getColumnInfo(CustomerOrderDetail.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = ((CustomerOrderDetailRealmProxyInterface) object).realmGet$tempId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((CustomerOrderDetailRealmProxyInterface)object).realmGet$tempId());
        }
        // Only a missing key adds a row; a found row is overwritten in place below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(((CustomerOrderDetailRealmProxyInterface)object).realmGet$tempId(), false);
        }
        // Cached with the row index whether the row was new or existing.
        cache.put(object, rowIndex);
        String realmGet$id = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
        } else {
            // Unlike insert, null is written explicitly because the row may be an existing one
            // whose old value must be cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.idIndex, rowIndex, false);
        }
        String realmGet$orderStatus = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$orderStatus();
        if (realmGet$orderStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderStatusIndex, rowIndex, realmGet$orderStatus, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderStatusIndex, rowIndex, false);
        }
        String realmGet$createdAt = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$createdAt();
        if (realmGet$createdAt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createdAtIndex, rowIndex, realmGet$createdAt, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createdAtIndex, rowIndex, false);
        }
        String realmGet$itemQuantity = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$itemQuantity();
        if (realmGet$itemQuantity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.itemQuantityIndex, rowIndex, realmGet$itemQuantity, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.itemQuantityIndex, rowIndex, false);
        }
        String realmGet$expiryDate = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$expiryDate();
        if (realmGet$expiryDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.expiryDateIndex, rowIndex, realmGet$expiryDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.expiryDateIndex, rowIndex, false);
        }
        String realmGet$sellingPrice = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$sellingPrice();
        if (realmGet$sellingPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sellingPriceIndex, rowIndex, realmGet$sellingPrice, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sellingPriceIndex, rowIndex, false);
        }
        String realmGet$sellingPricePointsValue = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$sellingPricePointsValue();
        if (realmGet$sellingPricePointsValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sellingPricePointsValueIndex, rowIndex, realmGet$sellingPricePointsValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sellingPricePointsValueIndex, rowIndex, false);
        }
        String realmGet$specialPrice = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$specialPrice();
        if (realmGet$specialPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.specialPriceIndex, rowIndex, realmGet$specialPrice, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.specialPriceIndex, rowIndex, false);
        }
        String realmGet$specialPricePointsValue = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$specialPricePointsValue();
        if (realmGet$specialPricePointsValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.specialPricePointsValueIndex, rowIndex, realmGet$specialPricePointsValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.specialPricePointsValueIndex, rowIndex, false);
        }
        String realmGet$specialPriceStartDate = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$specialPriceStartDate();
        if (realmGet$specialPriceStartDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.specialPriceStartDateIndex, rowIndex, realmGet$specialPriceStartDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.specialPriceStartDateIndex, rowIndex, false);
        }
        String realmGet$specialPriceEndDate = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$specialPriceEndDate();
        if (realmGet$specialPriceEndDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.specialPriceEndDateIndex, rowIndex, realmGet$specialPriceEndDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.specialPriceEndDateIndex, rowIndex, false);
        }
        String realmGet$subProductName = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$subProductName();
        if (realmGet$subProductName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subProductNameIndex, rowIndex, realmGet$subProductName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subProductNameIndex, rowIndex, false);
        }
        String realmGet$locationName = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$locationName();
        if (realmGet$locationName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationNameIndex, rowIndex, realmGet$locationName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locationNameIndex, rowIndex, false);
        }
        String realmGet$spendRate = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$spendRate();
        if (realmGet$spendRate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.spendRateIndex, rowIndex, realmGet$spendRate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.spendRateIndex, rowIndex, false);
        }
        // Overwrites the stored double on both new and existing rows.
        Table.nativeSetDouble(tableNativePtr, columnInfo.xCurrencyIndex, rowIndex, ((CustomerOrderDetailRealmProxyInterface)object).realmGet$xCurrency(), false);
        String realmGet$pointsUnitShortName = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$pointsUnitShortName();
        if (realmGet$pointsUnitShortName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pointsUnitShortNameIndex, rowIndex, realmGet$pointsUnitShortName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pointsUnitShortNameIndex, rowIndex, false);
        }
        String realmGet$loyaltyCurrencyCode = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$loyaltyCurrencyCode();
        if (realmGet$loyaltyCurrencyCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.loyaltyCurrencyCodeIndex, rowIndex, realmGet$loyaltyCurrencyCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.loyaltyCurrencyCodeIndex, rowIndex, false);
        }
        String realmGet$pointsUnitName = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$pointsUnitName();
        if (realmGet$pointsUnitName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pointsUnitNameIndex, rowIndex, realmGet$pointsUnitName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pointsUnitNameIndex, rowIndex, false);
        }
        String realmGet$totalAmountPayable = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$totalAmountPayable();
        if (realmGet$totalAmountPayable != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.totalAmountPayableIndex, rowIndex, realmGet$totalAmountPayable, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.totalAmountPayableIndex, rowIndex, false);
        }
        String realmGet$totalPointsRedeemable = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$totalPointsRedeemable();
        if (realmGet$totalPointsRedeemable != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.totalPointsRedeemableIndex, rowIndex, realmGet$totalPointsRedeemable, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.totalPointsRedeemableIndex, rowIndex, false);
        }
        String realmGet$razorpayPaymentId = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$razorpayPaymentId();
        if (realmGet$razorpayPaymentId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.razorpayPaymentIdIndex, rowIndex, realmGet$razorpayPaymentId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.razorpayPaymentIdIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: lookups of table, column info and key column happen once; each
     * uncached object updates its key's row or adds one, and every field is written, nulls
     * included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CustomerOrderDetail.class);
        long tableNativePtr = table.getNativeTablePointer();
        CustomerOrderDetailColumnInfo columnInfo = (CustomerOrderDetailColumnInfo) realm.schema.getColumnInfo(CustomerOrderDetail.class);
        long pkColumnIndex = table.getPrimaryKey();
        CustomerOrderDetail object = null;
        while (objects.hasNext()) {
            object = (CustomerOrderDetail) objects.next();
            // Objects already cached are skipped, so repeated instances in the iterator are
            // written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((CustomerOrderDetailRealmProxyInterface) object).realmGet$tempId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((CustomerOrderDetailRealmProxyInterface)object).realmGet$tempId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    // An existing key reuses its row, so two different objects with the same
                    // tempId leave the row with the later one's values.
                    rowIndex = table.addEmptyRowWithPrimaryKey(((CustomerOrderDetailRealmProxyInterface)object).realmGet$tempId(), false);
                }
                cache.put(object, rowIndex);
                String realmGet$id = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
                } else {
                    // Explicit null clears a value left by an earlier write to an existing row.
                    Table.nativeSetNull(tableNativePtr, columnInfo.idIndex, rowIndex, false);
                }
                String realmGet$orderStatus = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$orderStatus();
                if (realmGet$orderStatus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orderStatusIndex, rowIndex, realmGet$orderStatus, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.orderStatusIndex, rowIndex, false);
                }
                String realmGet$createdAt = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$createdAt();
                if (realmGet$createdAt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createdAtIndex, rowIndex, realmGet$createdAt, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createdAtIndex, rowIndex, false);
                }
                String realmGet$itemQuantity = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$itemQuantity();
                if (realmGet$itemQuantity != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.itemQuantityIndex, rowIndex, realmGet$itemQuantity, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.itemQuantityIndex, rowIndex, false);
                }
                String realmGet$expiryDate = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$expiryDate();
                if (realmGet$expiryDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.expiryDateIndex, rowIndex, realmGet$expiryDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.expiryDateIndex, rowIndex, false);
                }
                String realmGet$sellingPrice = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$sellingPrice();
                if (realmGet$sellingPrice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sellingPriceIndex, rowIndex, realmGet$sellingPrice, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sellingPriceIndex, rowIndex, false);
                }
                String realmGet$sellingPricePointsValue = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$sellingPricePointsValue();
                if (realmGet$sellingPricePointsValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sellingPricePointsValueIndex, rowIndex, realmGet$sellingPricePointsValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sellingPricePointsValueIndex, rowIndex, false);
                }
                String realmGet$specialPrice = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$specialPrice();
                if (realmGet$specialPrice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.specialPriceIndex, rowIndex, realmGet$specialPrice, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.specialPriceIndex, rowIndex, false);
                }
                String realmGet$specialPricePointsValue = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$specialPricePointsValue();
                if (realmGet$specialPricePointsValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.specialPricePointsValueIndex, rowIndex, realmGet$specialPricePointsValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.specialPricePointsValueIndex, rowIndex, false);
                }
                String realmGet$specialPriceStartDate = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$specialPriceStartDate();
                if (realmGet$specialPriceStartDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.specialPriceStartDateIndex, rowIndex, realmGet$specialPriceStartDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.specialPriceStartDateIndex, rowIndex, false);
                }
                String realmGet$specialPriceEndDate = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$specialPriceEndDate();
                if (realmGet$specialPriceEndDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.specialPriceEndDateIndex, rowIndex, realmGet$specialPriceEndDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.specialPriceEndDateIndex, rowIndex, false);
                }
                String realmGet$subProductName = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$subProductName();
                if (realmGet$subProductName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subProductNameIndex, rowIndex, realmGet$subProductName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subProductNameIndex, rowIndex, false);
                }
                String realmGet$locationName = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$locationName();
                if (realmGet$locationName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationNameIndex, rowIndex, realmGet$locationName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.locationNameIndex, rowIndex, false);
                }
                String realmGet$spendRate = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$spendRate();
                if (realmGet$spendRate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.spendRateIndex, rowIndex, realmGet$spendRate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.spendRateIndex, rowIndex, false);
                }
                // Written on every pass, like the single-object form.
                Table.nativeSetDouble(tableNativePtr, columnInfo.xCurrencyIndex, rowIndex, ((CustomerOrderDetailRealmProxyInterface)object).realmGet$xCurrency(), false);
                String realmGet$pointsUnitShortName = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$pointsUnitShortName();
                if (realmGet$pointsUnitShortName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pointsUnitShortNameIndex, rowIndex, realmGet$pointsUnitShortName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pointsUnitShortNameIndex, rowIndex, false);
                }
                String realmGet$loyaltyCurrencyCode = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$loyaltyCurrencyCode();
                if (realmGet$loyaltyCurrencyCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.loyaltyCurrencyCodeIndex, rowIndex, realmGet$loyaltyCurrencyCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.loyaltyCurrencyCodeIndex, rowIndex, false);
                }
                String realmGet$pointsUnitName = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$pointsUnitName();
                if (realmGet$pointsUnitName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pointsUnitNameIndex, rowIndex, realmGet$pointsUnitName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pointsUnitNameIndex, rowIndex, false);
                }
                String realmGet$totalAmountPayable = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$totalAmountPayable();
                if (realmGet$totalAmountPayable != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.totalAmountPayableIndex, rowIndex, realmGet$totalAmountPayable, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.totalAmountPayableIndex, rowIndex, false);
                }
                String realmGet$totalPointsRedeemable = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$totalPointsRedeemable();
                if (realmGet$totalPointsRedeemable != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.totalPointsRedeemableIndex, rowIndex, realmGet$totalPointsRedeemable, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.totalPointsRedeemableIndex, rowIndex, false);
                }
                String realmGet$razorpayPaymentId = ((CustomerOrderDetailRealmProxyInterface)object).realmGet$razorpayPaymentId();
                if (realmGet$razorpayPaymentId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.razorpayPaymentIdIndex, rowIndex, realmGet$razorpayPaymentId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.razorpayPaymentIdIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged CustomerOrderDetail holding a snapshot of every field, tempId included,
     * for objects within maxDepth; a null object or one beyond maxDepth yields null. The cache,
     * keyed by the managed object, keeps one unmanaged copy per object and records in minDepth the
     * shallowest depth it was met at.
     */
    public static CustomerOrderDetail createDetachedCopy(CustomerOrderDetail realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0, a call at currentDepth 0 copies the object, while one at
        // currentDepth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CustomerOrderDetail unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A revisit at the recorded depth or deeper returns the earlier copy without
                // reading the row again.
                return (CustomerOrderDetail)cachedObject.object;
            } else {
                // A shallower revisit keeps the same instance, so references already handed out
                // stay valid, and refills its fields below.
                unmanagedObject = (CustomerOrderDetail)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new CustomerOrderDetail();
            // A new cache entry records the depth at which this object was first copied.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((CustomerOrderDetailRealmProxyInterface) unmanagedObject).realmSet$tempId(((CustomerOrderDetailRealmProxyInterface) realmObject).realmGet$tempId());
        ((CustomerOrderDetailRealmProxyInterface) unmanagedObject).realmSet$id(((CustomerOrderDetailRealmProxyInterface) realmObject).realmGet$id());
        ((CustomerOrderDetailRealmProxyInterface) unmanagedObject).realmSet$orderStatus(((CustomerOrderDetailRealmProxyInterface) realmObject).realmGet$orderStatus());
        ((CustomerOrderDetailRealmProxyInterface) unmanagedObject).realmSet$createdAt(((CustomerOrderDetailRealmProxyInterface) realmObject).realmGet$createdAt());
        ((CustomerOrderDetailRealmProxyInterface) unmanagedObject).realmSet$itemQuantity(((CustomerOrderDetailRealmProxyInterface) realmObject).realmGet$itemQuantity());
        ((CustomerOrderDetailRealmProxyInterface) unmanagedObject).realmSet$expiryDate(((CustomerOrderDetailRealmProxyInterface) realmObject).realmGet$expiryDate());
        ((CustomerOrderDetailRealmProxyInterface) unmanagedObject).realmSet$sellingPrice(((CustomerOrderDetailRealmProxyInterface) realmObject).realmGet$sellingPrice());
        ((CustomerOrderDetailRealmProxyInterface) unmanagedObject).realmSet$sellingPricePointsValue(((CustomerOrderDetailRealmProxyInterface) realmObject).realmGet$sellingPricePointsValue());
        ((CustomerOrderDetailRealmProxyInterface) unmanagedObject).realmSet$specialPrice(((CustomerOrderDetailRealmProxyInterface) realmObject).realmGet$specialPrice());
        ((CustomerOrderDetailRealmProxyInterface) unmanagedObject).realmSet$specialPricePointsValue(((CustomerOrderDetailRealmProxyInterface) realmObject).realmGet$specialPricePointsValue());
        ((CustomerOrderDetailRealmProxyInterface) unmanagedObject).realmSet$specialPriceStartDate(((CustomerOrderDetailRealmProxyInterface) realmObject).realmGet$specialPriceStartDate());
        ((CustomerOrderDetailRealmProxyInterface) unmanagedObject).realmSet$specialPriceEndDate(((CustomerOrderDetailRealmProxyInterface) realmObject).realmGet$specialPriceEndDate());
        ((CustomerOrderDetailRealmProxyInterface) unmanagedObject).realmSet$subProductName(((CustomerOrderDetailRealmProxyInterface) realmObject).realmGet$subProductName());
        ((CustomerOrderDetailRealmProxyInterface) unmanagedObject).realmSet$locationName(((CustomerOrderDetailRealmProxyInterface) realmObject).realmGet$locationName());
        ((CustomerOrderDetailRealmProxyInterface) unmanagedObject).realmSet$spendRate(((CustomerOrderDetailRealmProxyInterface) realmObject).realmGet$spendRate());
        ((CustomerOrderDetailRealmProxyInterface) unmanagedObject).realmSet$xCurrency(((CustomerOrderDetailRealmProxyInterface) realmObject).realmGet$xCurrency());
        ((CustomerOrderDetailRealmProxyInterface) unmanagedObject).realmSet$pointsUnitShortName(((CustomerOrderDetailRealmProxyInterface) realmObject).realmGet$pointsUnitShortName());
        ((CustomerOrderDetailRealmProxyInterface) unmanagedObject).realmSet$loyaltyCurrencyCode(((CustomerOrderDetailRealmProxyInterface) realmObject).realmGet$loyaltyCurrencyCode());
        ((CustomerOrderDetailRealmProxyInterface) unmanagedObject).realmSet$pointsUnitName(((CustomerOrderDetailRealmProxyInterface) realmObject).realmGet$pointsUnitName());
        ((CustomerOrderDetailRealmProxyInterface) unmanagedObject).realmSet$totalAmountPayable(((CustomerOrderDetailRealmProxyInterface) realmObject).realmGet$totalAmountPayable());
        ((CustomerOrderDetailRealmProxyInterface) unmanagedObject).realmSet$totalPointsRedeemable(((CustomerOrderDetailRealmProxyInterface) realmObject).realmGet$totalPointsRedeemable());
        ((CustomerOrderDetailRealmProxyInterface) unmanagedObject).realmSet$razorpayPaymentId(((CustomerOrderDetailRealmProxyInterface) realmObject).realmGet$razorpayPaymentId());
        // The copy is unmanaged, so later changes to the row do not reach it.
        return unmanagedObject;
    }

    /**
     * Copies every field except tempId from newObject onto the managed realmObject through its
     * setters, so the key is never rewritten; null strings in the source clear the target columns.
     * Realm requires an open write transaction for these writes.
     */
    static CustomerOrderDetail update(Realm realm, CustomerOrderDetail realmObject, CustomerOrderDetail newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$id(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$id());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$orderStatus(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$orderStatus());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$createdAt(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$createdAt());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$itemQuantity(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$itemQuantity());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$expiryDate(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$expiryDate());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$sellingPrice(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$sellingPrice());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$sellingPricePointsValue(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$sellingPricePointsValue());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$specialPrice(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$specialPrice());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$specialPricePointsValue(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$specialPricePointsValue());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$specialPriceStartDate(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$specialPriceStartDate());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$specialPriceEndDate(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$specialPriceEndDate());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$subProductName(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$subProductName());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$locationName(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$locationName());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$spendRate(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$spendRate());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$xCurrency(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$xCurrency());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$pointsUnitShortName(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$pointsUnitShortName());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$loyaltyCurrencyCode(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$loyaltyCurrencyCode());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$pointsUnitName(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$pointsUnitName());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$totalAmountPayable(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$totalAmountPayable());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$totalPointsRedeemable(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$totalPointsRedeemable());
        ((CustomerOrderDetailRealmProxyInterface) realmObject).realmSet$razorpayPaymentId(((CustomerOrderDetailRealmProxyInterface) newObject).realmGet$razorpayPaymentId());
        // Returns the same managed object that was passed in, now holding the source's values.
        return realmObject;
    }

    /**
     * Returns "Invalid object" for an object that is no longer valid, instead of reading its row;
     * otherwise lists all 22 fields in declaration order as {name:value} groups inside
     * "CustomerOrderDetail = [...]", printing null strings as the word null. Example: tempId 5
     * with a null id starts with CustomerOrderDetail = [{tempId:5},{id:null},...
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CustomerOrderDetail = [");
        stringBuilder.append("{tempId:");
        stringBuilder.append(realmGet$tempId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        // Each string getter is called twice, once for the null test and once for the value, so
        // each costs two row reads and two validity checks.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderStatus:");
        stringBuilder.append(realmGet$orderStatus() != null ? realmGet$orderStatus() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdAt:");
        stringBuilder.append(realmGet$createdAt() != null ? realmGet$createdAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{itemQuantity:");
        stringBuilder.append(realmGet$itemQuantity() != null ? realmGet$itemQuantity() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{expiryDate:");
        stringBuilder.append(realmGet$expiryDate() != null ? realmGet$expiryDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sellingPrice:");
        stringBuilder.append(realmGet$sellingPrice() != null ? realmGet$sellingPrice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sellingPricePointsValue:");
        stringBuilder.append(realmGet$sellingPricePointsValue() != null ? realmGet$sellingPricePointsValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{specialPrice:");
        stringBuilder.append(realmGet$specialPrice() != null ? realmGet$specialPrice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{specialPricePointsValue:");
        stringBuilder.append(realmGet$specialPricePointsValue() != null ? realmGet$specialPricePointsValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{specialPriceStartDate:");
        stringBuilder.append(realmGet$specialPriceStartDate() != null ? realmGet$specialPriceStartDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{specialPriceEndDate:");
        stringBuilder.append(realmGet$specialPriceEndDate() != null ? realmGet$specialPriceEndDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subProductName:");
        stringBuilder.append(realmGet$subProductName() != null ? realmGet$subProductName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{locationName:");
        stringBuilder.append(realmGet$locationName() != null ? realmGet$locationName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{spendRate:");
        stringBuilder.append(realmGet$spendRate() != null ? realmGet$spendRate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{xCurrency:");
        // Appended directly; the double can never be null, so there is no null branch.
        stringBuilder.append(realmGet$xCurrency());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pointsUnitShortName:");
        stringBuilder.append(realmGet$pointsUnitShortName() != null ? realmGet$pointsUnitShortName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{loyaltyCurrencyCode:");
        stringBuilder.append(realmGet$loyaltyCurrencyCode() != null ? realmGet$loyaltyCurrencyCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pointsUnitName:");
        stringBuilder.append(realmGet$pointsUnitName() != null ? realmGet$pointsUnitName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalAmountPayable:");
        stringBuilder.append(realmGet$totalAmountPayable() != null ? realmGet$totalAmountPayable() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalPointsRedeemable:");
        stringBuilder.append(realmGet$totalPointsRedeemable() != null ? realmGet$totalPointsRedeemable() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{razorpayPaymentId:");
        stringBuilder.append(realmGet$razorpayPaymentId() != null ? realmGet$razorpayPaymentId() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the binding so the static helpers can compare realm paths, thread ids and row
     * indices of any RealmObjectProxy.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Derived from realm path, table name and row index, the same three values equals compares, so
     * two proxies of one row hash alike and field values play no part. The long index is folded by
     * xoring its high and low halves: for row 5 the last term adds 5.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts at 17 and multiplies by 31 before each term, the usual scheme that spreads the
        // three parts across the hash.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, not instanceof, so only another proxy of this very class can be
        // equal; an unmanaged CustomerOrderDetail never is.
        if (o == null || getClass() != o.getClass()) return false;

        io.realm.CustomerOrderDetailRealmProxy aCustomerOrderDetail = (io.realm.CustomerOrderDetailRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCustomerOrderDetail.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely: both null counts as equal, one null as different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCustomerOrderDetail.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same file and table but a different row means unequal, even when every field holds the
        // same values.
        if (proxyState.getRow$realm().getIndex() != aCustomerOrderDetail.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * The same class_ prefixed name that initTable and validateTable use to find the table.
     */
    public static String getTableName() {
        return "class_CustomerOrderDetail";
    }
}
