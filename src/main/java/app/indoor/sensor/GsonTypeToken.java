/*
 * Builds a named group of locations, keeping every given location in a list and deriving a centre
 * point from them.
 */
package app.indoor.sensor;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public class GsonTypeToken {
    public String name;
    public Location location = null;
    public List<Location> locations;

    public GsonTypeToken(String str, Location[] locArr) {
        // An empty array leaves name, locations and location all null; a null array throws at this
        // length check.
        if (locArr.length > 0) {
            if (locArr.length > 0) {
                if (this.locations == null) {
                    this.locations = new ArrayList<>();
                }
                double latSum = 0.0d;
                double lonSum = 0.0d;
                for (int i = 0; i < locArr.length; i++) {
                    latSum += locArr[i].getLatitude();
                    lonSum += locArr[i].getLongitude();
                    this.locations.add(locArr[i]);
                }
                // centre point is the mean of all given locations
                if (this.location == null) {
                    this.location = new Location("gps");
                    // Plain arithmetic mean of the coordinates: locations at (10, 20) and (12, 24)
                    // give a centre of (11, 22).
                    this.location.setLatitude(latSum / ((double) locArr.length));
                    this.location.setLongitude(lonSum / ((double) locArr.length));
                }
            }
            this.name = str;
        }
    }
}
