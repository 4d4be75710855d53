/*
 * When the class loads, two static c_2 values are created through d0_2.h: one named settings.pb
 * with SettingsSerializer, and one named persistence.pb with ProtoPersistentStateSerializer. The
 * delegatedProperties block comes first, so its two entries are built before either d0_2.h call.
 */
package app.settings4;

import app.calc.state.ProtoPersistentStateSerializer;

import app.data.SettingsSerializer;

import l2.c_2;

import jobs.d0_2;

import yg.z_2;

import app.util2.ConfigFormatter;

public abstract class DataStoreHolder {

    public static final c_2 settingsDataStore;
    public static final c_2 persistenceDataStore;

    // Property references for the delegated data store properties.
    public static final z_2[] delegatedProperties;

    static {
        // Each entry pairs this class with a property name and a JVM descriptor for a getter that
        // takes a Context and returns an androidx DataStore.
        delegatedProperties = new z_2[]{
                ConfigFormatter.createProperty(
                    DataStoreHolder.class,
                    "settingsProtoDataStore", "getSettingsProtoDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;",
                    1),
                ConfigFormatter.createProperty(
                        DataStoreHolder.class,
                        "persistenceProtoDataStore", "getPersistenceProtoDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;",
                        1)
        };
    }

    static {
        settingsDataStore = d0_2.h(
                "settings.pb",
                SettingsSerializer.INSTANCE
        );
        persistenceDataStore = d0_2.h(
                "persistence.pb",
                ProtoPersistentStateSerializer.INSTANCE
        );
    }
}
