/*
 * Upgrades an older on-disk Realm schema to the current layout when Realm calls migrate with the
 * stored oldVersion. The version steps are separate if-blocks checked from top to bottom, so one
 * call can run several of them. For example, oldVersion 1 runs the blocks for ==1, <5, <=6 and <8,
 * while oldVersion 7 runs only the <8 block. newVersion is never read. Many steps delete every row
 * of a table before adding columns, so new columns never need values filled in for old rows.
 */
package com.mimevik.inloyal.database;

import android.util.Log;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

class DatabaseMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        final RealmSchema schema = realm.getSchema();

        // Runs only for version 1. It cannot overlap with the version 2 block, so no table gets
        // newId twice.
        if (oldVersion == 1) {
            schema.get("MembershipCardData")
                    .addField("forgotPasswordUrl", String.class);

            schema.get("NotificationData")
                    .addField("customData", String.class);

            // The transform fills newId for every existing row before the primary key moves to it.
            // For example, productMerchantId "P1" and locationId "L2" give the key "P1_L2". The
            // new key needs these values to be unique.
            schema.get("LocationWiseQuantity")
                    .addField("newId", String.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.setString("newId", buildLocationWiseId(obj));
                        }
                    })
                    .removePrimaryKey()
                    .addPrimaryKey("newId");

            // Cart is emptied before its key changes, so no old row is left without a
            // productCartId value when that column becomes the primary key.
            realm.delete("Cart");
            schema.get("Cart")
                    .addField("productCartId", String.class)
                    .addField("locationId", String.class)
                    .removePrimaryKey()
                    .addPrimaryKey("productCartId");
        }

        // Version 2 repeats the LocationWiseQuantity and Cart rekeying from the version 1 step,
        // but not the MembershipCardData or NotificationData columns.
        if (oldVersion == 2) {

            schema.get("LocationWiseQuantity")
                    .addField("newId", String.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.setString("newId", buildLocationWiseId(obj));
                        }
                    })
                    .removePrimaryKey()
                    .addPrimaryKey("newId");

            realm.delete("Cart");
            schema.get("Cart")
                    .addField("productCartId", String.class)
                    .addField("locationId", String.class)
                    .removePrimaryKey()
                    .addPrimaryKey("productCartId");

        }

        // Runs for versions 1 through 4. A version 2 database, for example, reaches this block
        // right after the rekeying above, so LocationWiseQuantity gets both changes in one call.
        if (oldVersion < 5) {
            //Clear the affected tables

            realm.delete("Product");
            realm.delete("Cart");
            realm.delete("LocationWiseQuantity");
            realm.delete("OfferResponse");
            realm.delete("NotificationData");
            realm.delete("TransactionModel");
            realm.delete("RefreshTimeStamps");


            //Add New Fields

            //Product
            schema.get("Product")
                    .addField("isActive", boolean.class);

            //LocationWiseQuantity
            schema.get("LocationWiseQuantity")
                    .addField("productsMerchantStatus", String.class);


            //OfferResponse
            schema.get("OfferResponse")
                    .addField("isOfferStatus", boolean.class)

                    .addField("tempId", String.class);

            //NotificationData
            schema.get("NotificationData")
                    .addField("offerEndDate", String.class);

            //TransactionModel
            schema.get("TransactionModel")
                    .addField("carryForwarded", String.class)
                    .addField("appExpiringPoints", String.class);
        }


        // Version 5 skips the <5 block, so this repeats only its TransactionModel part. The two
        // blocks never both run, so the columns are added once.
        if (oldVersion == 5) {
            realm.delete("TransactionModel");
            //TransactionModel
            schema.get("TransactionModel")
                    .addField("carryForwarded", String.class)
                    .addField("appExpiringPoints", String.class);
        }


        // Runs for every version up to 6. It creates three tables and adds Product and Cart
        // columns after both tables are emptied.
        if (oldVersion <= 6) {
            realm.delete("Product");
            realm.delete("Cart");


            schema.create("OMLoginAttributes")
                    .addField("Id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("tag", String.class)
                    .addField("inputtype", String.class)
                    .addField("label", String.class)
                    .addField("attributeMaxLength", String.class)
                    .addField("required", int.class)
                    .addField("merchantId", String.class)
                    .addField("value", String.class);

            // No field is marked as primary key, so ExpiringPointData rows can repeat.
            schema.create("ExpiringPointData")
                    .addField("customerId", String.class)
                    .addField("merchantId", String.class)
                    .addField("loyaltyId", String.class)
                    .addField("earnedRedeemedFlag", String.class)
                    .addField("pointsEarned", String.class)
                    .addField("pointsExpiryDate", Date.class);


            schema.create("ShopBrandsData")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("merchantId", String.class)
                    .addField("brandName", String.class, FieldAttribute.INDEXED)
                    .addField("locationId", String.class);

            schema.get("Product")
                    .addField("payForProductIn", String.class)
                    .addField("maxQuantityPerdayPercust", String.class);

            schema.get("Cart")
                    .addField("productPayType", String.class);
        }

        // Runs for every version below 8, which includes every database that reaches any earlier
        // block.
        if (oldVersion < 8) {

            realm.delete("Product");
            realm.delete("Cart");

            schema.get("MembershipCardData")
                    .addField("isReferralEnabled", String.class);


            schema.create("ReferralData")
                    .addField("merchantId", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("referralCode", String.class)
                    .addField("referralSmsText", String.class)
                    .addField("referralCodeDescription", String.class);

            schema.create("RefereeDetails")
                    .addField("customerId", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("refereeName", String.class)
                    .addField("merchantId", String.class)
                    .addField("status", String.class)
                    .addField("points", String.class)
                    .addField("referralType", String.class)
                    .addField("createdAt", String.class);

            realm.delete("CustomerOrderDetail");
            // Removing and re-adding productPayType drops its stored values. No data is lost,
            // because Cart was already emptied in this block.
            schema.get("CustomerOrderDetail")
                    .addField("totalAmountPayable", String.class)
                    .addField("razorpayPaymentId", String.class)
                    .addField("pointsUnitName", String.class)
                    .addField("totalPointsRedeemable", String.class);
            // Re-create the column so that it becomes indexed
            schema.get("Cart")
                    .removeField("productPayType").
                    addField("productPayType", String.class, FieldAttribute.INDEXED);
        }

    }

    // Builds the composite key "<productMerchantId>_<locationId>"
    private String buildLocationWiseId(DynamicRealmObject obj) {
        // String concatenation turns a missing part into the text null, so a row without a
        // locationId gets a key like "P1_null".
        String locationWiseId = obj.getString("productMerchantId") + "_" + obj.get("locationId");
        // Logs at debug level once for each row the transform visits.
        Log.d("LocationWiseId", locationWiseId);
        return locationWiseId;
    }

    @Override
    public boolean equals(Object o) {
        // Every DatabaseMigration instance equals every other, so separate instances compare as
        // the same migration.
        return o instanceof DatabaseMigration;
    }

    @Override
    public int hashCode() {
        // Derived from the class alone, which keeps it consistent with equals for all instances.
        return DatabaseMigration.class.hashCode();
    }
}
