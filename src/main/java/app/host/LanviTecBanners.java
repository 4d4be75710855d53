package app.host;

import app.util3.ViewFinder;
import com.zenrolio.foundation.advertising.inhouse.LanviTecBannerApp;
import enums.EnumEntryList;

public abstract class LanviTecBanners {
    /**
     * Built once when this class loads, from LanviTecBannerApp.values().
     */
    public static final EnumEntryList apps = ViewFinder.enumEntriesOf(LanviTecBannerApp.values());
}
