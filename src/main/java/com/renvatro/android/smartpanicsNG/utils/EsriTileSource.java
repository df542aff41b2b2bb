package com.renvatro.android.smartpanicsNG.utils;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;

/**
 * osmdroid tile source for the Esri World Imagery (aerial photos) map, zoom 0 to 19 with 256 px
 * tiles. ArcGIS addresses tiles as zoom/y/x, the reverse of the usual x/y order.
 */
public class EsriTileSource extends OnlineTileSourceBase {

    public EsriTileSource() {
        super("EsriWorldImagery", 0, 19, 256, "",
                new String[]{"https://server.arcgisonline.com/ArcGIS/rest/services/World_Imagery/MapServer/tile/"});
    }

    /**
     * For example zoom 3, x 5, y 2 gives baseUrl + "3/2/5".
     */
    @Override
    public String getTileURLString(long pMapTileIndex) {
        return getBaseUrl() + MapTileIndex.getZoom(pMapTileIndex) + "/"
                + MapTileIndex.getY(pMapTileIndex) + "/" + MapTileIndex.getX(pMapTileIndex);
    }
}
