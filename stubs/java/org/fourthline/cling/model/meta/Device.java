// Stand-in for a cling UPnP device (cling is not served; DLNA devices can't be had): a device on
// the network as the run names it.
package org.fourthline.cling.model.meta;

public class Device {
    private final String name;

    public Device(String name) {
        this.name = name;
    }

    /**
     * Gives the name passed in, where cling builds the display string from the device's details.
     */
    public String getDisplayString() {
        return name;
    }
}
