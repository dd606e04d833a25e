/*
 * Binds the Config model to rows of the "Config" table: a proxy subclass whose accessors read and
 * write a row through a ProxyState, plus static helpers that create, copy, insert, upsert and
 * detach Config data. ConfigColumnInfo resolves each field's column index from the schema once,
 * and accessors and bulk writers address columns only through those indexes, with clientName as
 * the primary key used to find rows. Data arrives from a JSONObject, a JsonReader stream,
 * unmanaged instances via copyOrUpdate, copy and update, or the insert paths that write straight
 * into the table by native pointer. The modules link list hands each element to the matching
 * ConfigModuleRealmProxy method, sharing one identity cache so an element met twice maps to one
 * row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.velsazo.mystart.model.Config;
import com.velsazo.mystart.model.ConfigModule;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed Config whose getters and setters go to the bound row instead of Java fields. State lives
 * in proxyState and columnInfo, both filled by realm$injectObjectContext from the thread-local
 * object context. Equality and hashing use the realm path, table name and row index, never the
 * field values.
 */
public class ConfigRealmProxy extends Config
    implements RealmObjectProxy, ConfigRealmProxyInterface {

    /**
     * Holds the column index of each of the 16 Config properties, looked up by name in the schema,
     * so accessors never resolve a name per call. The two copy methods let the base class produce
     * mutable or immutable snapshots that carry the same indexes.
     */
    static final class ConfigColumnInfo extends ColumnInfo {

        /**
         * Column index of the primary key. Every lookup that decides between reusing a row and
         * creating one searches this column.
         */
        long clientNameIndex;
        long colorPrimaryIndex;
        long colorSecondaryIndex;
        long colorToolbarIndex;
        long colorToolbarTextIndex;
        long colorStatusbarIndex;
        long colorBtnLoginIndex;
        long colorBackgroundLoginIndex;
        long colorLaunchScreenIndex;
        long contactPhoneIndex;
        long contactEmailIndex;
        long contactFacebookIndex;
        long contactTwitterIndex;
        long contactGoogleplusIndex;
        long contactInstagramIndex;
        /**
         * Column index of the ConfigModule link list, read through getModelList or wrapped in an
         * OsList by the insert helpers.
         */
        long modulesIndex;

        /**
         * Resolves all columns from the "Config" object schema. The 16 passed to super matches the
         * number of addColumnDetails calls below, so adding a field means changing the count, this
         * list, the field declarations and the copy method together.
         */
        ConfigColumnInfo(OsSchemaInfo schemaInfo) {
            super(16);
            // Each addColumnDetails call records the named property against this schema entry and
            // returns its column index, which the matching field keeps.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Config");
            this.clientNameIndex = addColumnDetails("clientName", objectSchemaInfo);
            this.colorPrimaryIndex = addColumnDetails("colorPrimary", objectSchemaInfo);
            this.colorSecondaryIndex = addColumnDetails("colorSecondary", objectSchemaInfo);
            this.colorToolbarIndex = addColumnDetails("colorToolbar", objectSchemaInfo);
            this.colorToolbarTextIndex = addColumnDetails("colorToolbarText", objectSchemaInfo);
            this.colorStatusbarIndex = addColumnDetails("colorStatusbar", objectSchemaInfo);
            this.colorBtnLoginIndex = addColumnDetails("colorBtnLogin", objectSchemaInfo);
            this.colorBackgroundLoginIndex = addColumnDetails("colorBackgroundLogin", objectSchemaInfo);
            this.colorLaunchScreenIndex = addColumnDetails("colorLaunchScreen", objectSchemaInfo);
            this.contactPhoneIndex = addColumnDetails("contactPhone", objectSchemaInfo);
            this.contactEmailIndex = addColumnDetails("contactEmail", objectSchemaInfo);
            this.contactFacebookIndex = addColumnDetails("contactFacebook", objectSchemaInfo);
            this.contactTwitterIndex = addColumnDetails("contactTwitter", objectSchemaInfo);
            this.contactGoogleplusIndex = addColumnDetails("contactGoogleplus", objectSchemaInfo);
            this.contactInstagramIndex = addColumnDetails("contactInstagram", objectSchemaInfo);
            this.modulesIndex = addColumnDetails("modules", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean). The base constructor takes the source and the
         * mutability flag, and copy(src, this) then transfers the 16 indexes that the base class
         * does not know about.
         */
        ConfigColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Called by the base class to take a snapshot; it delegates to the copy constructor so the
         * result carries the same indexes with the requested mutability.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ConfigColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be ConfigColumnInfo instances or the casts throw ClassCastException.
         * Keep this list in step with the fields, because a field left out keeps its Java default
         * of 0 in the freshly built copy.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ConfigColumnInfo src = (ConfigColumnInfo) rawSrc;
            final ConfigColumnInfo dst = (ConfigColumnInfo) rawDst;
            dst.clientNameIndex = src.clientNameIndex;
            dst.colorPrimaryIndex = src.colorPrimaryIndex;
            dst.colorSecondaryIndex = src.colorSecondaryIndex;
            dst.colorToolbarIndex = src.colorToolbarIndex;
            dst.colorToolbarTextIndex = src.colorToolbarTextIndex;
            dst.colorStatusbarIndex = src.colorStatusbarIndex;
            dst.colorBtnLoginIndex = src.colorBtnLoginIndex;
            dst.colorBackgroundLoginIndex = src.colorBackgroundLoginIndex;
            dst.colorLaunchScreenIndex = src.colorLaunchScreenIndex;
            dst.contactPhoneIndex = src.contactPhoneIndex;
            dst.contactEmailIndex = src.contactEmailIndex;
            dst.contactFacebookIndex = src.contactFacebookIndex;
            dst.contactTwitterIndex = src.contactTwitterIndex;
            dst.contactGoogleplusIndex = src.contactGoogleplusIndex;
            dst.contactInstagramIndex = src.contactInstagramIndex;
            dst.modulesIndex = src.modulesIndex;
        }
    }

    /**
     * Set once by realm$injectObjectContext; every accessor indexes the bound row with it.
     */
    private ConfigColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. Holds the realm, the bound row, the
     * accept-default flag and the excluded field names that the setters consult.
     */
    private ProxyState<Config> proxyState;
    /**
     * Lazily built wrapper around the row's modules link list, cached so repeated realmGet$modules
     * calls return the same RealmList instance.
     */
    private RealmList<ConfigModule> modulesRealmList;

    /**
     * Marks construction finished, so setter calls made after this point take the normal write
     * path. proxyState must already be non-null when this line runs; realm$injectObjectContext
     * assigns it from the thread-local context that callers set just before invoking this
     * constructor.
     */
    ConfigRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the thread-local object context into this proxy once; the early return keeps a second
     * call from replacing the row or column info. Callers in this class set the context
     * immediately before constructing and clear it in a finally block, so it only holds this
     * object's data during that window.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context carries the realm, the row, the column info, the accept-default flag and the
        // excluded fields for the object being built on this thread.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ConfigColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Config>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }


    /**
     * Each getter first calls checkIfValid on the owning realm and only then reads the string at
     * this field's column index from the bound row, so an invalid realm fails before the row is
     * touched.
     */
    public String realmGet$clientName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.clientNameIndex);
    }

    /**
     * The primary key is fixed. While the object is still under construction the call does nothing
     * and the value is ignored, since the key was given when the row was created. Afterwards it
     * checks the realm and then always throws RealmException.
     */
    public void realmSet$clientName(String value) {
                if (!proxyState.isUnderConstruction()) {
                    proxyState.getRealm$realm().checkIfValid();
                    throw new RealmException("Primary key field 'clientName' cannot be changed after object was created.");
                }
    }

    public String realmGet$colorPrimary() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.colorPrimaryIndex);
    }

    /**
     * Setters for the optional strings have two paths. Under construction, the value is dropped
     * when default values are not accepted, as when copy or the update lookups bind a row with
     * acceptDefaultValue false; otherwise it is written through the table. After construction, the
     * realm is checked and the value goes through the row. In both paths null is stored with
     * setNull instead of setString.
     */
    public void realmSet$colorPrimary(String value) {
                if (proxyState.isUnderConstruction()) {
                    if (!proxyState.getAcceptDefaultValue$realm()) {
                        return;
                    }
                    // Under construction the write goes through the row's table using the row
                    // index and a final argument of true, whereas the bulk insert helpers below
                    // pass false.
                    final Row row = proxyState.getRow$realm();
                    if (value == null) {
                        row.getTable().setNull(columnInfo.colorPrimaryIndex, row.getIndex(), true);
                        return;
                    }

                    row.getTable().setString(columnInfo.colorPrimaryIndex, row.getIndex(), value, true);
                    return;
                }

        // Normal path: the validity check runs before any write, so access to an invalid realm is
        // rejected by checkIfValid and nothing is stored.
        proxyState.getRealm$realm().checkIfValid();
                if (value == null) {
                    proxyState.getRow$realm().setNull(columnInfo.colorPrimaryIndex);
                    return;
                }
        proxyState.getRow$realm().setString(columnInfo.colorPrimaryIndex, value);
    }

    public String realmGet$colorSecondary() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.colorSecondaryIndex);
    }

    public void realmSet$colorSecondary(String value) {
                if (proxyState.isUnderConstruction()) {
                    if (!proxyState.getAcceptDefaultValue$realm()) {
                        return;
                    }
                    final Row row = proxyState.getRow$realm();
                    if (value == null) {
                        row.getTable().setNull(columnInfo.colorSecondaryIndex, row.getIndex(), true);
                        return;
                    }

                    row.getTable().setString(columnInfo.colorSecondaryIndex, row.getIndex(), value, true);
                    return;
                }

        proxyState.getRealm$realm().checkIfValid();
                if (value == null) {
                    proxyState.getRow$realm().setNull(columnInfo.colorSecondaryIndex);
                    return;
                }
        proxyState.getRow$realm().setString(columnInfo.colorSecondaryIndex, value);
    }

    public String realmGet$colorToolbar() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.colorToolbarIndex);
    }

    public void realmSet$colorToolbar(String value) {
                if (proxyState.isUnderConstruction()) {
                    if (!proxyState.getAcceptDefaultValue$realm()) {
                        return;
                    }
                    final Row row = proxyState.getRow$realm();
                    if (value == null) {
                        row.getTable().setNull(columnInfo.colorToolbarIndex, row.getIndex(), true);
                        return;
                    }

                    row.getTable().setString(columnInfo.colorToolbarIndex, row.getIndex(), value, true);
                    return;
                }

        proxyState.getRealm$realm().checkIfValid();
                if (value == null) {
                    proxyState.getRow$realm().setNull(columnInfo.colorToolbarIndex);
                    return;
                }
        proxyState.getRow$realm().setString(columnInfo.colorToolbarIndex, value);
    }

    public String realmGet$colorToolbarText() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.colorToolbarTextIndex);
    }

    public void realmSet$colorToolbarText(String value) {
                if (proxyState.isUnderConstruction()) {
                    if (!proxyState.getAcceptDefaultValue$realm()) {
                        return;
                    }
                    final Row row = proxyState.getRow$realm();
                    if (value == null) {
                        row.getTable().setNull(columnInfo.colorToolbarTextIndex, row.getIndex(), true);
                        return;
                    }

                    row.getTable().setString(columnInfo.colorToolbarTextIndex, row.getIndex(), value, true);
                    return;
                }

        proxyState.getRealm$realm().checkIfValid();
                if (value == null) {
                    proxyState.getRow$realm().setNull(columnInfo.colorToolbarTextIndex);
                    return;
                }
        proxyState.getRow$realm().setString(columnInfo.colorToolbarTextIndex, value);
    }

    public String realmGet$colorStatusbar() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.colorStatusbarIndex);
    }

    public void realmSet$colorStatusbar(String value) {
                if (proxyState.isUnderConstruction()) {
                    if (!proxyState.getAcceptDefaultValue$realm()) {
                        return;
                    }
                    final Row row = proxyState.getRow$realm();
                    if (value == null) {
                        row.getTable().setNull(columnInfo.colorStatusbarIndex, row.getIndex(), true);
                        return;
                    }

                    row.getTable().setString(columnInfo.colorStatusbarIndex, row.getIndex(), value, true);
                    return;
                }

        proxyState.getRealm$realm().checkIfValid();
                if (value == null) {
                    proxyState.getRow$realm().setNull(columnInfo.colorStatusbarIndex);
                    return;
                }
        proxyState.getRow$realm().setString(columnInfo.colorStatusbarIndex, value);
    }

    public String realmGet$colorBtnLogin() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.colorBtnLoginIndex);
    }

    public void realmSet$colorBtnLogin(String value) {
                if (proxyState.isUnderConstruction()) {
                    if (!proxyState.getAcceptDefaultValue$realm()) {
                        return;
                    }
                    final Row row = proxyState.getRow$realm();
                    if (value == null) {
                        row.getTable().setNull(columnInfo.colorBtnLoginIndex, row.getIndex(), true);
                        return;
                    }

                    row.getTable().setString(columnInfo.colorBtnLoginIndex, row.getIndex(), value, true);
                    return;
                }

        proxyState.getRealm$realm().checkIfValid();
                if (value == null) {
                    proxyState.getRow$realm().setNull(columnInfo.colorBtnLoginIndex);
                    return;
                }
        proxyState.getRow$realm().setString(columnInfo.colorBtnLoginIndex, value);
    }

    public String realmGet$colorBackgroundLogin() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.colorBackgroundLoginIndex);
    }

    public void realmSet$colorBackgroundLogin(String value) {
                if (proxyState.isUnderConstruction()) {
                    if (!proxyState.getAcceptDefaultValue$realm()) {
                        return;
                    }
                    final Row row = proxyState.getRow$realm();
                    if (value == null) {
                        row.getTable().setNull(columnInfo.colorBackgroundLoginIndex, row.getIndex(), true);
                        return;
                    }

                    row.getTable().setString(columnInfo.colorBackgroundLoginIndex, row.getIndex(), value, true);
                    return;
                }

        proxyState.getRealm$realm().checkIfValid();
                if (value == null) {
                    proxyState.getRow$realm().setNull(columnInfo.colorBackgroundLoginIndex);
                    return;
                }
        proxyState.getRow$realm().setString(columnInfo.colorBackgroundLoginIndex, value);
    }

    public String realmGet$colorLaunchScreen() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.colorLaunchScreenIndex);
    }

    public void realmSet$colorLaunchScreen(String value) {
                if (proxyState.isUnderConstruction()) {
                    if (!proxyState.getAcceptDefaultValue$realm()) {
                        return;
                    }
                    final Row row = proxyState.getRow$realm();
                    if (value == null) {
                        row.getTable().setNull(columnInfo.colorLaunchScreenIndex, row.getIndex(), true);
                        return;
                    }

                    row.getTable().setString(columnInfo.colorLaunchScreenIndex, row.getIndex(), value, true);
                    return;
                }

        proxyState.getRealm$realm().checkIfValid();
                if (value == null) {
                    proxyState.getRow$realm().setNull(columnInfo.colorLaunchScreenIndex);
                    return;
                }
        proxyState.getRow$realm().setString(columnInfo.colorLaunchScreenIndex, value);
    }

    public String realmGet$contactPhone() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.contactPhoneIndex);
    }

    public void realmSet$contactPhone(String value) {
                if (proxyState.isUnderConstruction()) {
                    if (!proxyState.getAcceptDefaultValue$realm()) {
                        return;
                    }
                    final Row row = proxyState.getRow$realm();
                    if (value == null) {
                        row.getTable().setNull(columnInfo.contactPhoneIndex, row.getIndex(), true);
                        return;
                    }

                    row.getTable().setString(columnInfo.contactPhoneIndex, row.getIndex(), value, true);
                    return;
                }

        proxyState.getRealm$realm().checkIfValid();
                if (value == null) {
                    proxyState.getRow$realm().setNull(columnInfo.contactPhoneIndex);
                    return;
                }
        proxyState.getRow$realm().setString(columnInfo.contactPhoneIndex, value);
    }

    public String realmGet$contactEmail() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.contactEmailIndex);
    }

    public void realmSet$contactEmail(String value) {
                if (proxyState.isUnderConstruction()) {
                    if (!proxyState.getAcceptDefaultValue$realm()) {
                        return;
                    }
                    final Row row = proxyState.getRow$realm();
                    if (value == null) {
                        row.getTable().setNull(columnInfo.contactEmailIndex, row.getIndex(), true);
                        return;
                    }

                    row.getTable().setString(columnInfo.contactEmailIndex, row.getIndex(), value, true);
                    return;
                }

        proxyState.getRealm$realm().checkIfValid();
                if (value == null) {
                    proxyState.getRow$realm().setNull(columnInfo.contactEmailIndex);
                    return;
                }
        proxyState.getRow$realm().setString(columnInfo.contactEmailIndex, value);
    }

    public String realmGet$contactFacebook() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.contactFacebookIndex);
    }

    public void realmSet$contactFacebook(String value) {
                if (proxyState.isUnderConstruction()) {
                    if (!proxyState.getAcceptDefaultValue$realm()) {
                        return;
                    }
                    final Row row = proxyState.getRow$realm();
                    if (value == null) {
                        row.getTable().setNull(columnInfo.contactFacebookIndex, row.getIndex(), true);
                        return;
                    }

                    row.getTable().setString(columnInfo.contactFacebookIndex, row.getIndex(), value, true);
                    return;
                }

        proxyState.getRealm$realm().checkIfValid();
                if (value == null) {
                    proxyState.getRow$realm().setNull(columnInfo.contactFacebookIndex);
                    return;
                }
        proxyState.getRow$realm().setString(columnInfo.contactFacebookIndex, value);
    }

    public String realmGet$contactTwitter() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.contactTwitterIndex);
    }

    public void realmSet$contactTwitter(String value) {
                if (proxyState.isUnderConstruction()) {
                    if (!proxyState.getAcceptDefaultValue$realm()) {
                        return;
                    }
                    final Row row = proxyState.getRow$realm();
                    if (value == null) {
                        row.getTable().setNull(columnInfo.contactTwitterIndex, row.getIndex(), true);
                        return;
                    }

                    row.getTable().setString(columnInfo.contactTwitterIndex, row.getIndex(), value, true);
                    return;
                }

        proxyState.getRealm$realm().checkIfValid();
                if (value == null) {
                    proxyState.getRow$realm().setNull(columnInfo.contactTwitterIndex);
                    return;
                }
        proxyState.getRow$realm().setString(columnInfo.contactTwitterIndex, value);
    }

    public String realmGet$contactGoogleplus() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.contactGoogleplusIndex);
    }

    public void realmSet$contactGoogleplus(String value) {
                if (proxyState.isUnderConstruction()) {
                    if (!proxyState.getAcceptDefaultValue$realm()) {
                        return;
                    }
                    final Row row = proxyState.getRow$realm();
                    if (value == null) {
                        row.getTable().setNull(columnInfo.contactGoogleplusIndex, row.getIndex(), true);
                        return;
                    }

                    row.getTable().setString(columnInfo.contactGoogleplusIndex, row.getIndex(), value, true);
                    return;
                }

        proxyState.getRealm$realm().checkIfValid();
                if (value == null) {
                    proxyState.getRow$realm().setNull(columnInfo.contactGoogleplusIndex);
                    return;
                }
        proxyState.getRow$realm().setString(columnInfo.contactGoogleplusIndex, value);
    }

    public String realmGet$contactInstagram() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.contactInstagramIndex);
    }

    public void realmSet$contactInstagram(String value) {
                if (proxyState.isUnderConstruction()) {
                    if (!proxyState.getAcceptDefaultValue$realm()) {
                        return;
                    }
                    final Row row = proxyState.getRow$realm();
                    if (value == null) {
                        row.getTable().setNull(columnInfo.contactInstagramIndex, row.getIndex(), true);
                        return;
                    }

                    row.getTable().setString(columnInfo.contactInstagramIndex, row.getIndex(), value, true);
                    return;
                }

        proxyState.getRealm$realm().checkIfValid();
                if (value == null) {
                    proxyState.getRow$realm().setNull(columnInfo.contactInstagramIndex);
                    return;
                }
        proxyState.getRow$realm().setString(columnInfo.contactInstagramIndex, value);
    }

    /**
     * Returns the cached RealmList when present; otherwise it wraps the row's link list for the
     * modules column in a new RealmList bound to this realm and keeps it. The validity check runs
     * even on the cached path, so an invalid realm still fails here.
     */
    public RealmList<ConfigModule> realmGet$modules() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (modulesRealmList != null) {
            return modulesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.modulesIndex);
            modulesRealmList = new RealmList<ConfigModule>(ConfigModule.class, osList, proxyState.getRealm$realm());
            return modulesRealmList;
        }
    }

    /**
     * Replaces the contents of the stored modules link list with the elements of value, keeping
     * their order. A null value empties the stored list.
     */
    public void realmSet$modules(RealmList<ConfigModule> value) {
        // During construction the value may be dropped entirely: when defaults are rejected, or
        // when "modules" is among the excluded fields. createOrUpdateUsingJsonObject excludes it
        // so the JSON array can be applied after creation instead.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("modules")) {
                return;
            }
            // An unmanaged list cannot be linked as it is, so a new list is built: null items and
            // already managed items are kept unchanged, and every other item is copied into the
            // realm with copyToRealm first.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ConfigModule> original = value;
                value = new RealmList<ConfigModule>();
                for (ConfigModule item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both paths meet here; the validity check comes after any copyToRealm calls made above.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.modulesIndex);
        // A null value counts as zero elements; it takes the else branch below, where removeAll
        // empties the list and the method returns.
        int objects = (value == null) ? 0 : value.size();
        // For lists of equal lengths, each element is set in place.
        if (value != null && value.size() == osList.size()) {
            for (int i = 0; i < objects; i++) {
                ConfigModule linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                ConfigModule linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Describes the schema this proxy expects: 16 persisted properties in the same order as
     * ConfigColumnInfo and FIELD_NAMES. clientName is an indexed string primary key that is not
     * required, so a null key is allowed, which is why lookups use findFirstNull. The 14 other
     * strings are optional and unindexed, and modules is a list linking to ConfigModule.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Config", 16, 0);
        builder.addPersistedProperty("clientName", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("colorPrimary", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("colorSecondary", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("colorToolbar", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("colorToolbarText", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("colorStatusbar", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("colorBtnLogin", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("colorBackgroundLogin", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("colorLaunchScreen", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("contactPhone", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("contactEmail", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("contactFacebook", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("contactTwitter", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("contactGoogleplus", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("contactInstagram", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedLinkProperty("modules", RealmFieldType.LIST, "ConfigModule");
        return builder.build();
    }

    /**
     * Returns the schema built once during class initialization; callers share that single
     * instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds fresh column indexes from the given schema; each call resolves the names again rather
     * than reusing an earlier result.
     */
    public static ConfigColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ConfigColumnInfo(schemaInfo);
    }

    /**
     * Name of the Config table and schema entry, the same name passed to the schema builder and to
     * ConfigColumnInfo.
     */
    public static String getSimpleClassName() {
        return "Config";
    }

    /**
     * Built during static initialization. createExpectedObjectSchemaInfo reads no other static
     * field, so its position among the static initializers does not affect the result.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Property names in schema order, wrapped unmodifiable so callers of getFieldNames cannot
     * change the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("clientName");
        fieldNames.add("colorPrimary");
        fieldNames.add("colorSecondary");
        fieldNames.add("colorToolbar");
        fieldNames.add("colorToolbarText");
        fieldNames.add("colorStatusbar");
        fieldNames.add("colorBtnLogin");
        fieldNames.add("colorBackgroundLogin");
        fieldNames.add("colorLaunchScreen");
        fieldNames.add("contactPhone");
        fieldNames.add("contactEmail");
        fieldNames.add("contactFacebook");
        fieldNames.add("contactTwitter");
        fieldNames.add("contactGoogleplus");
        fieldNames.add("contactInstagram");
        fieldNames.add("modules");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Returns the shared unmodifiable list; its order matches the schema builder and
     * ConfigColumnInfo.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a managed Config from a JSONObject or, when update is true, updates the row with the
     * same clientName, and returns it. Only keys present in the JSON are written, so on update
     * absent keys keep their stored values while an explicit JSON null clears the field. Malformed
     * values surface as JSONException from getString, getJSONArray or getJSONObject.
     */
    @SuppressWarnings("cast")
    public static Config createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects field names whose default values must not be applied when a new row is created;
        // only modules is ever added.
        final List<String> excludeFields = new ArrayList<String>(1);
        ConfigRealmProxy obj = null;
        // With update, the row is looked up by primary key before anything is created.
        if (update) {
            Table table = realm.getTable(Config.class);
            long pkColumnIndex = ((ConfigColumnInfo) realm.getSchema().getColumnInfo(Config.class)).clientNameIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json isNull is true both for an explicit null and for a missing key, so with
            // update true and no clientName key an existing row with a null key is found and
            // updated instead of the missing-key error being thrown.
            if (json.isNull("clientName")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("clientName"));
            }
            // Binds a new proxy to the found row through the thread-local context, with
            // acceptDefaultValue false and no excluded fields. The finally block clears the
            // context even if construction throws, so a later construction on this thread never
            // picks up this row.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Config.class), false, Collections.<String> emptyList());
                    // The constructor marks construction finished, so the setter calls below use
                    // the normal write path on the existing row.
                    obj = new io.realm.ConfigRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // No existing row was bound, either because update is false or the lookup found nothing,
        // so a new row is created. That requires the clientName key; when it is absent
        // IllegalArgumentException is thrown before any write.
        if (obj == null) {
            // Excluding modules keeps a default list from being applied at creation, because the
            // JSON array is written below.
            if (json.has("modules")) {
                excludeFields.add("modules");
            }
            if (json.has("clientName")) {
                if (json.isNull("clientName")) {
                    // A JSON null key creates a row whose primary key is null, which the schema
                    // permits.
                    obj = (io.realm.ConfigRealmProxy) realm.createObjectInternal(Config.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.ConfigRealmProxy) realm.createObjectInternal(Config.class, json.getString("clientName"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'clientName'.");
            }
        }
        // clientName is never passed to a setter here: the key was fixed when the row was found or
        // created, and the proxy's key setter would throw after construction.
        final ConfigRealmProxyInterface objProxy = obj;
        if (json.has("colorPrimary")) {
            if (json.isNull("colorPrimary")) {
                objProxy.realmSet$colorPrimary(null);
            } else {
                objProxy.realmSet$colorPrimary(json.getString("colorPrimary"));
            }
        }
        if (json.has("colorSecondary")) {
            if (json.isNull("colorSecondary")) {
                objProxy.realmSet$colorSecondary(null);
            } else {
                objProxy.realmSet$colorSecondary(json.getString("colorSecondary"));
            }
        }
        if (json.has("colorToolbar")) {
            if (json.isNull("colorToolbar")) {
                objProxy.realmSet$colorToolbar(null);
            } else {
                objProxy.realmSet$colorToolbar(json.getString("colorToolbar"));
            }
        }
        if (json.has("colorToolbarText")) {
            if (json.isNull("colorToolbarText")) {
                objProxy.realmSet$colorToolbarText(null);
            } else {
                objProxy.realmSet$colorToolbarText(json.getString("colorToolbarText"));
            }
        }
        if (json.has("colorStatusbar")) {
            if (json.isNull("colorStatusbar")) {
                objProxy.realmSet$colorStatusbar(null);
            } else {
                objProxy.realmSet$colorStatusbar(json.getString("colorStatusbar"));
            }
        }
        if (json.has("colorBtnLogin")) {
            if (json.isNull("colorBtnLogin")) {
                objProxy.realmSet$colorBtnLogin(null);
            } else {
                objProxy.realmSet$colorBtnLogin(json.getString("colorBtnLogin"));
            }
        }
        if (json.has("colorBackgroundLogin")) {
            if (json.isNull("colorBackgroundLogin")) {
                objProxy.realmSet$colorBackgroundLogin(null);
            } else {
                objProxy.realmSet$colorBackgroundLogin(json.getString("colorBackgroundLogin"));
            }
        }
        if (json.has("colorLaunchScreen")) {
            if (json.isNull("colorLaunchScreen")) {
                objProxy.realmSet$colorLaunchScreen(null);
            } else {
                objProxy.realmSet$colorLaunchScreen(json.getString("colorLaunchScreen"));
            }
        }
        if (json.has("contactPhone")) {
            if (json.isNull("contactPhone")) {
                objProxy.realmSet$contactPhone(null);
            } else {
                objProxy.realmSet$contactPhone(json.getString("contactPhone"));
            }
        }
        if (json.has("contactEmail")) {
            if (json.isNull("contactEmail")) {
                objProxy.realmSet$contactEmail(null);
            } else {
                objProxy.realmSet$contactEmail(json.getString("contactEmail"));
            }
        }
        if (json.has("contactFacebook")) {
            if (json.isNull("contactFacebook")) {
                objProxy.realmSet$contactFacebook(null);
            } else {
                objProxy.realmSet$contactFacebook(json.getString("contactFacebook"));
            }
        }
        if (json.has("contactTwitter")) {
            if (json.isNull("contactTwitter")) {
                objProxy.realmSet$contactTwitter(null);
            } else {
                objProxy.realmSet$contactTwitter(json.getString("contactTwitter"));
            }
        }
        if (json.has("contactGoogleplus")) {
            if (json.isNull("contactGoogleplus")) {
                objProxy.realmSet$contactGoogleplus(null);
            } else {
                objProxy.realmSet$contactGoogleplus(json.getString("contactGoogleplus"));
            }
        }
        if (json.has("contactInstagram")) {
            if (json.isNull("contactInstagram")) {
                objProxy.realmSet$contactInstagram(null);
            } else {
                objProxy.realmSet$contactInstagram(json.getString("contactInstagram"));
            }
        }
        // A JSON null empties the list through realmSet$modules(null). An array clears the current
        // links, then each element is created or updated through ConfigModuleRealmProxy with the
        // same update flag and appended, so the stored order follows the array order.
        if (json.has("modules")) {
            if (json.isNull("modules")) {
                objProxy.realmSet$modules(null);
            } else {
                objProxy.realmGet$modules().clear();
                JSONArray array = json.getJSONArray("modules");
                for (int i = 0; i < array.length(); i++) {
                    // Each array element must be a JSON object; getJSONObject throws JSONException
                    // otherwise, leaving the links appended so far in place.
                    ConfigModule item = ConfigModuleRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$modules().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged Config and then copies it into the
     * realm, so nothing is written until the whole object has been read. For known names, a JSON
     * null token is consumed with skipValue before the field is set to null, which keeps the
     * reader positioned on the next name.
     */
    @SuppressWarnings("cast")
    public static Config createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Set as soon as the clientName name is seen, even with a null value. If the object closes
        // without it, IllegalArgumentException is thrown after the entire object has been
        // consumed, and nothing reaches the realm.
        boolean jsonHasPrimaryKey = false;
        final Config obj = new Config();
        final ConfigRealmProxyInterface objProxy = (ConfigRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            // nextName consumes the name, so the value that follows can be peeked and read.
            String name = reader.nextName();
            if (name.equals("clientName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$clientName(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$clientName(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("colorPrimary")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$colorPrimary(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$colorPrimary(null);
                }
            } else if (name.equals("colorSecondary")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$colorSecondary(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$colorSecondary(null);
                }
            } else if (name.equals("colorToolbar")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$colorToolbar(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$colorToolbar(null);
                }
            } else if (name.equals("colorToolbarText")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$colorToolbarText(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$colorToolbarText(null);
                }
            } else if (name.equals("colorStatusbar")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$colorStatusbar(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$colorStatusbar(null);
                }
            } else if (name.equals("colorBtnLogin")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$colorBtnLogin(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$colorBtnLogin(null);
                }
            } else if (name.equals("colorBackgroundLogin")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$colorBackgroundLogin(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$colorBackgroundLogin(null);
                }
            } else if (name.equals("colorLaunchScreen")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$colorLaunchScreen(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$colorLaunchScreen(null);
                }
            } else if (name.equals("contactPhone")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$contactPhone(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$contactPhone(null);
                }
            } else if (name.equals("contactEmail")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$contactEmail(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$contactEmail(null);
                }
            } else if (name.equals("contactFacebook")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$contactFacebook(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$contactFacebook(null);
                }
            } else if (name.equals("contactTwitter")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$contactTwitter(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$contactTwitter(null);
                }
            } else if (name.equals("contactGoogleplus")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$contactGoogleplus(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$contactGoogleplus(null);
                }
            } else if (name.equals("contactInstagram")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$contactInstagram(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$contactInstagram(null);
                }
            } else if (name.equals("modules")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$modules(null);
                } else {
                    // A fresh list is set first so the loop can append through realmGet$modules.
                    // Each element is parsed by ConfigModuleRealmProxy.createUsingJsonStream on
                    // the same reader, which has to consume exactly one array element for hasNext
                    // to see the next one.
                    objProxy.realmSet$modules(new RealmList<ConfigModule>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ConfigModule item = ConfigModuleRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$modules().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Names that match no field are skipped together with their whole value, nested
                // objects and arrays included.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'clientName'.");
        }
        // copyToRealm turns the unmanaged object, including its modules list, into managed data,
        // and that managed result is returned.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed Config for the given object, reusing what already exists where it can. An
     * object managed by a realm at the same path is returned unchanged, and one managed on another
     * thread throws IllegalArgumentException. Otherwise the cache is consulted, and with update
     * true an existing row with the same clientName is updated in place; every other case goes to
     * copy, which creates a new row.
     */
    public static Config copyOrUpdate(Realm realm, Config object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A proxy that has no realm falls through and is treated like an unmanaged object.
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The thread check runs first, so an object from another thread is rejected even
                // when its path matches.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already produced in this operation, so an
        // object reached twice through module links yields one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Config) cachedRealmObject;
        } else {
            Config realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(Config.class);
                long pkColumnIndex = ((ConfigColumnInfo) realm.getSchema().getColumnInfo(Config.class)).clientNameIndex;
                String value = ((ConfigRealmProxyInterface) object).realmGet$clientName();
                long rowIndex = Table.NO_MATCH;
                // A null key is searched with findFirstNull, matching the nullable primary key
                // column.
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                // No row with that key: canUpdate turns false and copy creates the row.
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Config.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.ConfigRealmProxy();
                        // Cached before update runs, so a link back to this object met while
                        // updating the modules resolves to this proxy instead of being processed
                        // again.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // Example: update true and a row keyed "a" exists, so update overwrites that row's
            // fields; with update false the key is never looked up and copy is always used.
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source's clientName with defaults rejected, then copies the
     * 14 other strings and the modules list from the source. A hit in the cache returns the
     * earlier result without creating anything.
     */
    public static Config copy(Realm realm, Config newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Config) cachedRealmObject;
        } else {
            // default values are rejected
            Config realmObject = realm.createObjectInternal(Config.class, ((ConfigRealmProxyInterface) newObject).realmGet$clientName(), false, Collections.<String>emptyList());
            // Put in the cache before the fields are copied, so a module that links back to this
            // object receives this proxy instead of a second copy.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ConfigRealmProxyInterface realmObjectSource = (ConfigRealmProxyInterface) newObject;
            ConfigRealmProxyInterface realmObjectCopy = (ConfigRealmProxyInterface) realmObject;

            // Values are read through the source's accessors and written through the new proxy's
            // setters, null included.
            realmObjectCopy.realmSet$colorPrimary(realmObjectSource.realmGet$colorPrimary());
            realmObjectCopy.realmSet$colorSecondary(realmObjectSource.realmGet$colorSecondary());
            realmObjectCopy.realmSet$colorToolbar(realmObjectSource.realmGet$colorToolbar());
            realmObjectCopy.realmSet$colorToolbarText(realmObjectSource.realmGet$colorToolbarText());
            realmObjectCopy.realmSet$colorStatusbar(realmObjectSource.realmGet$colorStatusbar());
            realmObjectCopy.realmSet$colorBtnLogin(realmObjectSource.realmGet$colorBtnLogin());
            realmObjectCopy.realmSet$colorBackgroundLogin(realmObjectSource.realmGet$colorBackgroundLogin());
            realmObjectCopy.realmSet$colorLaunchScreen(realmObjectSource.realmGet$colorLaunchScreen());
            realmObjectCopy.realmSet$contactPhone(realmObjectSource.realmGet$contactPhone());
            realmObjectCopy.realmSet$contactEmail(realmObjectSource.realmGet$contactEmail());
            realmObjectCopy.realmSet$contactFacebook(realmObjectSource.realmGet$contactFacebook());
            realmObjectCopy.realmSet$contactTwitter(realmObjectSource.realmGet$contactTwitter());
            realmObjectCopy.realmSet$contactGoogleplus(realmObjectSource.realmGet$contactGoogleplus());
            realmObjectCopy.realmSet$contactInstagram(realmObjectSource.realmGet$contactInstagram());

            // A null source list leaves the new row's list untouched. Otherwise the target list is
            // cleared and refilled in source order, so position i in the stored list matches
            // position i in the source.
            RealmList<ConfigModule> modulesList = realmObjectSource.realmGet$modules();
            if (modulesList != null) {
                RealmList<ConfigModule> modulesRealmList = realmObjectCopy.realmGet$modules();
                modulesRealmList.clear();
                for (int i = 0; i < modulesList.size(); i++) {
                    ConfigModule modulesItem = modulesList.get(i);
                    // The cache lookup comes first, so an element already copied during this call
                    // is linked rather than copied again; a miss goes to
                    // ConfigModuleRealmProxy.copyOrUpdate with the same update flag.
                    ConfigModule cacheconfigModule = (ConfigModule) cache.get(modulesItem);
                    if (cacheconfigModule != null) {
                        modulesRealmList.add(cacheconfigModule);
                    } else {
                        modulesRealmList.add(ConfigModuleRealmProxy.copyOrUpdate(realm, modulesItem, update, cache));
                    }
                }
            }
            return realmObject;
        }
    }

    /**
     * Writes the object straight into the table through its native pointer without building
     * proxies and returns its row index. An object already managed by a realm at the same path
     * only returns its current row index, and nothing is written.
     */
    public static long insert(Realm realm, Config object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Config.class);
        long tableNativePtr = table.getNativePtr();
        ConfigColumnInfo columnInfo = (ConfigColumnInfo) realm.getSchema().getColumnInfo(Config.class);
        // The key column drives the lookup that decides between creating a new row and the
        // duplicate-key error.
        long pkColumnIndex = columnInfo.clientNameIndex;
        String primaryKeyValue = ((ConfigRealmProxyInterface) object).realmGet$clientName();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A new row is created only for an unused key; an existing key reaches
        // throwDuplicatePrimaryKeyException, so insert never overwrites a row. A null key counts
        // as used when some row already has a null key.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the modules are written, so a module that links back to this object finds
        // this row index instead of inserting the object a second time.
        cache.put(object, rowIndex);
        // Null strings are skipped rather than written as null, because the row was just created;
        // insertOrUpdate, by contrast, writes null to overwrite values already stored.
        String realmGet$colorPrimary = ((ConfigRealmProxyInterface)object).realmGet$colorPrimary();
        if (realmGet$colorPrimary != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorPrimaryIndex, rowIndex, realmGet$colorPrimary, false);
        }
        String realmGet$colorSecondary = ((ConfigRealmProxyInterface)object).realmGet$colorSecondary();
        if (realmGet$colorSecondary != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorSecondaryIndex, rowIndex, realmGet$colorSecondary, false);
        }
        String realmGet$colorToolbar = ((ConfigRealmProxyInterface)object).realmGet$colorToolbar();
        if (realmGet$colorToolbar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorToolbarIndex, rowIndex, realmGet$colorToolbar, false);
        }
        String realmGet$colorToolbarText = ((ConfigRealmProxyInterface)object).realmGet$colorToolbarText();
        if (realmGet$colorToolbarText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorToolbarTextIndex, rowIndex, realmGet$colorToolbarText, false);
        }
        String realmGet$colorStatusbar = ((ConfigRealmProxyInterface)object).realmGet$colorStatusbar();
        if (realmGet$colorStatusbar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorStatusbarIndex, rowIndex, realmGet$colorStatusbar, false);
        }
        String realmGet$colorBtnLogin = ((ConfigRealmProxyInterface)object).realmGet$colorBtnLogin();
        if (realmGet$colorBtnLogin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorBtnLoginIndex, rowIndex, realmGet$colorBtnLogin, false);
        }
        String realmGet$colorBackgroundLogin = ((ConfigRealmProxyInterface)object).realmGet$colorBackgroundLogin();
        if (realmGet$colorBackgroundLogin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorBackgroundLoginIndex, rowIndex, realmGet$colorBackgroundLogin, false);
        }
        String realmGet$colorLaunchScreen = ((ConfigRealmProxyInterface)object).realmGet$colorLaunchScreen();
        if (realmGet$colorLaunchScreen != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorLaunchScreenIndex, rowIndex, realmGet$colorLaunchScreen, false);
        }
        String realmGet$contactPhone = ((ConfigRealmProxyInterface)object).realmGet$contactPhone();
        if (realmGet$contactPhone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contactPhoneIndex, rowIndex, realmGet$contactPhone, false);
        }
        String realmGet$contactEmail = ((ConfigRealmProxyInterface)object).realmGet$contactEmail();
        if (realmGet$contactEmail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contactEmailIndex, rowIndex, realmGet$contactEmail, false);
        }
        String realmGet$contactFacebook = ((ConfigRealmProxyInterface)object).realmGet$contactFacebook();
        if (realmGet$contactFacebook != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contactFacebookIndex, rowIndex, realmGet$contactFacebook, false);
        }
        String realmGet$contactTwitter = ((ConfigRealmProxyInterface)object).realmGet$contactTwitter();
        if (realmGet$contactTwitter != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contactTwitterIndex, rowIndex, realmGet$contactTwitter, false);
        }
        String realmGet$contactGoogleplus = ((ConfigRealmProxyInterface)object).realmGet$contactGoogleplus();
        if (realmGet$contactGoogleplus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contactGoogleplusIndex, rowIndex, realmGet$contactGoogleplus, false);
        }
        String realmGet$contactInstagram = ((ConfigRealmProxyInterface)object).realmGet$contactInstagram();
        if (realmGet$contactInstagram != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contactInstagramIndex, rowIndex, realmGet$contactInstagram, false);
        }

        // Each module is inserted through ConfigModuleRealmProxy.insert unless the cache already
        // holds its row index, and that index is appended. A module shared by two Configs is
        // therefore stored once and linked twice. A null list writes no links.
        RealmList<ConfigModule> modulesList = ((ConfigRealmProxyInterface) object).realmGet$modules();
        if (modulesList != null) {
            // Wraps the new row's modules link list so row indexes can be appended to it directly.
            OsList modulesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.modulesIndex);
            for (ConfigModule modulesItem : modulesList) {
                Long cacheItemIndexmodules = cache.get(modulesItem);
                if (cacheItemIndexmodules == null) {
                    cacheItemIndexmodules = ConfigModuleRealmProxy.insert(realm, modulesItem, cache);
                }
                modulesOsList.addRow(cacheItemIndexmodules);
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insert: the table, native pointer, column info and key column are resolved
     * once before the loop and reused for every object. Each object follows the single-object
     * rules, including the duplicate-key error, which ends the loop at the offending object.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Config.class);
        long tableNativePtr = table.getNativePtr();
        ConfigColumnInfo columnInfo = (ConfigColumnInfo) realm.getSchema().getColumnInfo(Config.class);
        long pkColumnIndex = columnInfo.clientNameIndex;
        Config object = null;
        while (objects.hasNext()) {
            object = (Config) objects.next();
            // Objects already present in the cache, whether from earlier in this batch or from
            // another call sharing the cache, are skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of this realm needs no write; recording its row index lets
                    // later links to it resolve from the cache.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // From here each object follows the single insert order: key lookup, new row or
                // duplicate error, cache entry, non-null strings, then module links.
                String primaryKeyValue = ((ConfigRealmProxyInterface) object).realmGet$clientName();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$colorPrimary = ((ConfigRealmProxyInterface)object).realmGet$colorPrimary();
                if (realmGet$colorPrimary != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.colorPrimaryIndex, rowIndex, realmGet$colorPrimary, false);
                }
                String realmGet$colorSecondary = ((ConfigRealmProxyInterface)object).realmGet$colorSecondary();
                if (realmGet$colorSecondary != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.colorSecondaryIndex, rowIndex, realmGet$colorSecondary, false);
                }
                String realmGet$colorToolbar = ((ConfigRealmProxyInterface)object).realmGet$colorToolbar();
                if (realmGet$colorToolbar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.colorToolbarIndex, rowIndex, realmGet$colorToolbar, false);
                }
                String realmGet$colorToolbarText = ((ConfigRealmProxyInterface)object).realmGet$colorToolbarText();
                if (realmGet$colorToolbarText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.colorToolbarTextIndex, rowIndex, realmGet$colorToolbarText, false);
                }
                String realmGet$colorStatusbar = ((ConfigRealmProxyInterface)object).realmGet$colorStatusbar();
                if (realmGet$colorStatusbar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.colorStatusbarIndex, rowIndex, realmGet$colorStatusbar, false);
                }
                String realmGet$colorBtnLogin = ((ConfigRealmProxyInterface)object).realmGet$colorBtnLogin();
                if (realmGet$colorBtnLogin != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.colorBtnLoginIndex, rowIndex, realmGet$colorBtnLogin, false);
                }
                String realmGet$colorBackgroundLogin = ((ConfigRealmProxyInterface)object).realmGet$colorBackgroundLogin();
                if (realmGet$colorBackgroundLogin != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.colorBackgroundLoginIndex, rowIndex, realmGet$colorBackgroundLogin, false);
                }
                String realmGet$colorLaunchScreen = ((ConfigRealmProxyInterface)object).realmGet$colorLaunchScreen();
                if (realmGet$colorLaunchScreen != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.colorLaunchScreenIndex, rowIndex, realmGet$colorLaunchScreen, false);
                }
                String realmGet$contactPhone = ((ConfigRealmProxyInterface)object).realmGet$contactPhone();
                if (realmGet$contactPhone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contactPhoneIndex, rowIndex, realmGet$contactPhone, false);
                }
                String realmGet$contactEmail = ((ConfigRealmProxyInterface)object).realmGet$contactEmail();
                if (realmGet$contactEmail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contactEmailIndex, rowIndex, realmGet$contactEmail, false);
                }
                String realmGet$contactFacebook = ((ConfigRealmProxyInterface)object).realmGet$contactFacebook();
                if (realmGet$contactFacebook != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contactFacebookIndex, rowIndex, realmGet$contactFacebook, false);
                }
                String realmGet$contactTwitter = ((ConfigRealmProxyInterface)object).realmGet$contactTwitter();
                if (realmGet$contactTwitter != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contactTwitterIndex, rowIndex, realmGet$contactTwitter, false);
                }
                String realmGet$contactGoogleplus = ((ConfigRealmProxyInterface)object).realmGet$contactGoogleplus();
                if (realmGet$contactGoogleplus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contactGoogleplusIndex, rowIndex, realmGet$contactGoogleplus, false);
                }
                String realmGet$contactInstagram = ((ConfigRealmProxyInterface)object).realmGet$contactInstagram();
                if (realmGet$contactInstagram != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contactInstagramIndex, rowIndex, realmGet$contactInstagram, false);
                }

                RealmList<ConfigModule> modulesList = ((ConfigRealmProxyInterface) object).realmGet$modules();
                if (modulesList != null) {
                    OsList modulesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.modulesIndex);
                    for (ConfigModule modulesItem : modulesList) {
                        Long cacheItemIndexmodules = cache.get(modulesItem);
                        if (cacheItemIndexmodules == null) {
                            cacheItemIndexmodules = ConfigModuleRealmProxy.insert(realm, modulesItem, cache);
                        }
                        modulesOsList.addRow(cacheItemIndexmodules);
                    }
                }

            }
        }
    }

    /**
     * Like insert, except that a row with the same clientName is reused instead of raising a
     * duplicate-key error, and every column is written, null included, so the row ends up matching
     * the object. Returns the row index; an object managed at this realm's path returns its own
     * index and is left untouched.
     */
    public static long insertOrUpdate(Realm realm, Config object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Config.class);
        long tableNativePtr = table.getNativePtr();
        ConfigColumnInfo columnInfo = (ConfigColumnInfo) realm.getSchema().getColumnInfo(Config.class);
        long pkColumnIndex = columnInfo.clientNameIndex;
        String primaryKeyValue = ((ConfigRealmProxyInterface) object).realmGet$clientName();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // No duplicate check here: an existing row is kept and overwritten field by field below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached before the modules are written, as in insert, so back-links from modules resolve
        // to this row.
        cache.put(object, rowIndex);
        // The else branches write null, so a value already stored in a reused row is cleared when
        // the object holds null.
        String realmGet$colorPrimary = ((ConfigRealmProxyInterface)object).realmGet$colorPrimary();
        if (realmGet$colorPrimary != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorPrimaryIndex, rowIndex, realmGet$colorPrimary, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.colorPrimaryIndex, rowIndex, false);
        }
        String realmGet$colorSecondary = ((ConfigRealmProxyInterface)object).realmGet$colorSecondary();
        if (realmGet$colorSecondary != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorSecondaryIndex, rowIndex, realmGet$colorSecondary, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.colorSecondaryIndex, rowIndex, false);
        }
        String realmGet$colorToolbar = ((ConfigRealmProxyInterface)object).realmGet$colorToolbar();
        if (realmGet$colorToolbar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorToolbarIndex, rowIndex, realmGet$colorToolbar, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.colorToolbarIndex, rowIndex, false);
        }
        String realmGet$colorToolbarText = ((ConfigRealmProxyInterface)object).realmGet$colorToolbarText();
        if (realmGet$colorToolbarText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorToolbarTextIndex, rowIndex, realmGet$colorToolbarText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.colorToolbarTextIndex, rowIndex, false);
        }
        String realmGet$colorStatusbar = ((ConfigRealmProxyInterface)object).realmGet$colorStatusbar();
        if (realmGet$colorStatusbar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorStatusbarIndex, rowIndex, realmGet$colorStatusbar, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.colorStatusbarIndex, rowIndex, false);
        }
        String realmGet$colorBtnLogin = ((ConfigRealmProxyInterface)object).realmGet$colorBtnLogin();
        if (realmGet$colorBtnLogin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorBtnLoginIndex, rowIndex, realmGet$colorBtnLogin, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.colorBtnLoginIndex, rowIndex, false);
        }
        String realmGet$colorBackgroundLogin = ((ConfigRealmProxyInterface)object).realmGet$colorBackgroundLogin();
        if (realmGet$colorBackgroundLogin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorBackgroundLoginIndex, rowIndex, realmGet$colorBackgroundLogin, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.colorBackgroundLoginIndex, rowIndex, false);
        }
        String realmGet$colorLaunchScreen = ((ConfigRealmProxyInterface)object).realmGet$colorLaunchScreen();
        if (realmGet$colorLaunchScreen != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorLaunchScreenIndex, rowIndex, realmGet$colorLaunchScreen, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.colorLaunchScreenIndex, rowIndex, false);
        }
        String realmGet$contactPhone = ((ConfigRealmProxyInterface)object).realmGet$contactPhone();
        if (realmGet$contactPhone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contactPhoneIndex, rowIndex, realmGet$contactPhone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contactPhoneIndex, rowIndex, false);
        }
        String realmGet$contactEmail = ((ConfigRealmProxyInterface)object).realmGet$contactEmail();
        if (realmGet$contactEmail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contactEmailIndex, rowIndex, realmGet$contactEmail, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contactEmailIndex, rowIndex, false);
        }
        String realmGet$contactFacebook = ((ConfigRealmProxyInterface)object).realmGet$contactFacebook();
        if (realmGet$contactFacebook != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contactFacebookIndex, rowIndex, realmGet$contactFacebook, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contactFacebookIndex, rowIndex, false);
        }
        String realmGet$contactTwitter = ((ConfigRealmProxyInterface)object).realmGet$contactTwitter();
        if (realmGet$contactTwitter != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contactTwitterIndex, rowIndex, realmGet$contactTwitter, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contactTwitterIndex, rowIndex, false);
        }
        String realmGet$contactGoogleplus = ((ConfigRealmProxyInterface)object).realmGet$contactGoogleplus();
        if (realmGet$contactGoogleplus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contactGoogleplusIndex, rowIndex, realmGet$contactGoogleplus, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contactGoogleplusIndex, rowIndex, false);
        }
        String realmGet$contactInstagram = ((ConfigRealmProxyInterface)object).realmGet$contactInstagram();
        if (realmGet$contactInstagram != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contactInstagramIndex, rowIndex, realmGet$contactInstagram, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contactInstagramIndex, rowIndex, false);
        }

        // The stored link list is reconciled with the object's modules. Equal sizes overwrite
        // positions in place with setRow; anything else removes all links and appends, so a null
        // list always empties the stored list. Example: 2 stored links and 2 modules give setRow
        // at 0 and 1; 2 stored links and 3 modules give removeAll and then three addRow calls.
        OsList modulesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.modulesIndex);
        RealmList<ConfigModule> modulesList = ((ConfigRealmProxyInterface) object).realmGet$modules();
        if (modulesList != null && modulesList.size() == modulesOsList.size()) {
            // For lists of equal lengths, each element is set in place.
            int objects = modulesList.size();
            for (int i = 0; i < objects; i++) {
                ConfigModule modulesItem = modulesList.get(i);
                Long cacheItemIndexmodules = cache.get(modulesItem);
                if (cacheItemIndexmodules == null) {
                    // Elements not yet in the cache are upserted through
                    // ConfigModuleRealmProxy.insertOrUpdate, which records them so later links
                    // reuse the same row.
                    cacheItemIndexmodules = ConfigModuleRealmProxy.insertOrUpdate(realm, modulesItem, cache);
                }
                modulesOsList.setRow(i, cacheItemIndexmodules);
            }
        } else {
            modulesOsList.removeAll();
            if (modulesList != null) {
                for (ConfigModule modulesItem : modulesList) {
                    Long cacheItemIndexmodules = cache.get(modulesItem);
                    if (cacheItemIndexmodules == null) {
                        cacheItemIndexmodules = ConfigModuleRealmProxy.insertOrUpdate(realm, modulesItem, cache);
                    }
                    modulesOsList.addRow(cacheItemIndexmodules);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the table details resolved once. Objects already in the
     * cache are skipped, and objects managed at this path only record their row index; each other
     * object is upserted with the single-object rules.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Config.class);
        long tableNativePtr = table.getNativePtr();
        ConfigColumnInfo columnInfo = (ConfigColumnInfo) realm.getSchema().getColumnInfo(Config.class);
        long pkColumnIndex = columnInfo.clientNameIndex;
        Config object = null;
        while (objects.hasNext()) {
            object = (Config) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((ConfigRealmProxyInterface) object).realmGet$clientName();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$colorPrimary = ((ConfigRealmProxyInterface)object).realmGet$colorPrimary();
                if (realmGet$colorPrimary != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.colorPrimaryIndex, rowIndex, realmGet$colorPrimary, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.colorPrimaryIndex, rowIndex, false);
                }
                String realmGet$colorSecondary = ((ConfigRealmProxyInterface)object).realmGet$colorSecondary();
                if (realmGet$colorSecondary != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.colorSecondaryIndex, rowIndex, realmGet$colorSecondary, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.colorSecondaryIndex, rowIndex, false);
                }
                String realmGet$colorToolbar = ((ConfigRealmProxyInterface)object).realmGet$colorToolbar();
                if (realmGet$colorToolbar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.colorToolbarIndex, rowIndex, realmGet$colorToolbar, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.colorToolbarIndex, rowIndex, false);
                }
                String realmGet$colorToolbarText = ((ConfigRealmProxyInterface)object).realmGet$colorToolbarText();
                if (realmGet$colorToolbarText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.colorToolbarTextIndex, rowIndex, realmGet$colorToolbarText, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.colorToolbarTextIndex, rowIndex, false);
                }
                String realmGet$colorStatusbar = ((ConfigRealmProxyInterface)object).realmGet$colorStatusbar();
                if (realmGet$colorStatusbar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.colorStatusbarIndex, rowIndex, realmGet$colorStatusbar, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.colorStatusbarIndex, rowIndex, false);
                }
                String realmGet$colorBtnLogin = ((ConfigRealmProxyInterface)object).realmGet$colorBtnLogin();
                if (realmGet$colorBtnLogin != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.colorBtnLoginIndex, rowIndex, realmGet$colorBtnLogin, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.colorBtnLoginIndex, rowIndex, false);
                }
                String realmGet$colorBackgroundLogin = ((ConfigRealmProxyInterface)object).realmGet$colorBackgroundLogin();
                if (realmGet$colorBackgroundLogin != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.colorBackgroundLoginIndex, rowIndex, realmGet$colorBackgroundLogin, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.colorBackgroundLoginIndex, rowIndex, false);
                }
                String realmGet$colorLaunchScreen = ((ConfigRealmProxyInterface)object).realmGet$colorLaunchScreen();
                if (realmGet$colorLaunchScreen != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.colorLaunchScreenIndex, rowIndex, realmGet$colorLaunchScreen, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.colorLaunchScreenIndex, rowIndex, false);
                }
                String realmGet$contactPhone = ((ConfigRealmProxyInterface)object).realmGet$contactPhone();
                if (realmGet$contactPhone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contactPhoneIndex, rowIndex, realmGet$contactPhone, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.contactPhoneIndex, rowIndex, false);
                }
                String realmGet$contactEmail = ((ConfigRealmProxyInterface)object).realmGet$contactEmail();
                if (realmGet$contactEmail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contactEmailIndex, rowIndex, realmGet$contactEmail, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.contactEmailIndex, rowIndex, false);
                }
                String realmGet$contactFacebook = ((ConfigRealmProxyInterface)object).realmGet$contactFacebook();
                if (realmGet$contactFacebook != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contactFacebookIndex, rowIndex, realmGet$contactFacebook, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.contactFacebookIndex, rowIndex, false);
                }
                String realmGet$contactTwitter = ((ConfigRealmProxyInterface)object).realmGet$contactTwitter();
                if (realmGet$contactTwitter != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contactTwitterIndex, rowIndex, realmGet$contactTwitter, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.contactTwitterIndex, rowIndex, false);
                }
                String realmGet$contactGoogleplus = ((ConfigRealmProxyInterface)object).realmGet$contactGoogleplus();
                if (realmGet$contactGoogleplus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contactGoogleplusIndex, rowIndex, realmGet$contactGoogleplus, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.contactGoogleplusIndex, rowIndex, false);
                }
                String realmGet$contactInstagram = ((ConfigRealmProxyInterface)object).realmGet$contactInstagram();
                if (realmGet$contactInstagram != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contactInstagramIndex, rowIndex, realmGet$contactInstagram, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.contactInstagramIndex, rowIndex, false);
                }

                OsList modulesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.modulesIndex);
                RealmList<ConfigModule> modulesList = ((ConfigRealmProxyInterface) object).realmGet$modules();
                // Same reconciliation as the single-object form; the count is named objectsCount
                // because objects already names the iterator in this method.
                if (modulesList != null && modulesList.size() == modulesOsList.size()) {
                    // For lists of equal lengths, each element is set in place.
                    int objectsCount = modulesList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        ConfigModule modulesItem = modulesList.get(i);
                        Long cacheItemIndexmodules = cache.get(modulesItem);
                        if (cacheItemIndexmodules == null) {
                            cacheItemIndexmodules = ConfigModuleRealmProxy.insertOrUpdate(realm, modulesItem, cache);
                        }
                        modulesOsList.setRow(i, cacheItemIndexmodules);
                    }
                } else {
                    modulesOsList.removeAll();
                    if (modulesList != null) {
                        for (ConfigModule modulesItem : modulesList) {
                            Long cacheItemIndexmodules = cache.get(modulesItem);
                            if (cacheItemIndexmodules == null) {
                                cacheItemIndexmodules = ConfigModuleRealmProxy.insertOrUpdate(realm, modulesItem, cache);
                            }
                            modulesOsList.addRow(cacheItemIndexmodules);
                        }
                    }
                }

            }
        }
    }

    /**
     * Builds an unmanaged Config copy of a managed one, following module links down to maxDepth.
     * Returns null when currentDepth exceeds maxDepth or the source is null. The cache records,
     * for each managed object, its unmanaged copy and the smallest depth at which it was copied,
     * which stops cycles from looping and keeps shared objects from being copied twice.
     */
    public static Config createDetachedCopy(Config realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Config unmanagedObject;
        // On a first visit the copy is created and cached at this depth before its fields are
        // filled, so a cycle back to this object returns the same copy.
        if (cachedObject == null) {
            unmanagedObject = new Config();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Config)cachedObject.object;
            }
            unmanagedObject = (Config)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ConfigRealmProxyInterface unmanagedCopy = (ConfigRealmProxyInterface) unmanagedObject;
        ConfigRealmProxyInterface realmSource = (ConfigRealmProxyInterface) realmObject;
        // The copy is a plain Config rather than this proxy, so this proxy's fixed-key setter is
        // not the method invoked here.
        unmanagedCopy.realmSet$clientName(realmSource.realmGet$clientName());
        unmanagedCopy.realmSet$colorPrimary(realmSource.realmGet$colorPrimary());
        unmanagedCopy.realmSet$colorSecondary(realmSource.realmGet$colorSecondary());
        unmanagedCopy.realmSet$colorToolbar(realmSource.realmGet$colorToolbar());
        unmanagedCopy.realmSet$colorToolbarText(realmSource.realmGet$colorToolbarText());
        unmanagedCopy.realmSet$colorStatusbar(realmSource.realmGet$colorStatusbar());
        unmanagedCopy.realmSet$colorBtnLogin(realmSource.realmGet$colorBtnLogin());
        unmanagedCopy.realmSet$colorBackgroundLogin(realmSource.realmGet$colorBackgroundLogin());
        unmanagedCopy.realmSet$colorLaunchScreen(realmSource.realmGet$colorLaunchScreen());
        unmanagedCopy.realmSet$contactPhone(realmSource.realmGet$contactPhone());
        unmanagedCopy.realmSet$contactEmail(realmSource.realmGet$contactEmail());
        unmanagedCopy.realmSet$contactFacebook(realmSource.realmGet$contactFacebook());
        unmanagedCopy.realmSet$contactTwitter(realmSource.realmGet$contactTwitter());
        unmanagedCopy.realmSet$contactGoogleplus(realmSource.realmGet$contactGoogleplus());
        unmanagedCopy.realmSet$contactInstagram(realmSource.realmGet$contactInstagram());
        // At the depth limit the copy's modules are set to null, not to an empty list. Example:
        // with maxDepth 0 only the key and the 14 strings are copied.
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$modules(null);
        } else {
            RealmList<ConfigModule> managedmodulesList = realmSource.realmGet$modules();
            RealmList<ConfigModule> unmanagedmodulesList = new RealmList<ConfigModule>();
            // The list is attached to the copy before it is filled, and each element is detached
            // at currentDepth + 1 through ConfigModuleRealmProxy with the same cache. size() is
            // called on the managed source list without a null check.
            unmanagedCopy.realmSet$modules(unmanagedmodulesList);
            int nextDepth = currentDepth + 1;
            int size = managedmodulesList.size();
            for (int i = 0; i < size; i++) {
                ConfigModule item = ConfigModuleRealmProxy.createDetachedCopy(managedmodulesList.get(i), nextDepth, maxDepth, cache);
                unmanagedmodulesList.add(item);
            }
        }
        return unmanagedObject;
    }

    /**
     * Overwrites every non-key field of the managed realmObject with newObject's values and
     * returns realmObject; the key is left alone because the row was found by it. Module elements
     * come from the cache or from ConfigModuleRealmProxy.copyOrUpdate with update true.
     */
    static Config update(Realm realm, Config realmObject, Config newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ConfigRealmProxyInterface realmObjectTarget = (ConfigRealmProxyInterface) realmObject;
        ConfigRealmProxyInterface realmObjectSource = (ConfigRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$colorPrimary(realmObjectSource.realmGet$colorPrimary());
        realmObjectTarget.realmSet$colorSecondary(realmObjectSource.realmGet$colorSecondary());
        realmObjectTarget.realmSet$colorToolbar(realmObjectSource.realmGet$colorToolbar());
        realmObjectTarget.realmSet$colorToolbarText(realmObjectSource.realmGet$colorToolbarText());
        realmObjectTarget.realmSet$colorStatusbar(realmObjectSource.realmGet$colorStatusbar());
        realmObjectTarget.realmSet$colorBtnLogin(realmObjectSource.realmGet$colorBtnLogin());
        realmObjectTarget.realmSet$colorBackgroundLogin(realmObjectSource.realmGet$colorBackgroundLogin());
        realmObjectTarget.realmSet$colorLaunchScreen(realmObjectSource.realmGet$colorLaunchScreen());
        realmObjectTarget.realmSet$contactPhone(realmObjectSource.realmGet$contactPhone());
        realmObjectTarget.realmSet$contactEmail(realmObjectSource.realmGet$contactEmail());
        realmObjectTarget.realmSet$contactFacebook(realmObjectSource.realmGet$contactFacebook());
        realmObjectTarget.realmSet$contactTwitter(realmObjectSource.realmGet$contactTwitter());
        realmObjectTarget.realmSet$contactGoogleplus(realmObjectSource.realmGet$contactGoogleplus());
        realmObjectTarget.realmSet$contactInstagram(realmObjectSource.realmGet$contactInstagram());
        RealmList<ConfigModule> modulesList = realmObjectSource.realmGet$modules();
        // For a ConfigRealmProxy target, realmGet$modules always returns a list wrapping the row,
        // so it is used without a null check.
        RealmList<ConfigModule> modulesRealmList = realmObjectTarget.realmGet$modules();
        // Equal sizes replace links in place with set, keeping the list length; otherwise the list
        // is cleared and refilled, and a null source list leaves it empty. Example: 3 stored and 3
        // new gives set at 0, 1, 2; 3 stored and 1 new gives clear and one add.
        if (modulesList != null && modulesList.size() == modulesRealmList.size()) {
            int objects = modulesList.size();
            for (int i = 0; i < objects; i++) {
                ConfigModule modulesItem = modulesList.get(i);
                ConfigModule cachemodules = (ConfigModule) cache.get(modulesItem);
                if (cachemodules != null) {
                    modulesRealmList.set(i, cachemodules);
                } else {
                    modulesRealmList.set(i, ConfigModuleRealmProxy.copyOrUpdate(realm, modulesItem, true, cache));
                }
            }
        } else {
            modulesRealmList.clear();
            if (modulesList != null) {
                for (int i = 0; i < modulesList.size(); i++) {
                    ConfigModule modulesItem = modulesList.get(i);
                    ConfigModule cachemodules = (ConfigModule) cache.get(modulesItem);
                    if (cachemodules != null) {
                        modulesRealmList.add(cachemodules);
                    } else {
                        modulesRealmList.add(ConfigModuleRealmProxy.copyOrUpdate(realm, modulesItem, true, cache));
                    }
                }
            }
        }
        return realmObject;
    }

    /**
     * Renders the fields as text, for example Config =
     * proxy[{clientName:a},{colorPrimary:null},...,{modules:RealmList<ConfigModule>[2]}]. Null
     * strings print as null, the modules list prints only its size, and an invalid object prints
     * Invalid object without reading the row.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Config = proxy[");
        stringBuilder.append("{clientName:");
        stringBuilder.append(realmGet$clientName() != null ? realmGet$clientName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{colorPrimary:");
        stringBuilder.append(realmGet$colorPrimary() != null ? realmGet$colorPrimary() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{colorSecondary:");
        stringBuilder.append(realmGet$colorSecondary() != null ? realmGet$colorSecondary() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{colorToolbar:");
        stringBuilder.append(realmGet$colorToolbar() != null ? realmGet$colorToolbar() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{colorToolbarText:");
        stringBuilder.append(realmGet$colorToolbarText() != null ? realmGet$colorToolbarText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{colorStatusbar:");
        stringBuilder.append(realmGet$colorStatusbar() != null ? realmGet$colorStatusbar() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{colorBtnLogin:");
        stringBuilder.append(realmGet$colorBtnLogin() != null ? realmGet$colorBtnLogin() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{colorBackgroundLogin:");
        stringBuilder.append(realmGet$colorBackgroundLogin() != null ? realmGet$colorBackgroundLogin() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{colorLaunchScreen:");
        stringBuilder.append(realmGet$colorLaunchScreen() != null ? realmGet$colorLaunchScreen() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contactPhone:");
        stringBuilder.append(realmGet$contactPhone() != null ? realmGet$contactPhone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contactEmail:");
        stringBuilder.append(realmGet$contactEmail() != null ? realmGet$contactEmail() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contactFacebook:");
        stringBuilder.append(realmGet$contactFacebook() != null ? realmGet$contactFacebook() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contactTwitter:");
        stringBuilder.append(realmGet$contactTwitter() != null ? realmGet$contactTwitter() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contactGoogleplus:");
        stringBuilder.append(realmGet$contactGoogleplus() != null ? realmGet$contactGoogleplus() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contactInstagram:");
        stringBuilder.append(realmGet$contactInstagram() != null ? realmGet$contactInstagram() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{modules:");
        stringBuilder.append("RealmList<ConfigModule>[").append(realmGet$modules().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the state that other proxies and the static helpers use to reach this object's realm
     * and row; null until realm$injectObjectContext has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes identity, not contents: the realm path, the table name and the row index, combined
     * with seed 17 and multiplier 31. The long row index is folded to an int by XOR of its high
     * and low 32 bits, so for example row index 5 contributes 5.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Agrees with hashCode: equal only to another object of exactly this class with the same path,
     * table name and row index. Field values are never compared, so two rows with identical
     * contents are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared rather than using instanceof, so only this exact proxy class can be
        // equal; an unmanaged Config never is.
        if (o == null || getClass() != o.getClass()) return false;

        ConfigRealmProxy aConfig = (ConfigRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aConfig.proxyState.getRealm$realm().getPath();
        // Null paths are handled on both sides: two null paths match, and a null against a
        // non-null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aConfig.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aConfig.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
