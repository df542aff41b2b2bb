/*
 * Callback that receives a search result as a Geometry object.
 */
package com.renvatro.android.smartpanicsNG.features.tgroup.geofence;

import com.renvatro.android.smartpanicsNG.features.common.searchaddress.address.Geometry;

public interface SearchListener {

    void search(Geometry result);

}
