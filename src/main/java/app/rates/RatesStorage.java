/*
 * Static holder for the rates store, built once in the class initializer from the file name
 * rates.pb and RatesSerializer.INSTANCE.
 */
package app.rates;

import app.rates2.RatesSerializer;

import l2.c_2;

import lj.d0_2;

import reflection.ConfigFormatter;

import yg.z_2;

public abstract class RatesStorage {

    public static final c_2 ratesStore;
    public static final z_2[] RATES_PROPERTIES;

    static {
        // A one-entry property reference for the ratesProtoDataStore getter on a Context.
        z_2[] properties = {ConfigFormatter.propertyReference(RatesStorage.class, "ratesProtoDataStore", "getRatesProtoDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
        RATES_PROPERTIES = properties;
        ratesStore = d0_2.h("rates.pb", RatesSerializer.INSTANCE);
    }
}
