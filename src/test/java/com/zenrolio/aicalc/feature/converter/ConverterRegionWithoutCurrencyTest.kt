package com.zenrolio.aicalc.feature.converter

import org.robolectric.annotation.Config

/** Latin American Spanish: the region 419 has no currency of its own, so a first start keeps the default pair. */
@Config(qualifiers = "b+es+419")
class ConverterRegionWithoutCurrencyTest : ConverterOfflineTest()
