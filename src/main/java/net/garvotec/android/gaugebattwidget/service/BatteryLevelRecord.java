/*
 * Holds one battery sample: a timestamp, charge level, dock level, voltage, temperature in Celsius
 * and a charging flag. Time, level and charging are public and mutable. Voltage and temperature
 * are final, and dock level is private with no getter, so those three can be read only through
 * toString.
 */
package net.garvotec.android.gaugebattwidget.service;

//simple struct
public final class BatteryLevelRecord {

    public long time;

    private final float temperatureC;
    public int level;

    private int dockLevel;
    private final float voltage;
    public boolean charging;

    /**
     * The constructor is package-private, so only classes in this package can create records. Each
     * argument is stored in the field of the same meaning.
     */
    BatteryLevelRecord(long time,
                       int battLevel,
                       int battDockLevel,
                       float voltage,
                       float temperatureC,
                       boolean charging) {
        this.time = time;
        this.level = battLevel;
        dockLevel = battDockLevel;
        this.voltage = voltage;
        this.temperatureC = temperatureC;
        this.charging = charging;
    }

    public final String toString() {
        return "BatteryLevelRecord{" +
                "time=" + time +
                ", level=" + level +
                ", dockLevel=" + dockLevel +
                ", voltage=" + voltage +
                ", temperatureC=" + temperatureC +
                ", charging=" + charging +
                '}';
    }
}
