// Stand-in for the cling device registry (cling is not served): the registry handed to device
// listeners with each found or lost device.
package org.fourthline.cling.registry;

/**
 * Declares nothing, where cling's Registry adds, finds and removes devices.
 */
public interface Registry {
}
