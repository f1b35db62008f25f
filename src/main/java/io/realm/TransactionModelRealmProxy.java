/*
 * Maps TransactionModel onto a Realm table of fourteen nullable columns: thirteen strings and one
 * date, createdAt. Reads and writes on a managed object go straight to its database row. A nested
 * column-info type resolves each field's column index for a given table. The instance getters and
 * setters use those indices through a ProxyState that holds the owning Realm and row. Static
 * helpers create or check the schema and table, build objects from JSON, copy or bulk-insert
 * unmanaged objects into a Realm, and make detached copies back out. Every accessor first injects
 * the object context if proxyState is still null, so that state must be available before any field
 * is touched.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.mimevik.inloyal.transaction.data.TransactionModel;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance stands for one row of class_TransactionModel. Its identity, used by equals and
 * hashCode, is that row's position in a Realm file rather than the field values it returns.
 */
public class TransactionModelRealmProxy extends TransactionModel
    implements RealmObjectProxy, TransactionModelRealmProxyInterface {

    /**
     * Holds one column index per persisted field, looked up by name in the table given to the
     * constructor, plus a name-to-index map handed to the base class. The accessors read these
     * indices on every call, so an instance is only meaningful for the table it was built from or
     * copied from.
     */
    static final class TransactionModelColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * The index fields are public and mutable so that copyColumnInfoFrom can overwrite them in
         * place. Until then they hold whatever getValidColumnIndex returned for the constructor's
         * table.
         */
        public long merchantIdIndex;
        public long earnedRedeemedFlagIndex;
        public long referenceIdIndex;
        public long pointsEarnedOrRedeemedIndex;
        public long againstAmountIndex;
        public long dateEarnedOrRedeemedIndex;
        public long pointsExpiryDateIndex;
        public long isPointsExpiredIndex;
        public long earnOrRedeemedReasonIdIndex;
        public long earnOrRedeemedReasonOtherIndex;
        public long createdAtIndex;
        public long expiringPointsIndex;
        public long carryForwardedIndex;
        public long appExpiringPointsIndex;

        /**
         * Resolves all fourteen columns in the same order as FIELD_NAMES. Each index goes both
         * into its own field and into indicesMap under the field name; the map is presized for
         * that count of 14. Every lookup also receives the path and the class name
         * "TransactionModel".
         */
        TransactionModelColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(14);
            // Each lookup is independent of the others, so the order here only needs to line up
            // with the map keys, not with the physical column order.
            this.merchantIdIndex = getValidColumnIndex(path, table, "TransactionModel", "merchantId");
            indicesMap.put("merchantId", this.merchantIdIndex);

            this.earnedRedeemedFlagIndex = getValidColumnIndex(path, table, "TransactionModel", "earnedRedeemedFlag");
            indicesMap.put("earnedRedeemedFlag", this.earnedRedeemedFlagIndex);

            this.referenceIdIndex = getValidColumnIndex(path, table, "TransactionModel", "referenceId");
            indicesMap.put("referenceId", this.referenceIdIndex);

            this.pointsEarnedOrRedeemedIndex = getValidColumnIndex(path, table, "TransactionModel", "pointsEarnedOrRedeemed");
            indicesMap.put("pointsEarnedOrRedeemed", this.pointsEarnedOrRedeemedIndex);

            this.againstAmountIndex = getValidColumnIndex(path, table, "TransactionModel", "againstAmount");
            indicesMap.put("againstAmount", this.againstAmountIndex);

            this.dateEarnedOrRedeemedIndex = getValidColumnIndex(path, table, "TransactionModel", "dateEarnedOrRedeemed");
            indicesMap.put("dateEarnedOrRedeemed", this.dateEarnedOrRedeemedIndex);

            this.pointsExpiryDateIndex = getValidColumnIndex(path, table, "TransactionModel", "pointsExpiryDate");
            indicesMap.put("pointsExpiryDate", this.pointsExpiryDateIndex);

            this.isPointsExpiredIndex = getValidColumnIndex(path, table, "TransactionModel", "isPointsExpired");
            indicesMap.put("isPointsExpired", this.isPointsExpiredIndex);

            this.earnOrRedeemedReasonIdIndex = getValidColumnIndex(path, table, "TransactionModel", "earnOrRedeemedReasonId");
            indicesMap.put("earnOrRedeemedReasonId", this.earnOrRedeemedReasonIdIndex);

            this.earnOrRedeemedReasonOtherIndex = getValidColumnIndex(path, table, "TransactionModel", "earnOrRedeemedReasonOther");
            indicesMap.put("earnOrRedeemedReasonOther", this.earnOrRedeemedReasonOtherIndex);

            this.createdAtIndex = getValidColumnIndex(path, table, "TransactionModel", "createdAt");
            indicesMap.put("createdAt", this.createdAtIndex);

            this.expiringPointsIndex = getValidColumnIndex(path, table, "TransactionModel", "expiringPoints");
            indicesMap.put("expiringPoints", this.expiringPointsIndex);

            this.carryForwardedIndex = getValidColumnIndex(path, table, "TransactionModel", "carryForwarded");
            indicesMap.put("carryForwarded", this.carryForwardedIndex);

            this.appExpiringPointsIndex = getValidColumnIndex(path, table, "TransactionModel", "appExpiringPoints");
            indicesMap.put("appExpiringPoints", this.appExpiringPointsIndex);

            // The map is registered only after the last lookup. If any lookup throws,
            // setIndicesMap is never reached.
            setIndicesMap(indicesMap);
        }

        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final TransactionModelColumnInfo otherInfo = (TransactionModelColumnInfo) other;
            this.merchantIdIndex = otherInfo.merchantIdIndex;
            this.earnedRedeemedFlagIndex = otherInfo.earnedRedeemedFlagIndex;
            this.referenceIdIndex = otherInfo.referenceIdIndex;
            this.pointsEarnedOrRedeemedIndex = otherInfo.pointsEarnedOrRedeemedIndex;
            this.againstAmountIndex = otherInfo.againstAmountIndex;
            this.dateEarnedOrRedeemedIndex = otherInfo.dateEarnedOrRedeemedIndex;
            this.pointsExpiryDateIndex = otherInfo.pointsExpiryDateIndex;
            this.isPointsExpiredIndex = otherInfo.isPointsExpiredIndex;
            this.earnOrRedeemedReasonIdIndex = otherInfo.earnOrRedeemedReasonIdIndex;
            this.earnOrRedeemedReasonOtherIndex = otherInfo.earnOrRedeemedReasonOtherIndex;
            this.createdAtIndex = otherInfo.createdAtIndex;
            this.expiringPointsIndex = otherInfo.expiringPointsIndex;
            this.carryForwardedIndex = otherInfo.carryForwardedIndex;
            this.appExpiringPointsIndex = otherInfo.appExpiringPointsIndex;

            // The map is taken from otherInfo after the fields, so the named map and the fourteen
            // index fields describe the same table once the method returns.
            setIndicesMap(otherInfo.getIndicesMap());
        }

        @Override
        public final TransactionModelColumnInfo clone() {
            return (TransactionModelColumnInfo) super.clone();
        }

    }
    /**
     * Set only by injectObjectContext from the shared object context. Every accessor indexes the
     * row through it, so it stays null until the first injection.
     */
    private TransactionModelColumnInfo columnInfo;
    /**
     * Null until injectObjectContext runs. It then holds this object's Realm, row, default-value
     * flag and excluded fields. Each accessor checks it for null before use, and
     * realmGet$proxyState hands it out unchanged.
     */
    private ProxyState<TransactionModel> proxyState;
    /**
     * Field names in the same order as the columns that initTable adds and that the column-info
     * constructor resolves. The list is wrapped unmodifiable so getFieldNames can return the one
     * shared list without callers altering it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("merchantId");
        fieldNames.add("earnedRedeemedFlag");
        fieldNames.add("referenceId");
        fieldNames.add("pointsEarnedOrRedeemed");
        fieldNames.add("againstAmount");
        fieldNames.add("dateEarnedOrRedeemed");
        fieldNames.add("pointsExpiryDate");
        fieldNames.add("isPointsExpired");
        fieldNames.add("earnOrRedeemedReasonId");
        fieldNames.add("earnOrRedeemedReasonOther");
        fieldNames.add("createdAt");
        fieldNames.add("expiringPoints");
        fieldNames.add("carryForwarded");
        fieldNames.add("appExpiringPoints");
        // Assigned once in the static block, after all fourteen names are added, so no caller can
        // observe a partly filled list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The TransactionModel constructor runs before this body and may already have called a setter,
     * which would have injected the context. The null check avoids replacing that state. Marking
     * construction finished afterwards switches the setters from the construction-time branch to
     * direct row writes.
     */
    TransactionModelRealmProxy() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.setConstructionFinished();
    }

    private void injectObjectContext() {
        // BaseRealm.objectContext must already carry the column info, Realm, row and flags for the
        // row this proxy stands for. The cast assumes the column info in it is TransactionModel's.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (TransactionModelColumnInfo) context.getColumnInfo();
        // A fresh ProxyState is created each time this runs. Calling it again would discard the
        // earlier state, which is why every caller checks proxyState for null first.
        this.proxyState = new ProxyState<TransactionModel>(TransactionModel.class, this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$merchantId() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.merchantIdIndex);
    }

    /**
     * Has two paths. While construction is unfinished, the value is written through the row's
     * Table with a final true flag, but only if the context accepts default values. Once
     * construction is finished, the Realm is validated and the Row itself is updated. In both
     * paths, null goes to setNull instead of being passed to setString.
     */
    public void realmSet$merchantId(String value) {
        if (proxyState == null) injectObjectContext();
        // isUnderConstruction is true until the constructor calls setConstructionFinished. Any
        // assignment made before then, including one from the superclass constructor, takes this
        // branch.
        if (proxyState.isUnderConstruction()) {
            // When default values are not accepted, the setter returns without touching the row,
            // so the write is dropped silently.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Writes through Table rather than Row, addressing the cell by column index plus
            // row.getIndex().
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.merchantIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.merchantIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        // Outside construction, the Realm check runs before the write, so a rejected Realm stops
        // the call before the cell changes.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.merchantIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.merchantIdIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$earnedRedeemedFlag() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.earnedRedeemedFlagIndex);
    }

    /**
     * Mirrors the merchantId setter for earnedRedeemedFlag. The write is dropped during
     * construction when defaults are not accepted, goes through the Table when they are, and goes
     * through the Row once construction has finished.
     */
    public void realmSet$earnedRedeemedFlag(String value) {
        if (proxyState == null) injectObjectContext();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.earnedRedeemedFlagIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.earnedRedeemedFlagIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.earnedRedeemedFlagIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.earnedRedeemedFlagIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$referenceId() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.referenceIdIndex);
    }

    /**
     * Writes referenceId with the same construction-time and post-construction branches. A null
     * argument clears the cell with setNull rather than storing an empty string.
     */
    public void realmSet$referenceId(String value) {
        if (proxyState == null) injectObjectContext();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.referenceIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.referenceIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.referenceIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.referenceIdIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$pointsEarnedOrRedeemed() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pointsEarnedOrRedeemedIndex);
    }

    /**
     * Sets pointsEarnedOrRedeemed. The value is stored as given, so a caller that needs a numeric
     * form must convert it elsewhere.
     */
    public void realmSet$pointsEarnedOrRedeemed(String value) {
        if (proxyState == null) injectObjectContext();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pointsEarnedOrRedeemedIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.pointsEarnedOrRedeemedIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pointsEarnedOrRedeemedIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.pointsEarnedOrRedeemedIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$againstAmount() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.againstAmountIndex);
    }

    /**
     * Writes againstAmount; the null and construction handling is identical to the other string
     * setters.
     */
    public void realmSet$againstAmount(String value) {
        if (proxyState == null) injectObjectContext();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.againstAmountIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.againstAmountIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.againstAmountIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.againstAmountIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$dateEarnedOrRedeemed() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.dateEarnedOrRedeemedIndex);
    }

    /**
     * Stores dateEarnedOrRedeemed as plain text. No date parsing or formatting happens on this
     * path.
     */
    public void realmSet$dateEarnedOrRedeemed(String value) {
        if (proxyState == null) injectObjectContext();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dateEarnedOrRedeemedIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.dateEarnedOrRedeemedIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dateEarnedOrRedeemedIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.dateEarnedOrRedeemedIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$pointsExpiryDate() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pointsExpiryDateIndex);
    }

    /**
     * Writes pointsExpiryDate as a string; a null argument stores a null cell.
     */
    public void realmSet$pointsExpiryDate(String value) {
        if (proxyState == null) injectObjectContext();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pointsExpiryDateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.pointsExpiryDateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pointsExpiryDateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.pointsExpiryDateIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$isPointsExpired() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.isPointsExpiredIndex);
    }

    /**
     * Stores isPointsExpired as text. A boolean would have to be turned into a string by the
     * caller before it reaches this setter.
     */
    public void realmSet$isPointsExpired(String value) {
        if (proxyState == null) injectObjectContext();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isPointsExpiredIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.isPointsExpiredIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isPointsExpiredIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.isPointsExpiredIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$earnOrRedeemedReasonId() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.earnOrRedeemedReasonIdIndex);
    }

    /**
     * Writes earnOrRedeemedReasonId; there is no check tying it to earnOrRedeemedReasonOther.
     */
    public void realmSet$earnOrRedeemedReasonId(String value) {
        if (proxyState == null) injectObjectContext();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.earnOrRedeemedReasonIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.earnOrRedeemedReasonIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.earnOrRedeemedReasonIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.earnOrRedeemedReasonIdIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$earnOrRedeemedReasonOther() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.earnOrRedeemedReasonOtherIndex);
    }

    /**
     * Writes earnOrRedeemedReasonOther with the same two-branch logic as the other string setters.
     */
    public void realmSet$earnOrRedeemedReasonOther(String value) {
        if (proxyState == null) injectObjectContext();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.earnOrRedeemedReasonOtherIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.earnOrRedeemedReasonOtherIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.earnOrRedeemedReasonOtherIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.earnOrRedeemedReasonOtherIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Date realmGet$createdAt() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // The null test and the read are two separate row calls, both made after the same Realm
        // check.
        if (proxyState.getRow$realm().isNull(columnInfo.createdAtIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.createdAtIndex);
    }

    /**
     * Stores createdAt through setDate on the Table during construction, or on the Row afterwards.
     * A null Date is stored with setNull, since there is no Date to pass on.
     */
    public void realmSet$createdAt(Date value) {
        if (proxyState == null) injectObjectContext();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.createdAtIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.createdAtIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.createdAtIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.createdAtIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$expiringPoints() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.expiringPointsIndex);
    }

    /**
     * Writes expiringPoints. It is independent of appExpiringPoints; setting one never touches the
     * other.
     */
    public void realmSet$expiringPoints(String value) {
        if (proxyState == null) injectObjectContext();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.expiringPointsIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.expiringPointsIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.expiringPointsIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.expiringPointsIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$carryForwarded() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.carryForwardedIndex);
    }

    /**
     * Writes carryForwarded with the usual null and construction handling.
     */
    public void realmSet$carryForwarded(String value) {
        if (proxyState == null) injectObjectContext();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.carryForwardedIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.carryForwardedIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.carryForwardedIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.carryForwardedIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$appExpiringPoints() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.appExpiringPointsIndex);
    }

    /**
     * Writes appExpiringPoints using the same two branches as every other setter here.
     */
    public void realmSet$appExpiringPoints(String value) {
        if (proxyState == null) injectObjectContext();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.appExpiringPointsIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.appExpiringPointsIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.appExpiringPointsIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.appExpiringPointsIndex, value);
        }
    }

    /**
     * If the schema already contains TransactionModel, that entry is returned without checking its
     * properties. Otherwise it is created with fourteen properties in column order, all STRING
     * except createdAt, which is DATE. Calling this twice therefore returns the same entry the
     * second time rather than creating a duplicate.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("TransactionModel")) {
            // The properties are added in the same order as FIELD_NAMES and the initTable columns,
            // keeping schema, table and name list aligned.
            RealmObjectSchema realmObjectSchema = realmSchema.create("TransactionModel");
            realmObjectSchema.add(new Property("merchantId", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("earnedRedeemedFlag", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("referenceId", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("pointsEarnedOrRedeemed", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("againstAmount", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("dateEarnedOrRedeemed", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("pointsExpiryDate", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("isPointsExpired", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("earnOrRedeemedReasonId", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("earnOrRedeemedReasonOther", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("createdAt", RealmFieldType.DATE, false, false, false));
            realmObjectSchema.add(new Property("expiringPoints", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("carryForwarded", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("appExpiringPoints", RealmFieldType.STRING, false, false, false));
            return realmObjectSchema;
        }
        return realmSchema.get("TransactionModel");
    }

    /**
     * Creates class_TransactionModel with fourteen nullable columns in FIELD_NAMES order, but only
     * when the table is missing. An existing table is returned untouched, so a changed layout is
     * not repaired here; validateTable is where a mismatch surfaces.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.hasTable("class_TransactionModel")) {
            Table table = sharedRealm.getTable("class_TransactionModel");
            // Each column is added with true as the third argument. validateTable later requires
            // every one of these columns to be nullable.
            table.addColumn(RealmFieldType.STRING, "merchantId", true);
            table.addColumn(RealmFieldType.STRING, "earnedRedeemedFlag", true);
            table.addColumn(RealmFieldType.STRING, "referenceId", true);
            table.addColumn(RealmFieldType.STRING, "pointsEarnedOrRedeemed", true);
            table.addColumn(RealmFieldType.STRING, "againstAmount", true);
            table.addColumn(RealmFieldType.STRING, "dateEarnedOrRedeemed", true);
            table.addColumn(RealmFieldType.STRING, "pointsExpiryDate", true);
            table.addColumn(RealmFieldType.STRING, "isPointsExpired", true);
            table.addColumn(RealmFieldType.STRING, "earnOrRedeemedReasonId", true);
            table.addColumn(RealmFieldType.STRING, "earnOrRedeemedReasonOther", true);
            // createdAt is the only DATE column; its position, eleventh, matches FIELD_NAMES and
            // the schema.
            table.addColumn(RealmFieldType.DATE, "createdAt", true);
            table.addColumn(RealmFieldType.STRING, "expiringPoints", true);
            table.addColumn(RealmFieldType.STRING, "carryForwarded", true);
            table.addColumn(RealmFieldType.STRING, "appExpiringPoints", true);
            table.setPrimaryKey("");
            return table;
        }
        // The table name carries the class_ prefix, the same literal returned by getTableName.
        return sharedRealm.getTable("class_TransactionModel");
    }

    /**
     * Checks an existing table against this class and returns column indices freshly resolved from
     * it. It throws RealmMigrationNeededException on the first mismatch, in this order: missing
     * table, too few columns, extra columns unless allowed, a primary key, then per field a
     * missing column, a wrong type or a non-nullable column.
     */
    public static TransactionModelColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_TransactionModel")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'TransactionModel' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_TransactionModel");
        final long columnCount = table.getColumnCount();
        // Example: 13 columns always throws. With 15 columns and allowExtraColumns set, the count
        // is logged at debug level and checking continues, since the field checks below look
        // columns up by name and ignore extras. With 15 columns and allowExtraColumns clear, it
        // throws.
        if (columnCount != 14) {
            if (columnCount < 14) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 14 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 14 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 14 but was " + columnCount);
            }
        }
        // Name-to-type map over every column, extras included, so each expected field can be found
        // by name whatever its position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability tests below read its indices.
        final TransactionModelColumnInfo columnInfo = new TransactionModelColumnInfo(sharedRealm.getPath(), table);

        // This class declares no primary key, so any primary key on the table is treated as a
        // mismatch. The message names the key column through getPrimaryKey.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }

        // Each field goes through three checks in turn: present, of the expected type, nullable.
        // The first failure throws. The pattern repeats for all fourteen fields, with createdAt
        // checked against DATE and the rest against STRING.
        if (!columnTypes.containsKey("merchantId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'merchantId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // A column that exists under this name but with another type, for example INTEGER, fails
        // here with a type message rather than a missing-field one.
        if (columnTypes.get("merchantId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'merchantId' in existing Realm file.");
        }
        // Nullability is read through the resolved index, not the name map, so a required
        // (non-nullable) column of the right type still throws.
        if (!table.isColumnNullable(columnInfo.merchantIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'merchantId' is required. Either set @Required to field 'merchantId' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("earnedRedeemedFlag")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'earnedRedeemedFlag' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("earnedRedeemedFlag") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'earnedRedeemedFlag' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.earnedRedeemedFlagIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'earnedRedeemedFlag' is required. Either set @Required to field 'earnedRedeemedFlag' or migrate using RealmObjectSchema.setNullable().");
        }

        // referenceId gets the same presence, type and nullability checks in the same order.
        if (!columnTypes.containsKey("referenceId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'referenceId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("referenceId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'referenceId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.referenceIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'referenceId' is required. Either set @Required to field 'referenceId' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("pointsEarnedOrRedeemed")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'pointsEarnedOrRedeemed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pointsEarnedOrRedeemed") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'pointsEarnedOrRedeemed' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.pointsEarnedOrRedeemedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'pointsEarnedOrRedeemed' is required. Either set @Required to field 'pointsEarnedOrRedeemed' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("againstAmount")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'againstAmount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("againstAmount") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'againstAmount' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.againstAmountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'againstAmount' is required. Either set @Required to field 'againstAmount' or migrate using RealmObjectSchema.setNullable().");
        }

        // dateEarnedOrRedeemed must be a STRING column. A DATE column of that name fails the type
        // check.
        if (!columnTypes.containsKey("dateEarnedOrRedeemed")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'dateEarnedOrRedeemed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("dateEarnedOrRedeemed") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'dateEarnedOrRedeemed' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.dateEarnedOrRedeemedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'dateEarnedOrRedeemed' is required. Either set @Required to field 'dateEarnedOrRedeemed' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("pointsExpiryDate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'pointsExpiryDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pointsExpiryDate") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'pointsExpiryDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.pointsExpiryDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'pointsExpiryDate' is required. Either set @Required to field 'pointsExpiryDate' or migrate using RealmObjectSchema.setNullable().");
        }

        // isPointsExpired must also be STRING. A BOOLEAN column under that name is a type
        // mismatch.
        if (!columnTypes.containsKey("isPointsExpired")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isPointsExpired' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isPointsExpired") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'isPointsExpired' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.isPointsExpiredIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isPointsExpired' is required. Either set @Required to field 'isPointsExpired' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("earnOrRedeemedReasonId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'earnOrRedeemedReasonId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("earnOrRedeemedReasonId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'earnOrRedeemedReasonId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.earnOrRedeemedReasonIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'earnOrRedeemedReasonId' is required. Either set @Required to field 'earnOrRedeemedReasonId' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("earnOrRedeemedReasonOther")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'earnOrRedeemedReasonOther' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("earnOrRedeemedReasonOther") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'earnOrRedeemedReasonOther' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.earnOrRedeemedReasonOtherIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'earnOrRedeemedReasonOther' is required. Either set @Required to field 'earnOrRedeemedReasonOther' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("createdAt")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'createdAt' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // createdAt is the one field expected as DATE, so a STRING column of that name fails here.
        if (columnTypes.get("createdAt") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Date' for field 'createdAt' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.createdAtIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'createdAt' is required. Either set @Required to field 'createdAt' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("expiringPoints")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'expiringPoints' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("expiringPoints") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'expiringPoints' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.expiringPointsIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'expiringPoints' is required. Either set @Required to field 'expiringPoints' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("carryForwarded")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'carryForwarded' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("carryForwarded") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'carryForwarded' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.carryForwardedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'carryForwarded' is required. Either set @Required to field 'carryForwarded' or migrate using RealmObjectSchema.setNullable().");
        }

        // appExpiringPoints is the last field checked. Passing it means all fourteen expected
        // columns were found with the right type and nullability.
        if (!columnTypes.containsKey("appExpiringPoints")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'appExpiringPoints' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("appExpiringPoints") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'appExpiringPoints' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.appExpiringPointsIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'appExpiringPoints' is required. Either set @Required to field 'appExpiringPoints' or migrate using RealmObjectSchema.setNullable().");
        }

        // The caller receives indices resolved from this table, which the accessors then use for
        // every row of it.
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list itself, so no copy is made per call and the order
     * matches the table's columns.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a new managed row first, then applies each key the JSON object contains. Absent keys
     * leave their column as created, and explicit JSON nulls write null. Nothing in the JSON picks
     * an existing row, so every call adds one row. Strings are read with JSONObject.getString,
     * which also returns numbers and booleans as text, so {"pointsEarnedOrRedeemed": 50} stores
     * "50".
     */
    @SuppressWarnings("cast")
    public static TransactionModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.emptyList();
        // Because the returned object is managed, each realmSet call below goes to the proxy
        // setters and writes to the new row.
        TransactionModel obj = realm.createObjectInternal(TransactionModel.class, true, excludeFields);
        // has separates an absent key, which is skipped, from a key that is present but null,
        // which isNull turns into an explicit null write.
        if (json.has("merchantId")) {
            if (json.isNull("merchantId")) {
                ((TransactionModelRealmProxyInterface) obj).realmSet$merchantId(null);
            } else {
                ((TransactionModelRealmProxyInterface) obj).realmSet$merchantId((String) json.getString("merchantId"));
            }
        }
        // earnedRedeemedFlag follows the same absent, null or string handling.
        if (json.has("earnedRedeemedFlag")) {
            if (json.isNull("earnedRedeemedFlag")) {
                ((TransactionModelRealmProxyInterface) obj).realmSet$earnedRedeemedFlag(null);
            } else {
                ((TransactionModelRealmProxyInterface) obj).realmSet$earnedRedeemedFlag((String) json.getString("earnedRedeemedFlag"));
            }
        }
        if (json.has("referenceId")) {
            if (json.isNull("referenceId")) {
                ((TransactionModelRealmProxyInterface) obj).realmSet$referenceId(null);
            } else {
                ((TransactionModelRealmProxyInterface) obj).realmSet$referenceId((String) json.getString("referenceId"));
            }
        }
        // A numeric JSON value for pointsEarnedOrRedeemed is stored as its text form, because
        // getString coerces it.
        if (json.has("pointsEarnedOrRedeemed")) {
            if (json.isNull("pointsEarnedOrRedeemed")) {
                ((TransactionModelRealmProxyInterface) obj).realmSet$pointsEarnedOrRedeemed(null);
            } else {
                ((TransactionModelRealmProxyInterface) obj).realmSet$pointsEarnedOrRedeemed((String) json.getString("pointsEarnedOrRedeemed"));
            }
        }
        if (json.has("againstAmount")) {
            if (json.isNull("againstAmount")) {
                ((TransactionModelRealmProxyInterface) obj).realmSet$againstAmount(null);
            } else {
                ((TransactionModelRealmProxyInterface) obj).realmSet$againstAmount((String) json.getString("againstAmount"));
            }
        }
        if (json.has("dateEarnedOrRedeemed")) {
            if (json.isNull("dateEarnedOrRedeemed")) {
                ((TransactionModelRealmProxyInterface) obj).realmSet$dateEarnedOrRedeemed(null);
            } else {
                ((TransactionModelRealmProxyInterface) obj).realmSet$dateEarnedOrRedeemed((String) json.getString("dateEarnedOrRedeemed"));
            }
        }
        if (json.has("pointsExpiryDate")) {
            if (json.isNull("pointsExpiryDate")) {
                ((TransactionModelRealmProxyInterface) obj).realmSet$pointsExpiryDate(null);
            } else {
                ((TransactionModelRealmProxyInterface) obj).realmSet$pointsExpiryDate((String) json.getString("pointsExpiryDate"));
            }
        }
        // isPointsExpired given as a JSON boolean true is stored as the string "true".
        if (json.has("isPointsExpired")) {
            if (json.isNull("isPointsExpired")) {
                ((TransactionModelRealmProxyInterface) obj).realmSet$isPointsExpired(null);
            } else {
                ((TransactionModelRealmProxyInterface) obj).realmSet$isPointsExpired((String) json.getString("isPointsExpired"));
            }
        }
        if (json.has("earnOrRedeemedReasonId")) {
            if (json.isNull("earnOrRedeemedReasonId")) {
                ((TransactionModelRealmProxyInterface) obj).realmSet$earnOrRedeemedReasonId(null);
            } else {
                ((TransactionModelRealmProxyInterface) obj).realmSet$earnOrRedeemedReasonId((String) json.getString("earnOrRedeemedReasonId"));
            }
        }
        if (json.has("earnOrRedeemedReasonOther")) {
            if (json.isNull("earnOrRedeemedReasonOther")) {
                ((TransactionModelRealmProxyInterface) obj).realmSet$earnOrRedeemedReasonOther(null);
            } else {
                ((TransactionModelRealmProxyInterface) obj).realmSet$earnOrRedeemedReasonOther((String) json.getString("earnOrRedeemedReasonOther"));
            }
        }
        // createdAt is the only key with two value forms: null clears it, otherwise the raw value
        // decides how it is converted.
        if (json.has("createdAt")) {
            if (json.isNull("createdAt")) {
                ((TransactionModelRealmProxyInterface) obj).realmSet$createdAt(null);
            } else {
                // The raw value is fetched with get so that its Java type decides between string
                // parsing and numeric milliseconds.
                Object timestamp = json.get("createdAt");
                // A String is parsed by JsonUtils.stringToDate. Anything else is read with getLong
                // as milliseconds since the epoch, so 1500 gives new Date(1500). A value getLong
                // cannot convert throws JSONException.
                if (timestamp instanceof String) {
                    ((TransactionModelRealmProxyInterface) obj).realmSet$createdAt(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((TransactionModelRealmProxyInterface) obj).realmSet$createdAt(new Date(json.getLong("createdAt")));
                }
            }
        }
        if (json.has("expiringPoints")) {
            if (json.isNull("expiringPoints")) {
                ((TransactionModelRealmProxyInterface) obj).realmSet$expiringPoints(null);
            } else {
                ((TransactionModelRealmProxyInterface) obj).realmSet$expiringPoints((String) json.getString("expiringPoints"));
            }
        }
        if (json.has("carryForwarded")) {
            if (json.isNull("carryForwarded")) {
                ((TransactionModelRealmProxyInterface) obj).realmSet$carryForwarded(null);
            } else {
                ((TransactionModelRealmProxyInterface) obj).realmSet$carryForwarded((String) json.getString("carryForwarded"));
            }
        }
        if (json.has("appExpiringPoints")) {
            if (json.isNull("appExpiringPoints")) {
                ((TransactionModelRealmProxyInterface) obj).realmSet$appExpiringPoints(null);
            } else {
                ((TransactionModelRealmProxyInterface) obj).realmSet$appExpiringPoints((String) json.getString("appExpiringPoints"));
            }
        }
        // The object returned is the managed one that was just written, not a detached copy.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged TransactionModel, then copies it
     * into the Realm. An IOException or malformed input part-way through therefore adds nothing to
     * the Realm from this call. Unknown names are skipped, and a repeated key overwrites the
     * earlier value because setters simply run again.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static TransactionModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Calls on this unmanaged object go to TransactionModel's own accessor implementations,
        // not to a row, until copyToRealm makes the managed copy.
        TransactionModel obj = new TransactionModel();
        // The stream must be positioned at the start of an object; beginObject throws otherwise.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("merchantId")) {
                // A JSON null must be consumed with skipValue before moving on; otherwise the next
                // nextName would find the null still pending.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TransactionModelRealmProxyInterface) obj).realmSet$merchantId(null);
                } else {
                    ((TransactionModelRealmProxyInterface) obj).realmSet$merchantId((String) reader.nextString());
                }
            } else if (name.equals("earnedRedeemedFlag")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TransactionModelRealmProxyInterface) obj).realmSet$earnedRedeemedFlag(null);
                } else {
                    ((TransactionModelRealmProxyInterface) obj).realmSet$earnedRedeemedFlag((String) reader.nextString());
                }
            } else if (name.equals("referenceId")) {
                // referenceId uses nextString, which on JsonReader also accepts a numeric token
                // and returns it as text.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TransactionModelRealmProxyInterface) obj).realmSet$referenceId(null);
                } else {
                    ((TransactionModelRealmProxyInterface) obj).realmSet$referenceId((String) reader.nextString());
                }
            } else if (name.equals("pointsEarnedOrRedeemed")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TransactionModelRealmProxyInterface) obj).realmSet$pointsEarnedOrRedeemed(null);
                } else {
                    ((TransactionModelRealmProxyInterface) obj).realmSet$pointsEarnedOrRedeemed((String) reader.nextString());
                }
            } else if (name.equals("againstAmount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TransactionModelRealmProxyInterface) obj).realmSet$againstAmount(null);
                } else {
                    ((TransactionModelRealmProxyInterface) obj).realmSet$againstAmount((String) reader.nextString());
                }
            } else if (name.equals("dateEarnedOrRedeemed")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TransactionModelRealmProxyInterface) obj).realmSet$dateEarnedOrRedeemed(null);
                } else {
                    ((TransactionModelRealmProxyInterface) obj).realmSet$dateEarnedOrRedeemed((String) reader.nextString());
                }
            } else if (name.equals("pointsExpiryDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TransactionModelRealmProxyInterface) obj).realmSet$pointsExpiryDate(null);
                } else {
                    ((TransactionModelRealmProxyInterface) obj).realmSet$pointsExpiryDate((String) reader.nextString());
                }
            } else if (name.equals("isPointsExpired")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TransactionModelRealmProxyInterface) obj).realmSet$isPointsExpired(null);
                } else {
                    ((TransactionModelRealmProxyInterface) obj).realmSet$isPointsExpired((String) reader.nextString());
                }
            } else if (name.equals("earnOrRedeemedReasonId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TransactionModelRealmProxyInterface) obj).realmSet$earnOrRedeemedReasonId(null);
                } else {
                    ((TransactionModelRealmProxyInterface) obj).realmSet$earnOrRedeemedReasonId((String) reader.nextString());
                }
            } else if (name.equals("earnOrRedeemedReasonOther")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TransactionModelRealmProxyInterface) obj).realmSet$earnOrRedeemedReasonOther(null);
                } else {
                    ((TransactionModelRealmProxyInterface) obj).realmSet$earnOrRedeemedReasonOther((String) reader.nextString());
                }
            } else if (name.equals("createdAt")) {
                // createdAt accepts null, a number or a string, each handled by its own branch.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TransactionModelRealmProxyInterface) obj).realmSet$createdAt(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // nextLong reads the number as epoch milliseconds. A fractional or
                    // out-of-range number makes it throw.
                    long timestamp = reader.nextLong();
                    // A value of -1 or lower is consumed but ignored, leaving createdAt as it was:
                    // -1 is skipped, while 0 becomes new Date(0).
                    if (timestamp > -1) {
                        ((TransactionModelRealmProxyInterface) obj).realmSet$createdAt(new Date(timestamp));
                    }
                } else {
                    ((TransactionModelRealmProxyInterface) obj).realmSet$createdAt(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("expiringPoints")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TransactionModelRealmProxyInterface) obj).realmSet$expiringPoints(null);
                } else {
                    ((TransactionModelRealmProxyInterface) obj).realmSet$expiringPoints((String) reader.nextString());
                }
            } else if (name.equals("carryForwarded")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TransactionModelRealmProxyInterface) obj).realmSet$carryForwarded(null);
                } else {
                    ((TransactionModelRealmProxyInterface) obj).realmSet$carryForwarded((String) reader.nextString());
                }
            } else if (name.equals("appExpiringPoints")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TransactionModelRealmProxyInterface) obj).realmSet$appExpiringPoints(null);
                } else {
                    ((TransactionModelRealmProxyInterface) obj).realmSet$appExpiringPoints((String) reader.nextString());
                }
            } else {
                // Unrecognized names have their value consumed, so the reader stays aligned on the
                // next name even for nested objects or arrays.
                reader.skipValue();
            }
        }
        // endObject requires that every member was consumed, which the skip branches ensure.
        reader.endObject();
        // copyToRealm turns the unmanaged object into a managed row, and that managed object is
        // what the caller receives.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed TransactionModel for the given object. An object managed by a Realm on
     * another thread is rejected. One already in a Realm with the same path is returned as is. One
     * already copied during this operation comes from the cache. Anything else is copied into a
     * new row.
     */
    public static TransactionModel copyOrUpdate(Realm realm, TransactionModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The thread check comes first, so an object owned by a Realm on another thread throws
        // IllegalArgumentException even when its path matches this Realm.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A matching path means the object already lives in this Realm file, so no copy is made.
        // Comparing paths rather than instances also accepts an object from another Realm instance
        // on the same file.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed copies, so the same source passed twice
        // in one operation yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (TransactionModel) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row and fills all fourteen fields from the source through its getters. Null
     * values pass through to the setters, which store nulls.
     */
    public static TransactionModel copy(Realm realm, TransactionModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A source already in the cache returns its earlier copy, so copy is also safe to call
        // directly with a shared cache.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TransactionModel) cachedRealmObject;
        } else {
            TransactionModel realmObject = realm.createObjectInternal(TransactionModel.class, false, Collections.<String>emptyList());
            // The source is registered before any field is copied, so a lookup made during the
            // copy would already find the new object.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            TransactionModelRealmProxyInterface realmObjectSource = (TransactionModelRealmProxyInterface) newObject;
            TransactionModelRealmProxyInterface realmObjectCopy = (TransactionModelRealmProxyInterface) realmObject;

            // After createObjectInternal returns, the copy's setters take their post-construction
            // branch and write directly to the new row, validating the Realm on each call.
            realmObjectCopy.realmSet$merchantId(realmObjectSource.realmGet$merchantId());
            realmObjectCopy.realmSet$earnedRedeemedFlag(realmObjectSource.realmGet$earnedRedeemedFlag());
            realmObjectCopy.realmSet$referenceId(realmObjectSource.realmGet$referenceId());
            realmObjectCopy.realmSet$pointsEarnedOrRedeemed(realmObjectSource.realmGet$pointsEarnedOrRedeemed());
            realmObjectCopy.realmSet$againstAmount(realmObjectSource.realmGet$againstAmount());
            realmObjectCopy.realmSet$dateEarnedOrRedeemed(realmObjectSource.realmGet$dateEarnedOrRedeemed());
            realmObjectCopy.realmSet$pointsExpiryDate(realmObjectSource.realmGet$pointsExpiryDate());
            realmObjectCopy.realmSet$isPointsExpired(realmObjectSource.realmGet$isPointsExpired());
            realmObjectCopy.realmSet$earnOrRedeemedReasonId(realmObjectSource.realmGet$earnOrRedeemedReasonId());
            realmObjectCopy.realmSet$earnOrRedeemedReasonOther(realmObjectSource.realmGet$earnOrRedeemedReasonOther());
            realmObjectCopy.realmSet$createdAt(realmObjectSource.realmGet$createdAt());
            realmObjectCopy.realmSet$expiringPoints(realmObjectSource.realmGet$expiringPoints());
            realmObjectCopy.realmSet$carryForwarded(realmObjectSource.realmGet$carryForwarded());
            realmObjectCopy.realmSet$appExpiringPoints(realmObjectSource.realmGet$appExpiringPoints());
            return realmObject;
        }
    }

    /**
     * Writes the object as a new row using native table calls, without building a proxy, and
     * returns the row index. A null field is not written at all, leaving the column at whatever
     * value the new empty row starts with.
     */
    public static long insert(Realm realm, TransactionModel object, Map<RealmModel, Long> cache) {
        // An object already managed by a Realm with this path is not inserted again. Its existing
        // row index is returned, and unlike the iterator form, it is not put into the cache.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(TransactionModel.class);
        // The native pointer and column info are fetched once and reused for every field write
        // below.
        long tableNativePtr = table.getNativeTablePointer();
        TransactionModelColumnInfo columnInfo = (TransactionModelColumnInfo) realm.schema.getColumnInfo(TransactionModel.class);
        // Adds exactly one empty row and caches its index under the source object before any field
        // is set.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        // Each field is read through the interface getter, so an unmanaged source is read from its
        // Java fields and a managed one from its row.
        String realmGet$merchantId = ((TransactionModelRealmProxyInterface)object).realmGet$merchantId();
        if (realmGet$merchantId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.merchantIdIndex, rowIndex, realmGet$merchantId, false);
        }
        String realmGet$earnedRedeemedFlag = ((TransactionModelRealmProxyInterface)object).realmGet$earnedRedeemedFlag();
        if (realmGet$earnedRedeemedFlag != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.earnedRedeemedFlagIndex, rowIndex, realmGet$earnedRedeemedFlag, false);
        }
        String realmGet$referenceId = ((TransactionModelRealmProxyInterface)object).realmGet$referenceId();
        if (realmGet$referenceId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referenceIdIndex, rowIndex, realmGet$referenceId, false);
        }
        String realmGet$pointsEarnedOrRedeemed = ((TransactionModelRealmProxyInterface)object).realmGet$pointsEarnedOrRedeemed();
        if (realmGet$pointsEarnedOrRedeemed != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pointsEarnedOrRedeemedIndex, rowIndex, realmGet$pointsEarnedOrRedeemed, false);
        }
        String realmGet$againstAmount = ((TransactionModelRealmProxyInterface)object).realmGet$againstAmount();
        if (realmGet$againstAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.againstAmountIndex, rowIndex, realmGet$againstAmount, false);
        }
        String realmGet$dateEarnedOrRedeemed = ((TransactionModelRealmProxyInterface)object).realmGet$dateEarnedOrRedeemed();
        if (realmGet$dateEarnedOrRedeemed != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateEarnedOrRedeemedIndex, rowIndex, realmGet$dateEarnedOrRedeemed, false);
        }
        String realmGet$pointsExpiryDate = ((TransactionModelRealmProxyInterface)object).realmGet$pointsExpiryDate();
        if (realmGet$pointsExpiryDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pointsExpiryDateIndex, rowIndex, realmGet$pointsExpiryDate, false);
        }
        String realmGet$isPointsExpired = ((TransactionModelRealmProxyInterface)object).realmGet$isPointsExpired();
        if (realmGet$isPointsExpired != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isPointsExpiredIndex, rowIndex, realmGet$isPointsExpired, false);
        }
        String realmGet$earnOrRedeemedReasonId = ((TransactionModelRealmProxyInterface)object).realmGet$earnOrRedeemedReasonId();
        if (realmGet$earnOrRedeemedReasonId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.earnOrRedeemedReasonIdIndex, rowIndex, realmGet$earnOrRedeemedReasonId, false);
        }
        String realmGet$earnOrRedeemedReasonOther = ((TransactionModelRealmProxyInterface)object).realmGet$earnOrRedeemedReasonOther();
        if (realmGet$earnOrRedeemedReasonOther != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.earnOrRedeemedReasonOtherIndex, rowIndex, realmGet$earnOrRedeemedReasonOther, false);
        }
        // Dates are stored through nativeSetTimestamp as getTime milliseconds, so new Date(1500)
        // is written as 1500.
        java.util.Date realmGet$createdAt = ((TransactionModelRealmProxyInterface)object).realmGet$createdAt();
        if (realmGet$createdAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdAtIndex, rowIndex, realmGet$createdAt.getTime(), false);
        }
        String realmGet$expiringPoints = ((TransactionModelRealmProxyInterface)object).realmGet$expiringPoints();
        if (realmGet$expiringPoints != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.expiringPointsIndex, rowIndex, realmGet$expiringPoints, false);
        }
        String realmGet$carryForwarded = ((TransactionModelRealmProxyInterface)object).realmGet$carryForwarded();
        if (realmGet$carryForwarded != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.carryForwardedIndex, rowIndex, realmGet$carryForwarded, false);
        }
        String realmGet$appExpiringPoints = ((TransactionModelRealmProxyInterface)object).realmGet$appExpiringPoints();
        if (realmGet$appExpiringPoints != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appExpiringPointsIndex, rowIndex, realmGet$appExpiringPoints, false);
        }
        // The returned index is the row just added, the same value placed in the cache.
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, native pointer and column info are fetched once for the
     * whole iteration, not per object. Objects already in the cache are skipped, so an object
     * repeated in the iterator produces one row. Objects managed under this Realm path are
     * recorded with their own row index and not copied.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(TransactionModel.class);
        long tableNativePtr = table.getNativeTablePointer();
        TransactionModelColumnInfo columnInfo = (TransactionModelColumnInfo) realm.schema.getColumnInfo(TransactionModel.class);
        TransactionModel object = null;
        while (objects.hasNext()) {
            // The cast requires every element to be a TransactionModel; any other RealmModel
            // throws ClassCastException.
            object = (TransactionModel) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Caching the existing index lets a later duplicate of this managed object be
                    // skipped by the containsKey test as well.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // From here on, one new row is added per unseen, unmanaged object, each written
                // field by field exactly as in the single-object insert.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                String realmGet$merchantId = ((TransactionModelRealmProxyInterface)object).realmGet$merchantId();
                if (realmGet$merchantId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.merchantIdIndex, rowIndex, realmGet$merchantId, false);
                }
                String realmGet$earnedRedeemedFlag = ((TransactionModelRealmProxyInterface)object).realmGet$earnedRedeemedFlag();
                if (realmGet$earnedRedeemedFlag != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.earnedRedeemedFlagIndex, rowIndex, realmGet$earnedRedeemedFlag, false);
                }
                String realmGet$referenceId = ((TransactionModelRealmProxyInterface)object).realmGet$referenceId();
                if (realmGet$referenceId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.referenceIdIndex, rowIndex, realmGet$referenceId, false);
                }
                String realmGet$pointsEarnedOrRedeemed = ((TransactionModelRealmProxyInterface)object).realmGet$pointsEarnedOrRedeemed();
                if (realmGet$pointsEarnedOrRedeemed != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pointsEarnedOrRedeemedIndex, rowIndex, realmGet$pointsEarnedOrRedeemed, false);
                }
                String realmGet$againstAmount = ((TransactionModelRealmProxyInterface)object).realmGet$againstAmount();
                if (realmGet$againstAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.againstAmountIndex, rowIndex, realmGet$againstAmount, false);
                }
                String realmGet$dateEarnedOrRedeemed = ((TransactionModelRealmProxyInterface)object).realmGet$dateEarnedOrRedeemed();
                if (realmGet$dateEarnedOrRedeemed != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateEarnedOrRedeemedIndex, rowIndex, realmGet$dateEarnedOrRedeemed, false);
                }
                String realmGet$pointsExpiryDate = ((TransactionModelRealmProxyInterface)object).realmGet$pointsExpiryDate();
                if (realmGet$pointsExpiryDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pointsExpiryDateIndex, rowIndex, realmGet$pointsExpiryDate, false);
                }
                String realmGet$isPointsExpired = ((TransactionModelRealmProxyInterface)object).realmGet$isPointsExpired();
                if (realmGet$isPointsExpired != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isPointsExpiredIndex, rowIndex, realmGet$isPointsExpired, false);
                }
                String realmGet$earnOrRedeemedReasonId = ((TransactionModelRealmProxyInterface)object).realmGet$earnOrRedeemedReasonId();
                if (realmGet$earnOrRedeemedReasonId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.earnOrRedeemedReasonIdIndex, rowIndex, realmGet$earnOrRedeemedReasonId, false);
                }
                String realmGet$earnOrRedeemedReasonOther = ((TransactionModelRealmProxyInterface)object).realmGet$earnOrRedeemedReasonOther();
                if (realmGet$earnOrRedeemedReasonOther != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.earnOrRedeemedReasonOtherIndex, rowIndex, realmGet$earnOrRedeemedReasonOther, false);
                }
                // As in the single insert, a null createdAt leaves the date column untouched on
                // the new row.
                java.util.Date realmGet$createdAt = ((TransactionModelRealmProxyInterface)object).realmGet$createdAt();
                if (realmGet$createdAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdAtIndex, rowIndex, realmGet$createdAt.getTime(), false);
                }
                String realmGet$expiringPoints = ((TransactionModelRealmProxyInterface)object).realmGet$expiringPoints();
                if (realmGet$expiringPoints != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.expiringPointsIndex, rowIndex, realmGet$expiringPoints, false);
                }
                String realmGet$carryForwarded = ((TransactionModelRealmProxyInterface)object).realmGet$carryForwarded();
                if (realmGet$carryForwarded != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.carryForwardedIndex, rowIndex, realmGet$carryForwarded, false);
                }
                String realmGet$appExpiringPoints = ((TransactionModelRealmProxyInterface)object).realmGet$appExpiringPoints();
                if (realmGet$appExpiringPoints != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.appExpiringPointsIndex, rowIndex, realmGet$appExpiringPoints, false);
                }
            }
        }
    }

    /**
     * Same as the single insert, except every field is written, with nativeSetNull for nulls. Each
     * column of the new row therefore reflects the object exactly. There is no existing-row
     * lookup, so each call with an unmanaged object adds a row.
     */
    public static long insertOrUpdate(Realm realm, TransactionModel object, Map<RealmModel, Long> cache) {
        // An object already managed under this path keeps its row and returns its index without
        // being rewritten.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(TransactionModel.class);
        long tableNativePtr = table.getNativeTablePointer();
        TransactionModelColumnInfo columnInfo = (TransactionModelColumnInfo) realm.schema.getColumnInfo(TransactionModel.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        String realmGet$merchantId = ((TransactionModelRealmProxyInterface)object).realmGet$merchantId();
        if (realmGet$merchantId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.merchantIdIndex, rowIndex, realmGet$merchantId, false);
        } else {
            // The explicit null write is what separates this method from insert, which leaves null
            // fields unwritten.
            Table.nativeSetNull(tableNativePtr, columnInfo.merchantIdIndex, rowIndex, false);
        }
        String realmGet$earnedRedeemedFlag = ((TransactionModelRealmProxyInterface)object).realmGet$earnedRedeemedFlag();
        if (realmGet$earnedRedeemedFlag != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.earnedRedeemedFlagIndex, rowIndex, realmGet$earnedRedeemedFlag, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.earnedRedeemedFlagIndex, rowIndex, false);
        }
        String realmGet$referenceId = ((TransactionModelRealmProxyInterface)object).realmGet$referenceId();
        if (realmGet$referenceId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referenceIdIndex, rowIndex, realmGet$referenceId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.referenceIdIndex, rowIndex, false);
        }
        String realmGet$pointsEarnedOrRedeemed = ((TransactionModelRealmProxyInterface)object).realmGet$pointsEarnedOrRedeemed();
        if (realmGet$pointsEarnedOrRedeemed != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pointsEarnedOrRedeemedIndex, rowIndex, realmGet$pointsEarnedOrRedeemed, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pointsEarnedOrRedeemedIndex, rowIndex, false);
        }
        String realmGet$againstAmount = ((TransactionModelRealmProxyInterface)object).realmGet$againstAmount();
        if (realmGet$againstAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.againstAmountIndex, rowIndex, realmGet$againstAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.againstAmountIndex, rowIndex, false);
        }
        String realmGet$dateEarnedOrRedeemed = ((TransactionModelRealmProxyInterface)object).realmGet$dateEarnedOrRedeemed();
        if (realmGet$dateEarnedOrRedeemed != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateEarnedOrRedeemedIndex, rowIndex, realmGet$dateEarnedOrRedeemed, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateEarnedOrRedeemedIndex, rowIndex, false);
        }
        String realmGet$pointsExpiryDate = ((TransactionModelRealmProxyInterface)object).realmGet$pointsExpiryDate();
        if (realmGet$pointsExpiryDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pointsExpiryDateIndex, rowIndex, realmGet$pointsExpiryDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pointsExpiryDateIndex, rowIndex, false);
        }
        String realmGet$isPointsExpired = ((TransactionModelRealmProxyInterface)object).realmGet$isPointsExpired();
        if (realmGet$isPointsExpired != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isPointsExpiredIndex, rowIndex, realmGet$isPointsExpired, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isPointsExpiredIndex, rowIndex, false);
        }
        String realmGet$earnOrRedeemedReasonId = ((TransactionModelRealmProxyInterface)object).realmGet$earnOrRedeemedReasonId();
        if (realmGet$earnOrRedeemedReasonId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.earnOrRedeemedReasonIdIndex, rowIndex, realmGet$earnOrRedeemedReasonId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.earnOrRedeemedReasonIdIndex, rowIndex, false);
        }
        String realmGet$earnOrRedeemedReasonOther = ((TransactionModelRealmProxyInterface)object).realmGet$earnOrRedeemedReasonOther();
        if (realmGet$earnOrRedeemedReasonOther != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.earnOrRedeemedReasonOtherIndex, rowIndex, realmGet$earnOrRedeemedReasonOther, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.earnOrRedeemedReasonOtherIndex, rowIndex, false);
        }
        // createdAt goes in as milliseconds when present and as an explicit null otherwise.
        java.util.Date realmGet$createdAt = ((TransactionModelRealmProxyInterface)object).realmGet$createdAt();
        if (realmGet$createdAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdAtIndex, rowIndex, realmGet$createdAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createdAtIndex, rowIndex, false);
        }
        String realmGet$expiringPoints = ((TransactionModelRealmProxyInterface)object).realmGet$expiringPoints();
        if (realmGet$expiringPoints != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.expiringPointsIndex, rowIndex, realmGet$expiringPoints, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.expiringPointsIndex, rowIndex, false);
        }
        String realmGet$carryForwarded = ((TransactionModelRealmProxyInterface)object).realmGet$carryForwarded();
        if (realmGet$carryForwarded != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.carryForwardedIndex, rowIndex, realmGet$carryForwarded, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.carryForwardedIndex, rowIndex, false);
        }
        String realmGet$appExpiringPoints = ((TransactionModelRealmProxyInterface)object).realmGet$appExpiringPoints();
        if (realmGet$appExpiringPoints != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appExpiringPointsIndex, rowIndex, realmGet$appExpiringPoints, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.appExpiringPointsIndex, rowIndex, false);
        }
        // Returns the index of the row just added; the same value is now in the cache under the
        // source object.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. It uses the same skip rules as the iterator insert: cached
     * objects are skipped, and managed objects under this path are recorded with their own index.
     * Every new row then gets all fourteen columns written, nulls included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(TransactionModel.class);
        long tableNativePtr = table.getNativeTablePointer();
        TransactionModelColumnInfo columnInfo = (TransactionModelColumnInfo) realm.schema.getColumnInfo(TransactionModel.class);
        TransactionModel object = null;
        while (objects.hasNext()) {
            // As in the iterator insert, a non-TransactionModel element fails this cast.
            object = (TransactionModel) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // One empty row per new object, cached before its fields are written, so a repeat
                // of the same object later in the iterator is skipped.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                String realmGet$merchantId = ((TransactionModelRealmProxyInterface)object).realmGet$merchantId();
                if (realmGet$merchantId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.merchantIdIndex, rowIndex, realmGet$merchantId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.merchantIdIndex, rowIndex, false);
                }
                String realmGet$earnedRedeemedFlag = ((TransactionModelRealmProxyInterface)object).realmGet$earnedRedeemedFlag();
                if (realmGet$earnedRedeemedFlag != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.earnedRedeemedFlagIndex, rowIndex, realmGet$earnedRedeemedFlag, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.earnedRedeemedFlagIndex, rowIndex, false);
                }
                String realmGet$referenceId = ((TransactionModelRealmProxyInterface)object).realmGet$referenceId();
                if (realmGet$referenceId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.referenceIdIndex, rowIndex, realmGet$referenceId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.referenceIdIndex, rowIndex, false);
                }
                String realmGet$pointsEarnedOrRedeemed = ((TransactionModelRealmProxyInterface)object).realmGet$pointsEarnedOrRedeemed();
                if (realmGet$pointsEarnedOrRedeemed != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pointsEarnedOrRedeemedIndex, rowIndex, realmGet$pointsEarnedOrRedeemed, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pointsEarnedOrRedeemedIndex, rowIndex, false);
                }
                String realmGet$againstAmount = ((TransactionModelRealmProxyInterface)object).realmGet$againstAmount();
                if (realmGet$againstAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.againstAmountIndex, rowIndex, realmGet$againstAmount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.againstAmountIndex, rowIndex, false);
                }
                String realmGet$dateEarnedOrRedeemed = ((TransactionModelRealmProxyInterface)object).realmGet$dateEarnedOrRedeemed();
                if (realmGet$dateEarnedOrRedeemed != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateEarnedOrRedeemedIndex, rowIndex, realmGet$dateEarnedOrRedeemed, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dateEarnedOrRedeemedIndex, rowIndex, false);
                }
                String realmGet$pointsExpiryDate = ((TransactionModelRealmProxyInterface)object).realmGet$pointsExpiryDate();
                if (realmGet$pointsExpiryDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pointsExpiryDateIndex, rowIndex, realmGet$pointsExpiryDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pointsExpiryDateIndex, rowIndex, false);
                }
                String realmGet$isPointsExpired = ((TransactionModelRealmProxyInterface)object).realmGet$isPointsExpired();
                if (realmGet$isPointsExpired != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isPointsExpiredIndex, rowIndex, realmGet$isPointsExpired, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isPointsExpiredIndex, rowIndex, false);
                }
                String realmGet$earnOrRedeemedReasonId = ((TransactionModelRealmProxyInterface)object).realmGet$earnOrRedeemedReasonId();
                if (realmGet$earnOrRedeemedReasonId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.earnOrRedeemedReasonIdIndex, rowIndex, realmGet$earnOrRedeemedReasonId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.earnOrRedeemedReasonIdIndex, rowIndex, false);
                }
                String realmGet$earnOrRedeemedReasonOther = ((TransactionModelRealmProxyInterface)object).realmGet$earnOrRedeemedReasonOther();
                if (realmGet$earnOrRedeemedReasonOther != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.earnOrRedeemedReasonOtherIndex, rowIndex, realmGet$earnOrRedeemedReasonOther, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.earnOrRedeemedReasonOtherIndex, rowIndex, false);
                }
                java.util.Date realmGet$createdAt = ((TransactionModelRealmProxyInterface)object).realmGet$createdAt();
                if (realmGet$createdAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdAtIndex, rowIndex, realmGet$createdAt.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createdAtIndex, rowIndex, false);
                }
                String realmGet$expiringPoints = ((TransactionModelRealmProxyInterface)object).realmGet$expiringPoints();
                if (realmGet$expiringPoints != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.expiringPointsIndex, rowIndex, realmGet$expiringPoints, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.expiringPointsIndex, rowIndex, false);
                }
                String realmGet$carryForwarded = ((TransactionModelRealmProxyInterface)object).realmGet$carryForwarded();
                if (realmGet$carryForwarded != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.carryForwardedIndex, rowIndex, realmGet$carryForwarded, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.carryForwardedIndex, rowIndex, false);
                }
                String realmGet$appExpiringPoints = ((TransactionModelRealmProxyInterface)object).realmGet$appExpiringPoints();
                if (realmGet$appExpiringPoints != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.appExpiringPointsIndex, rowIndex, realmGet$appExpiringPoints, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.appExpiringPointsIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of an object, reading every field through the proxy getters.
     * Returns null when realmObject is null or currentDepth exceeds maxDepth: with maxDepth 0, a
     * call at depth 0 copies and a call at depth 1 returns null. This class has no relation
     * fields, so depth only limits the top-level call.
     */
    public static TransactionModel createDetachedCopy(TransactionModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache is keyed by the source object and records the shallowest depth at which its
        // copy was made.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        TransactionModel unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A copy cached at depth 2 is returned unchanged when the object is met again at
                // depth 2 or 3.
                return (TransactionModel)cachedObject.object;
            } else {
                // Met at a shallower depth, for example 1 after an earlier 2, the cached object is
                // reused and refilled, and its minDepth drops to 1. Later visits then compare
                // against the shallowest depth seen.
                unmanagedObject = (TransactionModel)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // On a first visit, a fresh unmanaged object is cached with the current depth before
            // its fields are filled.
            unmanagedObject = new TransactionModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        TransactionModelRealmProxyInterface unmanagedCopy = (TransactionModelRealmProxyInterface) unmanagedObject;
        TransactionModelRealmProxyInterface realmSource = (TransactionModelRealmProxyInterface) realmObject;
        // All fourteen fields are copied by value through the setters of the unmanaged object, so
        // later changes to the row do not reach the copy.
        unmanagedCopy.realmSet$merchantId(realmSource.realmGet$merchantId());
        unmanagedCopy.realmSet$earnedRedeemedFlag(realmSource.realmGet$earnedRedeemedFlag());
        unmanagedCopy.realmSet$referenceId(realmSource.realmGet$referenceId());
        unmanagedCopy.realmSet$pointsEarnedOrRedeemed(realmSource.realmGet$pointsEarnedOrRedeemed());
        unmanagedCopy.realmSet$againstAmount(realmSource.realmGet$againstAmount());
        unmanagedCopy.realmSet$dateEarnedOrRedeemed(realmSource.realmGet$dateEarnedOrRedeemed());
        unmanagedCopy.realmSet$pointsExpiryDate(realmSource.realmGet$pointsExpiryDate());
        unmanagedCopy.realmSet$isPointsExpired(realmSource.realmGet$isPointsExpired());
        unmanagedCopy.realmSet$earnOrRedeemedReasonId(realmSource.realmGet$earnOrRedeemedReasonId());
        unmanagedCopy.realmSet$earnOrRedeemedReasonOther(realmSource.realmGet$earnOrRedeemedReasonOther());
        unmanagedCopy.realmSet$createdAt(realmSource.realmGet$createdAt());
        unmanagedCopy.realmSet$expiringPoints(realmSource.realmGet$expiringPoints());
        unmanagedCopy.realmSet$carryForwarded(realmSource.realmGet$carryForwarded());
        unmanagedCopy.realmSet$appExpiringPoints(realmSource.realmGet$appExpiringPoints());

        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An object that RealmObject.isValid rejects prints a fixed placeholder instead of reading
        // its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output looks like "TransactionModel =
        // [{merchantId:M1},{earnedRedeemedFlag:null},...,{appExpiringPoints:5}]", with null fields
        // printed as the word null. Each non-null field's getter is called twice, once for the
        // test and once for the value.
        StringBuilder stringBuilder = new StringBuilder("TransactionModel = [");
        stringBuilder.append("{merchantId:");
        stringBuilder.append(realmGet$merchantId() != null ? realmGet$merchantId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{earnedRedeemedFlag:");
        stringBuilder.append(realmGet$earnedRedeemedFlag() != null ? realmGet$earnedRedeemedFlag() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{referenceId:");
        stringBuilder.append(realmGet$referenceId() != null ? realmGet$referenceId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pointsEarnedOrRedeemed:");
        stringBuilder.append(realmGet$pointsEarnedOrRedeemed() != null ? realmGet$pointsEarnedOrRedeemed() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{againstAmount:");
        stringBuilder.append(realmGet$againstAmount() != null ? realmGet$againstAmount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateEarnedOrRedeemed:");
        stringBuilder.append(realmGet$dateEarnedOrRedeemed() != null ? realmGet$dateEarnedOrRedeemed() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pointsExpiryDate:");
        stringBuilder.append(realmGet$pointsExpiryDate() != null ? realmGet$pointsExpiryDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isPointsExpired:");
        stringBuilder.append(realmGet$isPointsExpired() != null ? realmGet$isPointsExpired() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{earnOrRedeemedReasonId:");
        stringBuilder.append(realmGet$earnOrRedeemedReasonId() != null ? realmGet$earnOrRedeemedReasonId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{earnOrRedeemedReasonOther:");
        stringBuilder.append(realmGet$earnOrRedeemedReasonOther() != null ? realmGet$earnOrRedeemedReasonOther() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdAt:");
        // createdAt is appended as a Date object, so its text comes from Date.toString rather than
        // from the stored milliseconds.
        stringBuilder.append(realmGet$createdAt() != null ? realmGet$createdAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{expiringPoints:");
        stringBuilder.append(realmGet$expiringPoints() != null ? realmGet$expiringPoints() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{carryForwarded:");
        stringBuilder.append(realmGet$carryForwarded() != null ? realmGet$carryForwarded() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{appExpiringPoints:");
        stringBuilder.append(realmGet$appExpiringPoints() != null ? realmGet$appExpiringPoints() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState realmGet$proxyState() {
        // Returns the field itself without injecting, so the caller sees exactly the state set up
        // during construction or by an earlier accessor.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Hashes the identity of the row, not its contents: Realm path, table name and row index,
        // combined with the usual 17 and 31 scheme. Two proxies for the same row of the same file
        // hash alike whatever their field values.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long index is folded into an int by XORing its high and low 32 bits: row 5
        // contributes 5, and row 2^32 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of exactly this class and point at the same row index of
     * the same table in the same Realm file. Field values are never compared, so two rows holding
     * identical data are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison excludes plain TransactionModel instances, so an unmanaged copy
        // never equals the managed object it came from.
        if (o == null || getClass() != o.getClass()) return false;

        TransactionModelRealmProxy aTransactionModel = (TransactionModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aTransactionModel.proxyState.getRealm$realm().getPath();
        // Null-safe path comparison: two null paths count as equal, while one null and one
        // non-null path count as different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aTransactionModel.proxyState.getRow$realm().getTable().getName();
        // Table names are compared the same null-safe way before the row index is checked.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is compared last. Paths and tables must already match for this comparison to
        // mean the same row.
        if (proxyState.getRow$realm().getIndex() != aTransactionModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    public static String getTableName() {
        // Returns the same literal that initTable creates and validateTable checks, including the
        // class_ prefix.
        return "class_TransactionModel";
    }
}
