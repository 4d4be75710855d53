/*
 * Creates in-house ad units for the mediation layer. Each unit is built from the activity and the
 * in-house configuration captured when the factory is constructed.
 */
package com.zenrolio.foundation.advertising.inhouse;

import android.app.Activity;

import com.zenrolio.foundation.advertising.configuration.InHouseAdUnitConfiguration;
import com.zenrolio.foundation.advertising.provider.IAdUnit;
import com.zenrolio.foundation.advertising.provider.IAdUnitFactory;

import config.InHouseConfig;

public class InHouseAdUnitFactory implements IAdUnitFactory<InHouseAdUnitConfiguration> {

    private final Activity activity;
    private final InHouseConfig inHouseConfiguration;

    public InHouseAdUnitFactory(Activity activity, InHouseConfig inHouseConfiguration) {

        this.activity = activity;
        this.inHouseConfiguration = inHouseConfiguration;
    }

    @Override
    public IAdUnit create(InHouseAdUnitConfiguration config) {

        // The configuration argument is ignored; every unit gets the same activity and
        // InHouseConfig.
        return InHouseAdUnit.create(activity, inHouseConfiguration);
    }
}
