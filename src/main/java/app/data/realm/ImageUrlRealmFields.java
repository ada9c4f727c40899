/*
 * Declares two read accessors: an Integer id and a URL value.
 */
package app.data.realm;

import me.evtelor.app.data.network.model.URL;

public interface ImageUrlRealmFields {

    Integer realmGet$id();

    URL realmGet$url();
}
